/*
 * Base driver that resolves locators to elements, using a cache per locator and a search that
 * moves from frame to frame. find first reuses cached elements after pruning stale ones. Failing
 * that, it searches the current context, then the top-level document, then each iframe in turn,
 * using frame elements only if there are no iframes. The driver is left in whichever context
 * produced the match. A hit is cached under the trimmed locator, while a miss removes that entry
 * and resets lastFrame. Elements call clearBuffer when they find themselves stale, so later
 * lookups search the page again.
 */
package com.github.dormevel.web.core.imp;

import com.github.dormevel.web.core.FindStrategyByXPath;
import com.github.dormevel.web.core.Frame;
import com.github.dormevel.web.core.ICoreWebDriver;
import com.github.dormevel.web.core.ICoreWebElement;
import com.github.dormevel.web.core.MyWebDriverUtils;
import com.github.dormevel.web.core.StaleElementException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class AbstractCoreWebDriver implements ICoreWebDriver {
	private static final Logger log = Logger.getLogger(AbstractCoreWebDriver.class.getName());
	
	/**
	 * Set through setFrame; a miss in find and clearBuffer() reset it to null.
	 */
	protected Frame lastFrame = null;
	/**
	 * Keyed by trimmed locator; find returns the cached list object itself, so changes a caller
	 * makes to that list also change the cache.
	 */
	protected Map<String, List<ICoreWebElement>> elementBuffer = new HashMap<>();

	@Override
	public List<ICoreWebElement> find(String q, boolean visibleOnly) {
		// A blank locator returns null here, whereas tryFind would throw.
		if(q == null || q.trim().isEmpty()) {
			return null;
		}
		
		q = q.trim();
		
		List<ICoreWebElement> els = elementBuffer.get(q);
		if(els != null) {
			// Stale elements are collected first and removed afterwards, because removing them
			// inside the for-each loop would throw ConcurrentModificationException.
			List<ICoreWebElement> staledEls = new ArrayList<>(0);
			for(ICoreWebElement el : els) {
				if(el.isStaled()) {
					staledEls.add(el);
				}
			}
			for(ICoreWebElement el : staledEls) {
				els.remove(el);
			}
			if(els.size() <= 0) {
				elementBuffer.remove(q);
			}
		}
		
		if(els != null && els.size() > 0) {
			log.info("Buffer hit.");
		} else {
			log.debug("Search within previous iframe if any.");
			// Searches whatever context the driver is in now, which may be a frame entered by an
			// earlier lookup.
			els = MyWebDriverUtils.tryFind(this, q, visibleOnly);
		}
		
		if(els == null || els.size() <= 0) {
			log.debug("Search in default content.");
			switchTo().defaultContent();
			els = MyWebDriverUtils.tryFind(this, q, visibleOnly);
		}

		if(els == null || els.size() <= 0) {
			switchTo().defaultContent();
			
			// List all iFrames
			List<ICoreWebElement> iFrames = new FindStrategyByXPath().find(this, "//iframe");
			if(iFrames == null || iFrames.size() <= 0) {
				iFrames = new FindStrategyByXPath().find(this, "//frame");
			}
			if (iFrames != null && iFrames.size() > 0) {
				// Each Frame records its position in the XPath result together with that element's
				// location and size.
				List<Frame> frames = toFrames(iFrames);
				for (int frameIndex = 0; frameIndex < frames.size(); frameIndex++) {  
					// Returns to the top-level document before each frame so that every switch
					// starts from the same context.
					switchTo().defaultContent();
					switchTo().frame(frames.get(frameIndex));
					log.debug("Search in iframe " + frameIndex + ".");
					els = MyWebDriverUtils.tryFind(this, q, visibleOnly);
					if(els != null && els.size() > 0) {
						// Found
						break;
					}
				}
			}
		}
		
		if(els != null && els.size() > 0) {
			elementBuffer.put(q, els);
			return els;
		} else {
			lastFrame = null;
			elementBuffer.remove(q);
			return null;
		}
	}

	@Override
	public void clearBuffer() {
		elementBuffer.clear();
		lastFrame = null;
	}

	@Override
	public void clearBuffer(ICoreWebElement coreWebElement) {
		// Removes only the first cache entry found that holds the element; the same element may
		// still be cached under other locators.
		String identifier = null;
		// 反查
		for (Map.Entry<String, List<ICoreWebElement>> entry : elementBuffer.entrySet()) {
			if(entry.getValue().contains(coreWebElement)) {
				identifier = entry.getKey();
				break;
			}
		}
		if(identifier != null) {
			elementBuffer.remove(identifier);
		}
	}

	@Override
	public void setFrame(Frame frame) {
		this.lastFrame = frame;
	}
	
	private List<Frame> toFrames(List<ICoreWebElement> iFrames) {
		if(iFrames != null && iFrames.size() > 0) {
			List<Frame> frames = new ArrayList<>(iFrames.size());
			try {
				// If any frame element is stale, the loop stops and only the frames recorded
				// before it are returned; an empty or null input gives null.
				for(int i = 0; i < iFrames.size(); i++) {
					ICoreWebElement iFrame = iFrames.get(i);
					frames.add(new Frame(i, iFrame.getLocation(), iFrame.getSize()));
				}
			} catch (StaleElementException e) {
				// Just ignore. Caused by getLocation() & getSize().
			}
			return frames;
		}
		return null;
	}

}
