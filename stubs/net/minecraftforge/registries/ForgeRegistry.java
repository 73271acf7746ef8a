// Stand-in for Forge's ForgeRegistry, for this project.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * No duplicate or frozen-registry checks here, unlike Forge's registry.
     */
    public V register(ResourceLocation key, V value) {
        keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }
}
