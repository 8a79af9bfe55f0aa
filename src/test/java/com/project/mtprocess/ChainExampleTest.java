/*
 * Runs ChainExample.main with System.out sent to a buffer, then checks the printed lines for
 * special, province, fallback, other-operator and unroutable numbers.
 */
package com.project.mtprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ChainExampleTest {
	private static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			ChainExample.main(args);
		} finally {
			// System.out is restored in finally so that a throwing main does not leave later tests
			// printing into the buffer.
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void submitsRunThroughTheThreeFiltersInTheHostsOrder() {
		String printed = run("13800000000", "13800100001", "13800100002", "13899900001", "13899900002",
				"13300000001,13300000002", "13800100003:2");
		assertTrue(printed.contains("sent mobile=13800000000 module=3 gateway=30 "));
		assertTrue(printed.contains("sent mobile=13800100001,13800100002,13899900001 module=1 gateway=25 "));
		assertTrue(printed.contains("sent mobile=13899900002 module=1 gateway=12 "));
		assertTrue(printed.contains("sent mobile=13300000001,13300000002 module=2 gateway=14 "));
		assertTrue(printed.contains("failed -12 mobile=13800100003 "));
		// The five lines are four packets plus one failure; module 1's four numbers split 3+1
		// because its limit is 3. Running with no arguments prints nothing.
		assertEquals(5, printed.split("\n").length);
		assertEquals("", run());
	}
}
