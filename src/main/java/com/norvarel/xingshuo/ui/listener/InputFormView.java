/*
 * View contract for an input form: editable flag, maximum length, a message, and String getters
 * for the hint and checkStartActivity.
 */
package com.norvarel.xingshuo.ui.listener;

public interface InputFormView
{
    void setEditable(boolean editable);
    void setMaxLength(int maxLength);
    void showMessage(String message);
    String getHintText();
    String checkStartActivity();
}
