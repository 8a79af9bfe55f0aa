package com.lxt2.protocol.cbip10;

/**
 * Stand-in for the host framework's message format helper.
 */
public class MsgFmtUtil {
	/** The message format of an individual MMS, in this stand-in. */
	public static final byte INDIVIDUAL_MMS = 30;

	public static boolean isInvidualMms(short msgFmt) {
		return msgFmt == INDIVIDUAL_MMS;
	}
}
