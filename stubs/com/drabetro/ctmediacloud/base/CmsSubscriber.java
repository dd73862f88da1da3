/*
 * Stand-in for the CMS client library's answer callback (the real library cannot be had here).
 * CTMediaCloudRequest delivers each answer to it on the main thread.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;

public abstract class CmsSubscriber<T> {

    private final Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String error);
}
