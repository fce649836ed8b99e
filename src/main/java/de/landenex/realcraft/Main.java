/*
 * Starts the plugin and gives the other classes one access point to its configuration. onEnable
 * stores the instance in a static field, merges default config values, registers the rc command
 * executor and the block and damage listener, then logs a colored startup line. The static getters
 * read message strings from the Config section through that stored instance, so they work only
 * once onEnable has run.
 */
package de.landenex.realcraft;

import de.landenex.realcraft.commands.RcCMD;
import de.landenex.realcraft.listeners.FixListener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable and returned by getInstance; it stays null until the server enables the
     * plugin, so a static getter called earlier throws a NullPointerException.
     */
    public static Main plugin;

    /**
     * copyDefaults merges the defaults bundled with the plugin into the loaded config and
     * saveConfig writes the result, so keys missing from an existing file are added without
     * overwriting values already set.
     */
    public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Each getter reads the live config on every call, so a reload takes effect at once; a missing
     * key gives null, which string concatenation turns into the text null.
     */
    public static String getPrefix() {
        return getInstance().getConfig().getString("Config.prefix");
    }

    public static String getWoodPickaxe() {
        return getInstance().getConfig().getString("Config.need_wood_pickaxe");
    }

    public static String getCobweb() {
        return getInstance().getConfig().getString("Config.use_swordorshear");
    }

    public static String getBetterAxe() {
        return getInstance().getConfig().getString("Config.need_better_axe");
    }

    public static String getShovel() {
        return getInstance().getConfig().getString("Config.use_shovel");
    }

    public static String getPickaxe() {
        return getInstance().getConfig().getString("Config.use_pickaxe");
    }

    public static String getMobMessage() {
        return getInstance().getConfig().getString("Config.use_sword");
    }

    public static String getAxeMessage() {
        return getInstance().getConfig().getString("Config.use_axe");
    }

    @EventHandler
    public void onEnable() {
        // Must come first because getPrefix below, and every static getter, reach the config
        // through this field.
        plugin = this;

        loadConfig();
        getCommand("rc").setExecutor(new RcCMD());
        Bukkit.getPluginManager().registerEvents(new FixListener(), this);
        // Only the configured prefix uses & codes that need translating; the section-sign codes in
        // the literal are already in Minecraft's native form.
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getPrefix() + "Plugin §aenabled."));
    }

    @EventHandler
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getPrefix() + "Plugin §cdisabled."));
    }


    public static Main getInstance() {
        return plugin;
    }
}
