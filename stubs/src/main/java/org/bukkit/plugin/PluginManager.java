/* Stand-in for Bukkit's PluginManager: loads, enables and disables plugins, and passes
 * events to their @EventHandler methods. */
package org.bukkit.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Server server;
	private final Map<String, JavaPlugin> enabled = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	public PluginManager(Server server) {
		this.server = server;
	}

	/**
	 * Loads a plugin from a jar file or classes folder as a server does: plugin.yml gives its name and
	 * main class, and its data folder is plugins/<name>.
	 */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, String> yml = new HashMap<>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					yml.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.get("main")).getDeclaredConstructor().newInstance();
		String name = yml.get("name");
		plugin.init(server, new PluginDescriptionFile(name), new File(server.getPluginsFolder(), name));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		enabled.put(plugin.getName(), plugin);
		plugin.onEnable();
	}

	/** Calls onDisable and drops the plugin's listeners; its tasks are the plugin's own to cancel. */
	public void disablePlugin(JavaPlugin plugin) {
		enabled.remove(plugin.getName());
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin == plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return enabled.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Calls each handler that takes this kind of event, LOWEST first and MONITOR last. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : new ArrayList<>(handlers)) {
				if (handler.method.getAnnotation(EventHandler.class).priority() == priority
						&& handler.method.getParameterTypes()[0].isInstance(event)) {
					try {
						handler.method.invoke(handler.listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException("Could not pass " + event.getClass().getSimpleName(),
								e instanceof InvocationTargetException ? e.getCause() : e);
					}
				}
			}
		}
	}
}
