/*
 * Single-method view contract that receives an integer unread count.
 */
package com.norvarel.xingshuo.ui.listener;

public interface UnreadCountView
{
    void setUnreadCount(int count);
}
