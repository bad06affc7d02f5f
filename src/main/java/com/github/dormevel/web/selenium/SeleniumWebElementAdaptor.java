/*
 * Wraps a Selenium WebElement so that each action converts Selenium's stale-reference exception
 * into the core StaleElementException. The element's location and size are read once, when the
 * wrapper is built. The driver and frame passed in let isStaled switch back into the element's
 * frame before probing it.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.Frame;
import com.github.dormevel.web.core.ICoreWebDriver;
import com.github.dormevel.web.core.StaleElementException;
import com.github.dormevel.web.core.imp.AbstractCoreWebElement;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

public class SeleniumWebElementAdaptor extends AbstractCoreWebElement {

	public SeleniumWebElementAdaptor(ICoreWebDriver coreWebDriver, Frame frame, WebElement adaptee) {

		super(coreWebDriver, frame);

		// adaptee is inherited from AbstractCoreWebElement, and getAdaptee casts it back to
		// WebElement.
		this.adaptee = adaptee;

		// Location and size are a snapshot taken at construction and are not refreshed later.
		setLocation(new SeleniumPointAdaptor(adaptee.getLocation()));

		setSize(new SeleniumDimensionAdaptor(adaptee.getSize()));
	}

	@Override
	public WebElement getAdaptee() throws StaleElementException {

		return (WebElement) super.getAdaptee();
	}

	@Override
	public String getText() throws StaleElementException {

		try {

			return getAdaptee().getText();

		} catch (StaleElementReferenceException e) {

			throw new StaleElementException(e.getMessage());
		}
	}

	@Override
	public String getAttribute(String attributeName) throws StaleElementException {

		try {

			return getAdaptee().getAttribute(attributeName);

		} catch (StaleElementReferenceException e) {

			throw new StaleElementException(e.getMessage());
		}
	}

	@Override
	public void clear() throws StaleElementException {

		try {

			getAdaptee().clear();

		} catch (StaleElementReferenceException e) {

			throw new StaleElementException(e.getMessage());
		}

	}

	@Override
	public void sendKeys(String keysToSend) throws StaleElementException {

		try {

			getAdaptee().sendKeys(keysToSend);

		} catch (StaleElementReferenceException e) {

			throw new StaleElementException(e.getMessage());
		}
	}

	@Override
	public void click() throws StaleElementException {

		try {

			getAdaptee().click();

		} catch (StaleElementReferenceException e) {

			throw new StaleElementException(e.getMessage());
		}
	}

	@Override
	public String toString() {

		return adaptee.toString();
	}

	@Override
	public boolean isStaled() {

		try {
			
			// Switching fails when the recorded frame can no longer be entered; the element then
			// counts as stale.
			getCoreWebDriver().switchTo().defaultContent();
			
			if (getFrame() != null) {

				getCoreWebDriver().switchTo().frame(getFrame());
			}
		
		} catch(Exception e) {
			
			return true;
		}

		// isEnabled serves only as a probe: a stale or missing element means stale, while any
		// other exception propagates to the caller.
		try {

			// try refer element
			((WebElement) adaptee).isEnabled();

		} catch (StaleElementReferenceException | NoSuchElementException e) {

			return true;
		}

		return false;
	}

	@Override
	public boolean isDisplayed() throws StaleElementException {

		try {

			return getAdaptee().isDisplayed();

		} catch (StaleElementReferenceException e) {

			throw new StaleElementException(e.getMessage());
		}
	}

}
