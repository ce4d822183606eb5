/*
 * Each test starts a fresh stub server, loads the compiled plugin and enables it, then drives it
 * by firing Bukkit events, calling createExplosion directly and advancing scheduler ticks. It then
 * checks the block damage the plugin stores, the blocks it breaks, the packets players receive and
 * the config it reads. The plugin keeps its block damage, block strengths, debug flag and crafting
 * registry in static fields that outlive one server, so startServer resets them before every test.
 * Expected damages follow power × (1 − d²/9)², divided by the block's strength, where d² is the
 * squared distance from the explosion to the block's centre.
 */
package club.welvavel.raid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import club.welvavel.raid.crafting.CraftingService;
import club.welvavel.raid.crafting.RecipeBuilder;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_15_R1.Packet;
import net.minecraft.server.v1_15_R1.PacketPlayOutBlockBreakAnimation;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plugin from target/classes as a server does, then fires events and advances ticks.
 */
public class RaidCoreTest {
	
	/**
	 * Snapshot of the strength table, taken once when this class loads and before any test enables
	 * the plugin; startServer copies it back so strengths read from one test's config file do not
	 * leak into later tests.
	 */
	private static final Map<Material, Double> DEFAULT_STRENGTH = new HashMap<>(RaidBlockStrength.strength);
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Server server;
	/**
	 * JUnit builds a new instance for every test, so each test gets an empty world.
	 */
	private World world = new World();
	private JavaPlugin plugin;
	
