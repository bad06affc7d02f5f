/*
 * Tries a list of find strategies in order against the same query and returns the first non-empty
 * result. It returns null when every strategy yields nothing.
 */
package com.github.dormevel.web.core;

import java.util.List;

import org.apache.log4j.Logger;

public class FindStrategyComplex implements IFindStrategy {

    private static final Logger log = Logger.getLogger(FindStrategyComplex.class.getName());
    
    private List<IFindStrategy> strategyList = null;

    /**
     * A null or empty list is rejected. The list is kept by reference, so later changes to it
     * alter which strategies run and in what order.
     */
    public FindStrategyComplex(List<IFindStrategy> strategyList) {
        if (strategyList != null && strategyList.size()>0){
            this.strategyList = strategyList;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public List<ICoreWebElement> find(ICoreWebDriver webDriver, String q) {
        for (IFindStrategy strategy : strategyList){
            List<ICoreWebElement> els = strategy.find(webDriver, q);
            if (els != null && els.size() > 0) {
                log.debug("[" + q + "] " + els.size() + " element(s) found.");
                return els;                
            }
        }
        log.debug("[" + q + "] No elements found.");
        return null;
    }    
}
