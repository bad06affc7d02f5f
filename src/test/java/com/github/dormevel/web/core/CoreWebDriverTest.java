/*
 * Runs one MyWebDriver session for the whole class and reloads windows.html before each test, so
 * every test starts from the same page. The tests check screenshots, scripts, frames, alerts,
 * windows, window sizing and modifier keys through the core driver interface.
 */
package com.github.dormevel.web.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.dormevel.web.Factories;
import com.github.dormevel.web.TestPages;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CoreWebDriverTest {

	private static MyWebDriver driver;
	private static ICoreWebDriver core;

	@BeforeClass
	public static void open() throws Exception {
		driver = new MyWebDriver(TestPages.options());
		core = driver.getCoreWebDriver();
	}

	@AfterClass
	public static void close() {
		driver.stop();
	}

	@Before
	public void load() {
		core.get(TestPages.url("windows.html"));
	}

	private static void assertPng(File file) throws Exception {
		byte[] bytes = Files.readAllBytes(file.toPath());
		// A PNG file starts with one byte followed by the letters PNG, so bytes 1 to 3 are
		// checked.
		assertEquals("PNG", new String(bytes, 1, 3, "US-ASCII"));
	}

	@Test
	public void takesScreenshots() throws Exception {
		assertPng(core.getScreenshotAsFile());
		File dir = Files.createTempDirectory("shots").toFile();
		core.getScreenshotAsFile(dir.getPath(), "page");
		assertPng(new File(dir, "page.png"));
	}

	@Test
	public void executesScripts() throws Exception {
		// Whole numbers from scripts come back as Long, so 42L is expected.
		assertEquals(42L, core.executeScript("return 6 * 7;"));
		// fails in the page and in the first iframe, runs in its sibling
		assertEquals("Second", core.executeScript("return document.getElementById('second').textContent;"));
	}

	@Test
	public void switchesWindowsFramesAndAlerts() throws Exception {
		ICoreWebElement frameElement = core.findElements(Factories.by().tagName("iframe")).get(0);
		// The frame is given by its index together with its location and size.
		core.switchTo().frame(new Frame(0, frameElement.getLocation(), frameElement.getSize()));
		assertEquals(1, core.findElements(Factories.by().id("inframe")).size());
		core.switchTo().defaultContent();
		// After defaultContent, the element inside the iframe is no longer found.
		assertEquals(0, core.findElements(Factories.by().id("inframe")).size());

		driver.find("alertButton").get(0).click();
		assertEquals("Hi there", core.switchTo().alert().getText());
		core.switchTo().alert().accept();
		driver.find("confirmButton").get(0).click();
		core.switchTo().alert().dismiss();
		// Dismissing the confirm is expected to leave false in window.answer.
		assertEquals(false, core.executeScript("return window.answer;"));
		driver.find("promptButton").get(0).click();
		core.switchTo().alert().sendKeys("Ann");
		core.switchTo().alert().accept();
		assertEquals("Ann", core.executeScript("return window.answer;"));

		String first = core.getWindowHandle();
		// The relative URL is expected to open frame.html from beside windows.html in a second
		// window.
		core.executeScript("window.open('frame.html');");
		assertEquals(2, core.getWindowHandles().size());
		List<String> handles = new ArrayList<>(core.getWindowHandles());
		// Removing the first handle leaves only the new window's handle.
		handles.remove(first);
		core.switchTo().window(handles.get(0));
		assertTrue(core.getPageSource().contains("In frame"));
		core.closeCurrentWindow();
		// After the current window closes, the driver must switch back to a live window before
		// further calls.
		core.switchTo().window(first);
		assertEquals(1, core.getWindowHandles().size());

		ICoreWebDriverWindow window = core.manage().window();
		window.setSize(Factories.web().createDimension(640, 480));
		assertEquals(640, window.getSize().getWidth());
		window.setPosition(Factories.web().createPoint(5, 5));
		window.maximize();
		// Maximize must change at least one side from 640 by 480, so a screen of exactly that size
		// would fail here.
		assertFalse(640 == window.getSize().getWidth() && 480 == window.getSize().getHeight());
	}

	@Test
	public void pressesKeys() throws Exception {
		ICoreWebElement typed = driver.find("typed").get(0);
		// Holding SHIFT while typing abc is expected to give upper case.
		Factories.web().createActions(core).keyDown(ECoreKeys.SHIFT).sendKeys(typed, "abc").keyUp(ECoreKeys.SHIFT)
				.build().perform();
		assertEquals("ABC", typed.getAttribute("value"));
	}
}
