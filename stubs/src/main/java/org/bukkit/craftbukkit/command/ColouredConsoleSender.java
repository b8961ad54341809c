// Stand-in for the server's coloured console: prints each message with its § colour codes turned into ANSI colours.
package org.bukkit.craftbukkit.command;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColouredConsoleSender {
	private static final String[] ANSI = "30 34 32 36 31 35 33 37 90 94 92 96 91 95 93 97".split(" ");

	public void sendMessage(String message) {
		Matcher code = Pattern.compile("\u00A7([0-9a-f])").matcher(message);
		StringBuilder out = new StringBuilder();
		while (code.find()) {
			code.appendReplacement(out, "\u001B[" + ANSI[Character.digit(code.group(1).charAt(0), 16)] + "m");
		}
		code.appendTail(out);
		System.out.println(out + "\u001B[0m");
	}
}
