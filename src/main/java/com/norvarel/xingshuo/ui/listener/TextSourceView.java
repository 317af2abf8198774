/*
 * Supplies subtitle, description and checkStartActivity values, each as a String.
 */
package com.norvarel.xingshuo.ui.listener;

public interface TextSourceView
{
    String getSubtitle();
    String getDescription();
    String checkStartActivity();
}
