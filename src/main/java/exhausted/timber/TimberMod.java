/*
 * Registers a tree-felling break handler on the Forge event bus when the mod is constructed.
 */
package exhausted.timber;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod(TimberMod.MODID)
public class TimberMod {
    public static final String MODID = "timber";

    public TimberMod() {
        MinecraftForge.EVENT_BUS.register(new TimberTreeBreakHandler());
    }
}
