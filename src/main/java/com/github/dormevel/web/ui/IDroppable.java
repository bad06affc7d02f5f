/*
 * Declares options(), the list of choices a drop-down-style component exposes.
 */
package com.github.dormevel.web.ui;

import java.util.List;

public interface IDroppable {
	public List<String> options();
}
