package com.lxt2.mtprocess.phase;

/**
 * Stand-in for the host framework's number segment entry: the province of a segment.
 */
public class PhoneInfo {
	private final int provinceId;

	public PhoneInfo(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getProvinceId() {
		return provinceId;
	}
}
