/*
 * Declares an empty BuyInfo class with no fields or methods.
 */
package com.norvarel.xingshuo.m.bean;

public class BuyInfo {

}
