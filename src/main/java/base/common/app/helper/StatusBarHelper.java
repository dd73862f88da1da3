package base.common.app.helper;

import android.app.Activity;
import android.view.View;

/**
 * Colours the status bar; a light bar gets dark icons.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color, boolean lightBar) {
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().getDecorView().setSystemUiVisibility(lightBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
