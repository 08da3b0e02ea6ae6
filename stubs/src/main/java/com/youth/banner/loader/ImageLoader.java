// Stand-in for com.youth.banner.loader.ImageLoader (the image carousel library's loader hook):
// the app subclasses it (ui.me.utils.GlideImageLoader) to put one image, given by its URL or path,
// into an ImageView the Banner made for that page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the image named by path (a URL, file path or resource) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the ImageView that one page of the Banner shows. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
