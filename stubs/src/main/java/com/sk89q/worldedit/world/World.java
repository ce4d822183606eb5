/* Replacement for WorldEdit's World: a key that region lookups are made by. */
package com.sk89q.worldedit.world;

public class World {
}
