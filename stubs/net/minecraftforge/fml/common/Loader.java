// Stand-in for the mod loader's Loader, with only the members the mod and the stand-in host use.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader
{
	private static final Loader INSTANCE = new Loader();

	private final List<ModContainer> activeMods = new ArrayList<>();

	public static Loader instance()
	{
		return INSTANCE;
	}

	/** The loaded mods; the host adds each mod it loads. */
	public List<ModContainer> getActiveModList()
	{
		return activeMods;
	}
}
