/* Stand-in for CraftBukkit's CraftPlayer: the server's Player, whose handle holds its connection. */
package org.bukkit.craftbukkit.v1_15_R1.entity;

import net.minecraft.server.v1_15_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(Location location) {
		super(location);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
