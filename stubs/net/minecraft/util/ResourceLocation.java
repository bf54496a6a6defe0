// Stand-in for the game's class of the same name, with only the members the mod uses.
package net.minecraft.util;

public class ResourceLocation
{
	private final String domain;
	private final String path;

	public ResourceLocation(String name)
	{
		int colon = name.indexOf(':');
		domain = (colon < 0 ? "minecraft" : name.substring(0, colon)).toLowerCase();
		path = name.substring(colon + 1).toLowerCase();
	}

	@Override
	public String toString()
	{
		return domain + ':' + path;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ResourceLocation && toString().equals(other.toString());
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
}
