package club.welvavel.raid.crafting;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers shaped recipes from RecipeBuilder objects and, through CraftingListener, checks each
 * ingredient's material, display name and item flags before the crafted result is shown.
 */
public class CraftingService {

  /**
   * These three collections are filled together by addRecipe, and validate relies on all three
   * holding the same recipe.
   */
  private static HashSet<Recipe> recipes = new HashSet<>();
  private static HashMap<ItemStack, Recipe> itemToRecipes = new HashMap<>();
  private static HashMap<Recipe, RecipeBuilder> recipeToCustomRecipe = new HashMap<>();

  private static JavaPlugin plugin;

  /**
   * Create custom crafting recipes for any plugin item using ASCII shapes.
   * @param recipe A RecipeBuilder to build from.
   */
  public static void addRecipe(JavaPlugin plugin, RecipeBuilder recipe) {
    // Only the first call stores a plugin and registers the listener. Later calls schedule tasks
    // with that first plugin, even when they pass a different one.
    if (CraftingService.plugin == null) {
      CraftingService.plugin = plugin;
      // Register the listener for crafting events.
      Bukkit.getPluginManager().registerEvents(new CraftingListener(), plugin);
    }

    // Build the shape string array.
    NamespacedKey key = new NamespacedKey(plugin, plugin.getDescription().getName() + "_" + recipes.size());
    ShapedRecipe shape = new ShapedRecipe(key, recipe.getResult());
    shape = shape.shape(recipe.getShape());

    // Build the ingredient map for the shaped recipe.
    // This does not check validity.
    HashMap<Character, ItemStack> map = recipe.getMaterialMap();
    for (Character symbol : map.keySet()) {
      // Convert the item to MaterialData for the ingredient.
      MaterialData value = map.get(symbol).getData();
      shape.setIngredient(symbol, value);
    }

    plugin.getServer().addRecipe(shape);

    // Add to respective maps.
    recipes.add(shape);
    // Lookups use ItemStack equality, and a second recipe with an equal result replaces the first
    // here.
    itemToRecipes.put(recipe.getResult(), shape);
    recipeToCustomRecipe.put(shape, recipe);
  }

  /**
   * Get the Recipe using the result item of it.
   * @param stack Result item of the recipe.
   * @return Recipe for that result, or null if none.
   */
  public static Recipe getRecipe(ItemStack stack) {
    return itemToRecipes.get(stack);
  }

