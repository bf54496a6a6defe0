/*
 * Queues two loading tasks with the biome manager singleton: one turns the
 * MoVillagesBiomeRedirects.txt classpath resource into biome redirects, the other turns
 * MoVillagesBlockReplacements.txt into block changers.
 */
package zalrano.movillages;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import zalrano.movillages.upcoming.ChangerBuilder;
import zalrano.movillages.upcoming.RedirectBuilder;

public class StandardChangerSetup
{
	public static void register()
	{
		MoVillagesBiomeManager.INSTANCE.registerRedirectRegistrationRequest(new Callable()
		{
			@Override
			public Object call() throws Exception
			{
				RedirectBuilder.buildRedirects(new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("MoVillagesBiomeRedirects.txt"))));
				return null;
			}
		});
		// The manager's afterModInit runs every redirect task and flattens redirect chains before
		// it runs any changer task, so this task sees the final redirects.
		MoVillagesBiomeManager.INSTANCE.registerChangerRegistrationRequest(new Callable()
		{
			@Override
			public Object call() throws Exception
			{
				ChangerBuilder.parseAndRegister(new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("MoVillagesBlockReplacements.txt"))));
				return null;
			}
		});
	}
}
