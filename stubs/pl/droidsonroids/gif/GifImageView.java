// Stand-in for android-gif-drawable's GifImageView: the served library decodes GIFs in a native
// library built for Android devices only, which can't load on the Robolectric host. This view shows
// the image as a plain ImageView does (the first frame of a GIF), with no animation.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
