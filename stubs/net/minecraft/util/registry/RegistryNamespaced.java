// Stand-in for the game's name registry, with only the members the mod and the stand-in host use.
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V>
{
	private final Map<K, V> byName = new LinkedHashMap<>();

	public void register(K name, V value)
	{
		byName.put(name, value);
	}

	/** The value of a name, or null. */
	public V func_82594_a(K name)
	{
		return byName.get(name);
	}

	/** The name of a value, or null. */
	public K func_177774_c(V value)
	{
		for(Map.Entry<K, V> each:byName.entrySet())
			if(each.getValue() == value)
				return each.getKey();
		return null;
	}

	/** Whether the name is registered. */
	public boolean func_148741_d(K name)
	{
		return byName.containsKey(name);
	}

	@Override
	public Iterator<V> iterator()
	{
		return byName.values().iterator();
	}
}
