/*
 * Handles the category result for BookPresenter: getData stores the list in the presenter's shared
 * classes field, appends a trailing "全部" entry and gives the list to the view, while error shows a
 * toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class BookColumnListener implements OnDataStateListener {
    final BookPresenter presenter;

    BookColumnListener(BookPresenter bookPresenter) {
        presenter = bookPresenter;
    }

    @Override
    public void getData(Object obj) {

        presenter.classes = (List<HomeClassInfo>) obj;
        // Each delivery of more than three categories adds one to columnLimit, which starts at 3.
        if (presenter.classes.size() > 3) {
            presenter.columnLimit++;
        }


        HomeClassInfo info = new HomeClassInfo();
        info.setName("全部");
        info.setImgId(R.drawable.book_06);
        // The appended entry lands at index size, so with four categories it sits at index 4,
        // which BookPresenter.openColumn sends to the all-categories screen.
        presenter.classes.add(info);
        presenter.view.showHomeClasses(presenter.classes);
    }

    @Override
    public void error(String err) {
        AppLog.showToast(presenter.context, err);
    }
}
