package com.standardsm.phasenew;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's number check: number prefixes to operators, filled through
 * put. A number that no prefix starts gives 0.
 */
public class MobileValidator implements IMobileValidator {
	private final Map<String, Integer> operators = new HashMap<String, Integer>();

	public void put(String prefix, int operatorId) {
		operators.put(prefix, operatorId);
	}

	@Override
	public int getOperatorId(String mobile) {
		for (Map.Entry<String, Integer> entry : operators.entrySet()) {
			if (mobile.startsWith(entry.getKey())) {
				return entry.getValue();
			}
		}
		return 0;
	}
}
