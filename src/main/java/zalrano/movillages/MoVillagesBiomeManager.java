package zalrano.movillages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/**
 * Maps biome names to redirect targets and holds block changers keyed by the final target biome,
 * so redirected biomes share their target's changer.
 */
public class MoVillagesBiomeManager
{
	public static final MoVillagesBiomeManager INSTANCE = new MoVillagesBiomeManager();
	public static void init()
	{
		StandardChangerSetup.register();
	}
	
	private List<Callable> redirectRegistrationRequests = new ArrayList<>();
	private List<Callable> changerRegistrationRequests = new ArrayList<>();
	private HashMap<ResourceLocation, ResourceLocation> biomeRedirects = new HashMap<>();
	private HashMap<ResourceLocation, IBlockChanger> changers = new HashMap<>();
	public void registerRedirectRegistrationRequest(Callable request)
	{
		if(request==null)
			throw new NullPointerException();
		redirectRegistrationRequests.add(request);
	}
	public void registerChangerRegistrationRequest(Callable request)
	{
		if(request==null)
			throw new NullPointerException();
		changerRegistrationRequests.add(request);
	}
	
	private boolean postInitializedAlready = false;
	@SuppressWarnings("deprecation")
	public void afterModInit()
	{
		// Runs only once; later calls return without re-running any request.
		if(postInitializedAlready)return;
		postInitializedAlready = true;
		//start with unique case for vanilla itself
		Iterator<Biome> biomeIter = Biome.field_185377_q.iterator();
		// Every registered biome maps to itself, so getRedirect is non-null for it and addChanger
		// accepts it.
		while(biomeIter.hasNext())
		{
			ResourceLocation eachBiomeName = biomeIter.next().getRegistryName();
			biomeRedirects.put(eachBiomeName, eachBiomeName);//allows for redirects to properly poke through
		}
		//next up, redirects. most important in case a blocklist for a biome yet exists but the biome redirects to another one with a blocklist
		processRegistrationRequests(redirectRegistrationRequests);
		factorRedirects();//needs to be here so redirects added in next steps get properly considered.
		//next is block changers
		processRegistrationRequests(changerRegistrationRequests);
	}
	private void processRegistrationRequests(List<Callable> requests)
	{
		for(Callable each:requests)
		{
			try
			{
				each.call();
			}catch(Exception e)
			{
				// A failing request is printed and the remaining requests still run.
				e.printStackTrace();
				try
				{
					//I'm already dying, but I want my logs to properly catch this if it's the case.
					Thread.sleep(3000);
				}catch(Exception e1)
				{
					
				}
			}
		}
	}
	/**
	 * can conflict for multiple mutations having differing parents (can't merge the later biomes into what it was not connected to). This is fully expected for this mod-mod connection. There's also probably better ways of doing it, but this works.
	 */
	private void factorRedirects()
	{
		// Collapses chains so each name maps straight to its end, e.g. A->B, B->C becomes A->C,
		// B->C. Redirects added after this call are not collapsed.
		Map<ResourceLocation, ResourceLocation> temp = new HashMap<>(biomeRedirects);
		biomeRedirects.clear();
		for(Map.Entry<ResourceLocation, ResourceLocation> eachRedirect:temp.entrySet())
		{
			ResourceLocation from = eachRedirect.getKey();
			if(biomeRedirects.containsKey(from))
				continue;
			List<ResourceLocation> passing = new ArrayList<>();
			ResourceLocation redirectedTo = determineRedirect(from, temp, passing);
			for(ResourceLocation eachFrom:passing)
			{
				// The rest of this chain was already resolved by an earlier walk.
				if(biomeRedirects.containsKey(eachFrom))
					break;
				biomeRedirects.put(eachFrom, redirectedTo);
			}
		}
	}
	/**
	 * Follows redirects until a name maps to itself or to nothing, appending every visited name to
	 * passingThrough in order.
	 */
	private ResourceLocation determineRedirect(ResourceLocation from, Map<ResourceLocation, ResourceLocation> redirects, List<ResourceLocation> passingThrough)
	{
		passingThrough.add(from);
		ResourceLocation redirectedTo = redirects.get(from);
		if(redirectedTo!=null && !redirectedTo.equals(from))
		{
			return determineRedirect(redirectedTo, redirects, passingThrough);
		}
		return from;
	}
	/**
	 * 
	 * @param biomeFrom the biome that will be redirected
	 * @param biomeTo the redirect destination
	 */
	public void addRedirect(ResourceLocation biomeFrom, ResourceLocation biomeTo)
	{
		biomeRedirects.put(biomeFrom, biomeTo);
	}
	public void addChanger(ResourceLocation forBiome, IBlockChanger changer)
	{
		ResourceLocation redirected = getRedirect(forBiome);
		// A changer may only be keyed by a name that is its own target or has no redirect entry.
		if(redirected != null && !forBiome.equals(redirected))
			throw new IllegalStateException(""+forBiome+','+redirected);
		changers.put(forBiome, changer);
	}
	public ResourceLocation getRedirect(Biome biome)
	{
		return getRedirect(biome.getRegistryName());
	}
	public ResourceLocation getRedirect(ResourceLocation from)
	{
		return biomeRedirects.get(from);
	}
	
	public IBlockChanger getChanger(ResourceLocation from)
	{
		// Returns null when the name has no redirect entry or its target has no changer.
		return changers.get(getRedirect(from));
	}
	public IBlockChanger getChanger(Biome biome)
	{
		return changers.get(getRedirect(biome));
	}
}
