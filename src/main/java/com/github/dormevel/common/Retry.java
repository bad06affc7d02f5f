/*
 * Waits out an initial delay, then repeats an action at a fixed interval until it returns true and
 * the optional condition holds, or until the timeout passes. Any exception except
 * ImmediateAbortException is logged and counts as a failed try. An ImmediateAbortException leaves
 * at once.
 */
package com.github.dormevel.common;

import org.apache.log4j.Logger;

/**
 * Executes an action until it succeeds and the condition holds, or the time is out.
 */
public class Retry {

	private static final Logger log = Logger.getLogger(Retry.class.getName());

	private final String message;
	private final long timeoutMillis;
	private final long intervalMillis;
	private final long delayMillis;
	private final ActionBase action;
	private final IEvaluator condition;

	public Retry(String message, ActionBase action) {
		// Defaults: 30 s timeout, 1 s between tries, no delay and no condition.
		this(message, 30 * 1000, 1000, 0, action, null);
	}

	public Retry(String message, long timeoutMillis, long intervalMillis, long delayMillis, ActionBase action,
			IEvaluator condition) {
		this.message = message;
		this.timeoutMillis = timeoutMillis;
		this.intervalMillis = intervalMillis;
		this.delayMillis = delayMillis;
		this.action = action;
		this.condition = condition;
	}

	/**
	 * @return true if a try succeeded before the timeout
	 */
	public boolean execute() {
		Sys.sleep(delayMillis);
		long start = System.currentTimeMillis();
		while (true) {
			try {
				if (action.execute() && (null == condition || condition.evaluate())) {
					return true;
				}
			} catch (ImmediateAbortException e) {
				throw e;
			} catch (Exception e) {
				log.warn(message + " " + e.getMessage());
			}
			// The clock is checked only after a try, so at least one try runs even with a zero
			// timeout. The initial delay is not counted toward the timeout.
			if (System.currentTimeMillis() - start >= timeoutMillis) {
				log.warn(message + " Timeout.");
				return false;
			}
			Sys.sleep(intervalMillis);
		}
	}
}
