/*
 * Stand-in for the RecyclerViewPager library's looping pager (not served by a registry here).
 * From getMinLoopStartCount() items on, the adapter's items are shown between a copy of the last
 * (position 0) and a copy of the first (the last position), so adapter position p shows item p - 1.
 * Coming to rest on a copy, it moves at once to the item that it copies.
 * startAutoScroll(interval) moves on one page every interval milliseconds.
 */
package com.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class LoopRecyclerViewPager extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private Adapter actualAdapter;
    private int current;
    private long interval;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter().getItemCount();
            if (count > 1) {
                if (current >= count - 1) {
                    current = isLooping() ? 1 : 0;
                    scrollToPosition(current);
                } else {
                    smoothScrollToPosition(++current);
                }
            }
            postDelayed(this, interval);
        }
    };

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
    }

    public int getMinLoopStartCount() {
        return 2;
    }

    public int getActualItemCount() {
        return actualAdapter == null ? 0 : actualAdapter.getItemCount();
    }

    private boolean isLooping() {
        return getActualItemCount() >= getMinLoopStartCount();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        super.setAdapter(new LoopAdapter());
        current = isLooping() ? 1 : 0;
        scrollToPosition(current);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View resting = state == SCROLL_STATE_IDLE && isLooping() ? snapHelper.findSnapView(getLayoutManager()) : null;
        if (resting != null) {
            int count = getAdapter().getItemCount();
            current = getChildAdapterPosition(resting);
            if (current == 0 || current == count - 1) {
                current = current == 0 ? count - 2 : 1;
                scrollToPosition(current);
            }
        }
    }

    /** Moves on one page every interval milliseconds. */
    public void startAutoScroll(long interval) {
        this.interval = interval;
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("unchecked")
    private class LoopAdapter extends Adapter<ViewHolder> {

        private int actualPosition(int position) {
            int count = getActualItemCount();
            return isLooping() ? (position - 1 + count) % count : position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return actualAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            actualAdapter.onBindViewHolder(holder, actualPosition(position));
        }

        @Override
        public int getItemViewType(int position) {
            return actualAdapter.getItemViewType(actualPosition(position));
        }

        @Override
        public int getItemCount() {
            return isLooping() ? getActualItemCount() + 2 : getActualItemCount();
        }
    }
}
