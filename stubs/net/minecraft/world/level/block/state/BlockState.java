// Stand-in for Minecraft's BlockState, for this project.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final Map<String, Boolean> values;

    public BlockState(Block block, Map<String, Boolean> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Set<Block> tag) {
        return tag.contains(block);
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean hasProperty(String property) {
        return values.containsKey(property);
    }

    /**
     * A missing property throws NullPointerException on unboxing here; Minecraft's throws
     * IllegalArgumentException.
     */
    public boolean getValue(String property) {
        return values.get(property);
    }
}
