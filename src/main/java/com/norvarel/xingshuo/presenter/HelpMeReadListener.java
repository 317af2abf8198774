/*
 * Passes the help list returned for HelpMeReadPresenter's request straight to the view's
 * showHelpList; errors are ignored, so a failed page leaves the view unchanged.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class HelpMeReadListener implements OnDataStateListener {
    final HelpMeReadPresenter presenter;

    HelpMeReadListener(HelpMeReadPresenter helpMeReadPresenter) {
        this.presenter = helpMeReadPresenter;
    }
    @Override
    public void getData(Object o) {

        List helpInfos = (List) o;
        presenter.view.showHelpList(helpInfos);

    }

    @Override
    public void error(String message) {

    }
}
