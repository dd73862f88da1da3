/*
 * Builds a title bar in code with two children: a left text control with id title_left that
 * finishes the hosting Activity when tapped, and a title text centred in the whole bar, which
 * setTitle replaces.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;

/**
 * Title bar: a back control (title_left), which closes its screen, and the title in the middle.
 */
public class TitleView extends RelativeLayout {

    private final TextView titleText;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same horizontal padding on both sides widens the back control's touch area without
        // moving its vertically centred text.
        int padding = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP);
        TextView left = new TextView(context);
        left.setId(R.id.title_left);
        left.setText("返回");
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(padding, 0, padding, 0);
        // The handler casts the view's context to Activity, so the bar must be built with an
        // Activity context or a tap throws ClassCastException.
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(getResources().getColor(R.color.color_222222));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centring in the parent, not beside the back control, keeps the title in the middle of
        // the bar whatever the back control's width.
        params.addRule(CENTER_IN_PARENT);
        addView(titleText, params);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
