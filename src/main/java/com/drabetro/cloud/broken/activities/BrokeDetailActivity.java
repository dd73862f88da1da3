/*
 * Shows one report from the "entity" extra: initData reads it, and initView puts its title in the
 * title bar and its content, a blank line and its publish time in the text view.
 */
package com.drabetro.cloud.broken.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.views.TitleView;

/**
 * A report, as the "entity" extra carries it.
 */
public class BrokeDetailActivity extends BaseFragmentActivity {

    private BrokeItem item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present; without it item is null and initView throws.
        item = (BrokeItem) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitle(item.getTitle());
        ((TextView) findView(R.id.detail_text)).setText(item.getContent() + "\n\n" + item.getPublished());
    }

    @Override
    protected void afterViewInit() {
    }
}
