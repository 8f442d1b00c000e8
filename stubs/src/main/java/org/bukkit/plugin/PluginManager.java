// Stand-in for Bukkit's PluginManager: calls each @EventHandler method whose one parameter
// accepts the event, listeners in registration order (a listener's methods by name); a handler's
// exception is logged, not thrown.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public synchronized void registerEvents(Listener listener, JavaPlugin plugin) {
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		// Bukkit orders handlers by the annotation's priority and honours ignoreCancelled; both
		// are ignored here, so only method names decide the order.
		methods.sort(Comparator.comparing(Method::getName));
		for (Method method : methods) {
			handlers.add(new Object[] {listener, method, plugin});
		}
	}

	public void callEvent(Event event) {
		List<Object[]> now;
		synchronized (this) {
			now = new ArrayList<Object[]>(handlers);
		}
		for (Object[] handler : now) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Throwable cause = e.getCause() == null ? e : e.getCause();
					System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ ((JavaPlugin) handler[2]).getName() + ": " + cause);
					cause.printStackTrace();
				}
			}
		}
	}
}
