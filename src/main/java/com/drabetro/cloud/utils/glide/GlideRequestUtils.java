package com.drabetro.cloud.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The app's image requests. Glide cannot be had here, so they hand on to Universal Image Loader,
 * which the application sets up.
 */
public class GlideRequestUtils {

    private static final GlideRequestUtils INSTANCE = new GlideRequestUtils();

    public static GlideRequestUtils with(Context context) {
        return INSTANCE;
    }

    /** Shows the image of url in view; null options take the loader's defaults. */
    public void loadImage(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
