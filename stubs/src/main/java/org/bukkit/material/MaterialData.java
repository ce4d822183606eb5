/* Stand-in for Bukkit's MaterialData: the legacy form of a material. */
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {

	private final Material type;

	public MaterialData(Material type) {
		this.type = type;
	}
}
