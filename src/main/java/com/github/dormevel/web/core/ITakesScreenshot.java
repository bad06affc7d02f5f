/*
 * Captures the page, either as a returned file or written under a given directory and file name.
 */
package com.github.dormevel.web.core;

import java.io.File;

public interface ITakesScreenshot {

	public File getScreenshotAsFile();

	public void getScreenshotAsFile(String dirLocation, String fileName);
}
