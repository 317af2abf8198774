// Stand-in for Tencent X5 / TBS (not served): a value handed back to the web view (e.g. chosen files).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
