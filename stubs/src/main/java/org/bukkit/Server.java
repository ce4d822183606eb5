/* Stand-in for Bukkit's Server: its plugin manager, scheduler, recipes (one per key) and plugins
 * folder. */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Recipe> recipes = new ArrayList<>();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public boolean addRecipe(Recipe recipe) {
		// Any recipe that is not a ShapedRecipe throws ClassCastException here, unlike Bukkit,
		// which also takes other kinds of recipe.
		NamespacedKey key = ((ShapedRecipe) recipe).getKey();
		for (Recipe added : recipes) {
			if (((ShapedRecipe) added).getKey().equals(key)) {
				throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
			}
		}
		return recipes.add(recipe);
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}
}
