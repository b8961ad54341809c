/*
 * Turns signs into clickable effects. onSignChange runs when a player finishes writing a sign. If
 * the first line holds an enabled bracketed tag, the player needs the matching create permission
 * or the text is replaced with a refusal; holders of the colour permission also get colour codes
 * converted. onPlayerInteract runs on a right click of a sign: a [TRADE] sign swaps items itself,
 * then any sign two blocks below the clicked one is read as an effect sign, whose first line picks
 * the effect and whose other lines give its arguments. Both handlers index the plugin's enabled,
 * createP and useP arrays with the same number per tag, and both print caught errors only in debug
 * mode.
 */
package tk.syvoza.simplesign.listeners;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

import tk.syvoza.simplesign.SimpleSign;

public class SSListener implements Listener {

	/**
	 * Shared plugin object. It supplies the enabled flags, the createP and useP permission arrays,
	 * colourperm, colourchar, the debug flag and the console used throughout.
	 */
	public SimpleSign plugin;

	public SSListener(SimpleSign ss) {
		this.plugin = ss;
		// Registration happens in the constructor, so creating the listener is all that is needed
		// to receive events. Each instance created registers one more listener.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onSignChange(SignChangeEvent event) {

		Player player = event.getPlayer();
		BlockState state = event.getBlock().getState();
		// getState returns a snapshot of the block; only sign states are handled, and any other
		// state leaves the event untouched.
		if (state instanceof Sign) {
			Sign sign = (Sign) state;

			// Tags are matched with contains, so a first line such as 'Free [GIVE]' counts too. A
			// permitted tag returns at once, which also skips the colour conversion at the end, so
			// colour codes on a permitted effect sign stay as typed.
			if ((event.getLine(0).contains("[GIVE]")) && (plugin.enabled[2])) {
				if (player.hasPermission(plugin.createP[2])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make give signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					// Forces the block state back to the world. The text set on the event is what
					// the sign shows once the event completes.
					sign.update(true);
				}
			}
			if ((event.getLine(0).contains("[TP]")) && (plugin.enabled[1])) {
				if (player.hasPermission(plugin.createP[1])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make tp signs");
				}
			}

			// Here the enabled flag sits inside the permission test. When message signs are
			// disabled, a [MSG] sign is refused even for a player holding the create permission,
			// while other disabled tags are simply not checked and their text is left as written.
			if (event.getLine(0).contains("[MSG]"))
				if ((player.hasPermission(plugin.createP[12])) && (plugin.enabled[12])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make message signs");
				}
			if ((event.getLine(0).contains("[KILL]")) && (plugin.enabled[11])) {
				if (player.hasPermission(plugin.createP[11])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make kill signs");
				}
			}
			if ((event.getLine(0).contains("[HEAL]")) && (plugin.enabled[3])) {
				if (player.hasPermission(plugin.createP[3])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make heal signs");
				}
			}
			if ((event.getLine(0).contains("[FEED]")) && (plugin.enabled[4])) {
				if (player.hasPermission(plugin.createP[4])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make feed signs");
				}
			}
			if ((event.getLine(0).contains("[HURT]")) && (plugin.enabled[7])) {
				if (player.hasPermission(plugin.createP[7])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make hurt signs");
				}
			}
			if ((event.getLine(0).contains("[SPAWNMOB]")) && (plugin.enabled[9])) {
				if (player.hasPermission(plugin.createP[9])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make spawnmob signs");
				}
			}
			if ((event.getLine(0).contains("[TAKE]")) && (plugin.enabled[8])) {
				if (player.hasPermission(plugin.createP[8])) {
					return;
				}
				else {
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
					player.sendMessage(ChatColor.RED + "You aren't allowed to make take signs");
				}
			}
			// '[SPAWN]' cannot match inside '[SPAWNMOB]' because of its closing bracket, so a
			// spawnmob sign is judged only by its own check above.
			if ((event.getLine(0).contains("[SPAWN]")) && (plugin.enabled[6])) {
				if (player.hasPermission(plugin.createP[6])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make spawn signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
				}
			}
			if ((event.getLine(0).contains("[BURN]")) && (plugin.enabled[13])) {
				if (player.hasPermission(plugin.createP[13])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make burn signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
				}
			}
			if ((event.getLine(0).contains("[CMD]")) && (plugin.enabled[14])) {
				if (player.hasPermission(plugin.createP[14])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make command signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
				}
			}
			if ((event.getLine(0).contains("[LAVA]")) && (plugin.enabled[16])) {
				if (player.hasPermission(plugin.createP[16])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make spawn signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
				}
			}		
			if ((event.getLine(0).contains("[THROW]")) && (plugin.enabled[10])) {
				if (player.hasPermission(plugin.createP[10])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make throw signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
				}
			}

			if ((event.getLine(0).contains("[TRADE]")) && (plugin.enabled[0])) {

				if (player.hasPermission(plugin.createP[0])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make trrade signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
				}
			}
			// As with [MSG], a disabled [PS] tag refuses the sign outright instead of skipping the
			// check.
			if (event.getLine(0).contains("[PS]"))
				if ((player.hasPermission(plugin.createP[15])) && (plugin.enabled[15])) {
					return;
				}
				else {
					player.sendMessage(ChatColor.RED + "You aren't allowed to make poop shower signs");
					event.setLine(0, "Your're Not");
					event.setLine(1, "Allowed To");
					event.setLine(2, "Do That");
					event.setLine(3, "");
					sign.update(true);
				}

			// Reached only when no tag returned early: plain signs, refused signs, and signs whose
			// tag is disabled.
			try {
				if (player.hasPermission(plugin.colourperm)) {

					String line0 = event.getLine(0);
					String line1 = event.getLine(1);
					String line2 = event.getLine(2);
					String line3 = event.getLine(3);

					// colourchar goes into the pattern as it is, and group 2 is the single code
					// character after it. With '&', the line '&cRed' becomes '§cRed', while '&zy'
					// and '&C' stay unchanged because only lowercase a-f and digits match.
					String nline0 = line0.replaceAll("("+plugin.colourchar+"([a-f0-9]))", "§$2");
					event.setLine(0, nline0);
					String nline1 = line1.replaceAll("("+plugin.colourchar+"([a-f0-9]))", "§$2");
					event.setLine(1, nline1);
					String nline2 = line2.replaceAll("("+plugin.colourchar+"([a-f0-9]))", "§$2");
					event.setLine(2, nline2);
					String nline3 = line3.replaceAll("("+plugin.colourchar+"([a-f0-9]))", "§$2");
					event.setLine(3, nline3);
					// One forced update after all four lines have been converted.
					sign.update(true);
				}
			} catch (NullPointerException e) {
				if (plugin.debug) {
					plugin.console.print(e.getLocalizedMessage(), 0);
				}
			}
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();

		// One try covers the whole handler. A NullPointerException, NumberFormatException or
		// IndexOutOfBoundsException, such as a null clicked block on a click in the air or a
		// non-number on an effect sign, ends the click through the catch at the bottom.
		try {
			Block block = event.getClickedBlock();
			// Only a right click on a block whose state is a sign goes further; left clicks and
			// physical actions are ignored.
			if (!(block.getState() instanceof Sign) || !(event.getAction() == Action.RIGHT_CLICK_BLOCK))
				return;
			BlockState blockState = block.getState();
			Sign sign = (Sign) blockState;

			String topLine = sign.getLine(0);
			// Interaction tags are compared with equals, so any extra text or colour code on the
			// first line stops the sign from working, even though sign creation accepted it.
			if ((topLine.equals("[TRADE]")) && (plugin.enabled[0])) {

				if (!player.hasPermission(plugin.useP[0])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}

				String line2 = sign.getLine(1);
				Integer split2 = line2.indexOf("-");
				Integer itemid = Integer.parseInt(line2.substring(0, split2));
				Integer amount2 = Integer.parseInt(line2.substring(split2 + 1));
				if (amount2 == null) {
					amount2 = 1;
				}
				PlayerInventory inv = player.getInventory();
				// The stack is built with type id 1 and then set to the sign's material, so the
				// stack removed later has the sign's item and the parsed amount.
				ItemStack itemfromp = new ItemStack(1, amount2);
				itemfromp.setType(Material.getMaterial(itemid));

				// There are two checks with two messages: none of the item at all, or fewer than
				// the amount. Either one cancels the interact event and returns before anything is
				// removed.
				Boolean hasi = inv.contains(Material.getMaterial(itemid));

				if (!hasi) {
					player.sendMessage("You don't have any of the trade item in your inventory");
					event.setCancelled(true);
					return;
				} 
				else {
					if (!inv.contains(Material.getMaterial(itemid), amount2)) {
						player.sendMessage("You don't have enough of the trade item in your inventory");
						event.setCancelled(true);
						return;
					} 
				}
				String line3 = sign.getLine(2);
				Integer split3 = line3.indexOf("-");
				Integer itemid3 = Integer.parseInt(line3.substring(0, split3));
				Integer amount3 = Integer.parseInt(line3.substring(split3 + 1));
				if (amount3 == null) {
					amount3 = 1;
				}
				ItemStack itemtop = new ItemStack(1, amount3);
				itemtop.setType(Material.getMaterial(itemid3));

				// Payment is removed before the payout is added, so a slot freed by the payment
				// can take the new item. With 10 of item 3 and the lines '3-4' and '264-1', the
				// player ends with 6 of item 3 and 1 of item 264.
				inv.removeItem(itemfromp);
				// addItem returns what did not fit, and that is dropped at the player's location.
				// In a full inventory of 2304 of item 3, removing 4 frees no slot, so the payout
				// is dropped.
				for (ItemStack rest : inv.addItem(itemtop).values()) {
					player.getWorld().dropItemNaturally(player.getLocation(), rest);
				}
				player.updateInventory();

			}

			// The effect sign sits two blocks below the clicked block
			Location loc = block.getLocation();
			// Also reached after a successful trade, because the trade branch does not return, so
			// a trade sign can trigger an effect sign under it as well.
			Double y = loc.getY() - 2.0D;
			// Only y changes: a clicked sign at 0,66,0 reads its effect sign at 0,64,0.
			Location trapLoc = new Location(loc.getWorld(), 0.0, 0.0, 0.0);
			trapLoc.setX(loc.getX());
			trapLoc.setY(y);
			trapLoc.setZ(loc.getZ());
			// With no sign below, the click ends here; the clicked sign's own text never selects
			// an effect.
			if (!(trapLoc.getBlock().getState() instanceof Sign))
				return;
			BlockState state = trapLoc.getBlock().getState();
			Sign trapsign = (Sign) state;
			String line1 = trapsign.getLine(0);
			// Each effect needs an exact first-line tag, its enabled flag and its use permission.
			// A missing permission sends a message and returns, while a disabled tag is skipped
			// silently. Since line1 can equal only one tag, at most one effect runs per click.
			if ((line1.equals("[TP]")) && (plugin.enabled[1])) {

				if (!player.hasPermission(plugin.useP[1])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				String line2 = trapsign.getLine(1);
				String line3 = trapsign.getLine(2);
				String line4 = trapsign.getLine(3);

				Double nx = Double.parseDouble(line2);
				Double ny = Double.parseDouble(line3);
				Double nz = Double.parseDouble(line4);
				Location nloc = new Location(player.getWorld(), nx, ny, nz);
				player.teleport(nloc);
			}

			if ((line1.equals("[GIVE]")) && (plugin.enabled[2])) {

				if (!player.hasPermission(plugin.useP[2])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				try {
					String line3 = trapsign.getLine(1);

					// The item id must parse. The inner handler catches only NullPointerException,
					// so a bad id ends the click through the outer catch.
					Integer id = Integer.parseInt(line3);
					ItemStack item = new ItemStack(id, 1);

					try {
					String line4 = trapsign.getLine(2);

					// An amount that is not a number, including an empty line, falls back to 1:
					// '[GIVE]|266|lots|' gives one item.
					Integer am = Integer.parseInt(line4);
					item.setAmount(am);
					} catch (NumberFormatException e) {
						item.setAmount(1);
					}

					try {
						String line4 = trapsign.getLine(3);

						// An empty or non-numeric fourth line keeps the default durability and is
						// printed with an 'Error:' prefix in debug mode. '[GIVE]|266|3|7' gives 3
						// of item 266 with durability 7.
						item.setDurability(Short.parseShort(line4));
					} catch (NumberFormatException e) {
						if (plugin.debug) {
							plugin.console.print("Error:" + e.getLocalizedMessage(), 0);
						}

					}
					PlayerInventory inv = player.getInventory();
					inv.addItem(item);

					player.updateInventory();
					return;
				} catch (NullPointerException e) {
					if (plugin.debug) {
						plugin.console.print(e.getLocalizedMessage(), 0);
					}
				}
			}

			if ((line1.equals("[HEAL]")) && (plugin.enabled[3])) {

				if (!player.hasPermission(plugin.useP[3])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				String line3 = trapsign.getLine(1);
				// The line counts hearts, so it is doubled into health points and the result is
				// capped at 20. From health 10, '3' gives 16; a second click gives 20, not 22.
				Integer num = Integer.parseInt(line3) * 2;
				Integer cur = player.getHealth();

				player.setHealth(Math.min(cur + num, 20));
			}

			if ((line1.equals("[FEED]")) && (plugin.enabled[4])) {

				if (!player.hasPermission(plugin.useP[4])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				String line3 = trapsign.getLine(1);
				// This value is doubled too, but the sum is set without a cap: food level 4 with
				// '2' becomes 8.
				Integer num = Integer.parseInt(line3) * 2;
				Integer cur = player.getFoodLevel();

				player.setFoodLevel(cur + num);
			}

			if ((line1.equals("[SETHEARTS]")) && (plugin.enabled[5])) {

				if (!player.hasPermission(plugin.useP[5])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}

				String healthText = trapsign.getLine(1);
				try {
					// Health is set rather than added: '3' gives 6, capped at 20. A line that does
					// not parse gives full health of 20. The return ends handling.
					Integer health = Integer.parseInt(healthText) * 2;
					player.setHealth(Math.min(health, 20));
				} catch (NullPointerException | NumberFormatException e) {
					player.setHealth(20);
				}
				return;
			}

			if ((line1.equals("[SPAWN]")) && (plugin.enabled[6])) {

				if (!player.hasPermission(plugin.useP[6])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				World world = player.getWorld();
				Location spawn = world.getSpawnLocation();
				player.teleport(spawn);
			}
			if ((line1.equals("[HURT]")) && (plugin.enabled[7])) { 

				if (!player.hasPermission(plugin.useP[7])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				String line3 = trapsign.getLine(1);
				// The value is doubled, subtracted and floored at 0: from 20, '3' gives 14; from
				// 4, the same sign gives 0.
				Integer num = Integer.parseInt(line3) * 2;
				Integer cur = player.getHealth();
				player.setHealth(Math.max(cur - num, 0));
			}

			if ((line1.equals("[TAKE]")) && (plugin.enabled[8])) {

				if (!player.hasPermission(plugin.useP[8])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				try {

					String line3 = trapsign.getLine(1);
					Integer id = Integer.parseInt(line3);

					PlayerInventory inv = player.getInventory();
					Location locat = trapLoc.clone();

					// The chest goes one block down and one block toward +x from the effect sign,
					// so a sign at 0,64,0 uses 1,63,0. Type id 54 is set on every use, and the
					// Chest cast below relies on it.
					locat.setY(trapLoc.getY() - 1.0D);
					locat.setX(trapLoc.getX() + 1.0D);
					Block chestblock = locat.getBlock();
					chestblock.setTypeId(54);
					BlockState cstate = chestblock.getState();
					Chest chest = (Chest) cstate;
					// Only the first stack of that material moves, whatever its size. If no slot
					// holds the item, the error that follows is caught and logged only in debug
					// mode.
					Integer invslot = inv.first(Material.getMaterial(id));
					ItemStack is = inv.getItem(invslot);

					// The slot is cleared before the chest is filled, and whatever the chest
					// cannot take goes back into the player's inventory. With 28 stacks of 64, 28
					// clicks fill the chest's 27 slots and the last stack returns to the player.
					inv.clear(invslot);
					Inventory cinv = chest.getInventory();

					inv.addItem(cinv.addItem(is).values().toArray(new ItemStack[0]));
					player.updateInventory();
				} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
					if (plugin.debug) {
						plugin.console.print(e.getLocalizedMessage(), 0);
					}
				}
			}

			if ((line1.equals("[SPAWNMOB]")) && (plugin.enabled[9])) {

				if (!player.hasPermission(plugin.useP[9])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}
				World world = player.getWorld();
				EntityType e = EntityType.fromName(trapsign.getLine(1));

				Location mobLoc = trapsign.getBlock().getLocation();
				mobLoc.setY(mobLoc.getY() + 2.0D);
				try {
					Integer am = Integer.parseInt(trapsign.getLine(2));
					for (Integer i = 1; i <= am; i++) {
						world.spawnCreature(mobLoc, e);
					}
				} catch (NumberFormatException exception) {
					world.spawnCreature(mobLoc, e);
					if (plugin.debug) {
						plugin.console.print(exception.getLocalizedMessage(), 0);
					}

				}

			}

			if ((line1.equals("[THROW]")) && (plugin.enabled[10])) {

				if (!player.hasPermission(plugin.useP[10])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}

				// In the y term only 0.4 is multiplied by force, so y lies in [0.4*force,
				// 0.4*force + 0.4); force 2 gives 0.8 up to 1.2. The x and z terms each lie in
				// [-0.75, 0.75) times force.
				Float force = Float.parseFloat(trapsign.getLine(1));
				Random randomGen = new Random();
				Vector newVelocity = new Vector(
						(randomGen.nextFloat() * 1.5 - 0.75) * force,
						randomGen.nextFloat() / 2.5 + 0.4 * force,
						(randomGen.nextFloat() * 1.5 - 0.75) * force);
				player.setVelocity(newVelocity);
			}
			if ((line1.equals("[KILL]")) && (plugin.enabled[11])) {

				if (!player.hasPermission(plugin.useP[11])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}	
				player.setHealth(0);
			}

			if ((line1.equals("[MSG]")) && (plugin.enabled[12])) {

				if (!player.hasPermission(plugin.useP[12])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}	
				String sline2 = trapsign.getLine(1);
				String sline3 = trapsign.getLine(2);
				String sline4 = trapsign.getLine(3);

				String smsg = sline2.replaceAll("("+plugin.colourchar+"([a-f0-9]))", "§$2")
						+ sline3.replaceAll("("+plugin.colourchar+"([a-f0-9]))", "§$2")
						+ sline4.replaceAll("("+plugin.colourchar+"([a-f0-9]))", "§$2");
				player.sendMessage(smsg);
			}
			if ((line1.equals("[BURN]")) && (plugin.enabled[13])) {

				if (!player.hasPermission(plugin.useP[13])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}	

				// 1000 ticks is about 50 seconds at 20 ticks per second.
				player.setFireTicks(1000);
			}

			if ((line1.equals("[CMD]")) && (plugin.enabled[14])) {

				if (!player.hasPermission(plugin.useP[14])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}

				String sline2 = trapsign.getLine(1);
				String sline3 = trapsign.getLine(2);
				String sline4 = trapsign.getLine(3);
				// The lines are joined without separators, so spaces must be written on the sign.
				// '%name' becomes the clicker's name, so 'say hi' and ' %name' runs 'say hi Steve'
				// as the player, under the player's own permissions.
				String cmd = sline2 + sline3 + sline4;
				player.performCommand(cmd.replace("%name", player.getName()));
			}

			if ((line1.equals("[PS]")) && (plugin.enabled[15])) {

				if (!player.hasPermission(plugin.useP[15])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}

				Location ploc = player.getLocation();
				Location hloc = new Location(ploc.getWorld(), ploc.getX(), ploc.getY()+3.0, ploc.getZ());
				ItemStack poop = new ItemStack(351, 1);
				poop.setDurability(Short.parseShort("3"));

				// i runs from 1 to 7, so seven copies of item 351 with durability 3 are dropped
				// three blocks above the player.
				for (Integer i = 1;i<8;i++) {

					ploc.getWorld().dropItemNaturally(hloc, poop);
				}
			}
			if ((line1.equals("[LAVA]")) && (plugin.enabled[16])) {

				if (!player.hasPermission(plugin.useP[16])) {
					player.sendMessage("You don't have permission to do that!");
					return;
				}

				Block lblock = player.getLocation().getBlock();
				// The block at the player's position becomes type id 11, and the player is also
				// set burning for 1000 ticks.
				lblock.setTypeId(11);
				player.setFireTicks(1000);
			}
		} catch (NullPointerException | NumberFormatException | IndexOutOfBoundsException e) {
			// Any effect already applied before the error stays applied; the catch only logs in
			// debug mode and ends the click.
			if (plugin.debug) {
				plugin.console.print(e.getLocalizedMessage(), 0);
			}
			return;
		}

	}
}
