/*
 * Adapts a Selenium Alert to ICoreAlert by forwarding each call unchanged to the wrapped alert;
 * nothing is caught or translated.
 */
package com.github.dormevel.web.selenium;

import com.github.dormevel.web.core.ICoreAlert;

import org.openqa.selenium.Alert;

public class SeleniumAlertAdaptor implements ICoreAlert {
	/**
	 * The constructor sets it once, and every method delegates to it.
	 */
	private Alert adaptee = null;

	public SeleniumAlertAdaptor(Alert adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void sendKeys(String keysToSend) {
		adaptee.sendKeys(keysToSend);

	}

	@Override
	public void accept() {
		adaptee.accept();
	}

	@Override
	public void dismiss() {
		adaptee.dismiss();
	}

	@Override
	public String getText() {
		return adaptee.getText();
	}

}
