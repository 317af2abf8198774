/*
 * Single-method view contract that shows or hides a loading state from a boolean.
 */
package com.norvarel.xingshuo.ui.listener;

public interface LoadingView
{
    void setLoading(boolean isShow);
}
