/*
 * Tests MyWebDriver.find and the MyWebDriverUtils helpers against find.html with one driver shared
 * by the whole class. find takes an identifier that is either plain text, resolved through a
 * default cascade, or "hint|value", where hints chain with '>' and a "#n" suffix picks a match by
 * index. It returns a list of elements; a hidden or missing element shows up as a single null
 * entry instead of an empty list. The page is reloaded before every test, so values typed by one
 * test are not seen by the next.
 */
package com.github.dormevel.web.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.github.dormevel.common.NGException;
import com.github.dormevel.web.TestPages;

import java.awt.Rectangle;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MyWebDriverUtilsTest {

	/**
	 * Opened once in open and stopped in close; JUnit requires both class-level methods, and so
	 * this field, to be static.
	 */
	private static MyWebDriver driver;

	@BeforeClass
	public static void open() throws Exception {
		driver = new MyWebDriver(TestPages.options());
	}

	@AfterClass
	public static void close() {
		driver.stop();
	}

	@Before
	public void load() {
		// JUnit does not fix test order, so reloading here undoes anything inputsIntoFields typed
		// into the page.
		driver.getCoreWebDriver().get(TestPages.url("find.html"));
	}

	private static String value(String identifier) throws StaleElementException {
		return driver.find(identifier).get(0).getAttribute("value");
	}

	@Test
	public void findsByTheDefaultCascade() throws Exception {
		// None of these identifiers carries a hint, so the cascade alone must reach ids, link
		// text, tags, XPath expressions, label text and titles.
		assertEquals("by id", value("q"));
		assertEquals("Ann Lee", value("firstName"));
		// The href comes back as a full URL, so the greedy pattern strips everything up to the
		// last '#' and only the fragment is compared.
		assertEquals("#top", driver.find("Some link").get(0).getAttribute("href").replaceAll(".*#", "#"));
		assertEquals("Go", driver.find("button").get(0).getText());
		assertEquals("Hello 42", driver.find("note").get(0).getText());
		assertEquals("by id", value("//input[@class='item'][1]"));
		assertEquals("Ann Lee", value("First name"));
		assertEquals("Hello 42", driver.find("Hello 42").get(0).getText());
		assertEquals("Hello 42", driver.find("tooltip").get(0).getText());
		assertEquals("second item", value("second"));
		// twice: from the buffer
		assertEquals("second item", value("second"));
	}

	@Test
	public void findsByHintsAndIndex() throws Exception {
		// A hint overrides the cascade: plain "q" gave the element with id q, while name|q gives
		// the one named q.
		assertEquals("query", value("name|q"));
		assertEquals("by id", value("id|q"));
		// With chained hints the leftmost one that matches decides: id wins here, and xpath wins
		// on the next line.
		assertEquals("by id", value("id>name|q"));
		assertEquals("query", value("xpath>id|//input[@name='q']"));
		assertEquals("Hello 42", driver.find("titleContains|tooltip").get(0).getText());
		assertEquals("Ann Lee", value("label|First name"));
		// The index is zero-based, so item#1 is the second of the items.
		assertEquals("second item", value("item#1"));
		// Only the first '|' separates hint from value; the one inside the XPath string literal
		// stays part of the expression.
		assertEquals("second item", value("xpath|//input[@value='second item' or @title='a|b']"));
	}

	@Test
	public void findsVisibleOnlyAndInsideIframes() throws Exception {
		// Three elements have class item, but only the two visible ones are returned.
		assertEquals(2, driver.find("item").size());
		assertNull(driver.find("secret").get(0));
		// This element sits inside an iframe, so find must also search frames.
		ICoreWebElement inFrame = driver.find("inframe").get(0);
		assertEquals("In frame", inFrame.getText());
		assertEquals(MyWebDriverUtils.getRectangle(inFrame), MyWebDriverUtils.getRectangle(inFrame));
		// A failed lookup yields a list holding one null, not an empty list.
		List<ICoreWebElement> none = driver.find("no such thing");
		assertEquals(1, none.size());
		assertNull(none.get(0));
	}

	@Test
	public void verifiesFields() throws Exception {
		// Results are ranked: an exact value gives SAME, a substring CONTAINS, a regex match
		// MATCHES; anything else, including a missing field, gives DIFFERENT without throwing.
		assertEquals(VerifyResult.SAME, MyWebDriverUtils.doVerify(driver, "first", "value", "Ann Lee"));
		assertEquals(VerifyResult.CONTAINS, MyWebDriverUtils.doVerify(driver, "first", "value", "Ann"));
		assertEquals(VerifyResult.MATCHES, MyWebDriverUtils.doVerify(driver, "note", MyWebDriverUtils.TEXT_KEY, "Hello \\d+"));
		assertEquals(VerifyResult.DIFFERENT, MyWebDriverUtils.doVerify(driver, "note", MyWebDriverUtils.TEXT_KEY, "Bye"));
		assertEquals(VerifyResult.DIFFERENT, MyWebDriverUtils.doVerify(driver, "no such field", "value", "x"));
	}

	@Test
	public void inputsIntoFields() throws Exception {
		// TEXT_KEY types into the field, while any other key sets that attribute, as the checks
		// below show.
		MyWebDriverUtils.doInput(driver, "first", MyWebDriverUtils.TEXT_KEY, "Bob");
		assertEquals("Bob", value("first"));
		MyWebDriverUtils.doInput(driver, "first", "title", "it's new");
		assertEquals("it's new", driver.find("first").get(0).getAttribute("title"));
		MyWebDriverUtils.doInput(driver, "name|q", "title", "by name");
		assertEquals("by name", driver.find("name|q").get(0).getAttribute("title"));
		// Unlike doVerify, input into a field that cannot be found throws NGException.
		try {
			MyWebDriverUtils.doInput(driver, "no such field", MyWebDriverUtils.TEXT_KEY, "x");
			fail();
		} catch (NGException e) {
			// expected
		}
	}

	@Test
	public void verifiesTheSelection() throws Exception {
		// The selection can be named by option value ("g") or by visible text ("Green"); any other
		// option throws.
		MyWebDriverUtils.doVerifySelection(driver, "color", "g");
		MyWebDriverUtils.doVerifySelection(driver, "color", "Green");
		try {
			MyWebDriverUtils.doVerifySelection(driver, "color", "Red");
			fail();
		} catch (NGException e) {
			// expected
		}
	}

	@Test
	public void joinsRectangles() throws Exception {
		Rectangle first = MyWebDriverUtils.getRectangle(driver.find("first").get(0));
		// The two corners 40,60 and 10,20 give x 10, y 20, width 30 and height 40.
		assertEquals(new Rectangle(10, 20, 30, 40), MyWebDriverUtils.toRectangle(driver, "40:60:10:20"));
		// '^' joins the coordinate rectangle with the rectangle of the named field as their union.
		assertEquals(first.union(new Rectangle(0, 0, 1, 1)), MyWebDriverUtils.toRectangle(driver, "0:0:1:1 ^ first"));
		assertEquals(first, MyWebDriverUtils.getWebRectangle(driver.find("first").get(0)));
		// The first string has equal x corners, so zero width; the second names no field; both
		// must be rejected.
		for (String malformed : new String[] { "10:10:10:50", "no such field" }) {
			try {
				MyWebDriverUtils.toRectangle(driver, malformed);
				fail(malformed);
			} catch (NGException e) {
				// expected
			}
		}
	}
}
