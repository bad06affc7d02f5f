/*
 * Checks how Retry ends, how splitting works outside quotes, and the name, ignore and unescape
 * helpers. The Retry checks use a counting action that records each try in a one-element array and
 * may throw a given exception.
 */
package com.github.dormevel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.dormevel.dish_parser.SyntaxSimple;

import java.util.Arrays;

import org.junit.Test;

public class CommonTest {

	/**
	 * The array lets the anonymous class change a count that the test reads afterwards.
	 */
	private static ActionBase counting(final int[] tries, final RuntimeException thrown) {
		return new ActionBase() {
			@Override
			public boolean execute() {
				tries[0]++;
				if (null != thrown) {
					throw thrown;
				}
				return true;
			}
		};
	}

	@Test
	public void retriesUntilTheConditionHoldsOrTimeIsOut() {
		final int[] tries = { 0 };
		assertTrue(new Retry("until third", 5000, 10, 0, counting(tries, null), new IEvaluator() {
			@Override
			public boolean evaluate() {
				return tries[0] >= 3;
			}
		}).execute());
		// The condition first holds after the third action, so exactly three tries run.
		assertEquals(3, tries[0]);

		tries[0] = 0;
		assertFalse(new Retry("failing", 100, 10, 0, counting(tries, new IllegalStateException("no")), null).execute());
		// Each exception is logged and retried every 10 ms until the 100 ms timeout, so several
		// tries happen.
		assertTrue(tries[0] > 1);

		tries[0] = 0;
		try {
			new Retry("abort", counting(tries, new ImmediateAbortException("stop"))).execute();
			fail();
		} catch (ImmediateAbortException e) {
			// The abort leaves on the first try despite the 30 s default timeout.
			assertEquals(1, tries[0]);
		}
	}

	@Test
	public void splitsOutsideQuotes() {
		// With limit 2, splitting stops after the first part, so the later bar stays; the quoted
		// bar is skipped as well.
		assertEquals(Arrays.asList("xpath", "//a[@t='x|y'] | //b"),
				SyntaxSimple.splitWithQuotedString(" xpath | //a[@t='x|y'] | //b", "'", new String[] { "|" }, 2, true, null));
		assertEquals(Arrays.asList("1:2:3:4", "a'^'b", "c"),
				SyntaxSimple.splitWithQuotedString("1:2:3:4^a'^'b^c", "'", new String[] { "^" }, Integer.MAX_VALUE, true, null));
		assertEquals(Arrays.asList("a|b ", " c"),
				SyntaxSimple.splitWithQuotedString("a\\|b | c", "'", new String[] { "|" }, 2, false, "\\"));
	}

	@Test
	public void makesNamesAndUnescapes() {
		assertEquals("firstName", StringTools.camelCaseName("First name:", 20));
		// The words give userIdNumberOfTheAccount, which is cut to its first 15 characters.
		assertEquals("userIdNumberOfT", StringTools.camelCaseName("USER ID number of the account", 15));
		assertEquals("", StringTools.camelCaseName(" :: ", 20));
		assertTrue(StringTools.isIgnore(" - "));
		assertFalse(StringTools.isIgnore("--"));
		assertEquals("a\tb\nc|d\\", MyEscaper.unescape("a\\tb\\nc\\|d\\\\"));
	}
}
