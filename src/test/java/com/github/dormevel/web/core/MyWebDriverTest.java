/*
 * Tests that MyWebDriver starts a browser from the shared test options, either locally or against
 * a chromedriver process it reaches through a "url" option. They also check that the factory
 * builds a working plain WebDriver and that an unknown browser name is refused. Each test loads
 * frame.html, reads text from inside its frame, and stops the driver it made.
 */
package com.github.dormevel.web.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.dormevel.web.Factories;
import com.github.dormevel.web.TestPages;

import java.awt.Rectangle;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.openqa.selenium.WebDriver;

public class MyWebDriverTest {

	@Test
	public void opensLocallyAndStops() throws Exception {
		MyWebDriver driver = new MyWebDriver(TestPages.options());
		// The 900 by 700 size set here must be the size the core driver reports for the window.
		driver.setRectangle(new Rectangle(10, 20, 900, 700));
		ICoreDimension size = driver.getCoreWebDriver().manage().window().getSize();
		assertEquals(900, size.getWidth());
		assertEquals(700, size.getHeight());
		driver.getCoreWebDriver().get(TestPages.url("frame.html"));
		assertTrue(driver.getPageSource().contains("In frame"));
		// After one page load the current window must still be the one recorded as the parent.
		assertEquals(driver.getParentWindowHandler(), driver.getWindowHandle());
		assertTrue(driver.stop());
		// stop reports success and drops the core driver, so the getter returns null afterwards.
		assertNull(driver.getCoreWebDriver());
	}

	@Test
	public void opensRemotely() throws Exception {
		int port;
		// Binding port 0 makes the system pick a free port; the socket is closed again so
		// chromedriver can bind to that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process chromedriver = new ProcessBuilder("chromedriver", "--port=" + port).inheritIO().start();
		try {
			Map<String, Object> options = TestPages.options();
			options.put("url", "http://127.0.0.1:" + port);
			MyWebDriver driver = null;
			// chromedriver may not be listening yet, so construction is retried every 250 ms:
			// attempts with i from 0 to 20 sleep, and the attempt with i = 21 rethrows, giving 22
			// tries over about 5 seconds.
			for (int i = 0; null == driver; i++) {
				try {
					driver = new MyWebDriver(options);
				} catch (Exception e) {
					if (i > 20) {
						throw e;
					}
					Thread.sleep(250);
				}
			}
			driver.getCoreWebDriver().get(TestPages.url("frame.html"));
			assertEquals("In frame", driver.find("inframe").get(0).getText());
			assertTrue(driver.stop());
		} finally {
			// Destroying the process in finally keeps chromedriver from outliving a failed
			// assertion.
			chromedriver.destroy();
		}
	}

	@Test
	public void opensThroughTheFactory() throws Exception {
		WebDriver webDriver = Factories.webDriverFactory().getWebDriver(TestPages.options());
		webDriver.get(TestPages.url("frame.html"));
		assertEquals("In frame", webDriver.findElement(org.openqa.selenium.By.id("inframe")).getText());
		Factories.webDriverFactory().quitWebDriver(webDriver);
	}

	@Test(expected = RuntimeException.class)
	public void refusesAnUnknownBrowser() throws Exception {
		Map<String, Object> options = TestPages.options();
		options.put("browserName", "lynx");
		new MyWebDriver(options);
	}
}
