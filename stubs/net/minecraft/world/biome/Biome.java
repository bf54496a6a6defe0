// Stand-in for the game's biome, with only the members the mod and the stand-in host use.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Biome
{
	public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>();

	private final ResourceLocation registryName;
	private Biome mutation;

	/** Registers the biome under its name; a biome with a base is that base's mutation. */
	public Biome(String name, Biome base)
	{
		registryName = new ResourceLocation(name);
		if(base != null)
			base.mutation = this;
		field_185377_q.register(registryName, this);
	}

	/** The mutation of a biome, or null. */
	public static Biome func_185356_b(Biome biome)
	{
		return biome.mutation;
	}

	public ResourceLocation getRegistryName()
	{
		return registryName;
	}
}
