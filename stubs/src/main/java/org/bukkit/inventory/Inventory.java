// Stand-in for the Bukkit API's Inventory: an array of item stacks of at most 64.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] items;

	public Inventory(int size) {
		items = new ItemStack[size];
	}

	// Fills stacks up to 64, then empty slots; returns what did not fit, by the index of its argument.
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < stacks.length; i++) {
			ItemStack stack = stacks[i];
			int amount = stack.getAmount();
			for (int slot = slotFor(stack); amount > 0 && slot >= 0; slot = slotFor(stack)) {
				if (items[slot] == null) {
					items[slot] = copy(stack, 0);
				}
				// Every item stacks to 64 in this stub, while Bukkit uses each material's own
				// maximum stack size, such as 16 or 1.
				int added = Math.min(amount, 64 - items[slot].getAmount());
				items[slot].setAmount(items[slot].getAmount() + added);
				amount -= added;
			}
			if (amount > 0) {
				left.put(i, copy(stack, amount));
			}
		}
		return left;
	}

	/**
	 * Returns nothing in this stub, while Bukkit's removeItem returns a map of what could not be
	 * removed, keyed by argument index.
	 */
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

	private static ItemStack copy(ItemStack stack, int amount) {
		ItemStack copy = new ItemStack(stack.getTypeId(), amount);
		copy.setDurability(stack.getDurability());
		return copy;
	}

	private int slotFor(ItemStack stack) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && same(items[i], stack) && items[i].getAmount() < 64) {
				return i;
			}
		}
		return Arrays.asList(items).indexOf(null);
	}

	private static boolean same(ItemStack a, ItemStack b) {
		return a.getTypeId() == b.getTypeId() && a.getDurability() == b.getDurability();
	}

	public boolean contains(Material material) {
		return contains(material, 1);
	}

	public boolean contains(Material material, int amount) {
		int total = 0;
		for (ItemStack item : items) {
			if (item != null && item.getTypeId() == material.getId()) {
				total += item.getAmount();
			}
		}
		return total >= amount;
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
