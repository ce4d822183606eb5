/* Stand-in for Bukkit's HandlerList; here the PluginManager keeps the handlers. */
package org.bukkit.event;

public class HandlerList {
}
