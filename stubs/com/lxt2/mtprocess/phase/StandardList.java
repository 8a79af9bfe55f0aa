package com.lxt2.mtprocess.phase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's number segment list: the first seven digits of a number to
 * its province, filled through put.
 */
public class StandardList implements IStandardList {
	private final Map<String, PhoneInfo> phoneInfos = new HashMap<String, PhoneInfo>();

	public void put(String firstSevenDigits, int provinceId) {
		phoneInfos.put(firstSevenDigits, new PhoneInfo(provinceId));
	}

	@Override
	public PhoneInfo getPhoneInfo(String firstSevenDigits) {
		return phoneInfos.get(firstSevenDigits);
	}
}
