// Stand-in for the Bukkit API's ItemStack: an item id, an amount and a durability.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private int typeId, amount;
	private short durability;

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	public int getTypeId() { return typeId; }
	public void setType(Material type) { typeId = type.getId(); }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }

	@Override
	public String toString() {
		return typeId + ":" + durability + " x" + amount;
	}
}
