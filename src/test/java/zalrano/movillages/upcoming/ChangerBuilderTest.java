/*
 * Feeds rule text straight to ChangerBuilder.parseAndRegister and checks the changers the manager
 * then holds for test biomes. As used here, the text has a tab-indented biome name, twice-indented
 * rules "block [meta n] -> [block] [meta n|keep|default]", "use" lines naming another biome, "+"
 * lines naming mods, and ";" comments. registerGame must run first so every name resolves.
 */
package zalrano.movillages.upcoming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

import zalrano.movillages.MoVillagesBiomeManager;

public class ChangerBuilderTest
{
	@BeforeClass
	public static void registerGame()
	{
		for(String each:new String[]{"planks", "log", "cobblestone", "oak_stairs"})
			new Block("minecraft:"+each);
		// test:skipped is registered too, so its missing changer later comes from its section
		// being skipped, not from an unknown name.
		for(String each:new String[]{"rules", "base", "user", "skipped", "self"})
			new Biome("test:"+each, null);
		// Runs the manager's post-init step before any test parses rules; the tests call
		// parseAndRegister directly rather than through a queued request.
		MoVillagesBiomeManager.INSTANCE.afterModInit();
	}

	/**
	 * Reads the text back as UTF-8. MoVillagesModTest also uses this method to feed redirect text.
	 */
	public static BufferedReader reader(String text)
	{
		return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
	}

	/**
	 * Builds the starting state from block name and meta, runs the biome's changer, and compares
	 * name and meta as one string so that a failure shows both. A biome with no changer throws
	 * NullPointerException here.
	 */
	private static void assertChange(String biome, String from, int fromMeta, String to, int toMeta)
	{
		Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(from));
		IBlockState changed = MoVillagesBiomeManager.INSTANCE.getChanger(new ResourceLocation(biome)).getBlockChange(block.func_176203_a(fromMeta));
		Block changedBlock = changed.func_177230_c();
		assertEquals(to+" meta "+toMeta, Block.field_149771_c.func_177774_c(changedBlock)+" meta "+changedBlock.func_176201_c(changed));
	}

	@Test
	public void ruleFormsApplyInFileOrder()
	{
		// The rules are: planks meta 1 to log meta 5; other planks to cobblestone at meta 0; log
		// to planks with the meta kept; cobblestone meta 4 to meta 7 of the same block; other
		// cobblestone to meta 0.
		ChangerBuilder.parseAndRegister(reader("\ttest:rules\n"
				+ "\t\tminecraft:planks meta 1 -> minecraft:log meta 5\n"
				+ "\t\tminecraft:planks -> minecraft:cobblestone meta default ; any other meta\n"
				+ "\t\tminecraft:log -> minecraft:planks meta keep\n"
				+ "\t\tminecraft:cobblestone meta 4 -> meta 7\n"
				+ "\t\tminecraft:cobblestone -> meta default\n"));
		assertChange("test:rules", "minecraft:planks", 1, "minecraft:log", 5);
		// Meta 2 misses the meta 1 rule and takes the next planks rule, so the order of rules in
		// the file decides the result.
		assertChange("test:rules", "minecraft:planks", 2, "minecraft:cobblestone", 0);
		assertChange("test:rules", "minecraft:log", 3, "minecraft:planks", 3);
		assertChange("test:rules", "minecraft:cobblestone", 4, "minecraft:cobblestone", 7);
		assertChange("test:rules", "minecraft:cobblestone", 3, "minecraft:cobblestone", 0);
		// No rule names oak_stairs, so the state comes back unchanged.
		assertChange("test:rules", "minecraft:oak_stairs", 2, "minecraft:oak_stairs", 2);
	}

	@Test
	public void requiresSkipsAndUseAppliesAnotherBiome()
	{
		ChangerBuilder.parseAndRegister(reader("+ minecraft\n"
				+ "\ttest:base\n"
				+ "\t\tminecraft:planks -> minecraft:log\n"
				+ "\t\tuse test:skipped\n"
				+ "\ttest:user\n"
				+ "\t\tuse test:base\n"
				+ "\ttest:self\n"
				+ "\t\tuse test:self\n"
				+ "+ minecraft, othermod\n"
				+ "\ttest:skipped\n"
				+ "\t\tminecraft:planks -> minecraft:cobblestone\n"));
		// test:user has only "use test:base", yet gets base's planks-to-log rule; cobblestone
		// staying cobblestone shows that "use test:skipped" added nothing.
		assertChange("test:user", "minecraft:planks", 0, "minecraft:log", 0);
		assertChange("test:user", "minecraft:cobblestone", 0, "minecraft:cobblestone", 0);
		// A biome that uses itself adds no rules and does not loop, so log meta 2 stays as it is.
		assertChange("test:self", "minecraft:log", 2, "minecraft:log", 2);
		// The test expects the section after "+ minecraft, othermod" to be skipped here.
		assertNull(MoVillagesBiomeManager.INSTANCE.getChanger(new ResourceLocation("test:skipped")));
	}

	@Test
	public void refusesMalformedRules()
	{
		// Each rule must throw: meta 16 is outside 0 to 15, keep is allowed only on the target,
		// the arrow is missing, there are two arrows, and the source block is empty.
		for(String rule:new String[]{"minecraft:planks -> minecraft:log meta 16", "minecraft:planks meta keep -> minecraft:log",
				"minecraft:planks minecraft:log", "minecraft:planks -> minecraft:log -> minecraft:cobblestone", " -> minecraft:log"})
		{
			try
			{
				ChangerBuilder.parseAndRegister(reader("\ttest:rules\n\t\t"+rule+"\n"));
				fail(rule);
			}catch(RuntimeException expected)
			{
			}
		}
	}
}
