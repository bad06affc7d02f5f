package com.github.dormevel.common;

public class MyEscaper {

	/**
	 * \n, \t and \r become control characters; a backslash before any other character gives that character.
	 */
	public static String unescape(String s) {
		// null passes through unchanged.
		if (null == s) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A backslash at the very end has nothing after it and is kept as it is.
			if ('\\' == c && i + 1 < s.length()) {
				c = s.charAt(++i);
				switch (c) {
				case 'n':
					c = '\n';
					break;
				case 't':
					c = '\t';
					break;
				case 'r':
					c = '\r';
					break;
				default:
					break;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
