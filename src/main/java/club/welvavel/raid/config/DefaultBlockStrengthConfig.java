/*
 * Builds a default table from block material to strength number once, when the class loads, and
 * hands it to callers. A loop first gives a base value to every material that is not an item.
 * Explicit puts then set values for wool, sand, dirt, glass, stone, wood, brick, metal, obsidian
 * and bedrock. Each of these puts overwrites any loop value for the same material.
 */
package club.welvavel.raid.config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class DefaultBlockStrengthConfig {
  /**
   * Because the field is final, the reference is set once in the static block, but the map's
   * contents remain mutable.
   */
  private static final Map<Material, Double> map;

  static {
    map = new HashMap<>();

    // Default blocks.
    Material[] materials = Material.values();
    for (int i = 0; i < materials.length; i++) {
      // Materials whose isItem() is true are skipped here, and they only get an entry if a put
      // below names them.
      if (materials[i].isItem()) {
        continue;
      }

      map.put(materials[i], 1d);  // highly breakable by default

      // This overwrites the put above for non-solid materials. After the loop, solid ones hold 1
      // and non-solid ones hold Double.MAX_VALUE, the same value bedrock gets.
      if (!materials[i].isSolid()) {
        map.put(materials[i], Double.MAX_VALUE);
      }
    }


    // These puts run after the loop, so each one replaces whatever the loop stored for that
    // material.
    map.put(Material.BLACK_WOOL, 0.5);
    map.put(Material.BLUE_WOOL, 0.5);
    map.put(Material.BROWN_WOOL, 0.5);
    map.put(Material.CYAN_WOOL, 0.5);
    map.put(Material.GRAY_WOOL, 0.5);
    map.put(Material.GREEN_WOOL, 0.5);
    map.put(Material.LIGHT_BLUE_WOOL, 0.5);
    map.put(Material.LIGHT_GRAY_WOOL, 0.5);
    map.put(Material.LIME_WOOL, 0.5);
    map.put(Material.MAGENTA_WOOL, 0.5);
    map.put(Material.ORANGE_WOOL, 0.5);
    map.put(Material.PINK_WOOL, 0.5);
    map.put(Material.PURPLE_WOOL, 0.5);
    map.put(Material.RED_WOOL, 0.5);
    map.put(Material.WHITE_WOOL, 0.5);
    map.put(Material.YELLOW_WOOL, 0.5);

    // Sand
    map.put(Material.SAND, 0.75);
    map.put(Material.RED_SAND, 0.75);

    // 1 second to break:
    map.put(Material.GLASS, 1d); map.put(Material.GLASS_PANE, 1d);
    map.put(Material.GRASS_BLOCK, 1d); map.put(Material.GRASS_PATH, 1d);
    map.put(Material.DIRT, 1d);
    map.put(Material.COARSE_DIRT, 1d);
    map.put(Material.NETHER_BRICK, 1d);

    // Cobble 2.2 seconds
    map.put(Material.COBBLESTONE, 2.2d); map.put(Material.COBBLESTONE_SLAB, 2.2d);
    map.put(Material.COBBLESTONE_STAIRS, 2.2d); map.put(Material.COBBLESTONE_WALL, 2.2d);
    map.put(Material.MOSSY_COBBLESTONE, 2.2d);

    // Wood 2.5 seconds
    map.put(Material.CHEST, 2.5);
    map.put(Material.OAK_DOOR, 2.5);
    map.put(Material.BIRCH_DOOR, 2.5);
    map.put(Material.ACACIA_DOOR, 2.5);
    map.put(Material.DARK_OAK_DOOR, 2.5);
    map.put(Material.JUNGLE_DOOR, 2.5);
    map.put(Material.SPRUCE_DOOR, 2.5);
    map.put(Material.ACACIA_TRAPDOOR, 2.5);
    map.put(Material.BIRCH_TRAPDOOR, 2.5);
    map.put(Material.DARK_OAK_TRAPDOOR, 2.5);
    map.put(Material.JUNGLE_TRAPDOOR, 2.5);
    map.put(Material.OAK_TRAPDOOR, 2.5);
    map.put(Material.SPRUCE_TRAPDOOR, 2.5);

    // Stone 2.5 seconds
    map.put(Material.STONE, 2.5);

    // 3.4 seconds
    map.put(Material.BRICK, 3.4); map.put(Material.BRICKS, 3.4);
    map.put(Material.BRICK_SLAB, 3.4); map.put(Material.BRICK_STAIRS, 3.4);
    // The brick variants share 3.4 with the metal blocks below, while the polished and smooth
    // stone group sits lower at 3.
    map.put(Material.BRICK_WALL, 3.4);

    // Stone variants (esp polished)
    map.put(Material.POLISHED_ANDESITE, 3d); map.put(Material.POLISHED_ANDESITE_SLAB, 3d);
    map.put(Material.POLISHED_ANDESITE_STAIRS, 3d);
    map.put(Material.POLISHED_DIORITE, 3d); map.put(Material.POLISHED_DIORITE_SLAB, 3d);
    map.put(Material.POLISHED_DIORITE_STAIRS, 3d);
    map.put(Material.SMOOTH_STONE, 3d); map.put(Material.SMOOTH_STONE_SLAB, 3d);
    map.put(Material.SMOOTH_QUARTZ, 3d); map.put(Material.SMOOTH_QUARTZ_SLAB, 3d); map.put(Material.SMOOTH_QUARTZ_STAIRS, 3d);
    map.put(Material.POLISHED_GRANITE, 3d); map.put(Material.POLISHED_GRANITE_SLAB, 3d);
    map.put(Material.POLISHED_GRANITE_STAIRS, 3d);

    // Metal tier 1.
    map.put(Material.DIAMOND_BLOCK, 3.4);
    map.put(Material.IRON_BLOCK, 3.4);
    map.put(Material.GOLD_BLOCK, 3.4);

    // 4.2 seconds
    map.put(Material.IRON_DOOR, 4.2);
    map.put(Material.IRON_TRAPDOOR, 4.2); map.put(Material.LEGACY_IRON_TRAPDOOR, 4.2); // Both the modern and legacy iron trapdoor

    // 5.8 seconds
    map.put(Material.OBSIDIAN, 5.8);

    // Unbreakable blocks
    map.put(Material.BEDROCK, Double.MAX_VALUE);

  }

  /**
   * Returns the map itself rather than a copy, so a caller's changes show up in every later call.
   */
  public static Map<Material, Double> getBlockStrengths() {
    return map;
  }
}
