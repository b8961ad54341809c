/*
 * Checks plugin start-up, shutdown, console colouring, debug output and the per-sign enable
 * switch. Where a setting must change, start edits the shipped config text first.
 */
package tk.syvoza.simplesign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class SimpleSignTest extends PluginTest {
	@Test
	void enablingWritesTheConfigAndRegistersTheListener() throws Exception {
		start();
		assertTrue(new File(base, "plugins/SimpleSign/config.yml").isFile());
		assertTrue(output().contains("[SimpleSign INFO] Version 1.0 finished enabling"));
		// A working sign effect shows the listener was registered: 5 hearts set health to 10.
		use("sethearts", "[SETHEARTS]|5||");
		assertEquals(10, player.getHealth());
	}

	@Test
	void stopPrintsShutDown() throws Exception {
		start();
		run("stop");
		assertTrue(output().contains("[SimpleSign INFO] Shut down"));
	}

	@Test
	void colouredConsolePrintsInTheInfoColour() throws Exception {
		start("coloured:\n    enable: false", "coloured:\n    enable: true", "info: AQUA", "info: GREEN");
		assertTrue(output().contains("\u001B[92mSimpleSign Version 1.0 finished enabling"));
	}

	@Test
	void debugPrintsACaughtErrorAndTheSignStillWorks() throws Exception {
		start("debug: false", "debug: true");
		use("give", "[GIVE]|264|2|");
		// The empty fourth line fails Short.parseShort and is printed with the Error: prefix, yet
		// the give still completes with 2 of item 264.
		assertTrue(output().contains("[SimpleSign ERROR] Error:For input string: \"\""));
		assertEquals("264:0 x2", player.getInventory().getItem(0).toString());
	}

	@Test
	void aDisabledSignDoesNothingEvenWithPermission() throws Exception {
		// Setting hurt's enable switch to false turns the [HURT] sign into a no-op even though
		// both permissions are granted.
		start("hurt:\n    enable: true", "hurt:\n    enable: false");
		use("hurt", "[HURT]|3||");
		assertEquals(20, player.getHealth());
	}
}
