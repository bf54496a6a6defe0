/*
 * Ties the mod to the loader's life cycle: pre-init sets up the biome manager and subscribes this
 * instance to terrain events, post-init lets the manager process the requests other mods queued,
 * and village block events are then answered from the manager.
 */
package zalrano.movillages;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.BiomeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Sets up the biome manager, then answers the game's village block requests with the changer of
 * the biome's redirect target.
 */
@Mod(modid = "movillages", name = "MoVillages", version = "1.0")
public class MoVillagesMod
{
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		MoVillagesBiomeManager.init();
		MinecraftForge.TERRAIN_GEN_BUS.register(this);
	}
	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event)
	{
		// Other mods register their redirect and changer requests before this.
		MoVillagesBiomeManager.INSTANCE.afterModInit();
	}
	@SubscribeEvent
	public void onGetVillageBlock(BiomeEvent.GetVillageBlockID event)
	{
		IBlockChanger changer = MoVillagesBiomeManager.INSTANCE.getChanger(event.getBiome());
		// A biome without a changer leaves the event's result at DEFAULT, so the original block is
		// placed.
		if(changer == null) return;
		event.setReplacement(changer.getBlockChange(event.getOriginal()));
		// Only the DENY result makes the game place the replacement; the replacement alone has no
		// effect.
		event.setResult(Event.Result.DENY);
	}
}
