// Stand-in for Forge's BlockEvent, for this project.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class BlockEvent {
    /**
     * Holds no level or state and cannot be cancelled, unlike Forge's BreakEvent.
     */
    public static class BreakEvent extends BlockEvent {
        private final BlockPos pos;
        private final Player player;

        public BreakEvent(BlockPos pos, Player player) {
            this.pos = pos;
            this.player = player;
        }

        public BlockPos getPos() {
            return pos;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
