/* Stand-in for Bukkit's ItemMeta: an item's display name and flags. */
package org.bukkit.inventory.meta;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName = "";
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	/** "" when none was set. */
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name == null ? "" : name;
	}

	public Set<ItemFlag> getItemFlags() {
		return Collections.unmodifiableSet(flags);
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		Collections.addAll(flags, itemFlags);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.flags.addAll(flags);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		// Compares only the name and flags; Bukkit's meta equality also covers lore, enchantments
		// and other fields.
		return other instanceof ItemMeta && displayName.equals(((ItemMeta) other).displayName)
				&& flags.equals(((ItemMeta) other).flags);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, flags);
	}
}
