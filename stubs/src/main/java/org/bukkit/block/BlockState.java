// Stand-in for the Bukkit API's BlockState: here a live view of its block, so update has nothing left to write.
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean update(boolean force) {
		return true;
	}
}
