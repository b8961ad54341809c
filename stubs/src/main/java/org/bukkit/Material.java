// Stand-in for the Bukkit API's Material: the block and item ids that SimpleSign names, and a few to trade.
package org.bukkit;

public enum Material {
	STONE(1), DIRT(3), COBBLESTONE(4), STATIONARY_LAVA(11), CHEST(54), SIGN_POST(63), WALL_SIGN(68),
	DIAMOND(264), GOLD_INGOT(266), INK_SACK(351);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
