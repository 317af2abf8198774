/*
 * Receives a selected image as a Uri or as a path string; checkStartActivity returns a String
 * here.
 */
package com.norvarel.xingshuo.ui.listener;

import android.net.Uri;

public interface ImageSelectView
{
    void setImageUri(Uri uri);
    void setImagePath(String imagePath);
    String checkStartActivity();
}
