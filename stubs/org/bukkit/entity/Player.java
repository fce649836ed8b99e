// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, Entity {

    private final Set<String> permissions;
    private ItemStack item = new ItemStack(Material.AIR);

    public Player(Set<String> permissions) {
        this.permissions = permissions;
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    /**
     * Prints the sound name instead of playing it; location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("Sound " + sound);
    }

    public Location getLocation() {
        return new Location();
    }

    public ItemStack getItemInHand() {
        return item;
    }

    public void setItemInHand(ItemStack item) {
        this.item = item;
    }
}
