/*
 * Enforces tool rules by cancelling damage and block-break events when the held item does not fit.
 * A player's hit goes through only with a sword, bow or arrow in hand; any other item cancels it
 * and sends the configured sword message. For a block break, the block type selects one of six
 * groups, each with its own allowed tools and its own config message. Wood blocks take axes or a
 * bare hand, soft ground takes shovels, stone and ores take any pickaxe, and a furnace takes any
 * pickaxe but wood. A cobweb takes swords, bow, arrow or shears, a bookshelf only a diamond or
 * iron axe, and blocks outside every group are left alone.
 */
package de.landenex.realcraft.listeners;

import de.landenex.realcraft.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class FixListener implements Listener {

    /**
     * Only the damager is checked, so the victim can be any entity, whether a mob or another
     * player.
     */
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // Already-cancelled events are skipped, so this handler never re-enables damage that
        // another handler blocked; the setCancelled(false) calls below only keep the event's
        // current state.
        if (e.getDamager() instanceof Player && !e.isCancelled()) {
            Player p = (Player) e.getDamager();

            // The main-hand item decides the outcome. For a projectile hit the damager is the
            // projectile entity rather than a Player, so only direct melee hits reach this check.
            if (p.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                e.setCancelled(false);
            } else if (p.getItemInHand().getType() == Material.IRON_SWORD) {
                e.setCancelled(false);
            } else if (p.getItemInHand().getType() == Material.GOLD_SWORD) {
                e.setCancelled(false);
            } else if (p.getItemInHand().getType() == Material.STONE_SWORD) {
                e.setCancelled(false);
            } else if (p.getItemInHand().getType() == Material.BOW) {
                e.setCancelled(false);
            } else if (p.getItemInHand().getType() == Material.ARROW) {
                e.setCancelled(false);
            } else if (p.getItemInHand().getType() == Material.WOOD_SWORD) {
                e.setCancelled(false);
            } else {
                // The whole hit is removed, and the message goes out on every blocked swing: three
                // bare-handed punches at a mob give three messages.
                e.setCancelled(true);
                String msg = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getMobMessage());
                p.sendMessage(msg);
            }
        }
    }


    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        // The block-break rules run only while the event is still uncancelled, so a break that
        // another handler refused stays refused.
        if (e.getPlayer() instanceof Player && !e.isCancelled()) {
            Player p = e.getPlayer();

            // The groups are tested in order and no block type appears in two of them, so exactly
            // one tool rule and one message apply to a matched block.
            if (e.getBlock().getType() == Material.LOG || e.getBlock().getType() == Material.LOG_2 || e.getBlock().getType() == Material.WOOD || e.getBlock().getType() == Material.WORKBENCH) {
                String msg = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getAxeMessage());
                if (p.getItemInHand().getType() == Material.DIAMOND_AXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.IRON_AXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.GOLD_AXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.STONE_AXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.WOOD_AXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.AIR) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                    p.sendMessage(msg);
                }
            } else if (e.getBlock().getType() == Material.SAND || e.getBlock().getType() == Material.GRAVEL || e.getBlock().getType() == Material.DIRT || e.getBlock().getType() == Material.SNOW_BLOCK || e.getBlock().getType() == Material.GRASS || e.getBlock().getType() == Material.SOUL_SAND) {
                String msg = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getShovel());
                if (p.getItemInHand().getType() == Material.DIAMOND_SPADE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.IRON_SPADE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.STONE_SPADE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.WOOD_SPADE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.GOLD_SPADE) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                    p.sendMessage(msg);
                }

            } else if (e.getBlock().getType() == Material.STONE || e.getBlock().getType() == Material.COBBLESTONE || e.getBlock().getType() == Material.SANDSTONE || e.getBlock().getType() == Material.SMOOTH_BRICK || e.getBlock().getType() == Material.GLOWING_REDSTONE_ORE || e.getBlock().getType() == Material.COAL_ORE || e.getBlock().getType() == Material.DIAMOND_ORE || e.getBlock().getType() == Material.EMERALD_ORE || e.getBlock().getType() == Material.GOLD_ORE || e.getBlock().getType() == Material.IRON_ORE || e.getBlock().getType() == Material.LAPIS_ORE || e.getBlock().getType() == Material.QUARTZ_BLOCK || e.getBlock().getType() == Material.QUARTZ_ORE || e.getBlock().getType() == Material.COBBLE_WALL || e.getBlock().getType() == Material.GLASS || e.getBlock().getType() == Material.BRICK || e.getBlock().getType() == Material.REDSTONE_ORE || e.getBlock().getType() == Material.MOSSY_COBBLESTONE) {
                String msg = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getPickaxe());
                if (p.getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.IRON_PICKAXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.STONE_PICKAXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.GOLD_PICKAXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.WOOD_PICKAXE) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                    p.sendMessage(msg);
                }

            } else if (e.getBlock().getType() == Material.FURNACE) {
                String msg = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getWoodPickaxe());
                if (p.getItemInHand().getType() == Material.IRON_PICKAXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.STONE_PICKAXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.GOLD_PICKAXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                    p.sendMessage(msg);
                }

            } else if (e.getBlock().getType() == Material.WEB) {
                String msg = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getCobweb());
                if (p.getItemInHand().getType() == Material.DIAMOND_SWORD) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.IRON_SWORD) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.GOLD_SWORD) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.STONE_SWORD) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.BOW) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.ARROW) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.WOOD_SWORD) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.SHEARS) {
                    e.setCancelled(false);
                } else {
                    p.sendMessage(msg);
                    e.setCancelled(true);
                }

            } else if (e.getBlock().getType() == Material.BOOKSHELF) {
                String msg = ChatColor.translateAlternateColorCodes('&', Main.getPrefix() + Main.getBetterAxe());
                if (p.getItemInHand().getType() == Material.DIAMOND_AXE) {
                    e.setCancelled(false);
                } else if (p.getItemInHand().getType() == Material.IRON_AXE) {
                    e.setCancelled(false);
                } else {
                    e.setCancelled(true);
                    p.sendMessage(msg);
                }
            }
        }
    }
}
