/*
 * Checks TimberMod's felling the way a host would trigger it. Each test builds a small tree in a
 * new Level, posts a BlockEvent.BreakEvent to MinecraftForge.EVENT_BUS and counts the drops the
 * level records. The mod is constructed once, before any test runs. The bus, the block registry
 * and AXE are static, so registrations and axe damage carry over from one test to the next.
 */
package exhausted.timber;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.BeforeClass;
import org.junit.Test;

public class TimberTreeBreakHandlerTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    private static final BlockState LEAF = OAK_LEAVES.defaultBlockState();
    /**
     * Shared between tests, so its damage keeps growing; the one test that checks damage uses an
     * axe of its own.
     */
    private static final ItemStack AXE = new ItemStack(ToolActions.AXE_DIG);

    @BeforeClass
    public static void loadMod() {
        new TimberMod();
    }

    // A trunk on the soil, with up to 17 leaves around and above its top.
    private static Level tree(Block soil, Block log, int height, int leaves, BlockState leaf) {
        Level level = new Level();
        level.setBlockAndUpdate(ORIGIN.below(), soil.defaultBlockState());
        for (int y = 0; y < height; y++) {
            level.setBlockAndUpdate(ORIGIN.offset(0, y, 0), log.defaultBlockState());
        }
        // The first 9 steps fill the 3x3 layer level with the top log, and the next 9 fill the
        // layer above. The air check skips the top log itself, so at most 17 fit. With 7, steps
        // 0–3 and 5–7 place them all beside the top log.
        for (int i = 0; i < 18 && leaves > 0; i++) {
            BlockPos pos = ORIGIN.offset(i % 3 - 1, height - 1 + i / 9, i / 3 % 3 - 1);
            if (level.getBlockState(pos).is(AIR)) {
                level.setBlockAndUpdate(pos, leaf);
                leaves--;
            }
        }
        return level;
    }

    private static int fell(Level level, BlockPos pos, Player player) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, player));
        // A running total: drops from earlier calls on the same level are counted too.
        return level.getDrops().size();
    }

    private static int fell(Level level) {
        return fell(level, ORIGIN, new ServerPlayer(level, AXE));
    }

    @Test
    public void fellsTheRestOfANaturalTree() {
        Level level = tree(GRASS_BLOCK, OAK_LOG, 5, 17, LEAF);
        ItemStack axe = new ItemStack(ToolActions.AXE_DIG);

        // The origin stays for the host to break, so only the four logs above it drop, and the
        // axe's damage matches those four.
        assertEquals(4, fell(level, ORIGIN, new ServerPlayer(level, axe)));
        assertEquals(4, axe.getDamageValue());
        assertEquals(OAK_LOG, level.getBlockState(ORIGIN).getBlock());
        assertEquals(AIR, level.getBlockState(ORIGIN.offset(0, 4, 0)).getBlock());
    }

    @Test
    public void fellsNothingWithoutAnAxeALogOrAServerPlayer() {
        Level level = tree(GRASS_BLOCK, OAK_LOG, 5, 17, LEAF);
        // The three cases are an item with no tool actions, grass instead of a log, and a Player
        // that is not a ServerPlayer. Drops accumulate on this one level, so each zero also shows
        // that none of the earlier calls dropped anything.
        assertEquals(0, fell(level, ORIGIN, new ServerPlayer(level, new ItemStack())));
        assertEquals(0, fell(level, ORIGIN.below(), new ServerPlayer(level, AXE)));
        assertEquals(0, fell(level, ORIGIN, new Player(level, AXE) {}));
    }

    @Test
    public void leavesTreesThatDoNotLookNaturalStanding() {
        BlockState persistent = new BlockState(OAK_LEAVES, Map.of(LeavesBlock.PERSISTENT, true));
        assertEquals(0, fell(tree(STONE, OAK_LOG, 5, 17, LEAF)));
        assertEquals(0, fell(tree(GRASS_BLOCK, OAK_LOG, 5, 17, persistent)));
        assertEquals(0, fell(tree(GRASS_BLOCK, OAK_LOG, 5, 7, LEAF)));
        assertEquals(0, fell(tree(GRASS_BLOCK, OAK_LOG, 2, 17, LEAF)));
    }

    @Test
    public void fellsBranchesTouchingAtAnEdgeOrCornerAndBlocksKnownByName() {
        Level level = tree(GRASS_BLOCK, OAK_LOG, 5, 17, LEAF);
        level.setBlockAndUpdate(ORIGIN.offset(1, 2, 1), OAK_LOG.defaultBlockState());
        level.setBlockAndUpdate(ORIGIN.offset(2, 3, 2), OAK_LOG.defaultBlockState());
        // Four trunk logs above the origin plus two branch logs: (1,2,1) meets the trunk only
        // along an edge, and (2,3,2) meets that branch only at a corner.
        assertEquals(6, fell(level));

        // Known by their registry names alone.
        Block trunk = ForgeRegistries.BLOCKS.register(new ResourceLocation("test", "palm_trunk"), new Block("palm"));
        Block frond = ForgeRegistries.BLOCKS.register(new ResourceLocation("test", "palm_frond"), new Block("palm"));
        assertEquals(4, fell(tree(GRASS_BLOCK, trunk, 5, 17, frond.defaultBlockState())));
    }
}
