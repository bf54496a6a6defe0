// Stand-in host for the game and its mod loader, not part of the mod's jar: registers a few of the
// game's biomes and blocks, loads the mod as the loader does, then asks it for the village block of
// each biome, block and meta given on the command line.
package host;

import java.lang.reflect.Method;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.BiomeEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GameHost
{
	public static void main(String[] args) throws Exception
	{
		for(String each:new String[]{"plains", "desert", "forest", "taiga_hills", "swampland"})
			new Biome("minecraft:"+each, null);
		new Biome("minecraft:mutated_taiga", new Biome("minecraft:taiga", null));
		for(String each:new String[]{"planks", "log", "cobblestone", "gravel", "oak_stairs", "spruce_stairs", "stone_stairs"})
			new Block("minecraft:"+each);

		Class<?> modClass = Class.forName("zalrano.movillages.MoVillagesMod");
		Object mod = modClass.getConstructor().newInstance();
		String modName = modClass.getAnnotation(Mod.class).name();
		Loader.instance().getActiveModList().add(() -> modName);
		// Only pre-init and post-init are sent here; the real loader also sends an init event
		// between them.
		for(Object event:new Object[]{new FMLPreInitializationEvent(), new FMLPostInitializationEvent()})
		{
			for(Method each:modClass.getMethods())
			{
				if(each.isAnnotationPresent(Mod.EventHandler.class) && each.getParameterTypes()[0].isInstance(event))
					each.invoke(mod, event);
			}
		}

		for(int i=0;i+2<args.length;i+=3)
		{
			Biome biome = Biome.field_185377_q.func_82594_a(new ResourceLocation(args[i]));
			Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(args[i+1]));
			if(biome == null || block == null)
			{
				System.out.println("not registered: "+(biome == null ? args[i] : args[i+1]));
				continue;
			}
			BiomeEvent.GetVillageBlockID event = new BiomeEvent.GetVillageBlockID(biome, block.func_176203_a(Integer.parseInt(args[i+2])));
			MinecraftForge.TERRAIN_GEN_BUS.post(event);
			IBlockState placed = event.getResult() == Event.Result.DENY ? event.getReplacement() : event.getOriginal();
			Block placedBlock = placed.func_177230_c();
			System.out.println(args[i]+" "+args[i+1]+" meta "+args[i+2]+" -> "+Block.field_149771_c.func_177774_c(placedBlock)+" meta "+placedBlock.func_176201_c(placed));
		}
	}
}
