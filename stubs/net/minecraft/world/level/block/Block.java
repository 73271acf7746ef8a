// Stand-in for Minecraft's Block, for this project.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String descriptionId;

    public Block(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of());
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, Object blockEntity, Player entity,
            ItemStack tool) {
        // Only records the state, where Minecraft spawns the items from the block's loot table.
        level.getDrops().add(state);
    }
}
