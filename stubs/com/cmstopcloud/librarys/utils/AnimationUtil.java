/*
 * Stand-in for the shared UI library's screen transition helper (the library cannot be had here).
 */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;

public class AnimationUtil {

    /** Type 0 is a screen opening, any other type a screen closing. */
    public static void setActivityAnimation(Activity activity, int type) {
        if (type == 0) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }
}
