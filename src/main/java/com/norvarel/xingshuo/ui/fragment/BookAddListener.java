/*
 * Handles a tap on a bookcase row by sending that row's book id and the user token to
 * JsonDataConfig.bookadd, with BookRemoveListener receiving the reply. The loading dialog and the
 * tapped position travel with that callback, so the reply can close the same dialog and drop the
 * same row.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.view.View;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.v.adapter.BookcaseAdapter;
import com.norvarel.xingshuo.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class BookAddListener implements BookcaseAdapter.BookcaseItemListener {

    final BookCaseFragment fragment;

    BookAddListener(BookCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        final LoadingDialog progressDialog = new LoadingDialog(fragment.getContext());
        progressDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(fragment.getContext()));
        // The position is read once, at tap time, and the same index is later used to remove the
        // row.
        params.put("book_id", fragment.books.get(position).getBook_id());
        JsonDataConfig.bookadd(params, new BookRemoveListener(this, progressDialog, position));
    }
}
