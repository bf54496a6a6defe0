// Stand-in for the game's block, with only the members the mod and the stand-in host use.
// Every block has the sixteen states of meta 0 to 15.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Block
{
	public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();

	private final State[] states = new State[16];

	/** Registers the block under its name. */
	public Block(String name)
	{
		for(int meta=0;meta<16;++meta)
			states[meta] = new State(meta);
		field_149771_c.register(new ResourceLocation(name), this);
	}

	/** The default state, of meta 0. */
	public IBlockState func_176223_P()
	{
		return states[0];
	}

	/** The state of a meta. */
	public IBlockState func_176203_a(int meta)
	{
		// A meta outside 0 to 15 throws here, whereas in the game a block without properties
		// returns its default state for any meta.
		return states[meta];
	}

	/** The meta of a state of this block. */
	public int func_176201_c(IBlockState state)
	{
		return ((State)state).meta;
	}

	private class State implements IBlockState
	{
		private final int meta;

		State(int meta)
		{
			this.meta = meta;
		}

		@Override
		public Block func_177230_c()
		{
			return Block.this;
		}
	}
}
