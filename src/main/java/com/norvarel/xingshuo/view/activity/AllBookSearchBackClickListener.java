/*
 * Closes the book search screen on a click by finishing the AllBookSearchActivity given at
 * construction.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class AllBookSearchBackClickListener implements View.OnClickListener {
    final AllBookSearchActivity activity;
    
    AllBookSearchBackClickListener(AllBookSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
