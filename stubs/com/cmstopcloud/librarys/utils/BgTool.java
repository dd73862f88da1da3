/*
 * Stand-in for the shared library's icon colouring helper (the library cannot be had here).
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

public class BgTool {

    /** Shows the icon text; with useColor it is drawn in the given colour, else in the view's own. */
    public static void setTextColorAndIcon(Context context, TextView view, int iconRes, int colorRes, boolean useColor) {
        view.setText(iconRes);
        if (useColor) {
            view.setTextColor(context.getResources().getColor(colorRes));
        }
    }
}
