/*
 * Opens the book info screen for a tapped entry of HomeFragment's workBookList, sending its aid as
 * "id" and its book name as "bookname", the same extras the learn screen's book handlers send.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.BookInfoActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class WorkBookItemClick implements UnreadCountView {
    final HomeFragment fragment;
    WorkBookItemClick(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int n) {
        Intent intent = new Intent(fragment.getContext(), BookInfoActivity.class);
        intent.putExtra("id", fragment.workBookList.get(n).getAid());
        intent.putExtra("bookname", fragment.workBookList.get(n).getBook_name());
        fragment.startActivity(intent);
    }
}
