// Stand-in for the Bukkit API's Inventory: an array of item stacks.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] items;

	public Inventory(int size) {
		items = new ItemStack[size];
	}

	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			int slot = slotFor(stack);
			if (slot < 0) {
				continue;
			}
			if (items[slot] == null) {
				items[slot] = new ItemStack(stack.getTypeId(), 0);
				items[slot].setDurability(stack.getDurability());
			}
			items[slot].setAmount(items[slot].getAmount() + stack.getAmount());
		}
	}

	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			int left = stack.getAmount();
			for (int i = 0; i < items.length && left > 0; i++) {
				if (items[i] != null && same(items[i], stack)) {
					int taken = Math.min(left, items[i].getAmount());
					left -= taken;
					items[i].setAmount(items[i].getAmount() - taken);
					if (items[i].getAmount() == 0) {
						items[i] = null;
					}
				}
			}
		}
	}

	private int slotFor(ItemStack stack) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && same(items[i], stack)) {
				return i;
			}
		}
		return Arrays.asList(items).indexOf(null);
	}

	private static boolean same(ItemStack a, ItemStack b) {
		return a.getTypeId() == b.getTypeId() && a.getDurability() == b.getDurability();
	}

	public boolean contains(Material material) {
		return first(material) >= 0;
	}

	public int first(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getTypeId() == material.getId()) {
				return i;
			}
		}
		return -1;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void clear(int index) {
		items[index] = null;
	}

	@Override
	public String toString() {
		return Arrays.stream(items).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", "));
	}
}
