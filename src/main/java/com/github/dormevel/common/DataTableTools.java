package com.github.dormevel.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DataTableTools {

	/**
	 * @return one [key, value] list for each entry
	 */
	public static List<List<String>> asLists(Map<String, String> map) {
		List<List<String>> lists = new ArrayList<>(map.size());
		for (Map.Entry<String, String> entry : map.entrySet()) {
			lists.add(Arrays.asList(entry.getKey(), entry.getValue()));
		}
		return lists;
	}

	/**
	 * @return a new array of the same component type without the element at index
	 */
	public static Object[] remove(Object[] array, int index) {
		// The copy keeps the component type, so a String[] stays a String[]; an empty array gives
		// a negative length and throws.
		Object[] removed = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length - 1);
		System.arraycopy(array, 0, removed, 0, index);
		// Shifts the tail left by one; e.g. length 3 and index 1 copy one element from 2 to 1.
		System.arraycopy(array, index + 1, removed, index, array.length - index - 1);
		return removed;
	}
}
