// Stand-in for Minecraft's Player, for this project.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final ItemStack mainHandItem;

    protected Player(Level level, ItemStack mainHandItem) {
        this.level = level;
        this.mainHandItem = mainHandItem;
    }

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Fixed at construction here; Minecraft's Player reads its inventory's selected slot.
     */
    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public Level level() {
        return level;
    }

    // Players here are never in creative mode.
    public boolean isCreative() {
        return false;
    }
}
