// Stand-in for the game's block state, with only the member the mod uses.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState
{
	/** The block of this state. */
	Block func_177230_c();
}