	@Before
	public void startServer() throws Exception {
		// This static state survives disabling and the next test's new server, so it is cleared
		// before the plugin loads again; debug output is switched off as well, since the config
		// test turns it on.
		RaidBlockDamage.blocks.clear();
		RaidBlockStrength.strength.clear();
		RaidBlockStrength.strength.putAll(DEFAULT_STRENGTH);
		RaidCore.output = false;
		// Replaces CraftingService's three registry fields with new empty instances of their
		// declared types, made through no-argument constructors, and sets its plugin field back to
		// null, so recipes from one test are unknown in the next.
		for(String name : new String[] {"recipes", "itemToRecipes", "recipeToCustomRecipe", "plugin"}) {
			Field field = CraftingService.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, name.equals("plugin") ? null : field.getType().newInstance());
		}
		server = new Server(folder.getRoot());
		// The plugin reaches the server through Bukkit's static methods, so the server must be
		// installed before enable() loads it.
		Bukkit.setServer(server);
		enable();
	}
	
	private void enable() throws Exception {
		// The config test calls this again after disablePlugin, so each call replaces plugin with
		// a newly loaded instance.
		plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
		server.getPluginManager().enablePlugin(plugin);
	}
	
	private void tick(int ticks) {
		// Tasks the plugin schedules, such as delayed block breaks and damage decay, run only when
		// this advances the clock.
		server.getScheduler().tick(ticks);
	}
	
	/**
	 * Returns the event itself so a test can read isCancelled or whatever else the handlers left
	 * on it.
	 */
	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}
	
	private Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}
	
	private Block place(Material type, int x, int y, int z) {
		Block block = world.getBlockAt(x, y, z);
		block.setType(type);
		return block;
	}
	
	/** Explodes at the block's centre, where the whole power reaches it. */
	private void explodeAt(Block block, double power) {
		// Passes radius 3, the source of the 9 = 3² in the expected damage formulas.
		RaidCore.getInstance().createExplosion(block.getLocation().add(0.5, 0.5, 0.5), 3, power);
	}
	
	private double damage(Block block) {
		// Gives 0 when no record exists, so it cannot tell a removed record from zero damage;
		// tests use hasBlock for that.
		return RaidBlockDamage.hasBlock(block) ? RaidBlockDamage.getBlock(block).getDamage() : 0;
	}
	
	@Test
	public void firstStartWritesConfigAndLaterStartsReadIt() throws Exception {
		File config = new File(folder.getRoot(), "RaidCore/config.json");
		JSONObject json = (JSONObject) new JSONParser().parse(new FileReader(config));
		JSONObject strength = (JSONObject) json.get("BlockStrength");
		// The first enable wrote the default strengths, and json-simple reads 5.8 back as a Double
		// equal to the boxed 5.8.
		assertEquals(5.8, strength.get("OBSIDIAN"));
		assertEquals(Double.MAX_VALUE, strength.get("BEDROCK"));
		assertEquals(false, json.get("DebugOutput"));
		
		server.getPluginManager().disablePlugin(plugin);
		// OBSIDIAN overrides its default, DIRT is given as the integer 2 and is still loaded, and
		// the unknown NO_SUCH_BLOCK must be skipped without stopping the load.
		Files.write(config.toPath(), "{\"BlockStrength\": {\"OBSIDIAN\": 2.5, \"DIRT\": 2, \"NO_SUCH_BLOCK\": 3.0}, \"DebugOutput\": true}".getBytes());
		enable();
		assertEquals(2.5, RaidBlockStrength.strength.get(Material.OBSIDIAN), 0);
		assertEquals(2, RaidBlockStrength.strength.get(Material.DIRT), 0);
		// BEDROCK is absent from the new file, so it keeps the value it already had.
		assertEquals(Double.MAX_VALUE, RaidBlockStrength.strength.get(Material.BEDROCK), 0);
		assertTrue(RaidCore.output);
		
		server.getPluginManager().disablePlugin(plugin);
		// output is static and the previous load set it true, so it is cleared to show that the
		// next file does not set it again.
		RaidCore.output = false;
		// Text that is not valid JSON: the plugin must still enable, keep the strengths already in
		// memory (OBSIDIAN 2.5) and leave output false.
		Files.write(config.toPath(), "BlockStrength: OBSIDIAN".getBytes());
		enable();
		assertEquals(2.5, RaidBlockStrength.strength.get(Material.OBSIDIAN), 0);
		assertFalse(RaidCore.output);
	}
	
	@Test
	public void primedTntExplosionIsReplacedByDamageByDistanceAndStrength() {
		Block dirt = place(Material.DIRT, 1, 64, 0);
		Block farDirt = place(Material.DIRT, 2, 64, 0);
		Block obsidian = place(Material.OBSIDIAN, -1, 64, 0);
		Block bedrock = place(Material.BEDROCK, 0, 64, 1);
		// TNT at (0.5, 64, 0.5); dirt at (1, 64, 0) has its centre at (1.5, 64.5, 0.5), so d² = 1²
		// + 0.5² = 1.25, and the far dirt gives 2² + 0.5² = 4.25.
		Entity tnt = world.spawnEntity(at(0.5, 64, 0.5), EntityType.PRIMED_TNT);
		ExplosionPrimeEvent cancelled = new ExplosionPrimeEvent(tnt);
		cancelled.setCancelled(true);
		// A prime event someone else already cancelled is left alone, so no damage is recorded.
		call(cancelled);
		assertEquals(0, damage(dirt), 0);
		
		// An uncancelled prime is cancelled by the plugin, the TNT entity is removed, and damage
		// with power 7 is stored instead.
		assertTrue(call(new ExplosionPrimeEvent(tnt)).isCancelled());
		assertFalse(world.getEntities().contains(tnt));
		assertEquals(7 * Math.pow(1 - 1.25 / 9, 2), damage(dirt), 1e-9);
		assertEquals(7 * Math.pow(1 - 4.25 / 9, 2), damage(farDirt), 1e-9);
		// Obsidian lies at the same d² as the dirt and gets the same raw damage divided by its
		// strength of 5.8.
		assertEquals(7 * Math.pow(1 - 1.25 / 9, 2) / 5.8, damage(obsidian), 1e-9);
		// Bedrock's strength is Double.MAX_VALUE, so dividing by it leaves nothing within the 1e-9
		// tolerance.
		assertEquals(0, damage(bedrock), 1e-9);
		
		Block zero = place(Material.DIRT, 0, 70, 0);
		// Off the centre by 0.3 on x only: d² = 0.09, so power 1 gives (1 − 0.01)² = 0.9801.
		RaidCore.getInstance().createExplosion(at(0.2, 70.5, 0.5), 3, 1);
		assertEquals(Math.pow(1 - 0.09 / 9, 2), damage(zero), 1e-9);
	}
	
	@Test
	public void creeperExplosionIsReplacedUnlessCancelledOrUnlisted() {
		Block dirt = place(Material.DIRT, 1, 64, 0);
		Entity creeper = world.spawnEntity(at(0.5, 64, 0.5), EntityType.CREEPER);
		EntityExplodeEvent cancelled = new EntityExplodeEvent(creeper);
		cancelled.setCancelled(true);
		// A cancelled creeper event leaves the creeper in place and records no damage.
		call(cancelled);
		// A pig is not among the exploders the plugin replaces, so its event stays uncancelled.
		assertFalse(call(new EntityExplodeEvent(world.spawnEntity(at(0.5, 64, 0.5), EntityType.PIG))).isCancelled());
		assertTrue(world.getEntities().contains(creeper));
		assertEquals(0, damage(dirt), 0);
		
		assertTrue(call(new EntityExplodeEvent(creeper)).isCancelled());
		assertFalse(world.getEntities().contains(creeper));
		// Creeper power is 5, against 7 for TNT, at the same d² of 1.25.
		assertEquals(5 * Math.pow(1 - 1.25 / 9, 2), damage(dirt), 1e-9);
	}
	
	@Test
	public void tntAtWaterSurfaceDamagesNoBlock() {
		place(Material.WATER, 0, 64, 0);
		Block dirt = place(Material.DIRT, 1, 65, 0);
		// The TNT sits just above a water block; the dirt at d² = 1 + 0.16 = 1.16 would be well in
		// range, yet the prime is still cancelled and no damage is stored.
		Entity tnt = world.spawnEntity(at(0.5, 65.1, 0.5), EntityType.PRIMED_TNT);
		assertTrue(call(new ExplosionPrimeEvent(tnt)).isCancelled());
		assertEquals(0, damage(dirt), 0);
	}
	
	@Test
	public void blocksBreakAtThresholdThroughCancellableEvent() {
		List<Block> broken = new ArrayList<>();
		// An array, so the anonymous listener reads a flag the test changes later.
		boolean[] cancel = {false};
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onRaidBlockBreak(RaidBlockBreakEvent event) {
				broken.add(event.getBlock());
				event.setCancelled(cancel[0]);
			}
		}, plugin);
		Block dirt = place(Material.DIRT, 0, 64, 0);
		explodeAt(dirt, 6);
		// Damage 6 alone leaves the dirt standing after a tick.
		tick(1);
		assertEquals(Material.DIRT, dirt.getType());
		// A further 4 brings the total to 10, but the break waits for the next tick, so the block
		// is still dirt right after the explosion.
		explodeAt(dirt, 4);
		assertEquals(Material.DIRT, dirt.getType());
		tick(1);
		assertEquals(Material.AIR, dirt.getType());
		// The break went through RaidBlockBreakEvent and removed the block's damage record.
		assertEquals(Collections.singletonList(dirt), broken);
		assertFalse(RaidBlockDamage.hasBlock(dirt));
		
		Block torch = place(Material.TORCH, 10, 64, 0);
		// A torch, which is not solid, is expected to break from power 1 alone.
		explodeAt(torch, 1);
		tick(1);
		assertEquals(Material.AIR, torch.getType());
		
		// With the listener cancelling, the dirt stays and keeps its full 10 damage, but the break
		// is still attempted, making three events in total.
		cancel[0] = true;
		Block kept = place(Material.DIRT, 20, 64, 0);
		explodeAt(kept, 10);
		tick(1);
		assertEquals(3, broken.size());
		assertEquals(Material.DIRT, kept.getType());
		assertEquals(10, damage(kept), 0);
	}
	
	@Test
	public void tntBlockInRangeIsPrimed() {
		Block tntBlock = place(Material.TNT, 0, 64, 0);
		// The TNT block's centre is 1 away from the explosion at the dirt's centre; it must become
		// air with no damage record and give a primed TNT at x 0.5 with a fuse of 16 to 25 ticks.
		explodeAt(place(Material.DIRT, 1, 64, 0), 7);
		assertEquals(Material.AIR, tntBlock.getType());
		assertFalse(RaidBlockDamage.hasBlock(tntBlock));
		TNTPrimed primed = (TNTPrimed) world.getEntities().get(0);
		assertEquals(0.5, primed.getLocation().getX(), 0);
		assertTrue(primed.getFuseTicks() >= 16 && primed.getFuseTicks() <= 25);
	}
	
	private PacketPlayOutBlockBreakAnimation lastCrack(CraftPlayer player, int blockId) {
		// Casts every sent packet to a break animation, so it relies on no other packet type being
		// sent here; it returns the last packet for the id, or null.
		PacketPlayOutBlockBreakAnimation last = null;
		for(Packet<?> packet : player.getHandle().playerConnection.sentPackets) {
			if(((PacketPlayOutBlockBreakAnimation) packet).id == blockId) {
				last = (PacketPlayOutBlockBreakAnimation) packet;
			}
		}
		return last;
	}
	
	@Test
	public void playersWithinRangeSeeCrackStage() {
		CraftPlayer near = new CraftPlayer(at(3, 10, 148));
		CraftPlayer far = new CraftPlayer(at(3, 10, 158));
		Block block = place(Material.DIRT, 3, 10, -2);
		// The explosion is at (3.5, 10.5, −1.5): near is about 149.5 blocks away and gets the
		// crack, while far, about 159.5 away, gets nothing.
		explodeAt(block, 3.3);
		assertEquals(2, lastCrack(near, 5155).stage);
		assertTrue(far.getHandle().playerConnection.sentPackets.isEmpty());
	}
	
	@Test
	public void damageDecaysUntilPluginIsDisabled() {
		Block block = place(Material.DIRT, 0, 64, 0);
		explodeAt(block, 5);
		Block spent = place(Material.DIRT, 20, 64, 0);
		explodeAt(spent, 0.2);
		// Damage 5 holds for 199 ticks, drops by 0.2 at tick 200 and to 4.6 at tick 400, while the
		// block with only 0.2 loses its record by tick 400.
		tick(199);
		assertEquals(5, damage(block), 0);
		tick(1);
		assertEquals(4.8, damage(block), 1e-6);
		tick(200);
		assertFalse(RaidBlockDamage.hasBlock(spent));
		
		server.getPluginManager().disablePlugin(plugin);
		// After disabling, 400 more ticks change nothing, so decay stops with the plugin.
		tick(400);
		assertEquals(4.6, damage(block), 1e-6);
	}
	
	@Test
	public void playerBreakingDamagedBlockClearsItsDamage() {
		CraftPlayer player = new CraftPlayer(at(0, 64, 2));
		Block block = place(Material.DIRT, 0, 64, 0);
		explodeAt(block, 5);
		BlockBreakEvent cancelled = new BlockBreakEvent(block, player);
		cancelled.setCancelled(true);
		// A cancelled player break leaves the damage in place.
		call(cancelled);
		assertTrue(RaidBlockDamage.hasBlock(block));
		
		call(new BlockBreakEvent(block, player));
		assertFalse(RaidBlockDamage.hasBlock(block));
		// An allowed break clears the record and sends the player stage 31 for that block.
		assertEquals(31, lastCrack(player, 64 * 512).stage);
	}
	
	@Test
	public void noExplosionInsideWorldGuardRegion() {
		server.getPluginManager().enablePlugin(new WorldGuardPlugin(server));
		WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world))
				.addRegion(new ProtectedCuboidRegion("spawn", BlockVector3.at(-10, 0, -10), BlockVector3.at(10, 255, 10)));
		// The region spans (−10, 0, −10) to (10, 255, 10) inclusive, so block x 10 is inside and
		// stores nothing, while x 11 is outside and stores its full 5.
		explodeAt(place(Material.DIRT, 10, 64, 0), 5);
		assertTrue(RaidBlockDamage.blocks.isEmpty());
		Block outside = place(Material.DIRT, 11, 64, 0);
		explodeAt(outside, 5);
		assertEquals(5, damage(outside), 0);
	}
	
	@Test
	public void createExplosionHurtsAndPushesLivingEntities() {
		LivingEntity pig = (LivingEntity) world.spawnEntity(at(2.5, 64, 0.5), EntityType.PIG);
		// The pig is 2 blocks from an explosion of radius 3 and power 2; its health must end at 18
		// and it is pushed 0.5 along x, away from the centre.
		RaidCore.getInstance().createExplosion(at(0.5, 64, 0.5), 3, 2);
		assertEquals(18, pig.getHealth(), 1e-9);
		assertEquals(0.5, pig.getVelocity().getX(), 1e-9);
	}
	
	private ItemStack item(Material type, String name, ItemFlag... flags) {
		ItemStack stack = new ItemStack(type);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		meta.addItemFlags(flags);
		stack.setItemMeta(meta);
		return stack;
	}
	
	/** Fires the event for the grid (or top above bottom in the middle column), showing the result the server matched. */
	private CraftingInventory craft(Recipe recipe, ItemStack shown, ItemStack top, ItemStack bottom) {
		return craft(recipe, shown, null, top, null, null, bottom);
	}
	
	private CraftingInventory craft(Recipe recipe, ItemStack shown, ItemStack... matrix) {
		// shown stands for the result the server matched, which the plugin may then replace or
		// clear.
		CraftingInventory inventory = new CraftingInventory(matrix);
		inventory.setResult(shown);
		call(new PrepareItemCraftEvent(inventory, recipe, Collections.singletonList(new CraftPlayer(at(0, 64, 0)))));
		return inventory;
	}
	
	@Test
	public void craftingChecksIngredientsOfRegisteredRecipes() {
		ItemStack plate = item(Material.IRON_BLOCK, "Plate", ItemFlag.HIDE_ENCHANTS);
		ItemStack door = new ItemStack(Material.IRON_DOOR);
		RecipeBuilder builder = new RecipeBuilder() {
			public ItemStack getResult() {
				return door;
			}
			
			public String[] getShape() {
				return new String[] {" P", " P"};
			}
			
			public HashMap<Character, ItemStack> getMaterialMap() {
				return new HashMap<>(Collections.singletonMap('P', plate));
			}
		};
		CraftingService.addRecipe(plugin, builder);
		CraftingService.addRecipe(plugin, builder);
		// Registering the same builder twice puts two recipes on the server, and getRecipe returns
		// the second one, at index 1.
		Recipe recipe = server.getRecipes().get(1);
		assertSame(recipe, CraftingService.getRecipe(door));
		
		CraftingInventory right = craft(recipe, null, plate, plate);
		// A four-slot grid also gets the door.
		CraftingInventory small = craft(recipe, null, null, plate, null, plate);
		CraftingInventory taken = craft(recipe, null, plate, plate);
		// The grid is emptied after the event, so the delayed check finds no plates and clears the
		// result.
		taken.setMatrix(new ItemStack[9]);
		// Plates in the right column instead of the middle still match.
		CraftingInventory shifted = craft(recipe, null, null, null, plate, null, null, plate);
		// Each of these three shows the door as the server's match, but one plate differs in name,
		// item flags or type, so the result must be cleared.
		CraftingInventory wrongName = craft(recipe, door, plate, item(Material.IRON_BLOCK, "Tin", ItemFlag.HIDE_ENCHANTS));
		CraftingInventory wrongFlags = craft(recipe, door, item(Material.IRON_BLOCK, "Plate"), plate);
		CraftingInventory wrongType = craft(recipe, door, item(Material.GOLD_BLOCK, "Plate", ItemFlag.HIDE_ENCHANTS), plate);
		ItemStack chest = new ItemStack(Material.CHEST);
		// The service never registered this recipe, so its shown result is left as it is.
		CraftingInventory unknown = craft(new ShapedRecipe(null, chest).shape("P"), chest, door, null);
		tick(1);
		// The result is still unset after one tick and filled in with the door only after the
		// second.
		assertNull(right.getResult());
		tick(1);
		assertSame(door, right.getResult());
		assertSame(door, small.getResult());
		assertNull(taken.getResult());
		assertSame(door, shifted.getResult());
		assertNull(wrongName.getResult());
		assertNull(wrongFlags.getResult());
		assertNull(wrongType.getResult());
		assertSame(chest, unknown.getResult());
	}
}
