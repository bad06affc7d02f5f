/*
 * Tests the WebDriver decorators around one shared driver showing find.html. HighlightWebDriver
 * colours the elements found since the last screenshot, only while its flag in Sys.conf is set.
 * TypedFilterWebDriver drops found elements that fail a condition, and VisibleOnlyWebDriver keeps
 * only visible ones once its flag is set. Each flag is a Sys.conf key made of the class name plus
 * ".enabled", and both keys are removed after every test.
 */
package com.github.dormevel.web.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.dormevel.common.Sys;
import com.github.dormevel.web.Factories;
import com.github.dormevel.web.IElementCondition;
import com.github.dormevel.web.IElementProvider;
import com.github.dormevel.web.TestPages;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class DecoratorTest {

	private static final String HIGHLIGHT = HighlightWebDriver.class.getName() + ".enabled";
	private static final String VISIBLE_ONLY = VisibleOnlyWebDriver.class.getName() + ".enabled";

	private static WebDriver driver;

	@BeforeClass
	public static void open() {
		driver = Factories.webDriverFactory().getWebDriver(TestPages.options());
		driver.get(TestPages.url("find.html"));
	}

	@AfterClass
	public static void close() {
		Factories.webDriverFactory().quitWebDriver(driver);
	}

	@After
	public void disable() {
		// Removing the keys after each test stops one test's flags from changing the next one's
		// results.
		Sys.conf.remove(HIGHLIGHT);
		Sys.conf.remove(VISIBLE_ONLY);
	}

	/**
	 * @return the count of pixels of the screenshot that are mostly the given colour, 0 red, 1 green
	 */
	private static int pixels(WebDriver webDriver, int colour) throws Exception {
		// The cast is needed because getScreenshotAs is not part of the WebDriver interface;
		// callers must pass a HighlightWebDriver.
		byte[] png = ((HighlightWebDriver) webDriver).getScreenshotAs(OutputType.BYTES);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				int rgb = image.getRGB(x, y);
				// Shifts split the packed int into red, green and blue bytes; the alpha byte is
				// dropped.
				int[] channels = { (rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff };
				// The chosen channel must exceed 200 while the other two stay below 60; for colour
				// 1 the indexes 2 and 0 pick blue and red.
				if (channels[colour] > 200 && channels[(colour + 1) % 3] < 60 && channels[(colour + 2) % 3] < 60) {
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void highlightsWhileTakingScreenshots() throws Exception {
		Sys.conf.setProperty(HIGHLIGHT, "true");
		HighlightWebDriver highlight = new HighlightWebDriver(driver);
		WebElement first = highlight.findElement(By.id("first"));
		highlight.findElement(By.id("first"));
		WebElement link = highlight.findElement(By.linkText("Some link"));
		// Elements found while the flag is set are marked red in the next screenshot; afterwards
		// their style attribute is gone and a second screenshot shows no red.
		assertTrue(pixels(highlight, 0) > 100);
		assertEquals(false, highlight.executeScript("return arguments[0].hasAttribute('style');", first));
		assertEquals(0, pixels(highlight, 0));

		// With this condition only anchors are marked, using a lime background, so the input found
		// next adds nothing.
		HighlightWebDriver.setHighlight(new IElementCondition() {
			@Override
			public boolean evaluate(IElementProvider elementProvider) {
				return "a".equals(elementProvider.get().getTagName());
			}
		}, "background: lime;");
		highlight.findElement(By.id("first"));
		highlight.findElement(By.linkText("Some link"));
		assertTrue(pixels(highlight, 1) > 10);
		assertEquals(0, pixels(highlight, 0));
		assertEquals(false, highlight.executeScript("return arguments[0].hasAttribute('style');", link));

		// With the flag removed, finds no longer mark anything.
		Sys.conf.remove(HIGHLIGHT);
		highlight.findElement(By.linkText("Some link"));
		assertEquals(0, pixels(highlight, 1));
	}

	@Test
	public void filtersFoundElements() {
		TypedFilterWebDriver<IElementCondition> filter = new TypedFilterWebDriver<IElementCondition>(driver,
				new IElementCondition() {
					@Override
					public boolean evaluate(IElementProvider elementProvider) {
						String tag = elementProvider.get().getTagName();
						return "form".equals(tag) || "input".equals(tag);
					}
				});
		// Only form and input children pass; findElement returns null for an element that fails,
		// such as the select, instead of throwing.
		assertEquals(6, filter.findElements(By.xpath("//form/*")).size());
		assertNull(filter.findElement(By.id("color")));
		WebElement form = filter.findElement(By.id("form1"));
		// Elements returned by the filter apply the same condition to their own searches.
		assertEquals(6, form.findElements(By.xpath("./*")).size());
		assertNull(form.findElement(By.tagName("select")));
		assertEquals("query", form.findElement(By.name("q")).getAttribute("value"));

		// The flag is read when finding, so the same decorator type returns all three items
		// without it and only the two visible ones with it.
		assertEquals(3, new VisibleOnlyWebDriver(driver).findElements(By.className("item")).size());
		Sys.conf.setProperty(VISIBLE_ONLY, "true");
		assertEquals(2, new VisibleOnlyWebDriver(driver).findElements(By.className("item")).size());
	}
}
