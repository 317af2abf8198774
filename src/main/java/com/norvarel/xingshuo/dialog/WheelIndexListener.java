/*
 * Copies the position of each wheel selection into the owning WheelDialog's selectedIndex and
 * ignores the item text.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.view.utils.WheelView;

class WheelIndexListener implements WheelView.WheelSelectListener{
    final WheelDialog dialog;
    WheelIndexListener(WheelDialog d){
        dialog = d;
    }
@Override
public void onItemSelected(int position, String s) {
        dialog.selectedIndex = position;
        }
        }
