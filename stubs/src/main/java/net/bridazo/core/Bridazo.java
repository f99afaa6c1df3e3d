// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.core;

import net.minecraftforge.fml.common.Mod;

/** The base mod's entry point: registers the base entries that this project names. */
@Mod("bridazo")
public class Bridazo {
}
