/*
 * The outcomes doVerify reports when comparing an element's value with an expected one.
 */
package com.github.dormevel.web.core;

public enum VerifyResult {
	SAME,
	MATCHES,
	CONTAINS,
	DIFFERENT
}
