/* Stand-in for Bukkit's CraftingInventory: a 3x3 grid, row by row, and a result slot. */
package org.bukkit.inventory;

import java.util.Arrays;

public class CraftingInventory {

	private final ItemStack[] matrix;
	private ItemStack result;

	public CraftingInventory(ItemStack... matrix) {
		this.matrix = Arrays.copyOf(matrix, 9);
	}

	public ItemStack[] getMatrix() {
		return matrix.clone();
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
