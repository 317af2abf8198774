/*
 * Single-method view contract that receives one CloseLiveInfo.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.CloseLiveInfo;

public interface CloseLiveView
{
    void showCloseLive(CloseLiveInfo closeLiveInfo);
}
