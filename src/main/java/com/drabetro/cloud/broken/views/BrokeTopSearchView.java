/*
 * Wraps a search bar from layout_broke_search that, when tapped, opens LinkActivity with the
 * address last given to setUrl.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;

public class BrokeTopSearchView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout searchLayout;
    private String searchUrl;

    public BrokeTopSearchView(Context context) {
        this(context, null);
    }

    public BrokeTopSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokeTopSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.layout_broke_search, this);
        searchLayout = findViewById(R.id.rela_search);
        searchLayout.setOnClickListener(this);
    }

    /**
     * This only stores the address and reloads nothing, so it can be set or replaced at any time
     * before a tap. Until it is called, the url extra is null.
     */
    public void setUrl(String url) {
        searchUrl = url;
    }

    @Override
    public void onClick(View v) {
        // Only rela_search is registered with this listener, so this single case covers every
        // click the view receives.
        switch (v.getId()) {
            case R.id.rela_search:
                Intent intent = new Intent(context, LinkActivity.class);
                intent.putExtra("url", searchUrl);
                context.startActivity(intent);
                break;
        }
    }
}
