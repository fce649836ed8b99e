// Stand-in for a Bukkit server: one player, with the arguments as permissions, acts from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server, which is an interface, this class has a main that creates the plugin
 * named in plugin.yml, enables it, plays input lines as commands, breaks or hits by one player and
 * disables it.
 */
public class Server {

    public static void main(String[] args) throws Exception {
        Bukkit.manager = new PluginManager();
        FileConfiguration description = new FileConfiguration(Server.class.getClassLoader().getResourceAsStream("plugin.yml"), null);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        Player player = new Player(new HashSet<>(Arrays.asList(args)));
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split(" +");
            Material item = material(words[words.length - 1]);
            if (words[0].startsWith("/")) {
                String label = words[0].substring(1).toLowerCase();
                Command command = plugin.getCommand(label);
                if (command == null) {
                    System.out.println("Unknown command: " + words[0]);
                } else {
                    command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
                }
            } else if (words[0].equals("break") && words.length == 3 && material(words[1]) != null && item != null) {
                player.setItemInHand(new ItemStack(item));
                BlockBreakEvent event = new BlockBreakEvent(new Block(material(words[1])), player);
                Bukkit.getPluginManager().callEvent(event);
                System.out.println(event.isCancelled() ? "The block stays." : "The block breaks.");
            } else if (words[0].equals("hit") && words.length == 2 && item != null) {
                player.setItemInHand(new ItemStack(item));
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player);
                Bukkit.getPluginManager().callEvent(event);
                System.out.println(event.isCancelled() ? "The hit is cancelled." : "The mob takes damage.");
            } else {
                System.out.println("Type /rc [args], break BLOCK ITEM or hit ITEM.");
            }
        }
        plugin.onDisable();
    }

    private static Material material(String name) {
        try {
            return Material.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
