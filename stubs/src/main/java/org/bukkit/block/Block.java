// Stand-in for the Bukkit API's Block: a type id, and the lines of a sign (63, 68) or the inventory of a chest (54).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private int typeId;
	final String[] lines = { "", "", "", "" };
	final Inventory inventory = new Inventory(27);

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public BlockState getState() {
		if (typeId == 63 || typeId == 68) {
			return new Sign(this);
		}
		return typeId == 54 ? new Chest(this) : new BlockState(this);
	}
}
