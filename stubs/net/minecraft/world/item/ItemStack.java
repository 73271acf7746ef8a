// Stand-in for Minecraft's ItemStack, for this project.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

public class ItemStack {
    private final Set<String> toolActions;
    private int damage;

    public ItemStack(String... toolActions) {
        this.toolActions = Set.of(toolActions);
    }

    public boolean canPerformAction(String toolAction) {
        return toolActions.contains(toolAction);
    }

    /**
     * Only adds the amount here; Minecraft's also applies Unbreaking and breaks the item at full
     * damage.
     */
    public void hurtAndBreak(int amount, Player player, EquipmentSlot slot) {
        damage += amount;
    }

    public int getDamageValue() {
        return damage;
    }
}
