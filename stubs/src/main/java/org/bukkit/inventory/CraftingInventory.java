/* Stand-in for Bukkit's CraftingInventory: a 3x3 (or 2x2, given 4 items) grid, row by row, and a result slot. */
package org.bukkit.inventory;

import java.util.Arrays;

public class CraftingInventory {

	private ItemStack[] matrix;
	private ItemStack result;

	public CraftingInventory(ItemStack... matrix) {
		this.matrix = Arrays.copyOf(matrix, matrix.length == 4 ? 4 : 9);
	}

	public ItemStack[] getMatrix() {
		return matrix.clone();
	}

	public void setMatrix(ItemStack[] contents) {
		matrix = contents.clone();
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
