package com.drabetro.cloud.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoadUtils {

    /** Shows the image of uri in view, with the placeholder while it loads or when it fails. */
    public static void display(Context context, String uri, ImageView view, int placeholderRes, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, view, new DisplayImageOptions.Builder().cloneFrom(options)
                .showImageOnLoading(placeholderRes).showImageOnFail(placeholderRes).showImageForEmptyUri(placeholderRes).build());
    }
}
