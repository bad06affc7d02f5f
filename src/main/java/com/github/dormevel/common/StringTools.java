package com.github.dormevel.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringTools {

	/**
	 * Runs of Unicode letters and digits; everything else separates words.
	 */
	private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

	private static final String IGNORE = "-";

	public static boolean isEmpty(String s) {
		return null == s || s.isEmpty();
	}

	/**
	 * @return true if the text matches the regex; false also when the regex is not valid
	 */
	public static boolean matches(String s, String regex) {
		try {
			// A null text still throws; only an invalid regex is turned into false.
			return s.matches(regex);
		} catch (PatternSyntaxException e) {
			return false;
		}
	}

	/**
	 * @return a java identifier made of the words of the text, e.g. "First name:" gives "firstName"
	 */
	public static String camelCaseName(String text, int maxLength) {
		if (null == text) {
			return "";
		}
		StringBuilder name = new StringBuilder();
		Matcher matcher = WORD.matcher(text);
		while (matcher.find()) {
			String word = matcher.group().toLowerCase();
			if (name.length() > 0) {
				// The first word stays lower case; each later word gets an upper-case first
				// letter.
				word = word.substring(0, 1).toUpperCase() + word.substring(1);
			}
			name.append(word);
		}
		// Cutting can split a word, e.g. 15 gives "userIdNumberOfT"; text without words gives "".
		return name.length() > maxLength ? name.substring(0, maxLength) : name.toString();
	}

	/**
	 * @return true if the value means the field is left as it is
	 */
	public static boolean isIgnore(String value) {
		// Spaces around the dash are ignored, so " - " counts but "--" does not.
		return null == value || IGNORE.equals(value.trim());
	}
}
