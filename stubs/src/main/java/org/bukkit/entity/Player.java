// Stand-in for the Bukkit API's Player: permissions, inventory, location, health (0 to 20), food, velocity and fire.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int health = 20, foodLevel = 20, fireTicks;

	public Player(String name, World world) {
		this.name = name;
		this.location = world.getSpawnLocation();
	}

	public String getName() { return name; }
	public void addPermission(String node) { permissions.add(node); }
	/**
	 * Only the nodes added here count, where Bukkit also grants operators and default permissions.
	 */
	public boolean hasPermission(String node) { return permissions.contains(node); }
	public PlayerInventory getInventory() { return inventory; }
	public void updateInventory() { }
	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return location.clone(); }
	public void teleport(Location location) { this.location = location.clone(); }
	public int getHealth() { return health; }
	public void setHealth(int health) {
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20");
		}
		this.health = health;
	}
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	public boolean performCommand(String command) {
		// Runs nothing and always returns true, where Bukkit dispatches the command and returns
		// whether it was handled.
		System.out.println(name + " issued server command: /" + command);
		return true;
	}
}
