package com.drabetro.cloud.base;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded rectangle backgrounds drawn in code.
 */
public class ShapeUtils {

    /** radii: eight values, x and y of the top-left, top-right, bottom-right and bottom-left corners. */
    public static GradientDrawable createRectangleGradientDrawable(float[] radii, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createRectangleGradientDrawableWithBorder(int strokeWidth, int strokeColor, int fillColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
