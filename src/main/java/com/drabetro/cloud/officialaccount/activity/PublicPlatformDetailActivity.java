/*
 * Shows a subscription account's page. initData reads the id from the "accountid" extra, and
 * initView writes it into the title and the text. The id must therefore be read before initView
 * runs. A missing extra gives null, which the concatenation shows as the text "null".
 */
package com.drabetro.cloud.officialaccount.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.views.TitleView;

/**
 * The page of the subscription account given as "accountid".
 */
public class PublicPlatformDetailActivity extends BaseFragmentActivity {

    private String accountId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        accountId = getIntent().getStringExtra("accountid");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitle("订阅号");
        ((TextView) findView(R.id.detail_text)).setText("订阅号 " + accountId);
    }

    @Override
    protected void afterViewInit() {
    }
}
