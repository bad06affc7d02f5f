/*
 * Wraps a Selenium WebDriver behind the core driver interface. It forwards window, navigation,
 * screenshot and page-source calls, and wraps returned target locators, options and elements in
 * the matching Selenium adaptors. An optional timer asks the browser for its current URL at a
 * fixed interval until quit cancels it. Element lookups and script execution both use the
 * inherited lastFrame: new elements are tagged with it, and scripts run after switching back into
 * it.
 */
package com.github.dormevel.web.selenium;

import com.assertthat.selenium_shutterbug.core.Shutterbug;
import com.assertthat.selenium_shutterbug.utils.web.ScrollStrategy;
import com.github.dormevel.web.core.ICoreBy;
import com.github.dormevel.web.core.ICoreOptions;
import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.ITargetLocator;
import com.github.dormevel.web.core.WebException;
import com.github.dormevel.web.core.imp.AbstractCoreWebDriver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class SeleniumWebDriverAdaptor extends AbstractCoreWebDriver {

	/**
	 * Every driver operation in this class is delegated to this Selenium driver.
	 */
	private final WebDriver adaptee;

	/**
	 * Stays null when the heartbeat is disabled, so quit checks for null before cancelling.
	 */
	private Timer timer;

	public SeleniumWebDriverAdaptor(final WebDriver adaptee) {
		
		// An interval of zero disables the heartbeat, so no timer is created.
		this(adaptee, 0);
	}

	public SeleniumWebDriverAdaptor(final WebDriver adaptee, int heartbeatIntervalMillis) {

		this.adaptee = adaptee;

		// With an interval of 10000, the first URL request fires after 10 seconds and then repeats
		// every 10 seconds; new Timer() starts a non-daemon thread that keeps running until quit
		// cancels it.
		if (heartbeatIntervalMillis > 0) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					adaptee.getCurrentUrl();
				}
			}, heartbeatIntervalMillis, heartbeatIntervalMillis);
		}
	}

	@Override
	public String getWindowHandle() {

		return adaptee.getWindowHandle();
	}

	@Override
	public Set<String> getWindowHandles() {
		
		return adaptee.getWindowHandles();
	}
	
	@Override
	public ITargetLocator switchTo() {

		return new SeleniumTargetLocatorAdaptor(this, adaptee.switchTo());
	}

	@Override
	public void quit() {

		if (null != timer) {

			// cancel stops future heartbeat runs and purge drops the cancelled task from the timer
			// queue.
			timer.cancel();
			timer.purge();
		}

		// An open alert is dismissed before quitting; any exception, including when no alert is
		// present, is swallowed so quit still runs.
		try {
			// dismiss alert before quit
			adaptee.switchTo().alert().dismiss();
		} catch (Exception e) {
			// do nothing
		}

		adaptee.quit();
	}

	@Override
	public void closeCurrentWindow() {

		try {
			// dismiss alert before close
			adaptee.switchTo().alert().dismiss();
		} catch (Exception e) {
			// do nothing
		}

		adaptee.close();
	}

	@Override
	public ICoreOptions manage() {

		return new SeleniumOptionsAdaptor(adaptee.manage());
	}

	@Override
	public List<ICoreWebElement> findElements(ICoreBy by) {

		// The locator's adaptee must be a Selenium By, otherwise the cast throws
		// ClassCastException.
		List<WebElement> webElements = adaptee.findElements((By) by.getAdaptee());

		if (webElements == null) {

			return null;
		}

		List<ICoreWebElement> coreWebElements = new ArrayList<ICoreWebElement>(webElements.size());

		for (WebElement webElement : webElements) {

			// Each element records lastFrame so it can later switch back into that frame, as
			// isStaled does.
			coreWebElements.add(new SeleniumWebElementAdaptor(this, lastFrame, webElement));
		}

		return coreWebElements;
	}

	@Override
	public void get(String url) {

		adaptee.get(url);

		clearBuffer();
	}

	@Override
	public File getScreenshotAsFile() {

		// Requires the wrapped driver to implement TakesScreenshot.
		return ((TakesScreenshot) adaptee).getScreenshotAs(OutputType.FILE);
	}

	@Override
	public void getScreenshotAsFile(String path, String name) {

		// Captures the whole page by scrolling and saves it under the given path and name.
		Shutterbug.shootPage(adaptee, ScrollStrategy.WHOLE_PAGE, 1000, true).withName(name).save(path);
	}

	@Override
	public Object getAdaptee() {
		return adaptee;
	}

	@Override
	public Object executeScript(String javascript, Object... args) throws WebException {

		// Resets to the top document and then enters lastFrame, so the script runs in the recorded
		// frame.
		switchTo().defaultContent();

		if (lastFrame != null) {

			switchTo().frame(lastFrame);
		}

		JavascriptExecutor jse = (JavascriptExecutor) adaptee;

		try {

			return jse.executeScript(javascript, args);
		} catch (Exception e) {
			// switch to iframe and re-execute

			int i = 0;

			// Fallback search over child frames of the current context by index 0, 1, 2 and so on;
			// for example, if frame 0 also fails and frame 1 succeeds, it returns frame 1's
			// result. It goes only one level deep, and when no frame exists at the next index it
			// throws WebException with the first failure's message.
			while (true) {

				try {

					adaptee.switchTo().frame(i++);
				} catch (Exception e1) {

					throw new WebException(e.getMessage());
				}

				try {
					return jse.executeScript(javascript, args);
				} catch (Exception e1) {
					// back to the current context, then continue loop to switch to next iframe
					adaptee.switchTo().parentFrame();
				}

			}

		} finally {

			// Restores the recorded frame context whether the script succeeded, fell back or
			// threw.
			switchTo().defaultContent();

			if (lastFrame != null) {

				switchTo().frame(lastFrame);
			}

		}

	}

	@Override
	public String getPageSource() {
		
		return adaptee.getPageSource();
	}

}
