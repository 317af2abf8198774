/*
 * Callback pair for an asynchronous load: one call carries the loaded data on success, the other
 * an error message on failure.
 */
package com.norvarel.xingshuo.m.interfaces;

public interface OnDataStateListener {
    void getData(Object jsondata);

    void error(String message);
}
