/*
 * View contract for BookCollection lists, with separate calls to show a list, append a list, and
 * signal an empty collection.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.BookCollection;

import java.util.List;

public interface BookCollectionView
{
    void showBookCollections(List<BookCollection> bookCollectionList);
    void appendBookCollections(List<BookCollection> bookCollectionList);
    void onCollectionEmpty();
}
