/*
 * Adapts Glide to the Banner widget's ImageLoader: each page's path object goes straight to
 * Glide's load, then into the page's view.
 */
package com.obveren.radish.ui.me.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner的图片加载器：用Glide加载每一页的图片地址
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
