/*
 * Runs the page example/example.html in headless Chrome through MyWebDriver. It enters "Lyon" for
 * "City", prints the result of checking the "city" value, then reads the element with id "prices"
 * as a UI component and prints it. The driver is stopped in finally, so the browser ends even when
 * a step throws.
 */
import com.github.dormevel.web.ElementProviderOnSearchContext;
import com.github.dormevel.web.core.MyWebDriver;
import com.github.dormevel.web.core.MyWebDriverUtils;
import com.github.dormevel.web.ui.UIComponentFactory;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;

/**
 * Fills and checks a field of example.html in headless Chromium, and prints the page's table.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Map<String, Object> chromeOptions = new HashMap<>();
		chromeOptions.put("args", Arrays.asList("--headless", "--no-sandbox", "--disable-gpu"));
		Map<String, Object> options = new HashMap<>();
		options.put("browserName", "chrome");
		options.put("goog:chromeOptions", chromeOptions);

		MyWebDriver driver = new MyWebDriver(options);
		try {
			// The file path is relative, so the program must start in the directory that holds
			// example/.
			driver.getCoreWebDriver().get(new File("example/example.html").toURI().toString());
			MyWebDriverUtils.doInput(driver, "City", MyWebDriverUtils.TEXT_KEY, "Lyon");
			System.out.println("City: " + MyWebDriverUtils.doVerify(driver, "city", "value", "Lyon"));
			WebDriver webDriver = (WebDriver) driver.getCoreWebDriver().getAdaptee();
			Object table = UIComponentFactory.asReadable(new ElementProviderOnSearchContext(webDriver, By.id("prices"))).read();
			System.out.println("Prices: " + table);
		} finally {
			driver.stop();
		}
	}
}
