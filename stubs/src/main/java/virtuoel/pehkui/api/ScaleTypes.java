// Stand-in for Pehkui, which no reachable registry serves: only the members this project calls.
package virtuoel.pehkui.api;

public class ScaleTypes {
	public static final ScaleType BASE = new ScaleType();
}
