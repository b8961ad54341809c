/*
 * Bukkit plugin main class that loads sign settings at startup. onEnable sizes three parallel
 * 20-slot arrays, copies the bundled config.yml into the data folder when none exists, then reads
 * console colours and per-sign enable flags and permissions into those arrays. The steps run in
 * order: loadConfig sets coloured before CapConsole receives it, and console must exist before
 * anything calls print, including onDisable.
 */
package tk.syvoza.simplesign;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import tk.syvoza.simplesign.listeners.SSListener;

public class SimpleSign extends JavaPlugin {

	private boolean UsePermissions;
	public String name;
    public SSListener ssl;
	public FileConfiguration config;
	
	/**
	 * useP, createP and enabled are parallel arrays sharing one index per sign kind: 0 trade, 1
	 * teleport, 2 give, and so on up to 16 lava, as set in loadConfig.
	 */
	public String[] useP;
	public String[] createP;
	/**
	 * Boxed Booleans, so slots 17 to 19, which loadConfig never fills, stay null rather than
	 * false.
	 */
	public Boolean[] enabled;
	
	public boolean debug;
	public boolean coloured;
	/**
	 * error, info and debugc are the prefix colours CapConsole.print uses for message types 0, 2
	 * and 1.
	 */
	public ChatColor error;
	public ChatColor info;
	public ChatColor debugc;
	public CapConsole console;
	
	public String colourperm;
	public String colourchar;
	
	/**
	 * The arrays must be created before loadConfig, which writes into them by index.
	 */
	public void onEnable() {
		name = this.getDescription().getName();
		//booleans for the enabled control
		enabled = new Boolean[20];
		//permissions for use for the control
		useP = new String[20];
	    //permissions for create for the control
		createP = new String[20];
		
		//opens the config
		config = getConfig();
		//copies the default config from the jar if the file doesn't exist
		checkConfig();
		//loads the data
		loadConfig();
		//listener for traffic
		ssl = new SSListener(this);
		//the console for prints
		console = new CapConsole(this, coloured);
		//finish enabling
		console.print("Version " + getDescription().getVersion() + " finished enabling", 2);
	}

	/**
	 * Depends on onEnable having set console.
	 */
	public void onDisable() {
		//Does nothing on disable, just prints
		console.print("Shut down", 2);
	}
	
    //This checks the config for existance
	public void checkConfig() {
		//targets the config
		File conf = new File(getDataFolder().getAbsolutePath() + File.separator + "config.yml");
		//checks if exists
		if (!conf.exists()) {
			//create folder if needed
			getDataFolder().mkdir();
			// Runs only when config.yml is missing, so an existing file on disk is never
			// overwritten.
			try {
				//input stream of file from jar
				InputStream in = getClassLoader().getResourceAsStream("config.yml");
				//write it to a new file
				OutputStream out = new FileOutputStream(conf);
				int read = 0;
				// Copies in 1024-byte chunks and writes only the count actually read, e.g. a
				// 2500-byte resource is written as 1024, 1024, then 452.
				byte[] bytes = new byte[1024];
				while((read = in.read(bytes)) != -1) {
					out.write(bytes, 0, read);
				}
				in.close();
				out.flush();
				out.close();
			} catch(Exception e) {
				// Uses System.out because console is not created until after checkConfig returns
				// in onEnable.
				System.out.println(e.getLocalizedMessage());
			}
		}
	}
	
