/* Stand-in for Bukkit's ShapedRecipe: rows of symbols and a result; nothing here matches ingredients,
 * so they are not kept. */
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;
import org.bukkit.material.MaterialData;

public class ShapedRecipe implements Recipe {

	private final NamespacedKey key;
	private final ItemStack result;
	private String[] rows = new String[0];

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	public NamespacedKey getKey() {
		return key;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public ShapedRecipe setIngredient(char key, MaterialData ingredient) {
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}
}
