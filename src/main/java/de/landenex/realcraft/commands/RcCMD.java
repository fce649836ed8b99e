/*
 * Handles the rc command for players only. A non-player sender is turned away at once, and a
 * player without the realcraft.rc permission gets the prefix plus the configured no-permission
 * message. A permitted player sees a three-line help box, or, with the single argument reload,
 * hears a level-up sound and has the plugin's config reread from disk.
 */
package de.landenex.realcraft.commands;

import de.landenex.realcraft.Main;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RcCMD implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A non-player sender gets no message and nothing else in this method runs for it.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player) sender;
        // Translated once for the help and reload lines; the no-permission branch builds its own
        // text from the prefix plus its message.
        String prefix = ChatColor.translateAlternateColorCodes('&', Main.getPrefix());

        if (!p.hasPermission("realcraft.rc")) {
            String noperm = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getInstance().getConfig().getString("Config.nopermissions"));
            p.sendMessage(noperm);
        } else {
            if (cmd.getName().equalsIgnoreCase("rc")) {
                // Any argument count other than one shows the help box, so /rc reload now shows
                // help rather than reloading.
                if (args.length != 1) {
                    p.sendMessage(prefix + "§7§m---------------{§b§l RealCraft §7§m}---------------");
                    p.sendMessage(prefix + "/Realcraft <Reload> - Reload the config");
                    p.sendMessage(prefix + "§7§m---------------{§b§l RealCraft §7§m}---------------");
                } else if (args[0].equalsIgnoreCase("reload")) {
                    p.sendMessage(prefix + "§aThe Config.yml File has been reloadet!");
                    p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
                    // Replaces the in-memory config with the file's contents; because Main's
                    // getters read the config on each call, changed messages apply from the next
                    // event.
                    Main.getInstance().reloadConfig();
                } else {
                    p.sendMessage(prefix + "§7§m---------------{§b§l RealCraft §7§m}---------------");
                    p.sendMessage(prefix + "/Realcraft <Reload> - Reload the config");
                    p.sendMessage(prefix + "§7§m---------------{§b§l RealCraft §7§m}---------------");
                }
            }
        }
        return false;
    }
}
