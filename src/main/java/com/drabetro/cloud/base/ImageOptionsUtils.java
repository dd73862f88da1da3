package com.drabetro.cloud.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options of the app's images: cached, with corners of the given radius in pixels.
 */
public class ImageOptionsUtils {

    public static DisplayImageOptions getListOptions(int cornerRadius) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();
    }

    public static DisplayImageOptions getGlideOptions(int cornerRadius) {
        return getListOptions(cornerRadius);
    }
}
