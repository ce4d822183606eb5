/* Stand-in for Bukkit's org.bukkit.inventory.ShapedRecipe: rows of symbols, an ingredient per symbol, a
 * result. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.material.MaterialData;

public class ShapedRecipe implements Recipe {

	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, MaterialData> ingredients = new HashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public ShapedRecipe setIngredient(char key, MaterialData ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}
}
