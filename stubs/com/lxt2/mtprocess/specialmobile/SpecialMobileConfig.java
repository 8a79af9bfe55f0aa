package com.lxt2.mtprocess.specialmobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's special number settings: number to service id, filled
 * through the map itself.
 */
public class SpecialMobileConfig {
	private final Map<String, String> specialMobileMap = new HashMap<String, String>();

	public Map<String, String> getSpecialMobileMap() {
		return specialMobileMap;
	}
}
