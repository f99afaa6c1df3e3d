// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	/** The physical side; the loader sets it from its command line. */
	public static Dist dist = Dist.CLIENT;
}
