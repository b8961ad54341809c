// Stand-in for the Bukkit API's Action: how a player clicked a block.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
}
