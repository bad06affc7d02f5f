/*
 * Forwards each WebElement call to the wrapped element unchanged and exposes that element through
 * WrapsElement, so a subclass overrides only the calls it changes.
 */
package com.github.dormevel.web.driver;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.WrapsElement;

/**
 * A web element that hands every call on to the real one; decorators override what they change.
 */
public abstract class BaseWebElement implements WebElement, WrapsElement {

	protected final WebElement realWebElement;

	public BaseWebElement(WebElement realWebElement) {
		this.realWebElement = realWebElement;
	}

	@Override
	public WebElement getWrappedElement() {
		// Lets code that unwraps elements reach the real one underneath.
		return realWebElement;
	}

	@Override
	public void click() {
		realWebElement.click();
	}

	@Override
	public void submit() {
		realWebElement.submit();
	}

	@Override
	public void sendKeys(CharSequence... keysToSend) {
		realWebElement.sendKeys(keysToSend);
	}

	@Override
	public void clear() {
		realWebElement.clear();
	}

	@Override
	public String getTagName() {
		return realWebElement.getTagName();
	}

	@Override
	public String getAttribute(String name) {
		return realWebElement.getAttribute(name);
	}

	@Override
	public boolean isSelected() {
		return realWebElement.isSelected();
	}

	@Override
	public boolean isEnabled() {
		return realWebElement.isEnabled();
	}

	@Override
	public String getText() {
		return realWebElement.getText();
	}

	@Override
	public List<WebElement> findElements(By by) {
		// Child elements come back unwrapped, straight from the real element.
		return realWebElement.findElements(by);
	}

	@Override
	public WebElement findElement(By by) {
		return realWebElement.findElement(by);
	}

	@Override
	public boolean isDisplayed() {
		return realWebElement.isDisplayed();
	}

	@Override
	public Point getLocation() {
		return realWebElement.getLocation();
	}

	@Override
	public Dimension getSize() {
		return realWebElement.getSize();
	}

	@Override
	public Rectangle getRect() {
		return realWebElement.getRect();
	}

	@Override
	public String getCssValue(String propertyName) {
		return realWebElement.getCssValue(propertyName);
	}

	@Override
	public <X> X getScreenshotAs(OutputType<X> target) throws WebDriverException {
		return realWebElement.getScreenshotAs(target);
	}

	/**
	 * The real element compares, so one element found twice is equal.
	 */
	@Override
	public boolean equals(Object obj) {
		// Hands obj as given to the real element's equals, so the result follows that element's
		// own rule.
		return realWebElement.equals(obj);
	}

	@Override
	public int hashCode() {
		// Hashes the same real element that equals uses, so objects that compare equal also hash
		// alike.
		return realWebElement.hashCode();
	}
}
