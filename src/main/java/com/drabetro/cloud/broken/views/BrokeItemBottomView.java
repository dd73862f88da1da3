/*
 * Lays out a row, centred vertically, in which the publish time stretches over the free width and
 * a padded state label sits at the end. bindItem writes the item's time text. It then hands the
 * state code, the label and the isAppeal flag to BrokeStatusStyler, which sets the label's look.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;

import app.broke.item.BrokeStatusStyler;

/**
 * The foot of a report row: its time and the state of its handling.
 */
public class BrokeItemBottomView extends LinearLayout {

    private final TextView timeView;
    private final TextView stateView;

    public BrokeItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        timeView = new TextView(context);
        timeView.setTextColor(getResources().getColor(R.color.color_999999));
        addView(timeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        stateView = new TextView(context);
        int padding = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_3DP);
        // Horizontal padding is twice the vertical: a 3dp dimension gives 6dp at the sides and 3dp
        // above and below.
        stateView.setPadding(padding * 2, padding, padding * 2, padding);
        addView(stateView);
    }

    public void bindItem(BrokeItem item, NewsBrokeSettingItem setting, boolean isAppeal) {
        timeView.setText(item.getPublished());
        BrokeStatusStyler.applyStatus(getContext(), item.getState(), stateView, isAppeal);
    }
}
