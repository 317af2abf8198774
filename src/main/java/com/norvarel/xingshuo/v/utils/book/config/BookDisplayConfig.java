package com.norvarel.xingshuo.v.utils.book.config;

/**
 * Display settings of the reader's pages; a new one holds the defaults.
 */
public class BookDisplayConfig {

    public BookDisplayConfig() {
    }
}
