/*
 * Stand-in for the shared UI library's pull-to-refresh container (the library cannot be had here).
 * A pull-down at the top refreshes; scrolling to the end (scroll loading) or a pull-up at the end
 * (pull loading) loads more while more data is expected. The header and the footer are rows of
 * this container, not of the list, so the list's own positions stay those of its adapter.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;

public abstract class PullToRefreshBases<T extends AbsListView> extends LinearLayout {

    public interface OnRefreshListener<V extends AbsListView> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }

    private final T refreshableView;
    private final LinearLayout header;
    private final TextView headerState;
    private final TextView headerLabel;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener<T> listener;
    private boolean scrollLoadEnabled;
    private boolean pullLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while pulling down at the top, -1 while pulling up at the end, 0 otherwise. */
    private int pullDirection;

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);

        header = new LinearLayout(context);
        header.setId(R.id.pull_to_refresh_header_content);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerState = new TextView(context);
        headerLabel = new TextView(context);
        header.addView(headerState);
        header.addView(headerLabel);
        header.setVisibility(GONE);

        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollLoadEnabled && total > 0 && first + visible >= total) {
                    startLoading();
                }
            }
        });

        footer = new TextView(context);
        footer.setId(R.id.pull_to_load_footer_content);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(GONE);

        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLabel.setText(label);
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        footer.setText(hasMoreData ? "" : "没有更多了");
        footer.setVisibility(hasMoreData ? GONE : VISIBLE);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        if (hasMoreData) {
            footer.setVisibility(GONE);
        }
    }

    private void startRefreshing() {
        refreshing = true;
        setHasMoreData(true);
        headerState.setText("正在刷新…");
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        if (!hasMoreData || loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载…");
        footer.setVisibility(VISIBLE);
        listener.onPullUpToRefresh(this);
    }

    private boolean isAtTop() {
        return refreshableView.getChildCount() == 0 || (refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop());
    }

    private boolean isAtEnd() {
        int count = refreshableView.getCount();
        View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
        return count == 0 || (refreshableView.getLastVisiblePosition() == count - 1
                && last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && isAtTop()) {
                pullDirection = 1;
            } else if (dy < -touchSlop && pullLoadEnabled && isAtEnd()) {
                pullDirection = -1;
            }
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float pulled = (ev.getY() - downY) * pullDirection;
        if (ev.getAction() == MotionEvent.ACTION_MOVE && pullDirection > 0) {
            header.setVisibility(VISIBLE);
            headerState.setText(pulled > threshold ? "松开刷新" : "下拉刷新");
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            boolean released = ev.getAction() == MotionEvent.ACTION_UP && pulled > threshold;
            if (released && pullDirection > 0) {
                startRefreshing();
            } else if (released) {
                startLoading();
            } else {
                header.setVisibility(GONE);
            }
            pullDirection = 0;
        }
        return true;
    }
}
