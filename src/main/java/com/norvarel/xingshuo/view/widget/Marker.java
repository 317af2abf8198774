/*
 * Declares an empty package-private type with no fields or methods.
 */
package com.norvarel.xingshuo.view.widget;

class Marker {
}
