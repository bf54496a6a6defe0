/*
 * Implemented by BuildableBlockChanger and called from MoVillagesMod once per village block
 * request.
 */
package zalrano.movillages;

import net.minecraft.block.state.IBlockState;

/**
 * Gives the block state a village of a biome places instead of the starting one.
 */
public interface IBlockChanger
{
	IBlockState getBlockChange(IBlockState starting);
}
