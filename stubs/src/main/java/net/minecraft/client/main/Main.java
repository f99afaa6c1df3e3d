// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The start: loads the mods named on the command line and prints what loaded. --server loads them
 * as a dedicated server, --gameDir sets the folder that holds config/ (the working folder by default).
 */
public class Main {
	public static void main(String[] args) throws Exception {
		List<String> mods = new ArrayList<>();
		Dist dist = Dist.CLIENT;
		Path gameDir = Paths.get(".");
		for (int i = 0; i < args.length; i++) {
			if ("--server".equals(args[i])) {
				dist = Dist.DEDICATED_SERVER;
			} else if ("--gameDir".equals(args[i])) {
				gameDir = Paths.get(args[++i]);
			} else {
				mods.add(args[i]);
			}
		}
		ModLoader.load(mods, dist, gameDir);
		System.out.println("Started a " + (dist.isClient() ? "client" : "dedicated server"));
		System.out.print(ModLoader.summary());
	}
}
