/* Stand-in for Bukkit's org.bukkit.event.HandlerList; here the PluginManager keeps the handlers. */
package org.bukkit.event;

public class HandlerList {
}
