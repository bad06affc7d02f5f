/*
 * Maps a located element to a component class by its tag name, and also keeps a registry of named
 * component classes. A single shared instance serves the static asEditable, asReadable and
 * asDroppable casts. That instance is built lazily on first use, from a configured class name or
 * as the default. EDITABLE turns the editable check into an element condition, which the pair
 * loader uses when it searches for input fields.
 */
package com.github.dormevel.web.ui;

import com.github.dormevel.common.ImmediateAbortException;
import com.github.dormevel.common.StringTools;
import com.github.dormevel.common.Sys;
import com.github.dormevel.web.IElementCondition;
import com.github.dormevel.web.IElementProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.WebElement;

public class UIComponentFactory implements IUIComponentFactory {

	/**
	 * asEditable throws ClassCastException for read-only components such as a label, and returns
	 * null for unmapped elements. Both cases count as not editable here.
	 */
	public final static IElementCondition EDITABLE = new IElementCondition() {
		@Override
		public boolean evaluate(IElementProvider elementProvider) {
			try {
				return null != UIComponentFactory.asEditable(elementProvider);
			} catch (Exception e) {
				return false;
			}
		}
	};

	public static final String IND_NAME = "!";

	private static UIComponentFactory instance = null;
	
	public static IEditable asEditable(IElementProvider elementProvider) {
		return (IEditable) getInstance().asUIComponent(elementProvider);
	}
	public static IReadable asReadable(IElementProvider elementProvider) {
		return (IReadable) getInstance().asUIComponent(elementProvider);
	}
	public static IDroppable asDroppable(IElementProvider elementProvider) {
		return (IDroppable) getInstance().asUIComponent(elementProvider);
	}

	/**
	 * The property "<this class name>.class" may name a subclass with a no-argument constructor.
	 * An empty value gives the default factory, and a class that cannot be loaded or cast aborts.
	 */
	public static UIComponentFactory getInstance() {
		if (null == instance) {
			String className = Sys.conf.getProperty(UIComponentFactory.class.getName() + ".class");
			// default
			if (StringTools.isEmpty(className)) {
				instance = new UIComponentFactory();
			// configured class
			} else {
				try {
					instance = (UIComponentFactory)Class.forName(className).newInstance();
				} catch (Exception e) {
					throw new ImmediateAbortException("Invalid class: " + className);
				}
			}
		}
		return instance;
	}
	
	
	@Override
	public IUIComponent asUIComponent(IElementProvider elementProvider) {

		// The element is fetched once and matched in lower case, so "SELECT" and "select" take the
		// same branch.
		WebElement el = elementProvider.get();
		String tag = el.getTagName().toLowerCase();
		try {
			switch (tag) {
			case "input":
				// Inputs of type checkbox get the checkbox component. Every other input type is
				// treated as a text box.
				String type = el.getAttribute("type");
				switch (type) {
				case "checkbox":
					return new UIComponentCheckBox(elementProvider);
				default:
					return new UIComponentInputBox(elementProvider);
				}
			case "select":
				return new UIComponentSelect(elementProvider);
			case "form":
				return new UIComponentEditableByPairs(elementProvider);
			case "table":
				return new UIComponentTable(elementProvider);
			
			case "textarea":
				return new UIComponentInputBox(elementProvider);

			case "label":
				return new UIComponentLabel(elementProvider);

			// ng-repeat drop-down if possible, otherwise a plain label
			case "span":
				// The NgRepeat constructor throws when the span has no matching option divs, so a
				// plain span falls back to a label.
				try {
					return new UIComponentNgRepeat(elementProvider);
				} catch (Exception e) {
					return new UIComponentLabel(elementProvider);
				}
			default:
				return new UIComponentDefault(elementProvider);
			}
		} catch (Exception e) {
		}
		// Reached only when an exception escaped the switch, which callers see as "not a UI
		// component".
		return null;
	}
	
	/**
	 * Registry of name to component class. Each class is created by reflection through a
	 * constructor taking an IElementProvider.
	 */
	private Map<String, Class<? extends UIComponent>> namedUIComponentClasses = new HashMap<String, Class<? extends UIComponent>>();
	
	/**
	 * Returns the class previously registered under the name, or null. An empty name or a null
	 * class is ignored and also gives null.
	 */
	public Class<? extends UIComponent> putUIComponentClass(String name, Class<? extends UIComponent> uiComponentClass) {
		if (StringTools.isEmpty(name) || null == uiComponentClass) {
			return null;
		}
		return namedUIComponentClasses.put(name, uiComponentClass);
	}
	
	public boolean hasNamedUIComponent(String name) {
		return namedUIComponentClasses.containsKey(name);
	}
	
	/**
	 * An unknown name gives null. A registered class without a public IElementProvider
	 * constructor, or one whose constructor throws, aborts the run.
	 */
	public IUIComponent namedUIComponent(String name, IElementProvider elementProvider) {
		if (namedUIComponentClasses.containsKey(name)) {
			try {
				Class<? extends UIComponent> clazz = namedUIComponentClasses.get(name);
				Constructor<? extends UIComponent> constructor = clazz.getConstructor(IElementProvider.class);
				return constructor.newInstance(elementProvider);
			} catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
				throw new ImmediateAbortException("Missing valid constructor: " + e.getMessage());
			}
		}
		return null;
	}
}
