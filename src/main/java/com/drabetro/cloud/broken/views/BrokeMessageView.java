/*
 * Shows two icon buttons from layout_broke_message and turns a tap on either into a LinkActivity
 * launch. bindData reads the report and myreport addresses from the entity's setting url array
 * into fields, and loads the two icons from the first two menu entries. onClick reads those fields
 * later, so a tap carries whatever address bindData last stored.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;

import java.util.List;

public class BrokeMessageView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ImageView leaveMsgIcon;
    private ImageView searchMsgIcon;
    private String leaveMsgUrl;
    private String searchMsgUrl;

    public BrokeMessageView(Context context) {
        this(context, null);
    }

    public BrokeMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokeMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children to this LinearLayout,
        // which is why findViewById finds the icons right afterwards.
        LinearLayout.inflate(context, R.layout.layout_broke_message, this);
        leaveMsgIcon = findViewById(R.id.iv_leave_msg);
        searchMsgIcon = findViewById(R.id.iv_search_msg);

        leaveMsgIcon.setOnClickListener(this);
        searchMsgIcon.setOnClickListener(this);
    }


    /**
     * Requires a menu with at least two entries: entry 0 supplies the first icon and entry 1 the
     * second, and a shorter list makes List.get throw IndexOutOfBoundsException. Calling again
     * replaces both addresses and reloads both images.
     */
    public void bindData(BrokeIndexEntity bindData) {
        leaveMsgUrl = bindData.getSetting().getUrl_array().getReport();
        searchMsgUrl = bindData.getSetting().getUrl_array().getMyreport();

        List<BrokeIndexEntity.Menu> menu = bindData.getMenu();
        GlideRequestUtils.with(context).loadImage(menu.get(0).getIco(), leaveMsgIcon, ImageOptionsUtils.getGlideOptions(15));
        GlideRequestUtils.with(context).loadImage(menu.get(1).getIco(), searchMsgIcon, ImageOptionsUtils.getGlideOptions(15));
    }


    @Override
    public void onClick(View v) {
        // Both branches start LinkActivity from the view's context with a url extra and a fixed
        // title extra. The id decides which stored address is sent, and any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_leave_msg:
                Intent leaveIntent = new Intent(context, LinkActivity.class);
                leaveIntent.putExtra("url", leaveMsgUrl);
                leaveIntent.putExtra("title", "我要留言");
                context.startActivity(leaveIntent);
                break;
            case R.id.iv_search_msg:
                Intent searchIntent = new Intent(context, LinkActivity.class);
                searchIntent.putExtra("url", searchMsgUrl);
                searchIntent.putExtra("title", "留言查询");
                context.startActivity(searchIntent);
                break;
        }
    }
}
