// Stand-in for Minecraft, which no reachable registry serves: only the members this project calls.
package net.minecraft.tileentity;

public interface ITickableTileEntity {
	void func_73660_a();
}
