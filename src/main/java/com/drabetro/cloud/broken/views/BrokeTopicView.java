/*
 * Shows up to two panels, a hot-topic tag list and an account list, each with a clickable header,
 * and links every tap to LinkActivity. bindData reads two switches from the setting. A value of 1
 * shows a panel, binds its list and sizes it, and the header art is short or long depending on
 * whether the other panel is also on. bindData stores the header addresses in fields, and onClick
 * reads them later and skips empty ones. Tapping a list item uses that item's own address instead.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.core.base.BaseRecyclerAdapter;
import app.broke.adapter.BrokeAccountAdapter;
import app.broke.adapter.BrokeHotTagAdapter;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;

import java.util.List;

public class BrokeTopicView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ImageView topicHeaderIcon;
    private ImageView consultHeaderIcon;
    private RelativeLayout topicHeader;
    private RelativeLayout consultHeader;
    private RelativeLayout topicLayout;
    private RelativeLayout consultLayout;
    private RecyclerView topicRecycler;
    private RecyclerView consultRecycler;
    /**
     * Pixel size of DIMEN_227DP, used as the height of whichever panel is shown.
     */
    private int topicHeaderHeight;
    /**
     * Pixel size of DIMEN_208DP, the width each panel gets when both are shown.
     */
    private int shortWidth;

    private String topicUrl;
    private String consultUrl;


    public BrokeTopicView(Context context) {
        this(context, null);
    }

    public BrokeTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokeTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.layout_broke_topic, this);

        topicHeaderIcon = findViewById(R.id.iv_topic_header);
        consultHeaderIcon = findViewById(R.id.iv_consult_header);
        topicHeader = findViewById(R.id.rela_topic_header);
        consultHeader = findViewById(R.id.rela_consult_header);

        topicLayout = findViewById(R.id.view_topic);
        consultLayout = findViewById(R.id.view_consult);

        topicRecycler = findViewById(R.id.recycler_topic);
        consultRecycler = findViewById(R.id.recycler_consult);

        topicHeaderHeight = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_227DP);
        shortWidth = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_208DP);

        topicHeader.setOnClickListener(this);
        consultHeader.setOnClickListener(this);
    }

    public void bindData(BrokeIndexEntity.Setting bindData) {

        // Any value other than 1 counts as off for either switch.
        int hotSwitch = bindData.getHot_switch();
        int ctmediaSwitch = bindData.getCtmedia_switch();

        topicUrl = bindData.getUrl_array().getHot_url();
        consultUrl = bindData.getUrl_array().getCtmedia_url();

        // When both switches are 1, this block and the next one each apply the short backgrounds
        // and mark both panels visible. The result is both panels at shortWidth, with the same
        // height and right margin. With only this switch on, the topic panel fills the width and
        // the consult panel is hidden.
        if (hotSwitch == 1) {
            topicLayout.setVisibility(View.VISIBLE);
            bindHotTagList(bindData.getHot_tag());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, topicHeaderHeight);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP);

            // Making consultLayout visible here changes only its visibility. Its list is bound in
            // the next block, which runs because the same switch is 1.
            if (ctmediaSwitch == 1) {
                topicHeaderIcon.setBackgroundResource(R.drawable.topic_header_short);
                consultHeaderIcon.setBackgroundResource(R.drawable.consult_header_short);
                consultLayout.setVisibility(View.VISIBLE);
                layoutParams.width = shortWidth;
            } else {
                topicHeaderIcon.setBackgroundResource(R.drawable.topic_header_long);
                consultLayout.setVisibility(View.GONE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            topicLayout.setLayoutParams(layoutParams);
        }

        // With only this switch on, the consult panel takes the full width with the long
        // background, and the topic panel is hidden. When both switches are off, neither block
        // runs and the panels keep their current visibility and size.
        if (ctmediaSwitch == 1) {
            consultLayout.setVisibility(View.VISIBLE);
            bindConsultList(bindData.getCtmedia_account());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, topicHeaderHeight);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP);

            if (hotSwitch == 1) {
                topicHeaderIcon.setBackgroundResource(R.drawable.topic_header_short);
                consultHeaderIcon.setBackgroundResource(R.drawable.consult_header_short);
                topicLayout.setVisibility(View.VISIBLE);
                layoutParams.width = shortWidth;
            } else {
                consultHeaderIcon.setBackgroundResource(R.drawable.consult_header_long);
                topicLayout.setVisibility(View.GONE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            consultLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Every bind attaches a new layout manager and a new adapter. Tapping row i opens
     * tags.get(i)'s url with no title extra and no empty check, unlike the header.
     */
    private void bindHotTagList(final List<BrokeIndexEntity.Setting.HotTag> tags) {
        topicRecycler.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter<BrokeIndexEntity.Setting.HotTag> adapter = new BrokeHotTagAdapter();
        adapter.setData(context, tags);
        adapter.setItemListener(new BaseRecyclerAdapter.BaseRecyclerListener() {
            @Override
            public void onItemClick(View view, int position) {
                BrokeIndexEntity.Setting.HotTag hotTag = tags.get(position);
                Intent intent = new Intent(context, LinkActivity.class);
                intent.putExtra("url", hotTag.getUrl());
                context.startActivity(intent);
            }
        });
        topicRecycler.setAdapter(adapter);
    }

    /**
     * Works like bindHotTagList but for accounts: tapping row i opens the page value of
     * accounts.get(i).
     */
    private void bindConsultList(final List<BrokeIndexEntity.Setting.CtmediaAccount> accounts) {
        consultRecycler.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter<BrokeIndexEntity.Setting.CtmediaAccount> adapter = new BrokeAccountAdapter();
        adapter.setData(context, accounts);
        adapter.setItemListener(new BaseRecyclerAdapter.BaseRecyclerListener() {
            @Override
            public void onItemClick(View view, int position) {
                BrokeIndexEntity.Setting.CtmediaAccount account = accounts.get(position);
                Intent intent = new Intent(context, LinkActivity.class);
                intent.putExtra("url", account.getPage());
                context.startActivity(intent);
            }
        });
        consultRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_topic_header:
                // TextUtils.isEmpty is also true for null, so a tap before bindData, or with no
                // address, does nothing.
                if (TextUtils.isEmpty(topicUrl)) {
                    return;
                }
                Intent topicIntent = new Intent(context, LinkActivity.class);
                topicIntent.putExtra("url", topicUrl);
                topicIntent.putExtra("title", "热门话题");
                context.startActivity(topicIntent);
                break;
            case R.id.rela_consult_header:
                if (TextUtils.isEmpty(consultUrl)) {
                    return;
                }
                Intent consultIntent = new Intent(context, LinkActivity.class);
                consultIntent.putExtra("url", consultUrl);
                consultIntent.putExtra("title", "问政律师团");
                context.startActivity(consultIntent);
                break;
        }
    }
}