	public void loadConfig() {
		// Fetched again so a call outside onEnable reads the current configuration.
		config = getConfig();
		//reads the config, obtaining data, and setting them into the arrays 
		debug = config.getBoolean("console.debug", false);
		// ChatColor.valueOf needs the exact enum constant name such as "RED"; any other text
		// throws IllegalArgumentException and stops loading.
		error = ChatColor.valueOf(config.getString("console.coloured.prefix.error", "RED"));
		info = ChatColor.valueOf(config.getString("console.coloured.prefix.info", "AQUA"));
		debugc = ChatColor.valueOf(config.getString("console.coloured.prefix.debug", "GOLD"));
		
		// Read here but only used when onEnable builds CapConsole, so changing it later does not
		// affect the existing console.
		coloured = config.getBoolean("console.coloured.enable", false);
		
		colourperm = config.getString("signs.coloured.permission");
		colourchar = config.getString("signs.coloured.character");
		// A "*" colour character is replaced with "&", per the printed message.
		if(colourchar.equals("*")) {
			colourchar = "&";
			// System.out again, since console may not exist yet when this runs from onEnable.
			System.out.println("[SimpleSign] replacing colour char to &, * doesn't work!");
		}
		
		// Each sign kind defaults to enabled when its enable key is absent, while permission
		// strings are read with no fallback value.
		enabled[0] = config.getBoolean("signs.trade.enable", true);
		createP[0] = config.getString("signs.trade.permission.create");
		useP[0] = config.getString("signs.trade.permission.use");
		
		enabled[1] = config.getBoolean("signs.teleport.enable", true);
		createP[1] = config.getString("signs.teleport.permission.create");
		useP[1] = config.getString("signs.teleport.permission.use");
		
		enabled[2] = config.getBoolean("signs.give.enable", true);
		createP[2] = config.getString("signs.give.permission.create");
		useP[2] = config.getString("signs.give.permission.use");
		
		enabled[3] = config.getBoolean("signs.heal.enable", true);
		createP[3] = config.getString("signs.heal.permission.create");
		useP[3] = config.getString("signs.heal.permission.use");
		
		// Index 4, feed; the block pattern repeats with the index rising by one per sign kind.
		enabled[4] = config.getBoolean("signs.feed.enable", true);
		createP[4] = config.getString("signs.feed.permission.create");
		useP[4] = config.getString("signs.feed.permission.use");
		
		enabled[5] = config.getBoolean("signs.sethearts.enable", true);
		createP[5] = config.getString("signs.sethearts.permission.create");
		useP[5] = config.getString("signs.sethearts.permission.use");
		
		enabled[6] = config.getBoolean("signs.spawn.enable", true);
		createP[6] = config.getString("signs.spawn.permission.create");
		useP[6] = config.getString("signs.spawn.permission.use");
		
		enabled[7] = config.getBoolean("signs.hurt.enable", true);
		createP[7] = config.getString("signs.hurt.permission.create");
		useP[7] = config.getString("signs.hurt.permission.use");
		
		enabled[8] = config.getBoolean("signs.take.enable", true);
		createP[8] = config.getString("signs.take.permission.create");
		useP[8] = config.getString("signs.take.permission.use");
		
		enabled[9] = config.getBoolean("signs.spawnmob.enable", true);
		createP[9] = config.getString("signs.spawnmob.permission.create");
		useP[9] = config.getString("signs.spawnmob.permission.use");
		
		enabled[10] = config.getBoolean("signs.throw.enable", true);
		createP[10] = config.getString("signs.throw.permission.create");
		useP[10] = config.getString("signs.throw.permission.use");
		
		enabled[11] = config.getBoolean("signs.kill.enable", true);
		createP[11] = config.getString("signs.kill.permission.create");
		useP[11] = config.getString("signs.kill.permission.use");
		
		enabled[12] = config.getBoolean("signs.message.enable", true);
		createP[12] = config.getString("signs.message.permission.create");
		useP[12] = config.getString("signs.message.permission.use");
		
		enabled[13] = config.getBoolean("signs.burn.enable", true);
		createP[13] = config.getString("signs.burn.permission.create");
		useP[13] = config.getString("signs.burn.permission.use");

		// Index 14, command.
		enabled[14] = config.getBoolean("signs.command.enable", true);
		createP[14] = config.getString("signs.command.permission.create");
		useP[14] = config.getString("signs.command.permission.use");
		
		enabled[15] = config.getBoolean("signs.poopshower.enable", true);
		createP[15] = config.getString("signs.poopshower.permission.create");
		useP[15] = config.getString("signs.poopshower.permission.use");
		
		// Index 16, lava, is the last slot loadConfig fills.
		enabled[16] = config.getBoolean("signs.lava.enable", true);
		createP[16] = config.getString("signs.lava.permission.create");
		useP[16] = config.getString("signs.lava.permission.use");

	}
}
