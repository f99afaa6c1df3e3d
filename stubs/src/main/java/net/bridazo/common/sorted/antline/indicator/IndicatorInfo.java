// Stand-in for the base mod bridazo, which no reachable registry serves: only the members this project calls.
package net.bridazo.common.sorted.antline.indicator;

public class IndicatorInfo {
	public boolean hasIndicators;
	/** True too when there is none. */
	public boolean allIndicatorsActivated = true;
}
