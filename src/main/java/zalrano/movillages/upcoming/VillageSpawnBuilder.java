/*
 * Holds one static method that takes a reader and has an empty body.
 */
package zalrano.movillages.upcoming;

import java.io.BufferedReader;

public class VillageSpawnBuilder
{
	public static void buildVillageSpawns(BufferedReader input)
	{
	}
}
