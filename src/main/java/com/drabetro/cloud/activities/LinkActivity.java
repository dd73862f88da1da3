/*
 * Shows a web page: initView titles the screen from the "title" extra, and afterViewInit loads the
 * "url" extra into the layout's web view, the two keys ActivityUtils.startNewsDetailActivity
 * sends.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.views.TitleView;

/**
 * A web page: loads the "url" extra, titled by the "title" extra.
 */
public class LinkActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitle(getIntent().getStringExtra("title"));
    }

    /**
     * The page loads only after the layout and the title are in place.
     */
    @Override
    protected void afterViewInit() {
        ((WebView) findView(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
