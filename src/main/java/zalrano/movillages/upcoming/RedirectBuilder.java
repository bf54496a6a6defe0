package zalrano.movillages.upcoming;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

import zalrano.movillages.MoVillagesBiomeManager;

/**
 * The first line is ignored. An unindented line sets the target, and tab lines under it are
 * sources. A " mutation" suffix stands for that biome's mutation.
 */
public class RedirectBuilder
{
	public static void buildRedirects(BufferedReader input)
	{
		try
		{
			Map<ResourceLocation, ResourceLocation> biomeRedirects = new HashMap<>();
			if(input.ready())
			{
				@SuppressWarnings("unused")
				String line = input.readLine();//ignore
				// The assigned value is overwritten before use, so the first line is discarded
				// whole.
				line = line.split(";", -1)[0];

				ResourceLocation redirectToBiome = null;
				boolean skipBecauseOfNotPresentMutationRedirect = false;
				while(input.ready())
				{
					line = input.readLine();
					line = line.split(";", -1)[0];
					if(line.isEmpty()) continue;
					if(line.startsWith("\t"))
					{
						// Sources under a mutation target that could not be found are dropped.
						if(skipBecauseOfNotPresentMutationRedirect) continue;//not even attempting. redirects disabled.
						line = line.substring(1);
						if(line.isEmpty()) continue;
						//add a new redirect.
						ResourceLocation from = null;
						if(line.endsWith(" mutation"))
						{
							String norm = line.substring(0, line.length()-9).trim();
							ResourceLocation normBiome = new ResourceLocation(norm);
							if(Biome.field_185377_q.func_148741_d(normBiome))
							{
								Biome mutation = Biome.func_185356_b(Biome.field_185377_q.func_82594_a(normBiome));
								from = mutation==null?null:mutation.getRegistryName();
							}
							// A mutation source needs both a target and an existing mutation.
							if(redirectToBiome == null || from == null)//hm... invalid redirect to begin with. (must have a redirection target) or invalid redirection source... no. NO.
								continue;
						}else
						{
							// A plain source before any target is stored with a null target, which
							// factorRedirects turns into a self-redirect.
							from = new ResourceLocation(line);
						}
						//just add the redirect, now that it's defined.
						biomeRedirects.put(from, redirectToBiome);
					}else
					{//a new redirect to.
						if(line.endsWith(" mutation"))
						{
							String norm = line.substring(0, line.length()-9).trim();
							ResourceLocation normBiome = new ResourceLocation(norm);
							redirectToBiome = null;
							if(Biome.field_185377_q.func_148741_d(normBiome))
							{
								Biome mutation = Biome.func_185356_b(Biome.field_185377_q.func_82594_a(normBiome));
								redirectToBiome = mutation==null?null:mutation.getRegistryName();
							}
							skipBecauseOfNotPresentMutationRedirect = redirectToBiome==null;
						}else
						{
							redirectToBiome = new ResourceLocation(line);
							skipBecauseOfNotPresentMutationRedirect = false;
						}
					}
				}
				//time to register all of the redirects we have.
				
				for(Map.Entry<ResourceLocation, ResourceLocation> each: biomeRedirects.entrySet())
				{
					// A source listed twice keeps only its later target.
					MoVillagesBiomeManager.INSTANCE.addRedirect(each.getKey(), each.getValue());
				}
			}//else, there's no definition. Please at least have a definition, even if it's the easiest and empty.
		}catch(Exception e)
		{
			//throw immediately. I don't want to spam the logs if I die, and I die only when this module fails.
			//if I do want that chance, I can just throw it later.
			throw new RuntimeException(e);
		}
	}
}
