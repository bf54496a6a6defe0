// Stand-in for the mod loader's EventBus: calls each registered @SubscribeEvent method whose
// parameter the posted event is.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> targets = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	public void register(Object target)
	{
		for(Method each:target.getClass().getMethods())
		{
			if(each.isAnnotationPresent(SubscribeEvent.class))
			{
				targets.add(target);
				handlers.add(each);
			}
		}
	}

	/**
	 * The real bus also orders handlers by priority and returns whether the event was cancelled.
	 */
	public void post(Event event) throws ReflectiveOperationException
	{
		for(int i=0;i<handlers.size();++i)
		{
			if(handlers.get(i).getParameterTypes()[0].isInstance(event))
				handlers.get(i).invoke(targets.get(i), event);
		}
	}
}
