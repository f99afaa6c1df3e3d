// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.entities;

/** An entity that a fizzler dissolves. */
public interface TestElementEntity {
	void onTouchingFizzler();
}
