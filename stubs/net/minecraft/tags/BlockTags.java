// Stand-in for Minecraft's BlockTags, for this project: a tag is the set of its blocks.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    /**
     * Holds only oak, while Minecraft's tags hold every log and leaf.
     */
    public static final Set<Block> LOGS = Set.of(Blocks.OAK_LOG);
    public static final Set<Block> LEAVES = Set.of(Blocks.OAK_LEAVES);
}
