/*
 * Supplies a custom recipe's result item, its shape rows, and the item each shape symbol stands
 * for.
 */
package club.welvavel.raid.crafting;

import java.util.HashMap;

import javax.annotation.Nonnull;

import org.bukkit.inventory.ItemStack;

public abstract class RecipeBuilder {

  @Nonnull
  public abstract ItemStack getResult();

  @Nonnull
  public abstract String[] getShape();

  @Nonnull
  public abstract HashMap<Character, ItemStack> getMaterialMap();

}
