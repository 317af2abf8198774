/*
 * Handles a recommended-books reload started from BookPresenter.onClick. Success and failure both
 * dismiss the loading dialog first. Success then shows the books and calls checkStartActivity, and
 * failure shows a short "加载失败" toast.
 */
package com.norvarel.xingshuo.presenter;

import android.widget.Toast;

import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class BookHotDialogListener implements OnDataStateListener {
    final BookPresenter presenter;
    final LoadingDialog dialog;

    BookHotDialogListener(BookPresenter bookPresenter, LoadingDialog loadingDialog) {
        presenter = bookPresenter;
        dialog = loadingDialog;
    }

    @Override
    public void getData(Object obj) {
        dialog.dismiss();

        List deals = (List) obj;
        presenter.view.showGoodBooks(deals);
        presenter.view.checkStartActivity();
    }

    @Override
    public void error(String err) {
        dialog.dismiss();
        Toast.makeText(presenter.context, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
