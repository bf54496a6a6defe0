// Stand-in for the mod loader's pre-init event.
package net.minecraftforge.fml.common.event;

/**
 * Carries nothing here, unlike the loader's event, which gives config and log access.
 */
public class FMLPreInitializationEvent
{
}
