/*
 * Sets the start-up order of the app's screens. Because the layout is set before initData,
 * subclasses can find views from initData on, and initView can use what initData loaded, as
 * BrokeDetailActivity relies on.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabetro.ctmediacloud.OpenCmsClient;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;

/**
 * Template of the app's screens: the layout is set, then initData, initView and afterViewInit run
 * in that order.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    protected View findView(int id) {
        return findViewById(id);
    }

    protected void showToast(int resId) {
        ToastUtils.show(this, getString(resId));
    }

    protected void cancelApiRequest(OpenCmsClient client) {
        // A null client is skipped, so a screen can cancel before any request was made.
        if (client != null) {
            client.cancel();
        }
    }

    /** Closes the screen with the transition of the given type. */
    protected void finishActi(Activity activity, int type) {
        activity.finish();
        AnimationUtil.setActivityAnimation(activity, type);
    }

    @Override
    public void onClick(View v) {
    }
}
