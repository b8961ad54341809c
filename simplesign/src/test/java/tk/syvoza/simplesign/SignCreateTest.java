/*
 * Checks sign creation through the test server: the create-permission gate, colour conversion
 * behind the colour permission, and the colour character setting.
 */
package tk.syvoza.simplesign;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SignCreateTest extends PluginTest {
	@Test
	void aSignNeedsItsCreatePermission() throws Exception {
		start();
		// Without simplesign.give.create, the give sign is refused; the [TP] sign, written after
		// simplesign.teleport.create is granted, keeps its text.
		run("sign 0 64 0 [GIVE]|264|1|", "perm simplesign.teleport.create", "sign 1 64 0 [TP]|1|2|3");
		assertTrue(output().contains("to Steve: \u00A7cYou aren't allowed to make give signs"));
		assertTrue(output().contains("sign Your're Not|Allowed To|Do That|\n"));
		assertTrue(output().contains("sign [TP]|1|2|3\n"));
	}

	@Test
	void colourCodesNeedTheColourPermission() throws Exception {
		start();
		// Before the colour permission is granted the line stays raw. After it, '&c' and '&a'
		// convert, while '&zy' stays because z is not a code character.
		run("sign 0 64 0 &cRed|&aGreen|x|&zy", "perm simplesign.colour", "sign 1 64 0 &cRed|&aGreen|x|&zy");
		assertTrue(output().contains("sign &cRed|&aGreen|x|&zy\n"));
		assertTrue(output().contains("sign \u00A7cRed|\u00A7aGreen|x|&zy\n"));
	}

	@Test
	void aStarAsColourCharacterIsTakenAsAmpersand() throws Exception {
		// A '*' colour character triggers a console warning, and '&' is used instead, as the
		// converted line shows.
		start("character: '&'", "character: '*'");
		run("perm simplesign.colour", "sign 0 64 0 &cRed|||");
		assertTrue(output().contains("[SimpleSign] replacing colour char to &, * doesn't work!"));
		assertTrue(output().contains("sign \u00A7cRed|||\n"));
	}
}
