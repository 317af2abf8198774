// Stand-in for banner 1.4 (com.youth.banner, not served): the app's subclass draws each banner item
// (whatever object it was given) into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Lacks banner's createImageView method.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
