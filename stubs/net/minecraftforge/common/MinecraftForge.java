// Stand-in for the mod loader's MinecraftForge, with only the bus the mod uses.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge
{
	public static final EventBus TERRAIN_GEN_BUS = new EventBus();
}
