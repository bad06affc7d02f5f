package com.github.dormevel.dish_parser;

import java.util.ArrayList;
import java.util.List;

public class SyntaxSimple {

	/**
	 * Splits the text at each delimiter outside a quoted section; the quotes stay in the parts.
	 *
	 * @param quote  opens and closes a quoted section
	 * @param limit  the most parts; the last one holds the rest of the text
	 * @param escape  when not null, the character after it is taken literally
	 * @return null if text is null
	 */
	public static List<String> splitWithQuotedString(String text, String quote, String[] delimiters, int limit,
			boolean trim, String escape) {
		if (null == text) {
			return null;
		}
		List<String> parts = new ArrayList<>();
		StringBuilder part = new StringBuilder();
		boolean quoted = false;
		int i = 0;
		while (i < text.length()) {
			// The escape and the character after it become that character alone, even inside
			// quotes; an escape at the very end stays as text.
			if (null != escape && text.startsWith(escape, i) && i + escape.length() < text.length()) {
				i += escape.length();
				part.append(text.charAt(i++));
				continue;
			}
			// Each unescaped quote toggles the quoted state.
			if (text.startsWith(quote, i)) {
				quoted = !quoted;
				part.append(quote);
				i += quote.length();
				continue;
			}
			// Once limit - 1 parts exist no split happens, so the last part keeps the rest with
			// its delimiters; e.g. limit 2 on "a | b | c" gives "a" and "b | c".
			String delimiter = quoted || parts.size() + 1 >= limit ? null : delimiterAt(text, i, delimiters);
			if (null != delimiter) {
				parts.add(trim ? part.toString().trim() : part.toString());
				part.setLength(0);
				i += delimiter.length();
				continue;
			}
			part.append(text.charAt(i++));
		}
		// The last part is always added, so an empty text gives one empty part.
		parts.add(trim ? part.toString().trim() : part.toString());
		return parts;
	}

	private static String delimiterAt(String text, int index, String[] delimiters) {
		// The first match in array order wins, so a longer delimiter must come before one that is
		// its prefix.
		for (String delimiter : delimiters) {
			if (text.startsWith(delimiter, index)) {
				return delimiter;
			}
		}
		return null;
	}
}
