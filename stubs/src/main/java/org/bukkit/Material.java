/* Stand-in for Bukkit's Material: the materials the plugin names, and liquids, air and a torch. */
package org.bukkit;

public enum Material {
	AIR, WATER, LAVA, TORCH, TNT, BEDROCK, OBSIDIAN, STONE, SAND, RED_SAND, DIRT, COARSE_DIRT, GRASS_BLOCK,
	GRASS_PATH, GLASS, GLASS_PANE, NETHER_BRICK, CHEST, BRICK, BRICKS, BRICK_SLAB, BRICK_STAIRS, BRICK_WALL,
	COBBLESTONE, COBBLESTONE_SLAB, COBBLESTONE_STAIRS, COBBLESTONE_WALL, MOSSY_COBBLESTONE,
	BLACK_WOOL, BLUE_WOOL, BROWN_WOOL, CYAN_WOOL, GRAY_WOOL, GREEN_WOOL, LIGHT_BLUE_WOOL, LIGHT_GRAY_WOOL,
	LIME_WOOL, MAGENTA_WOOL, ORANGE_WOOL, PINK_WOOL, PURPLE_WOOL, RED_WOOL, WHITE_WOOL, YELLOW_WOOL,
	OAK_DOOR, BIRCH_DOOR, ACACIA_DOOR, DARK_OAK_DOOR, JUNGLE_DOOR, SPRUCE_DOOR, IRON_DOOR,
	ACACIA_TRAPDOOR, BIRCH_TRAPDOOR, DARK_OAK_TRAPDOOR, JUNGLE_TRAPDOOR, OAK_TRAPDOOR, SPRUCE_TRAPDOOR,
	IRON_TRAPDOOR, LEGACY_IRON_TRAPDOOR,
	POLISHED_ANDESITE, POLISHED_ANDESITE_SLAB, POLISHED_ANDESITE_STAIRS,
	POLISHED_DIORITE, POLISHED_DIORITE_SLAB, POLISHED_DIORITE_STAIRS,
	POLISHED_GRANITE, POLISHED_GRANITE_SLAB, POLISHED_GRANITE_STAIRS,
	SMOOTH_STONE, SMOOTH_STONE_SLAB, SMOOTH_QUARTZ, SMOOTH_QUARTZ_SLAB, SMOOTH_QUARTZ_STAIRS,
	DIAMOND_BLOCK, IRON_BLOCK, GOLD_BLOCK;

	/** Air, the liquids and the torch are not solid. */
	public boolean isSolid() {
		return isItem() && this != TORCH;
	}

	/** Air and the liquids are the only materials that are no item. */
	public boolean isItem() {
		return this != AIR && this != WATER && this != LAVA;
	}

	/** The material of that name, in any case, or null. */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.trim().toUpperCase(java.util.Locale.ENGLISH).replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
