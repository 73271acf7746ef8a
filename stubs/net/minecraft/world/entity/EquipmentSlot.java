// Stand-in for Minecraft's EquipmentSlot, for this project.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND
}
