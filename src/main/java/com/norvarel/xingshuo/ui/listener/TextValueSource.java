/*
 * Supplies second value, third value and checkStartActivity, each as a String.
 */
package com.norvarel.xingshuo.ui.listener;

public interface TextValueSource
{
    String getSecondValue();
    String getThirdValue();
    String checkStartActivity();
}
