/*
 * Forwards each WebDriver, JavascriptExecutor and TakesScreenshot call to the wrapped driver
 * unchanged, so a subclass overrides only the calls it alters. The script and screenshot methods
 * cast the wrapped driver, so it must also implement those interfaces or those calls throw
 * ClassCastException.
 */
package com.github.dormevel.web.driver;

import java.util.List;
import java.util.Set;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

/**
 * A web driver that hands every call on to the real one; decorators override what they change.
 */
public abstract class BaseWebDriver implements WebDriver, JavascriptExecutor, TakesScreenshot {

	/**
	 * Set once in the constructor; every forwarding method goes to it.
	 */
	protected final WebDriver realWebDriver;

	public BaseWebDriver(WebDriver realWebDriver) {
		this.realWebDriver = realWebDriver;
	}

	@Override
	public void get(String url) {
		realWebDriver.get(url);
	}

	@Override
	public String getCurrentUrl() {
		return realWebDriver.getCurrentUrl();
	}

	@Override
	public String getTitle() {
		return realWebDriver.getTitle();
	}

	@Override
	public List<WebElement> findElements(By by) {
		return realWebDriver.findElements(by);
	}

	@Override
	public WebElement findElement(By by) {
		// Found elements come straight from the wrapped driver, so they are not wrapped by this
		// class.
		return realWebDriver.findElement(by);
	}

	@Override
	public String getPageSource() {
		return realWebDriver.getPageSource();
	}

	@Override
	public void close() {
		realWebDriver.close();
	}

	@Override
	public void quit() {
		realWebDriver.quit();
	}

	@Override
	public Set<String> getWindowHandles() {
		return realWebDriver.getWindowHandles();
	}

	@Override
	public String getWindowHandle() {
		return realWebDriver.getWindowHandle();
	}

	@Override
	public TargetLocator switchTo() {
		// The locator, navigation and options objects come from the wrapped driver, so calls made
		// through them skip any override in a subclass.
		return realWebDriver.switchTo();
	}

	@Override
	public Navigation navigate() {
		return realWebDriver.navigate();
	}

	@Override
	public Options manage() {
		return realWebDriver.manage();
	}

	@Override
	public Object executeScript(String script, Object... args) {
		return ((JavascriptExecutor) realWebDriver).executeScript(script, args);
	}

	@Override
	public Object executeAsyncScript(String script, Object... args) {
		return ((JavascriptExecutor) realWebDriver).executeAsyncScript(script, args);
	}

	@Override
	public <X> X getScreenshotAs(OutputType<X> target) throws WebDriverException {
		return ((TakesScreenshot) realWebDriver).getScreenshotAs(target);
	}
}
