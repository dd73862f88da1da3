/*
 * Turns a numeric report state into a status label and a color, then styles a text view with both.
 * The label's text color and the border of a white rounded-rectangle background use the same color
 * resource, with the stroke and corner sizes read from dimensions. State 0 and any state without
 * its own color keep the default red, and any unrecognized state gets the unknown label in gray.
 */
package app.broke.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.cloud.base.ShapeUtils;
import com.zt.player.R;

public class BrokeStatusStyler {

    public static void applyStatus(Context context, int state, TextView statusView, boolean isAppeal) {
        int stateStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        int stateCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_D5P);
        // Default red, kept by states 0, 2 and 3 because they do not reassign it.
        int stateColorResId = com.cj.yun.xiangyang.R.color.color_d83a3a;
        int statusTextResId;
        switch (state) {
            case 0:
                statusTextResId = com.cj.yun.xiangyang.R.string.stick;
                break;
            case 1:
                statusTextResId = com.cj.yun.xiangyang.R.string.not_pass;
                stateColorResId = com.cj.yun.xiangyang.R.color.color_a9a9a9;
                break;
            // States 2 and 3 share the same in-process label and the default red.
            case 2:
            case 3:
                statusTextResId = com.cj.yun.xiangyang.R.string.in_process;
                break;
            case 4:
                statusTextResId = com.cj.yun.xiangyang.R.string.already_processed;
                stateColorResId = com.cj.yun.xiangyang.R.color.color_34d95e;
                break;
            case 5:
                statusTextResId = com.cj.yun.xiangyang.R.string.under_review;
                stateColorResId = com.cj.yun.xiangyang.R.color.color_f5a623;
                break;
            // Example: state 6 or -1 lands here, and its gray comes from com.zt.player.R rather
            // than the app's R.
            default:
                statusTextResId = com.cj.yun.xiangyang.R.string.unknow_status;
                stateColorResId = R.color.color_999999;
                break;
        }

        // The same resource colors the text via ContextCompat and the border here, so the two
        // always match.
        int stateColor = context.getResources().getColor(stateColorResId);

        statusView.setText(statusTextResId);
        statusView.setTextColor(ContextCompat.getColor(context, stateColorResId));
        statusView.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder(stateStrokeWidth, stateColor, Color.WHITE, stateCornerRadius));
    }
}
