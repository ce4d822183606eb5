/* Example host, not part of the stand-in: plays the server's part for the built plugin jar and prints
 * what the plugin did. Compiled and run with -Pexample (see README). */
package example;

import club.welvavel.raid.RaidBlockDamage;
import club.welvavel.raid.crafting.CraftingService;
import club.welvavel.raid.crafting.RecipeBuilder;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import net.minecraft.server.v1_15_R1.Packet;
import net.minecraft.server.v1_15_R1.PacketPlayOutBlockBreakAnimation;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {

	public static void main(String[] args) throws Exception {
		// Bukkit's Server and World are interfaces, so only with this stub can the example
		// construct them directly, as it does here and for the world below.
		Server server = new Server(new File("plugins"));
		Bukkit.setServer(server);
		PluginManager manager = server.getPluginManager();
		JavaPlugin raidCore = manager.loadPlugin(new File(args.length > 0 ? args[0] : "target/raidcore-1.0.0.jar"));
		File config = new File(raidCore.getDataFolder(), "config.json");
		System.out.println((config.exists() ? "Reading " : "Writing ") + config);
		manager.enablePlugin(raidCore);

		World world = new World();
		Material[] types = { Material.DIRT, Material.OBSIDIAN, Material.BEDROCK, Material.TNT };
		Block[] blocks = new Block[types.length];
		for (int i = 0; i < types.length; i++) {
			blocks[i] = world.getBlockAt(i - 1, 64, 1);
			blocks[i].setType(types[i]);
		}
		CraftPlayer player = new CraftPlayer(new Location(world, 0.5, 64, 2.5));
		ExplosionPrimeEvent prime = new ExplosionPrimeEvent(
				world.spawnEntity(new Location(world, 0.5, 64, 0.5), EntityType.PRIMED_TNT));
		manager.callEvent(prime);
		// tick exists only on this stub's scheduler; Bukkit's BukkitScheduler has no such method.
		server.getScheduler().tick(5);

		System.out.println("TNT explosion replaced: " + prime.isCancelled());
		for (int i = 0; i < types.length; i++) {
			Block block = blocks[i];
			double damage = RaidBlockDamage.hasBlock(block) ? RaidBlockDamage.getBlock(block).getDamage() : 0;
			System.out.printf("%s at %d,%d,%d is now %s, damage %.2f%n", types[i], block.getX(), block.getY(),
					block.getZ(), block.getType(), damage);
		}
		System.out.println("Chain-primed TNT, fuse " + ((TNTPrimed) world.getEntities().get(1)).getFuseTicks());
		// sentPackets exists only in this stub, whose connection keeps each packet; the server's
		// real PlayerConnection sends packets to the client instead.
		for (Packet<?> packet : player.getHandle().playerConnection.sentPackets) {
			PacketPlayOutBlockBreakAnimation crack = (PacketPlayOutBlockBreakAnimation) packet;
			if (crack.stage < 10) {
				System.out.printf("Player saw crack stage %d on %d,%d,%d (id %d)%n", crack.stage, crack.position.x,
						crack.position.y, crack.position.z, crack.id);
			}
		}
		System.out.printf("Player health %.1f of 20%n", player.getHealth());

		// Another plugin's recipe: two named iron blocks side by side make an iron door.
		JavaPlugin armory = new JavaPlugin() {
		};
		// Only this stub allows the anonymous plugin; Bukkit's JavaPlugin constructor throws
		// unless the class came from the server's plugin class loader.
		armory.init(server, new PluginDescriptionFile("Armory"), null);
		ItemStack plate = named("Armor plate");
		CraftingService.addRecipe(armory, new RecipeBuilder() {
			public ItemStack getResult() {
				return new ItemStack(Material.IRON_DOOR);
			}

			public String[] getShape() {
				return new String[] { "PP" };
			}

			public HashMap<Character, ItemStack> getMaterialMap() {
				return new HashMap<>(Collections.singletonMap('P', plate));
			}
		});
		Recipe recipe = server.getRecipes().get(0);
		craft(server, recipe, player, plate, "right ingredients");
		craft(server, recipe, player, named("Rusty plate"), "a wrongly named plate");

		manager.disablePlugin(raidCore);
	}

	private static ItemStack named(String name) {
		ItemStack stack = new ItemStack(Material.IRON_BLOCK);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}

	/** Crafts with the given item beside a right one, as a player would. */
	private static void craft(Server server, Recipe recipe, HumanEntity viewer, ItemStack odd, String what) {
		CraftingInventory inventory = new CraftingInventory(odd, named("Armor plate"));
		inventory.setResult(recipe.getResult());
		server.getPluginManager().callEvent(new PrepareItemCraftEvent(inventory, recipe,
				Collections.singletonList(viewer)));
		server.getScheduler().tick(2);
		ItemStack result = inventory.getResult();
		System.out.println("Crafting with " + what + " gives " + (result == null ? "nothing" : result.getType()));
	}
}
