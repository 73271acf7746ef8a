// Stand-in for Minecraft's ServerPlayer, for this project.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, ItemStack mainHandItem) {
        super(level, mainHandItem);
    }
}
