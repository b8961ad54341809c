/*
 * Checks each effect end to end. Most tests write the effect sign at 0,64,0 and a plain sign two
 * blocks above it, click the upper sign, and then inspect the player, inventory, world drops or
 * spawned mobs. The server starts before each test with the shipped config.
 */
package tk.syvoza.simplesign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Chest;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SignEffectTest extends PluginTest {
	@BeforeEach
	void startServer() throws Exception {
		start();
	}

	@Test
	void tradeSwapsItems() {
		// Here the [TRADE] sign itself is clicked, since trade acts on its own text rather than on
		// a sign below.
		run("item 3 10", "perm simplesign.trade.create", "perm simplesign.trade.use", "sign 0 64 0 [TRADE]|3-4|264-1|",
				"click 0 64 0");
		assertEquals("3:0 x6, 264:0 x1", player.getInventory().toString());
	}

	@Test
	void tradeWithoutTheItemSaysSo() {
		run("perm simplesign.trade.create", "perm simplesign.trade.use", "sign 0 64 0 [TRADE]|3-4|264-1|", "click 0 64 0");
		assertTrue(output().contains("You don't have any of the trade item in your inventory"));
		assertEquals("", player.getInventory().toString());
	}

	@Test
	void tradeIntoAFullInventoryDropsWhatDoesNotFit() {
		// 2304 is 36 stacks of 64, a full inventory. Paying 4 empties no slot, so the item 264 is
		// dropped at the player's location.
		run("item 3 2304", "perm simplesign.trade.create", "perm simplesign.trade.use",
				"sign 0 64 0 [TRADE]|3-4|264-1|", "click 0 64 0");
		assertEquals(List.of("264:0 x1 at 5.0 64.0 5.0"), server.world.drops);
	}

	@Test
	void teleport() {
		use("teleport", "[TP]|10|70|-3");
		assertEquals("10.0 70.0 -3.0", player.getLocation().toString());
	}

	@Test
	void giveWithAmountAndDurability() {
		use("give", "[GIVE]|266|3|7");
		assertEquals("266:7 x3", player.getInventory().toString());
	}

	@Test
	void giveWithANonNumberAmountGivesOne() {
		use("give", "[GIVE]|266|lots|");
		assertEquals("266:0 x1", player.getInventory().toString());
	}

	@Test
	void heal() {
		player.setHealth(10);
		// Health 10 plus 3 hearts is 16; the second click would reach 22 and is capped at 20.
		use("heal", "[HEAL]|3||");
		assertEquals(16, player.getHealth());
		run("click 0 66 0");
		assertEquals(20, player.getHealth());
	}

	@Test
	void feed() {
		player.setFoodLevel(4);
		use("feed", "[FEED]|2||");
		assertEquals(8, player.getFoodLevel());
	}

	@Test
	void setHearts() {
		// Three hearts set health to 6 from the starting 20, rather than adding to it.
		use("sethearts", "[SETHEARTS]|3||");
		assertEquals(6, player.getHealth());
	}

	@Test
	void spawn() {
		player.teleport(new Location(server.world, 40, 80, 40));
		use("spawn", "[SPAWN]|||");
		assertEquals(server.world.getSpawnLocation().toString(), player.getLocation().toString());
	}

	@Test
	void hurt() {
		// The first click gives 20 - 6 = 14; from 4, the same sign floors at 0.
		use("hurt", "[HURT]|3||");
		assertEquals(14, player.getHealth());
		player.setHealth(4);
		run("click 0 66 0");
		assertEquals(0, player.getHealth());
	}

	@Test
	void withoutTheUsePermissionNothingHappens() {
		// Only the create permission is granted, so the click gets the refusal message and health
		// stays at 20.
		run("perm simplesign.hurt.create", "sign 0 64 0 [HURT]|3||", "sign 0 66 0 Click|||", "click 0 66 0");
		assertTrue(output().contains("to Steve: You don't have permission to do that!"));
		assertEquals(20, player.getHealth());
	}

	@Test
	void takeMovesTheFirstStackIntoAChest() {
		run("item 264 5");
		use("take", "[TAKE]|264||");
		assertEquals("", player.getInventory().toString());
		// The chest is placed one block below the effect sign at 0,64,0 and one block toward +x
		// from it.
		assertEquals("264:0 x5", ((Chest) server.world.getBlockAt(1, 63, 0).getState()).getInventory().toString());
	}

	@Test
	void takeIntoAFullChestLeavesTheStackWithThePlayer() {
		// 1792 is 28 stacks of 64. The click in use plus 27 more makes 28 clicks: 27 stacks fill
		// the chest, and the 28th comes back beside the untouched 264 stack.
		run("item 3 1792", "item 264 5");
		use("take", "[TAKE]|3||");
		for (int i = 0; i < 27; i++) {
			run("click 0 66 0");
		}
		assertEquals("3:0 x64, 264:0 x5", player.getInventory().toString());
	}

	@Test
	void spawnMob() {
		use("spawnmob", "[SPAWNMOB]|Zombie|3|");
		// The effect sign is at y 64, so the mobs appear two blocks higher, at y 66.
		assertEquals(Collections.nCopies(3, "Zombie at 0.0 66.0 0.0"), server.world.mobs);
	}

	@Test
	void spawnMobWithANonNumberCountSpawnsOne() {
		use("spawnmob", "[SPAWNMOB]|Pig|many|");
		assertEquals(1, server.world.mobs.size());
	}

	@Test
	void throwSetsAVelocity() {
		use("throw", "[THROW]|2||");
		// With force 2, the y velocity is at least 0.4 * 2 = 0.8; the random part only adds to
		// that.
		assertTrue(Double.parseDouble(player.getVelocity().toString().split(",")[1]) >= 0.8);
	}

	@Test
	void kill() {
		use("kill", "[KILL]|||");
		assertEquals(0, player.getHealth());
	}

	@Test
	void messageWithColourCodes() {
		use("message", "[MSG]|&cHello| |&aWorld");
		assertTrue(output().contains("to Steve: \u00A7cHello \u00A7aWorld\n"));
	}

	@Test
	void burn() {
		use("burn", "[BURN]|||");
		assertEquals(1000, player.getFireTicks());
	}

	@Test
	void commandAsThePlayer() {
		// The lines are joined without separators, so the space before %name on the third line
		// matters.
		use("command", "[CMD]|say hi| %name|");
		assertTrue(output().contains("Steve issued server command: /say hi Steve\n"));
	}

	@Test
	void poopShowerDropsSevenAboveThePlayer() {
		use("poopshower", "[PS]|||");
		// The player stands at 5, 64, 5 here, so each of the seven drops lands three blocks up, at
		// y 67.
		assertEquals(Collections.nCopies(7, "351:3 x1 at 5.0 67.0 5.0"), server.world.drops);
	}

	@Test
	void lava() {
		use("lava", "[LAVA]|||");
		assertEquals(11, player.getLocation().getBlock().getTypeId());
		assertEquals(1000, player.getFireTicks());
	}
}
