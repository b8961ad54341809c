// Stand-in for the game server that loads Bukkit plug-ins: one world, one player, and console lines for what
// the player does (sign, click, perm, item) and what is to be seen (look, status), then stop.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.command.ColouredConsoleSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	public final World world = new World();
	public final Player player = new Player("Steve", world);
	private final PluginManager pluginManager = new PluginManager();
	private final ColouredConsoleSender console = new ColouredConsoleSender();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final File base;

	public StandInServer(File base) {
		this.base = base;
		new File(base, "plugins").mkdirs();
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ColouredConsoleSender getConsoleSender() {
		return console;
	}

	// Loads and enables the plug-in in a jar or a class folder, as plugin.yml names it.
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<?, ?> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		// A missing key becomes the text "null" here, where Bukkit rejects such a plugin.yml with
		// an InvalidDescriptionException.
		PluginDescriptionFile description = new PluginDescriptionFile(String.valueOf(yml.get("name")),
				String.valueOf(yml.get("version")));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getConstructor().newInstance();
		plugin.init(this, description, new File(base, "plugins" + File.separator + description.getName()));
		// Calls onEnable straight away, where CraftBukkit first calls onLoad on each plug-in
		// before enabling it.
		plugin.onEnable();
		plugins.add(plugin);
	}

	// Runs one console line; false once the server stops.
	public boolean command(String line) {
		String[] words = line.trim().split(" ", 5);
		switch (words[0]) {
		case "sign":
			Block block = blockAt(words);
			if (!(block.getState() instanceof Sign)) {
				block.setTypeId(63);
			}
			String[] lines = ((words.length > 4 ? words[4] : "") + "|||").split("\\|", -1);
			SignChangeEvent event = new SignChangeEvent(player, block, lines);
			pluginManager.callEvent(event);
			Sign sign = (Sign) block.getState();
			// The event's lines are always written back, where CraftBukkit leaves the sign as it
			// was when the event is cancelled.
			for (int i = 0; i < 4; i++) {
				sign.setLine(i, event.getLine(i));
			}
			look(block);
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blockAt(words)));
			break;
		case "perm":
			player.addPermission(words[1]);
			break;
		case "item":
			player.getInventory().addItem(new ItemStack(Integer.parseInt(words[1]), Integer.parseInt(words[2])));
			break;
		case "look":
			look(blockAt(words));
			break;
		case "status":
			System.out.println("health " + player.getHealth() + ", food " + player.getFoodLevel() + ", location "
					+ player.getLocation() + ", velocity " + player.getVelocity() + ", fire ticks " + player.getFireTicks());
			System.out.println("inventory: " + player.getInventory());
			System.out.println("mobs: " + world.mobs);
			System.out.println("dropped items: " + world.drops);
			break;
		case "stop":
			plugins.forEach(JavaPlugin::onDisable);
			return false;
		default:
			System.out.println("Unknown command. Lines: sign X Y Z l0|l1|l2|l3, click X Y Z, perm NODE, item ID AMOUNT, "
					+ "look X Y Z, status, stop");
		}
		return true;
	}

	private Block blockAt(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private void look(Block block) {
		BlockState state = block.getState();
		String seen = "block " + block.getTypeId();
		if (state instanceof Sign) {
			Sign sign = (Sign) state;
			seen += ", sign " + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3);
		} else if (state instanceof Chest) {
			seen += ", chest: " + ((Chest) state).getInventory();
		}
		System.out.println(seen);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.load(jar);
			} catch (Exception e) {
				System.out.println("Could not load " + jar + ": " + e);
			}
		}
		System.out.println("Done. Lines: sign, click, perm, item, look, status, stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.command(line)) {
					break;
				}
			} catch (RuntimeException e) {
				System.out.println("Bad line: " + e);
			}
		}
	}
}
