package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * The picture of a report row.
 */
public class BrokeItemCenterView extends ImageView {

    public BrokeItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the item's picture; without one the view is GONE, or INVISIBLE to keep its space. */
    public void bindRightPic(BrokeItem item, boolean goneWithoutPicture) {
        if (StringUtils.isEmpty(item.getThumb())) {
            setVisibility(goneWithoutPicture ? GONE : INVISIBLE);
        } else {
            bindItem(item);
        }
    }

    public void bindItem(BrokeItem item) {
        setVisibility(VISIBLE);
        GlideRequestUtils.with(getContext()).loadImage(item.getThumb(), this, ImageOptionsUtils.getGlideOptions(8));
    }
}
