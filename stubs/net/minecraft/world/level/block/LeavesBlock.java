// Stand-in for Minecraft's LeavesBlock, for this project.
package net.minecraft.world.level.block;

public class LeavesBlock {
    public static final String PERSISTENT = "persistent";
}
