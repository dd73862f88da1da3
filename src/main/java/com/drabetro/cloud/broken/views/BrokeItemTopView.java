/*
 * A text view that a report row fills with the item's title; bindItem replaces any earlier text,
 * so a reused row shows the new title.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.broken.entities.BrokeItem;

/**
 * The title of a report row.
 */
public class BrokeItemTopView extends TextView {

    public BrokeItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindItem(BrokeItem item) {
        setText(item.getTitle());
    }
}
