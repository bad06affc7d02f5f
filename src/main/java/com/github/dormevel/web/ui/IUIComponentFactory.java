package com.github.dormevel.web.ui;

import com.github.dormevel.web.IElementProvider;

/**
 * Maps a located element to the component type that handles it.
 */
public interface IUIComponentFactory {

	/***
	 * @return null if elementProvider can NOT be converted to UI-Component.
	 */
	IUIComponent asUIComponent(IElementProvider elementProvider);
}
