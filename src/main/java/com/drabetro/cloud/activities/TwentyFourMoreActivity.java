/*
 * Opens a menu's full list screen: start packs the menu's id, name, type and sub-list flag as
 * extras, and initView titles the screen with the name.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.views.TitleView;

/**
 * The whole list of a menu, titled by its name.
 */
public class TwentyFourMoreActivity extends BaseFragmentActivity {

    /**
     * Each value is stored under its parameter's name, so the title comes back from "listname".
     */
    public static void start(Context context, String listid, String listname, String listType, boolean isSubList) {
        Intent intent = new Intent(context, TwentyFourMoreActivity.class);
        intent.putExtra("listid", listid);
        intent.putExtra("listname", listname);
        intent.putExtra("listType", listType);
        intent.putExtra("isSubList", isSubList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same activity_detail layout as BrokeDetailActivity.
        return R.layout.activity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitle(getIntent().getStringExtra("listname"));
    }

    @Override
    protected void afterViewInit() {
    }
}
