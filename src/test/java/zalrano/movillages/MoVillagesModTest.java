package zalrano.movillages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import host.GameHost;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import zalrano.movillages.upcoming.ChangerBuilderTest;
import zalrano.movillages.upcoming.RedirectBuilder;

public class MoVillagesModTest
{
	private static final MoVillagesBiomeManager MANAGER = MoVillagesBiomeManager.INSTANCE;
	/**
	 * Everything the host printed during start, compared as a whole by the first test.
	 */
	private static String printed;

	/** Registers requests as another mod would, then starts the mod through the host. */
	@BeforeClass
	public static void start() throws Exception
	{
		// test:mutated becomes the mutation of test:base, which the "test:base mutation" entry
		// under test:c is expected to reach.
		new Biome("test:mutated", new Biome("test:base", null));
		// test:swamp is listed only under othermod:marsh mutation, whose biome is never
		// registered; the second test expects test:swamp to map to itself.
		new Biome("test:swamp", null);
		MANAGER.registerRedirectRegistrationRequest(() -> {
			RedirectBuilder.buildRedirects(ChangerBuilderTest.reader("; test redirects\n"
					+ "test:b\n\ttest:a\n"
					+ "test:c\n\ttest:b\n\ttest:base mutation\n"
					+ "othermod:marsh mutation\n\ttest:swamp\n"));
			return null;
		});
		MANAGER.registerRedirectRegistrationRequest(() -> {
			throw new IllegalStateException("a failing request");
		});
		MANAGER.registerRedirectRegistrationRequest(() -> {
			MANAGER.addRedirect(new ResourceLocation("test:d"), new ResourceLocation("test:c"));
			return null;
		});
		// The host reports only by printing, so System.out is swapped for a buffer; finally
		// restores it even if the host throws.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush, together with the same UTF-8 encoding used to read the bytes back, keeps the
		// captured text complete.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try
		{
			// Read as triples of biome, block and meta. The host never registers minecraft:nether,
			// so that triple prints a not-registered line.
			GameHost.main(new String[]{"minecraft:taiga", "minecraft:oak_stairs", "2", "minecraft:taiga_hills", "minecraft:planks", "0",
					"minecraft:plains", "minecraft:planks", "0", "minecraft:nether", "minecraft:planks", "0", "minecraft:mutated_taiga", "minecraft:log", "0"});
		}finally
		{
			System.setOut(out);
		}
		printed = bytes.toString("UTF-8");
	}

	@Test
	public void villageBlocksFollowTheShippedFiles()
	{
		// plains keeps planks meta 0 unchanged, and mutated_taiga, registered by the host as
		// taiga's mutation, turns log meta 0 into meta 1. Line ends are normalised because println
		// uses the platform separator.
		assertEquals("minecraft:taiga minecraft:oak_stairs meta 2 -> minecraft:spruce_stairs meta 2\n"
				+ "minecraft:taiga_hills minecraft:planks meta 0 -> minecraft:planks meta 1\n"
				+ "minecraft:plains minecraft:planks meta 0 -> minecraft:planks meta 0\n"
				+ "not registered: minecraft:nether\n"
				+ "minecraft:mutated_taiga minecraft:log meta 0 -> minecraft:log meta 1\n", printed.replace("\r\n", "\n"));
	}

	@Test
	public void otherModsRequestsRunBeforePostInit() throws Exception
	{
		ResourceLocation c = new ResourceLocation("test:c");
		// test:a sits under test:b and test:b under test:c, so the expected test:c shows that
		// redirects are followed to their final target.
		assertEquals(c, MANAGER.getRedirect(new ResourceLocation("test:a")));
		assertEquals(c, MANAGER.getRedirect(new ResourceLocation("test:b")));
		assertEquals(c, MANAGER.getRedirect(new ResourceLocation("test:mutated")));
		// test:d comes from the request queued after the throwing one, so a failing request does
		// not stop the later ones.
		assertEquals(c, MANAGER.getRedirect(new ResourceLocation("test:d")));
		assertEquals(new ResourceLocation("test:swamp"), MANAGER.getRedirect(new ResourceLocation("test:swamp")));
		try
		{
			// A null request is refused at once, not when the requests are run.
			MANAGER.registerChangerRegistrationRequest(null);
			fail("null request");
		}catch(NullPointerException expected)
		{
		}
		MANAGER.registerRedirectRegistrationRequest(() -> {
			MANAGER.addRedirect(new ResourceLocation("test:e"), c);
			return null;
		});
		MANAGER.afterModInit();
		// The expected null shows that a request queued after the requests have run is not
		// applied, even by a second afterModInit.
		assertNull(MANAGER.getRedirect(new ResourceLocation("test:e")));
	}
}
