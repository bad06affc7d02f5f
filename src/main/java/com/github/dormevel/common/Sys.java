package com.github.dormevel.common;

import java.util.Properties;

public class Sys {

	/**
	 * Configuration; the JVM's system properties are its defaults.
	 */
	public static final Properties conf = new Properties(System.getProperties());

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it; the sleep ends early.
			Thread.currentThread().interrupt();
		}
	}
}
