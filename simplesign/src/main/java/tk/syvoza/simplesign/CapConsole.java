package tk.syvoza.simplesign;

import org.bukkit.craftbukkit.command.ColouredConsoleSender;

public class CapConsole {
	
	public SimpleSign core;
	public boolean coloured;
	public ColouredConsoleSender colour;

	//print would be: console.print("Hello", 1);
	public CapConsole(SimpleSign core, boolean coloured) {
		//used to hold the primary plugins location for use
		this.core = core;
		this.coloured = coloured;
		start();
	}
	
	//sets up for coloured
	private void start() {
		if(coloured) {
			colour = (ColouredConsoleSender) core.getServer().getConsoleSender();
		}
	}
	
	//type: 0 = error, 1 = debug, 2 = info
	public void print(String message, int type) {
		if(coloured) {
			//prints the text, replacing system out
			if(type == 0) {colour.sendMessage(core.error + core.name + " " + message);}
			if(type == 1) {colour.sendMessage(core.debugc + core.name + " " + message);}
			if(type == 2) {colour.sendMessage(core.info + core.name + " " + message);}
		} else {
			//normal output
			if(type == 0) {System.out.println("[" + core.name + " ERROR] " + message);}
			if(type == 1) {System.out.println("[" + core.name + " DEBUG] " + message);}
			if(type == 2) {System.out.println("[" + core.name + " INFO] " + message);}
		}
	}

}
