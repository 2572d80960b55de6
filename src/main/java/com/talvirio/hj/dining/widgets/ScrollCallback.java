/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package com.talvirio.hj.dining.widgets;

public interface ScrollCallback {

    void  callback();
}
