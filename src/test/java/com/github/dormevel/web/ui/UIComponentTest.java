/*
 * Tests how UIComponentFactory maps elements of ui.html to readable, editable and droppable
 * components, chosen from the element found. The tests also cover components registered under a
 * name, reading a table into rows, filling a form by label and value pairs, and factories that
 * take a driver and an element directly. Elements are passed as providers built from an XPath over
 * the one shared driver, and the page is reloaded before every test.
 */
package com.github.dormevel.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.dormevel.common.ImmediateAbortException;
import com.github.dormevel.web.ElementProviderOnSearchContext;
import com.github.dormevel.web.Factories;
import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.TestPages;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class UIComponentTest {

	private static WebDriver driver;

	@BeforeClass
	public static void open() {
		driver = Factories.webDriverFactory().getWebDriver(TestPages.options());
	}

	@AfterClass
	public static void close() {
		Factories.webDriverFactory().quitWebDriver(driver);
	}

	@Before
	public void load() {
		driver.get(TestPages.url("ui.html"));
	}

	private static IElementProvider xpath(String xpath) {
		return new ElementProviderOnSearchContext(driver, By.xpath(xpath));
	}

	private static IElementProvider id(String id) {
		// The id is placed between single quotes in the XPath, so ids given here contain no single
		// quote.
		return xpath("//*[@id='" + id + "']");
	}

	private static String value(String id) {
		return driver.findElement(By.id(id)).getAttribute("value");
	}

	/**
	 * Fills the notes field of the form it is given.
	 */
	public static class NotesEditor extends UIComponent implements IEditable {
		public NotesEditor(IElementProvider elementProvider) {
			super(elementProvider);
		}

		@Override
		public boolean edit(Object... params) {
			// notes is searched under this component's element, so the provider must point at a
			// container holding it, such as the pairs form.
			WebElement notes = getWebElement().findElement(By.id("notes"));
			notes.clear();
			// params[0] must be a String; the method reports success after typing, whatever the
			// field shows.
			notes.sendKeys((String) params[0]);
			return true;
		}
	}

	/**
	 * Having no constructor that takes a provider, it cannot be built by name, and the factory
	 * then throws ImmediateAbortException.
	 */
	public static class WithoutProviderConstructor extends UIComponent {
		public WithoutProviderConstructor() {
			super(null);
		}
	}

	@Test
	public void editsAndReadsComponentsByTag() {
		IEditable checkBox = UIComponentFactory.asEditable(id("cb"));
		// Editing with "Yes" checks the box and "No" clears it; reading gives "true" when checked
		// and null when not.
		assertTrue(checkBox.edit("Yes"));
		assertEquals("true", UIComponentFactory.asReadable(id("cb")).read());
		assertTrue(checkBox.edit("No"));
		assertNull(UIComponentFactory.asReadable(id("cb")).read());

		assertTrue(UIComponentFactory.asEditable(id("box")).edit("typed"));
		assertEquals("typed", UIComponentFactory.asReadable(id("box")).read());
		assertTrue(UIComponentFactory.asEditable(id("area")).edit(""));
		assertEquals("", UIComponentFactory.asReadable(id("area")).read());

		IEditable select = UIComponentFactory.asEditable(id("sel"));
		IReadable selected = UIComponentFactory.asReadable(id("sel"));
		assertEquals("", selected.read());
		// A choice may be full text, part of it, a regex or an option value; each row pairs the
		// input with the value attribute expected afterwards.
		for (String[] choice : new String[][] { { "Option two", "o2" }, { "one", "o1" }, { "O.+n two", "o2" },
				{ "o1", "o1" } }) {
			assertTrue(select.edit(choice[0]));
			assertEquals(choice[1], value("sel"));
		}
		// Reading a select gives the visible text of the chosen option, not its value.
		assertEquals("Option one", selected.read());
		assertEquals(Arrays.asList("Select", "Option one", "Option two"), UIComponentFactory.asDroppable(id("sel")).options());
		// Text that matches no option makes edit return false instead of throwing.
		assertFalse(select.edit("Option three"));
		assertTrue(UIComponentFactory.asEditable(id("multi")).edit(""));
		assertEquals("", UIComponentFactory.asReadable(id("multi")).read());

		assertEquals("A label", UIComponentFactory.asReadable(id("lab")).read());
		assertEquals("Plain div", UIComponentFactory.asReadable(id("div")).read());
		assertEquals(Arrays.asList("Apple", "Pear"), UIComponentFactory.asDroppable(id("ng")).options());
		assertEquals("Plain span", UIComponentFactory.asReadable(id("plain")).read());
		// A span with nothing more specific is treated as a label.
		assertTrue(UIComponentFactory.getInstance().asUIComponent(id("plain")) instanceof UIComponentLabel);
		assertEquals(Arrays.asList("One", "Two"), new UIComponentUl(id("list")).options());
	}

	@Test
	public void buildsNamedComponents() {
		UIComponentFactory factory = UIComponentFactory.getInstance();
		// Registered on the instance from getInstance, so a name is only known after this call.
		factory.putUIComponentClass("notes", NotesEditor.class);
		assertTrue(factory.hasNamedUIComponent("notes"));
		assertFalse(factory.hasNamedUIComponent("nothing"));
		// An unknown name yields null rather than an exception.
		assertNull(factory.namedUIComponent("nothing", id("pairs")));
		assertTrue(((IEditable) factory.namedUIComponent("notes", id("pairs"))).edit("named"));
		assertEquals("named", value("notes"));
		factory.putUIComponentClass("broken", WithoutProviderConstructor.class);
		try {
			factory.namedUIComponent("broken", id("pairs"));
			fail();
		} catch (ImmediateAbortException e) {
			// expected
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void readsTables() {
		// Rows come back in page order with one string per cell, so rows may differ in length.
		List<List<String>> rows = (List<List<String>>) UIComponentFactory.asReadable(id("tbl")).read();
		assertEquals(Arrays.asList(Arrays.asList("Name", "Age"), Arrays.asList("Ann", "30"), Arrays.asList("Q1", "A1"),
				Arrays.asList("Note"), Arrays.asList("nested")), rows);
	}

	@Test
	public void fillsFormsByLabels() {
		// Registered again here so this test does not depend on buildsNamedComponents having run
		// first.
		UIComponentFactory.getInstance().putUIComponentClass("notes", NotesEditor.class);
		IEditable form = UIComponentFactory.asEditable(id("pairs"));
		// Each pair is a label and a value; "-" leaves the field as it was, so notes keeps "keep".
		assertTrue(form.edit(Arrays.asList(Arrays.asList("First name", "Ann"), Arrays.asList("Country", "France"),
				Arrays.asList("Notes", "-"), Arrays.asList("Subscribe", "Yes"))));
		assertEquals("Ann", value("fn"));
		assertEquals("France", value("country"));
		assertEquals("keep", value("notes"));
		assertTrue(driver.findElement(By.id("subscribe")).isSelected());

		Map<String, String> byLabel = new LinkedHashMap<>();
		byLabel.put("Notes", "new notes");
		// A key starting with '!' is expected to edit through the component registered under that
		// name; the LinkedHashMap keeps insertion order, so this edit runs after the one by label
		// and its value is the one that stays.
		byLabel.put("!notes", "named");
		assertTrue(UIComponentFactory.asEditable(xpath("//form[@id='pairs']/table")).edit(byLabel));
		assertEquals("named", value("notes"));

		// A label that is not on the form makes edit return false.
		assertFalse(form.edit(Arrays.asList(Arrays.asList("No such label", "x"))));
		try {
			// Built straight on the form element rather than its table, the same map must fail
			// with ImmediateAbortException.
			new UIComponentEditableByPairs(new ElementProviderOnSearchContext(driver, By.id("pairs"))).edit(byLabel);
			fail();
		} catch (ImmediateAbortException e) {
			// expected
		}
	}

	@Test
	public void buildsComponentsFromADriverAndAnElement() {
		WebElement box = driver.findElement(By.id("box"));
		assertTrue(new EditableFactory().asEditable(driver, box).edit("factory"));
		assertEquals("factory", new ReadableFactory().asReadable(driver, box).read());
		assertTrue(new EditableFactory().asEditable(driver, driver.findElement(By.id("cb"))) instanceof UIComponentCheckBox);
		// A plain div has no editable component, so the result is null, yet the same element is
		// still readable.
		assertNull(new EditableFactory().asEditable(driver, driver.findElement(By.id("div"))));
		assertEquals("Plain div", new ReadableFactory().asReadable(driver, driver.findElement(By.id("div"))).read());
	}
}
