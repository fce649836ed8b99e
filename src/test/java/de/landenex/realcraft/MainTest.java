/*
 * Drives the RealCraft plugin end to end through the stub Server and compares everything it
 * prints. Each run feeds scripted lines as standard input to one Server.main call, which enables
 * the plugin, acts the lines out as a player holding the given permissions, and then disables it.
 * Every test starts with no config file, and most write their own with an empty prefix and
 * messages set to plain words, so the expected output can be written out exactly.
 */
package de.landenex.realcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import de.landenex.realcraft.listeners.FixListener;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class MainTest {

    /**
     * Relative to the working directory; the stub JavaPlugin loads and saves the plugin's config
     * at this path.
     */
    private static final Path CONFIG = Paths.get("plugins", "RealCraft", "config.yml");

    @BeforeEach
    void clean() throws IOException {
        // Without this, a file written by an earlier test would change the messages and defaults
        // the next test sees.
        Files.deleteIfExists(CONFIG);
    }

    /**
     * Output is captured as UTF-8 with autoflush, so the § colour codes come back intact. The
     * finally block restores the real streams even when Server.main throws, so a failing test does
     * not leave later ones redirected.
     */
    private static String run(InputStream in, String... permissions) throws Exception {
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(in);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Server.main(permissions);
        } finally {
            System.setIn(stdin);
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    private static String run(String lines, String... permissions) throws Exception {
        return run(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)), permissions);
    }

    /**
     * Writes a Config section with an empty prefix, so printed messages carry no prefix text,
     * followed by each entry on its own line indented two spaces beneath it.
     */
    private static void writeConfig(String... entries) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.write(CONFIG, ("Config:\n  prefix: ''\n  " + String.join("\n  ", entries) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void enableWritesEveryDefaultAndEndDisables() throws Exception {
        // With empty input the plugin is only enabled and disabled. Since no config file exists,
        // the comparison below expects the file left behind to parse to the same YAML as the
        // bundled config.yml.
        String out = run("");
        assertEquals("§8[§bRealCraft§8] §7Plugin §aenabled.\n§8[§bRealCraft§8] §7Plugin §cdisabled.\n", out);
        Yaml yaml = new Yaml();
        Object defaults = yaml.load(getClass().getClassLoader().getResourceAsStream("config.yml"));
        assertEquals(defaults, yaml.load(new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8)));
    }

    @Test
    void rcShowsHelpAndReloadsEditedConfig() throws Exception {
        writeConfig("use_sword: before");
        // Writes the second config on the first read, which Server.main makes only after onEnable,
        // so the plugin has already loaded use_sword: before. The first hit therefore still shows
        // the old value until /realcraft reload picks up after.
        InputStream in = new InputStream() {
            private InputStream lines;

            public int read() throws IOException {
                if (lines == null) {
                    writeConfig("use_sword: after");
                    lines = new ByteArrayInputStream("/rc\n/rc foo\nhit AIR\n/realcraft reload\nhit AIR\n".getBytes(StandardCharsets.UTF_8));
                }
                return lines.read();
            }
        };
        String help = "§7§m---------------{§b§l RealCraft §7§m}---------------\n/Realcraft <Reload> - Reload the config\n"
                + "§7§m---------------{§b§l RealCraft §7§m}---------------\n";
        // Both /rc and /rc foo print the help block. The reload prints its message and plays a
        // sound, which the stub Player prints as a line.
        assertEquals("Plugin §aenabled.\n" + help + help + "before\nThe hit is cancelled.\n"
                + "§aThe Config.yml File has been reloadet!\nSound LEVEL_UP\nafter\nThe hit is cancelled.\nPlugin §cdisabled.\n",
                run(in, "realcraft.rc"));
    }

    @Test
    void rcWithoutPermissionReloadsNothing() throws Exception {
        writeConfig("nopermissions: denied");
        // The player holds no permissions at all, so only the nopermissions message appears and no
        // reload text or sound follows.
        assertEquals("Plugin §aenabled.\ndenied\nPlugin §cdisabled.\n", run("/rc reload\n"));
    }

    @Test
    void hitNeedsWeapon() throws Exception {
        writeConfig("use_sword: use_sword");
        assertEquals("Plugin §aenabled.\nThe mob takes damage.\nuse_sword\nThe hit is cancelled.\nPlugin §cdisabled.\n",
                run("hit IRON_SWORD\nhit BOOKSHELF\n"));
    }

    @Test
    void breakNeedsRightTool() throws Exception {
        // Each row holds the block, the held item, and the expected message, where null means the
        // break is allowed; AIR is an empty hand.
        String[][] cases = {
            {"LOG", "DIAMOND_AXE", null}, {"WORKBENCH", "AIR", null}, {"WOOD", "STONE_PICKAXE", "use_axe"},
            {"SAND", "IRON_SPADE", null}, {"GRAVEL", "AIR", "use_shovel"},
            {"STONE", "WOOD_PICKAXE", null}, {"DIAMOND_ORE", "AIR", "use_pickaxe"},
            {"FURNACE", "STONE_PICKAXE", null}, {"FURNACE", "WOOD_PICKAXE", "need_wood_pickaxe"},
            {"WEB", "SHEARS", null}, {"WEB", "AIR", "use_swordorshear"},
            {"BOOKSHELF", "IRON_AXE", null}, {"BOOKSHELF", "STONE_AXE", "need_better_axe"},
        };
        StringBuilder in = new StringBuilder();
        StringBuilder want = new StringBuilder("Plugin §aenabled.\n");
        for (String[] c : cases) {
            in.append("break ").append(c[0]).append(' ').append(c[1]).append('\n');
            want.append(c[2] == null ? "The block breaks.\n" : c[2] + "\nThe block stays.\n");
        }
        // Each message is set to its own key, so the text expected in the table equals the config
        // key.
        writeConfig("use_axe: use_axe", "use_shovel: use_shovel", "use_pickaxe: use_pickaxe", "need_wood_pickaxe: need_wood_pickaxe",
                "use_swordorshear: use_swordorshear", "need_better_axe: need_better_axe");
        assertEquals(want + "Plugin §cdisabled.\n", run(in.toString()));
    }

    @Test
    void cancelledEventStaysCancelled() {
        Player player = new Player(null);
        player.setItemInHand(new ItemStack(Material.IRON_SWORD));
        BlockBreakEvent web = new BlockBreakEvent(new Block(Material.WEB), player);
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player);
        // Both events start cancelled. An iron sword lets a hit through in hitNeedsWeapon, so the
        // assertion shows the listener leaves an earlier cancel in place rather than clearing it.
        web.setCancelled(true);
        hit.setCancelled(true);
        new FixListener().onBlockBreak(web);
        new FixListener().onDamage(hit);
        assertTrue(web.isCancelled() && hit.isCancelled());
    }
}
