/*
 * Keeps two flags, loading and failed, which each state call sets together with the message.
 * startLoading, loadFail and showEmpty make the cover visible through show, while loadSuccess
 * clears both flags and hides it. The view listens for its own clicks, and only a failed state
 * with a listener set reacts to them.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Covers the content while it loads, and says when it failed or is empty. It is gone once the
 * content has loaded. A tap on a failed load retries through the FailedClickListener.
 */
public class LoadingView extends FrameLayout implements View.OnClickListener {

    private final TextView messageView;
    private boolean loading;
    private boolean failed;
    private FailedClickListener failedClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        // Starts hidden, so nothing covers the content until a state call.
        setVisibility(GONE);
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        show("加载中…", true, false);
    }

    public void loadSuccess() {
        loading = false;
        failed = false;
        setVisibility(GONE);
    }

    public void loadFail() {
        show("加载失败，点击重试", false, true);
    }

    public void showEmpty() {
        show("暂无内容", false, false);
    }

    /**
     * The flags decide how clicks are handled; isLoading reports the first of them.
     */
    private void show(String message, boolean loading, boolean failed) {
        this.loading = loading;
        this.failed = failed;
        messageView.setText(message);
        setVisibility(VISIBLE);
    }

    public void setLoadingViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setFailedClickListener(FailedClickListener listener) {
        failedClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (failed && failedClickListener != null) {
            // The loading message goes up before the listener runs, so a retry shows as loading at
            // once. A click while loading or empty does nothing.
            startLoading();
            failedClickListener.onFailedClick();
        }
    }

    public interface FailedClickListener {
        void onFailedClick();
    }
}
