/*
 * Reads a text file of per-biome block replacement rules, builds one BuildableBlockChanger per
 * biome and hands each to the biome manager. Lines without a leading tab are requirement lines
 * naming mods; lines with one tab choose a biome; lines with two tabs add a rule to that biome. A
 * rule is either "from -> to", each side optionally followed by " meta N", " meta default" or "
 * meta keep", or "use otherbiome". Text after ';' is ignored, any parse or registration error is
 * rethrown as a RuntimeException, and the reader is closed either way.
 */
package zalrano.movillages.upcoming;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import zalrano.movillages.IBlockChanger;
import zalrano.movillages.MoVillagesBiomeManager;

public class ChangerBuilder
{
	public static void parseAndRegister(BufferedReader in)
	{
		// Mod names are trimmed and lower-cased so requirement lines match regardless of case;
		// "minecraft" is added so that vanilla can be named as a requirement.
		Collection<String> modNames = new HashSet<>();
		for(ModContainer modc:Loader.instance().getActiveModList())
			modNames.add(modc.getName().trim().toLowerCase());
		modNames.add("minecraft");
		
		// A condition that matches every state, which lets a "use" rule pass every block to the
		// other biome's changer.
		@SuppressWarnings("deprecation")
		BuildableBlockChanger.ICondition alwaysCondition = new BuildableBlockChanger.ICondition() {
			@Override
			public boolean matches(IBlockState starting) {
				return true;
			}
		};
		
		try
		{
			// Keyed by biome, so when the same biome appears in several sections, all of their
			// rules go into one changer.
			Map<ResourceLocation, BuildableBlockChanger> parsed = new HashMap<>();
			ResourceLocation biome=null;
			BuildableBlockChanger changer=null;
			// Starts true, so definitions that come before any requirement line always count.
			boolean meetsRequirements=true;
			String line;
			while(in.ready())
			{
				// The -1 limit keeps the text before the first ';' even when it is empty, so
				// "\t\tstone -> cobblestone ; note" becomes "\t\tstone -> cobblestone " and a line
				// that starts with ';' becomes empty and is skipped.
				line = in.readLine().split(";", -1)[0];
				if(line.isEmpty()) continue;
				if(line.startsWith("\t"))//actual definition lines
				{
					if(meetsRequirements)
					{
						if(line.startsWith("\t\t"))//block definition lines
						{
							if(biome==null) continue;//didn't bother starting a biome
							// The named biome is looked up when the rule is applied, through its
							// redirect; with no changer there, or when the lookup comes back to this
							// rule, the starting state is kept.
							if(line.startsWith("\t\tuse "))//extension for another biome definition
							{
								// substring(6) drops the "\t\tuse " prefix; the rest is taken as
								// the biome's name.
								final ResourceLocation useBiome = new ResourceLocation(line.substring(6).trim());
								changer.addChange(alwaysCondition,new BuildableBlockChanger.IChange() {
									private boolean applying = false;
									@Override
									public IBlockState change(IBlockState starting) {
										IBlockChanger used = MoVillagesBiomeManager.INSTANCE.getChanger(useBiome);
										if(used==null || applying) return starting;
										applying = true;
										try
										{
											return used.getBlockChange(starting);
										}finally
										{
											applying = false;
										}
									}
								});
								continue;
							}
							line = line.trim();
							if(line.isEmpty()) continue;
							// There must be exactly one "->"; a line like "a -> b -> c" gives
							// three parts and fails with an exception.
							String[] blockInfo = line.split("->");
							if(blockInfo.length==2)
							{
								String[] blockInfoOfSegments = new String[2];
								//last to indicate anything, make sure there's a 'max' in the int of 15, -1 = default. -2 = keep.
								int[] metaInfoOfSegments = new int[2];
								for(int blockN=0;blockN<2;++blockN)
								{
									metaInfoOfSegments[blockN] = -1;
									// The separator needs a space on both sides, so "stone meta 1"
									// is split but "stone meta1" is not and is read as a single
									// name.
									String[] blockInfoSegment = blockInfo[blockN].split(" meta ");
									if(blockInfoSegment.length > 2) throw new Exception("Invalid block information segment: " + blockInfo[blockN]);
									String blockName = blockInfoSegment[0].trim();
									if(blockName.isEmpty())
									{
										// An empty target name is allowed and leaves the slot
										// null, which later means "keep the starting block".
										if(blockN==0) throw new Exception("Invalid block information segment (must delare starting block name)");
									}else
									{
										// Going through ResourceLocation normalizes the name, so
										// "stone" is stored as "minecraft:stone"; this normal form
										// is what the condition compares against.
										blockInfoOfSegments[blockN] = new ResourceLocation(blockName).toString();
									}
									if(blockInfoSegment.length==2)
									{
										String metaString = blockInfoSegment[1].trim();
										if(metaString.equalsIgnoreCase("keep"))
										{
											// "keep" only makes sense for the target, because it
											// copies the meta of the block being replaced.
											if(blockN!=1) throw new Exception("Invalid block information segment (cannot use 'meta keep' on starting block info)");
											metaInfoOfSegments[blockN] = -2;
										}else if(metaString.equalsIgnoreCase("default"))
										{
											metaInfoOfSegments[blockN] = -1;
										}else
										{
											try
											{
												int meta;
												metaInfoOfSegments[blockN] = meta = Integer.parseInt(metaString);
												// Only 0 to 15 are accepted; this Exception is not a
												// NumberFormatException, so it passes the inner
												// catch and reaches the outer one.
												if(meta > 15 || meta < 0) throw new Exception("Invalid block information segment (out of range meta value)");
											}catch(NumberFormatException e)
											{
												//invalid entry. Bring the thunder.
												throw e;
											}
										}
									}
								}
								final String startBlock = blockInfoOfSegments[0];
								final int startingMeta = metaInfoOfSegments[0];
								BuildableBlockChanger.ICondition condition;
								// With no start meta (-1), any state of the named block matches;
								// otherwise the block's meta must also be equal, so "stone meta 1
								// -> cobblestone" only affects stone with meta 1.
								if(startingMeta==-1)
								{
									condition = new BuildableBlockChanger.ICondition() {
										@Override
										public boolean matches(IBlockState starting) {
											return Block.field_149771_c.func_177774_c(starting.func_177230_c()).toString().equals(startBlock);
										}
									};
								}else
								{
									condition = new BuildableBlockChanger.ICondition() {
										@Override
										public boolean matches(IBlockState starting) {
											Block block = starting.func_177230_c();
											return Block.field_149771_c.func_177774_c(block).toString().equals(startBlock) && block.func_176201_c(starting) == startingMeta;
										}
									};
								}
								final String endingBlock = blockInfoOfSegments[1];
								final int endingMeta = metaInfoOfSegments[1];
								BuildableBlockChanger.IChange change;
								// A null target keeps the starting block, and the meta mode
								// decides its state: -2 returns it untouched, -1 gives the block's
								// default state, and a number gives that meta on the same block.
								if(endingBlock==null)
								{
									if(endingMeta==-2)
									{
										change = new BuildableBlockChanger.IChange() {
											@Override
											public IBlockState change(IBlockState starting) {
												return starting;//keep the current block AND the current meta
											}
										};
									}else if(endingMeta==-1)
									{
										change = new BuildableBlockChanger.IChange() {
											@Override
											public IBlockState change(IBlockState starting) {
												return starting.func_177230_c().func_176223_P();//keep the current block, use default meta
											}
										};
									}else
									{
										change = new BuildableBlockChanger.IChange() {
											@Override
											public IBlockState change(IBlockState starting) {
												return starting.func_177230_c().func_176203_a(endingMeta);//keep the current block, use specified meta
											}
										};
									}
								}else
								{
									// The target is looked up by name each time a change is
									// applied, not while the file is parsed.
									ResourceLocation endingBlockResourceLocation = new ResourceLocation(endingBlock);
									if(endingMeta==-1)
									{
										change = new BuildableBlockChanger.IChange() {
											@Override
											public IBlockState change(IBlockState starting) {
												return Block.field_149771_c.func_82594_a(endingBlockResourceLocation).func_176223_P();//used defined block, default meta
											}
										};
									}else if(endingMeta==-2)
									{
										// For "log -> planks meta keep", a starting log with meta
										// 2 gives planks with meta 2.
										change = new BuildableBlockChanger.IChange() {
											@Override
											public IBlockState change(IBlockState starting) {
												Block startBlock = starting.func_177230_c();
												return Block.field_149771_c.func_82594_a(endingBlockResourceLocation).func_176203_a(startBlock.func_176201_c(starting));//used defined block, meta from block the starting block
											}
										};
									}else
									{
										change = new BuildableBlockChanger.IChange() {
											@Override
											public IBlockState change(IBlockState starting) {
												return Block.field_149771_c.func_82594_a(endingBlockResourceLocation).func_176203_a(endingMeta);//used defined block, specified meta
											}
										};
									}
								}
								// Rules are added in file order, with "use" rules in the same
								// sequence.
								changer.addChange(condition, change);
							}else throw new Exception("Invalid number of block infomation segments");
						}else//biome definition lines
						{
							// substring(1) drops the one tab; a blank name keeps the previous
							// biome and goes back to its changer, so more rules can be added to
							// it.
							String noTab = line.substring(1);
							if(!noTab.trim().isEmpty())
								biome = new ResourceLocation(noTab.trim());
							if(parsed.containsKey(biome))
								changer = parsed.get(biome);
							else
							{
								parsed.put(biome, changer = new BuildableBlockChanger());
							}
						}
					}
				}else//requires line
				{
					// The first two characters are skipped, and the rest is a comma-separated
					// list; for example "> Minecraft" leaves "Minecraft", which matches
					// "minecraft". Each requirement line replaces the previous verdict, and one
					// missing name turns off every definition up to the next requirement line.
					String[] requires = line.substring(2).split(",");
					meetsRequirements = true;
					for(String each:requires)
					{
						if(!modNames.contains(each.trim().toLowerCase())){
							meetsRequirements=false;
							break;
						}
					}
				}
			}
			//register changers
			for(Map.Entry<ResourceLocation, BuildableBlockChanger> each: parsed.entrySet())
			{
				// addChanger throws IllegalStateException when the biome redirects to a different
				// one; the outer catch turns that into a RuntimeException.
				MoVillagesBiomeManager.INSTANCE.addChanger(each.getKey(), each.getValue());
			}
		}catch(Exception e)
		{
			//throw immediately. I don't want to spam the logs if I die, and I die only when this module fails.
			//if I do want that chance, I can just throw it later.
			throw new RuntimeException(e);
		}finally
		{
			// Closing happens in finally, so the reader is released after both success and
			// failure; an error while closing is only printed.
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
