/*
 * Shows a horizontally scrolling, looping carousel of logos whose taps open their links in
 * LinkActivity. initView sizes the root container from the screen width and attaches a horizontal
 * layout manager. setLogoData then installs a BrokeLogoAdapter, maps tapped pager positions back
 * to logo indices, and starts auto-scroll with 5000. setLogoData depends on the pager that
 * initView finds.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.core.base.BaseRecyclerAdapter;
import app.broke.adapter.BrokeLogoAdapter;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.drabetro.cloud.utils.ScreenSizeUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.recyclerviewpager.LoopRecyclerViewPager;

import java.util.List;

public class BrokeSlideView extends RelativeLayout {
    private Context context;
    private LoopRecyclerViewPager viewPager;
    private RelativeLayout rootLayout;

    public BrokeSlideView(Context context) {
        this(context, null);
    }

    public BrokeSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokeSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.layout_broke_slide, this);
        viewPager = findViewById(R.id.slide_broke);
        rootLayout = findViewById(R.id.rela_root);

        // These params go on rootLayout, not on this view, with the DIMEN_15DP margin on both
        // sides.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        // Height follows the available width at a fixed 2.34:1 ratio
        int width = (int) ((ScreenSizeUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_30DP)) / 2.34);
        layoutParams.height = width;
        rootLayout.setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        viewPager.setLayoutManager(layoutManager);
    }

    /**
     * The time value is passed through unchanged; setLogoData passes 5000.
     */
    private void startAutoScroll(long time) {
        if (viewPager != null) {
            viewPager.startAutoScroll(time);
        }
    }

    public void setLogoData(final List<BrokeIndexEntity.Setting.LogoArray> logos) {
        BaseRecyclerAdapter<BrokeIndexEntity.Setting.LogoArray> adapter = new BrokeLogoAdapter();
        adapter.setData(context, logos);
        adapter.setItemListener(new BaseRecyclerAdapter.BaseRecyclerListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In loop mode the pager shifts items by one, so map back to the data index
                if (viewPager.getActualItemCount() >= viewPager.getMinLoopStartCount()) {
                    // With three logos and the count at or above the minimum, tapped position 1
                    // maps to logo 0. Position 0 becomes -1 and position 4 becomes 3, and the
                    // range check below rejects both.
                    position--;
                }

                if (position >= 0 && position < viewPager.getActualItemCount()) {
                    String url = logos.get(position).getUrl();
                    // An empty link turns the tap into a no-op instead of opening LinkActivity
                    // without an address.
                    if (StringUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(context, LinkActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }
        });

        // Every call replaces any earlier adapter and starts auto-scroll again with 5000.
        viewPager.setAdapter(adapter);
        startAutoScroll(5 * 1000);
    }
}
