// Stand-in for the mod loader's ModContainer, with only the member the mod uses.
package net.minecraftforge.fml.common;

public interface ModContainer
{
	String getName();
}
