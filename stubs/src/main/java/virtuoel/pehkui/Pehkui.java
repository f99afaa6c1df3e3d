// Stand-in for Pehkui, which no reachable registry serves: only the members this project calls.
package virtuoel.pehkui;

import net.minecraftforge.fml.common.Mod;

@Mod("pehkui")
public class Pehkui {
}
