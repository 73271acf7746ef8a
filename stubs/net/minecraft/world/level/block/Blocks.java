// Stand-in for Minecraft's Blocks, for this project.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block DIRT = register("dirt");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block COARSE_DIRT = register("coarse_dirt");
    public static final Block PODZOL = register("podzol");
    public static final Block MYCELIUM = register("mycelium");
    public static final Block ROOTED_DIRT = register("rooted_dirt");
    public static final Block MUD = register("mud");
    public static final Block MOSS_BLOCK = register("moss_block");
    public static final Block OAK_LOG = register("oak_log");
    public static final Block OAK_LEAVES = register("oak_leaves");

    private static Block register(String name) {
        Block block = new Block("block.minecraft." + name);
        return ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
    }
}
