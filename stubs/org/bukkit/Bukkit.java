// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

    /**
     * Null until Server.main assigns it.
     */
    static PluginManager manager;
    private static final CommandSender console = message -> System.out.println(message);

    public static PluginManager getPluginManager() {
        return manager;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }
}
