/*
 * Single callback, onConfirm, that takes no arguments and returns nothing, so implementers receive
 * no data.
 */
package com.norvarel.xingshuo.ui.listener;

public interface ConfirmCallback
{
    void onConfirm();
}
