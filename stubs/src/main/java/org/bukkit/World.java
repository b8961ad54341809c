// Stand-in for the Bukkit API's World: its blocks, the mobs spawned and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<>();
	public final List<String> mobs = new ArrayList<>();
	public final List<String> drops = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public Location getSpawnLocation() {
		// Always 5, 64, 5 in this stub, where Bukkit gives the world's own spawn point.
		return new Location(this, 5, 64, 5);
	}

	public void spawnCreature(Location location, EntityType type) {
		mobs.add(type.getName() + " at " + location);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item + " at " + location);
	}
}
