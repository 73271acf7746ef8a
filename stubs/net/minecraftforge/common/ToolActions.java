// Stand-in for Forge's ToolActions, for this project.
package net.minecraftforge.common;

public class ToolActions {
    public static final String AXE_DIG = "axe_dig";
}
