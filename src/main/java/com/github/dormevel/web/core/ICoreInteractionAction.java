/*
 * A built input sequence that runs when perform is called.
 */
package com.github.dormevel.web.core;

public interface ICoreInteractionAction {
    
    public void perform();

}
