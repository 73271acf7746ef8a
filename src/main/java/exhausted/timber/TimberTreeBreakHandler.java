/*
 * Fells a whole tree when a server player breaks one log with a main-hand tool that can dig like
 * an axe. The break handler flood-fills the connected logs from the broken block and checks that
 * the group looks natural: enough logs, natural soil under a bottom log, and enough non-persistent
 * leaves near the top. It then removes the other logs from the top down, dropping their items
 * unless the player is in creative mode, and damages the tool once per removed log. A static set
 * of player ids marks a felling in progress, so break events for that player during it are
 * ignored.
 */
package exhausted.timber;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class TimberTreeBreakHandler {
    /**
     * Cap on the flood fill: collection stops once this many positions are gathered, so a larger
     * tree is only partly felled.
     */
    private static final int MAX_LOGS = 256;
    private static final int MIN_LOGS = 3;
    private static final int MIN_NATURAL_LEAVES = 8;
    /**
     * Substrings matched against lowercased block names, so blocks outside the logs tag can still
     * count as logs.
     */
    private static final String[] LOG_KEYWORDS = {"log", "wood", "stem", "hyphae", "trunk", "bark"};
    private static final String[] LEAF_KEYWORDS = {"leaves", "leaf", "foliage", "frond"};
    /**
     * Ids are added just before the removal loop and removed in its finally block, so an exception
     * cannot leave a player permanently ignored.
     */
    private static final Set<UUID> ACTIVE_PLAYERS = new HashSet<>();
    /**
     * All 26 surrounding offsets, diagonals included, so logs that touch only at an edge or corner
     * join the same tree.
     */
    private static final List<BlockPos> NEIGHBORS = createNeighbors();

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Anything but a ServerPlayer is ignored, so felling runs only on the server.
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        final UUID playerId = player.getUUID();

        // Ignore nested breaks while this player's tree is already being felled
        if (ACTIVE_PLAYERS.contains(playerId)) {
            return;
        }

        final ItemStack tool = player.getMainHandItem();
        if (!tool.canPerformAction(ToolActions.AXE_DIG)) {
            return;
        }

        final Level level = player.level();
        final BlockPos origin = event.getPos();
        // The block is still in place while BreakEvent fires, so this reads the log being broken.
        final BlockState originState = level.getBlockState(origin);

        if (!isTreeLog(originState)) {
            return;
        }

        final Set<BlockPos> treeLogs = collectConnectedLogs(level, origin);
        // A log group without soil and natural leaves, such as a wooden build, is left alone apart
        // from the single block the player breaks.
        if (!isNaturalTree(level, treeLogs)) {
            return;
        }

        ACTIVE_PLAYERS.add(playerId);
        int broken = 0;

        try {
            for (BlockPos logPos : sortLogs(origin, treeLogs)) {
                // The origin is skipped because the normal break already removes it and handles
                // its drops.
                if (logPos.equals(origin)) {
                    continue;
                }

                // The state is read again rather than trusted from collection, and positions that
                // no longer hold a log are skipped.
                BlockState state = level.getBlockState(logPos);
                if (!isTreeLog(state)) {
                    continue;
                }

                // Drop items first, unless in creative mode, then remove the block
                if (!player.isCreative()) {
                    Block.dropResources(state, level, logPos, level.getBlockEntity(logPos), player, tool);
                }
                // Only removals that succeed count toward tool damage.
                if (level.removeBlock(logPos, false)) {
                    broken++;
                }
            }
        } finally {
            ACTIVE_PLAYERS.remove(playerId);
        }

        // Damage equals the number of extra logs removed. For example, a 10-log tree costs 9
        // points, with the origin's own break left to the normal break.
        if (broken > 0) {
            tool.hurtAndBreak(broken, player, EquipmentSlot.MAINHAND);
        }
    }

    /**
     * Breadth-first search from the origin, which is added without a log check because the caller
     * has already tested it. A position can be queued twice before it is visited, and the set's
     * add result discards the repeat.
     */
    private static Set<BlockPos> collectConnectedLogs(Level level, BlockPos origin) {
        Set<BlockPos> logs = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        queue.add(origin);

        while (!queue.isEmpty() && logs.size() < MAX_LOGS) {
            BlockPos current = queue.removeFirst();
            if (!logs.add(current)) {
                continue;
            }

            for (BlockPos offset : NEIGHBORS) {
                BlockPos next = current.offset(offset);
                if (!logs.contains(next) && isTreeLog(level.getBlockState(next))) {
                    queue.addLast(next);
                }
            }
        }

        return logs;
    }

    private static boolean isNaturalTree(Level level, Set<BlockPos> logs) {
        if (logs.size() < MIN_LOGS) {
            return false;
        }

        return hasNaturalGround(level, logs) && countNaturalLeaves(level, logs) >= MIN_NATURAL_LEAVES;
    }

    private static boolean hasNaturalGround(Level level, Set<BlockPos> logs) {
        // The fallback value is never used here, because isNaturalTree rejects sets smaller than
        // MIN_LOGS before calling this.
        int minY = logs.stream().mapToInt(Vec3i::getY).min().orElse(Integer.MIN_VALUE);

        for (BlockPos logPos : logs) {
            // Only the bottom log of each column is tested: logs on the lowest level or with no
            // log directly below. For example, with a trunk at y 64 to 70, only y 64 is tested,
            // plus any branch log with air under it. One grounded log is enough.
            if (logPos.getY() != minY && logs.contains(logPos.below())) {
                continue;
            }

            if (isNaturalSoil(level.getBlockState(logPos.below()))) {
                return true;
            }
        }

        return false;
    }

    private static int countNaturalLeaves(Level level, Set<BlockPos> logs) {
        // Only logs within 4 blocks of the highest one are scanned, so a top at y 70 covers y 66
        // to 70. Each scan covers a 5x5x5 cube, and the set keeps overlapping cubes from counting
        // a leaf twice.
        int topY = logs.stream().mapToInt(Vec3i::getY).max().orElse(Integer.MIN_VALUE);
        Set<BlockPos> leaves = new HashSet<>();

        for (BlockPos logPos : logs) {
            if (logPos.getY() < topY - 4) {
                continue;
            }

            for (int x = -2; x <= 2; x++) {
                for (int y = -2; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        BlockPos checkPos = logPos.offset(x, y, z);
                        if (isNaturalLeaf(level.getBlockState(checkPos))) {
                            leaves.add(checkPos.immutable());
                        }
                    }
                }
            }
        }

        return leaves.size();
    }

    private static boolean isTreeLog(BlockState state) {
        // True for tagged logs or for any block whose name contains a log keyword.
        return state.is(BlockTags.LOGS) || hasKeyword(getBlockName(state.getBlock()), LOG_KEYWORDS);
    }

    private static boolean isNaturalLeaf(BlockState state) {
        if (!state.is(BlockTags.LEAVES) && !hasKeyword(getBlockName(state.getBlock()), LEAF_KEYWORDS)) {
            return false;
        }

        // Leaves with PERSISTENT set, as player-placed leaves have, are rejected; leaf-like blocks
        // without that property count as natural.
        return !state.hasProperty(LeavesBlock.PERSISTENT) || !state.getValue(LeavesBlock.PERSISTENT);
    }

    private static boolean isNaturalSoil(BlockState state) {
        // Exact block checks, so a log standing on stone or sand is not treated as grounded.
        return state.is(Blocks.DIRT)
                || state.is(Blocks.GRASS_BLOCK)
                || state.is(Blocks.COARSE_DIRT)
                || state.is(Blocks.PODZOL)
                || state.is(Blocks.MYCELIUM)
                || state.is(Blocks.ROOTED_DIRT)
                || state.is(Blocks.MUD)
                || state.is(Blocks.MOSS_BLOCK);
    }

    private static List<BlockPos> sortLogs(BlockPos origin, Set<BlockPos> logs) {
        List<BlockPos> sorted = new ArrayList<>(logs);
        // The origin sorts first, then higher Y before lower, with ties broken by X and then Z.
        // For example, the origin at y 64 and logs at y 70 and 65 give the order origin, 70, 65.
        sorted.sort(Comparator
                .comparingInt((BlockPos pos) -> pos.equals(origin) ? Integer.MIN_VALUE : -pos.getY())
                .thenComparingInt(Vec3i::getX)
                .thenComparingInt(Vec3i::getZ));
        return sorted;
    }

    private static List<BlockPos> createNeighbors() {
        List<BlockPos> neighbors = new ArrayList<>(26);
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) {
                        continue;
                    }

                    neighbors.add(new BlockPos(x, y, z));
                }
            }
        }

        // An immutable copy keeps this shared static list from being changed.
        return List.copyOf(neighbors);
    }

    private static String getBlockName(Block block) {
        // Uses the registry id when the block is registered, otherwise its description id.
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        if (key != null) {
            return key.toString().toLowerCase(Locale.ROOT);
        }

        return block.getDescriptionId().toLowerCase(Locale.ROOT);
    }

    /**
     * Plain substring test over the whole name, namespace included; the first keyword found
     * returns true.
     */
    private static boolean hasKeyword(String value, String[] keywords) {
        for (String keyword : keywords) {
            if (value.contains(keyword)) {
                return true;
            }
        }

        return false;
    }
}
