/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.norvarel.xingshuo.m.bean;

public class DirectoryInfo {
}
