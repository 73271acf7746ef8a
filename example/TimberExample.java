import exhausted.timber.TimberMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;

/** Does the host's part: loads the mod as Forge would and has a player break a log of a tree. */
public class TimberExample {
    public static void main(String[] args) {
        new TimberMod();

        // Five logs on grass, their top in a 3x3x3 cube of leaves.
        Level level = new Level();
        BlockPos origin = new BlockPos(0, 64, 0);
        // The soil block goes under the trunk's lowest log.
        level.setBlockAndUpdate(origin.below(), Blocks.GRASS_BLOCK.defaultBlockState());
        for (int i = 0; i < 27; i++) {
            // Spreads 27 leaves over x and z from -1 to 1 and y from 3 to 5; for example, i = 13
            // gives (0, 4, 0).
            level.setBlockAndUpdate(origin.offset(i % 3 - 1, 3 + i / 9, i / 3 % 3 - 1),
                    Blocks.OAK_LEAVES.defaultBlockState());
        }
        // The logs go in after the leaves, so they replace the two leaves in the trunk's column.
        for (int y = 0; y < 5; y++) {
            level.setBlockAndUpdate(origin.offset(0, y, 0), Blocks.OAK_LOG.defaultBlockState());
        }

        ItemStack axe = new ItemStack(ToolActions.AXE_DIG);
        ServerPlayer player = new ServerPlayer(level, axe);
        // The mod fells the rest of the tree but leaves the broken log in place.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(origin, player));
        System.out.println("Felled by the mod: " + level.getDrops().size() + " dropped, axe damage "
                + axe.getDamageValue());

        // The host then breaks the origin as usual.
        Block.dropResources(level.getBlockState(origin), level, origin, null, player, axe);
        level.removeBlock(origin, false);
        axe.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        System.out.println("Then by the host: " + level.getDrops().size() + " dropped, axe damage "
                + axe.getDamageValue());
    }
}
