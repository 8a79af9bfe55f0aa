package com.lxt2.mtprocess.phase;

/**
 * Stand-in for the host framework's number segment list, handed to the filters by the host.
 */
public interface IStandardList {
	PhoneInfo getPhoneInfo(String firstSevenDigits);
}
