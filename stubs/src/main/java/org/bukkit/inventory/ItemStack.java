/* Stand-in for Bukkit's ItemStack: a material, an amount and an item meta. */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return new MaterialData(type);
	}

	/** A copy; an empty meta when none was set. */
	public ItemMeta getItemMeta() {
		// Every material gets a meta here, even AIR, for which Bukkit returns null.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack stack = (ItemStack) other;
		return type == stack.type && amount == stack.amount && getItemMeta().equals(stack.getItemMeta());
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, getItemMeta());
	}
}
