/*
 * Declares no loading logic of its own. PageListener is the contract a caller implements, and
 * onPagesUpdated also passes an index along with the changed page list.
 */
package com.norvarel.xingshuo.v.utils.book;

import java.util.List;

/**
 * Loading a book into pages. Listeners hear the load progress, status codes, the page count and
 * the pages once split (and again when they change).
 */
public class BookLoader {

    public interface PageListener {
        void onProgress(int progress);

        void onStatus(int status);

        void onPageCount(int count);

        void onPagesLoaded(List<BookPage> pages);

        void onPagesUpdated(List<BookPage> pages, int index);
    }
}
