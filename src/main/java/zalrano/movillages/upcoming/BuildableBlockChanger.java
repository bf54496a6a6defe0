/*
 * Keeps condition and change pairs in insertion order and applies only the first pair whose
 * condition matches.
 */
package zalrano.movillages.upcoming;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;

import zalrano.movillages.IBlockChanger;

/**
 * Rules in the order they were added; the first whose condition matches gives the change, and a
 * state no rule matches is kept.
 */
public class BuildableBlockChanger implements IBlockChanger
{
	public interface ICondition
	{
		boolean matches(IBlockState starting);
	}
	public interface IChange
	{
		IBlockState change(IBlockState starting);
	}
	
	/**
	 * Parallel lists, kept the same length by addChange; index i of each forms one rule.
	 */
	private List<ICondition> conditions = new ArrayList<>();
	private List<IChange> changes = new ArrayList<>();
	public void addChange(ICondition condition, IChange change)
	{
		conditions.add(condition);
		changes.add(change);
	}
	@Override
	public IBlockState getBlockChange(IBlockState starting)
	{
		// Example: rules "planks meta 1" then "any planks": planks meta 1 stops at the first rule,
		// and planks meta 2 falls through to the second.
		for(int i=0;i<conditions.size();++i)
		{
			if(conditions.get(i).matches(starting))
				return changes.get(i).change(starting);
		}
		return starting;
	}
}
