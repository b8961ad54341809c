// Stand-in for the Bukkit API's EntityType: a few mobs, found by name.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE("Zombie"), SKELETON("Skeleton"), CREEPER("Creeper"), PIG("Pig"), COW("Cow");

	private final String name;

	EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static EntityType fromName(String name) {
		for (EntityType type : values()) {
			if (type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
