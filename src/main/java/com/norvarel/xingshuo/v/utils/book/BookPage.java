package com.norvarel.xingshuo.v.utils.book;

/**
 * One page of a book split by BookLoader.
 */
public class BookPage {
}
