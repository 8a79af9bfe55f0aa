package com.standardsm.phasenew;

/**
 * Stand-in for the host framework's number check, handed to the filters by the host: the
 * operator of a number.
 */
public interface IMobileValidator {
	int getOperatorId(String mobile);
}