  /**
   * Shifts the recipe shape and the items in the crafting matrix (2x2 or 3x3, row by row) to the
   * top-left corner and compares them cell by cell.
   */
  private static boolean validate(CraftingInventory inventory, Recipe recipe) {
    if (!recipes.contains(recipe)) {
      return false;
    }

    // Get the data for the recipe.
    ShapedRecipe shape = (ShapedRecipe) recipe;
    String[] rows = shape.getShape();
    int width = 0, height = 0;
    int minX = Integer.MAX_VALUE;
    int minY = Integer.MAX_VALUE;

    // Get the actual width and height of the material shape.
    for (int i = 0; i < rows.length; i++) {
      String row = rows[i];
      if (row == null) {
        continue;
      }

      // width is the longest row, and height counts the rows that are not null.
      width = Math.max(width, row.length());
      height++;

      for (int j = 0; j < row.length(); j++) {
        char c = row.charAt(j);
        if (c != ' ') {
          // minX and minY are the first column and row that hold a symbol. The shape is shifted by
          // these values, and the items by their own first column and row, so they line up at 0,0.
          minX = Math.min(minX, j);
        }
      }

      if (row.trim().length() > 0) {
        minY = Math.min(minY, i);
      }
    }

    if (width == 0 || height == 0) {
      return false;
    }

    // Build the 2d item grid the user supplied.
    ItemStack[] matrix = inventory.getMatrix();
    int side = (int) Math.sqrt(matrix.length);
    int userX = side, userY = side;
    for (int k = 0; k < matrix.length; k++) {
      if (matrix[k] != null) {
        userX = Math.min(userX, k % side);
        userY = Math.min(userY, k / side);
      }
    }
    ItemStack[][] itemGrid = new ItemStack[width][height]; // User supplied
    for (int i = minX; i < width; i++) {
      for (int j = minY; j < height; j++) {
        // The matrix is row-major, so in a 3x3 grid column 2 of row 1 is index 1*3+2 = 5.
        int x = i - minX + userX, y = j - minY + userY;
        if (x < side && y < side) {
          itemGrid[i - minX][j - minY] = matrix[y * side + x];
        }
      }
    }

    // Build the 2d char grid from the recipe shape.
    Character[][] mapGrid = new Character[width][height]; // Mapping
    for (int i = minX; i < width; i++) {
      for (int j = minY; j < height; j++) {
        String row = rows[j];

        char c = ' ';
        if (i < row.length()) {
          c = row.charAt(i);
        }

        mapGrid[i - minX][j - minY] = c;
      }
    }

    // Validation time
    HashMap<Character, ItemStack> mappings = recipeToCustomRecipe.get(recipe).getMaterialMap();
    for (int i = 0; i < width - minX; i++) {
      for (int j = 0; j < height - minY; j++) {
        char mapChar = mapGrid[i][j];
        if (mapChar == ' ') {
          continue; // 'Any' in minecraft
        }

        ItemStack ingredient = mappings.get(mapChar); // get the good item.
        if (ingredient == null) {
          return false;
        }
        ItemStack suppliedItem = itemGrid[i][j]; // of the user-supplied
        // An empty matrix slot under a recipe symbol fails this check.
        if (suppliedItem == null) {
          return false;
        }

        // Compare the data. Strip legacy to get modern name. This is the material being used.
        String matname = suppliedItem.getType().toString().replace("LEGACY_", "");
        Material userSuppliedMaterial = Material.matchMaterial(matname);

        // This is the material to compare to.
        matname = ingredient.getType().toString().replace("LEGACY_", "");
        Material recipeRequiredMaterial = Material.matchMaterial(matname);

        if (userSuppliedMaterial != recipeRequiredMaterial) {
          return false;
        }

        // Meta data checks
        ItemMeta meta1 = ingredient.getItemMeta();
        ItemMeta meta2 = suppliedItem.getItemMeta();
        // Either both stacks carry meta or neither does. Otherwise the ingredient does not match.
        if ((meta1 != null && meta2 == null) || (meta1 == null && meta2 != null)) {
          return false;
        }

        if (meta1 == null || meta2 == null) {
          continue;
        }

        // Display name and flags.
        if (!meta1.getDisplayName().equals(meta2.getDisplayName())) {
          return false;
        }

        if (!meta1.getItemFlags().equals(meta2.getItemFlags())) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Listener to handle a user or block-inventory crafting event.
   */
  public static class CraftingListener implements Listener {

    public CraftingListener() {
      System.out.println("Starting custom item crafting service.");
    }

    /**
     * Called when an item is being crafted. We check our
     * recipe list and if we contain the one then it must
     * be enforced.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onItemCraft(PrepareItemCraftEvent event) {
      // Only this first viewer gets an inventory refresh after the result is set.
      HumanEntity viewer = event.getViewers().get(0);
      CraftingInventory inventory = event.getInventory();
      if (inventory == null) {
        return;
      }

      Recipe recipe = event.getRecipe();
      if (recipe == null) {
        return;
      }

      // If we do know of the recipe, we want to
      // know and check its validity.
      ItemStack result = recipe.getResult();
      // Results that were not registered through addRecipe are left to the server's normal
      // crafting.
      Recipe customRecipe = CraftingService.getRecipe(result);
      if (customRecipe == null) {
        return;
      }

      // Sanity check on that...
      if (CraftingService.validate(inventory, customRecipe)) {
        // Our recipe works!
        // Use the custom recipe.
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
          // This runs 2 ticks after the event has returned, so the grid is checked again, and the
          // player's inventory is then refreshed so the client shows the result.
          if (!CraftingService.validate(inventory, customRecipe)) {
            return;
          }
          inventory.setResult(customRecipe.getResult());
          event.getInventory().setResult(result);
          if (viewer instanceof Player) {
            ((Player) viewer).updateInventory();
          }
        }, 2L);
      } else {
        // No recipe, no give.
        event.getInventory().setResult(null);
      }
    }

  }
}
