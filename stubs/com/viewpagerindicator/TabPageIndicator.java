/*
 * Stand-in for the ViewPagerIndicator library's tab bar (not served by a registry here): one tab a
 * page of the pager, titled by its adapter; the selected tab in the select colour; a tap on a tab
 * selects its page.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * notifyDataSetChanged rebuilds the tabs; select recolours them on each page change.
 */
public class TabPageIndicator extends LinearLayout {

    private ViewPager viewPager;
    private int selectTextColor = Color.BLACK;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
    }

    /**
     * A pager without adapter throws NullPointerException here, not the library's
     * IllegalStateException.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps without animation, unlike the library, which scrolls smoothly.
                    viewPager.setCurrentItem(page, false);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectTextColor : Color.DKGRAY);
        }
    }
}
