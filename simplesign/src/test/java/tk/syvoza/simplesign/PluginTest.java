package tk.syvoza.simplesign;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server in a temporary folder and lets it load SimpleSign from target/classes.
abstract class PluginTest {
	@TempDir
	File base;
	StandInServer server;
	Player player;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;

	// Starts with the shipped config.yml in the data folder, each pair of texts in it replaced.
	void start(String... replace) throws Exception {
		if (replace.length > 0) {
			String config = Files.readString(Path.of("src/main/resources/config.yml"));
			for (int i = 0; i < replace.length; i += 2) {
				config = config.replace(replace[i], replace[i + 1]);
			}
			Path folder = Files.createDirectories(base.toPath().resolve("plugins/SimpleSign"));
			Files.writeString(folder.resolve("config.yml"), config);
		}
		console = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new StandInServer(base);
		server.load(new File("target/classes"));
		player = server.player;
	}

	@AfterEach
	void restoreConsole() {
		System.setOut(console);
	}

	void run(String... lines) {
		for (String line : lines) {
			server.command(line);
		}
	}

	String output() {
		return out.toString(StandardCharsets.UTF_8);
	}

	// Writes an effect sign with its create and use permissions, a sign two blocks above it, and clicks that one.
	void use(String name, String effect) {
		run("perm simplesign." + name + ".create", "perm simplesign." + name + ".use", "sign 0 64 0 " + effect,
				"sign 0 66 0 Click|||", "click 0 66 0");
	}
}
