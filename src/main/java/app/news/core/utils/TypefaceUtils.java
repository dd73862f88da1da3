package app.news.core.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of the app's headings.
 */
public class TypefaceUtils {

    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
