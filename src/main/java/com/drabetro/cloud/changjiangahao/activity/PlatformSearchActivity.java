/*
 * Runs a search screen: SearchHistoryHotView supplies the keyword, and the results appear in a
 * ViewPager of SearchResultFragment pages. With tabCount 1 there is one page flagged isPlatform.
 * With tabCount 2 a keyword-only page comes first and the isPlatform page second. afterViewInit
 * builds the pager over the empty fragmentList, the first search creates the pages, and later
 * searches push the new keyword into the existing pages. onBack either finishes the screen or
 * hides the results and shows the history again.
 */
package com.drabetro.cloud.changjiangahao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import base.common.app.adapter.SearchPagerAdapter;
import base.common.app.helper.StatusBarHelper;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.fragments.SearchResultFragment;
import com.drabetro.cloud.views.SearchHistoryHotView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共平台--搜索
 */
public class PlatformSearchActivity extends BaseFragmentActivity implements SearchHistoryHotView.SearchViewListener, ViewPager.OnPageChangeListener {
    private ViewPager vpResult;
    private TabPageIndicator indicator;
    private SearchHistoryHotView searchHistoryHotView;
    private View divider;
    /**
     * The adapter made in initPager holds this list, so pages added to it later appear after
     * notifyDataSetChanged.
     */
    private List<SearchResultFragment> fragmentList = new ArrayList<>();
    private SearchPagerAdapter adapter;

    private String keyword;
    private int tabCount; //2是带稿件的  1就只有订阅号

    @Override
    protected int getLayoutId() {
        return R.layout.aty_platform_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE, true);
        // Defaults to one page when the caller passes no count.
        tabCount = getIntent().getIntExtra("tabCount", 1);
    }

    @Override
    protected void initView() {
        vpResult = (ViewPager) findView(R.id.vp_result);
        indicator = (TabPageIndicator) findView(R.id.indicator);
        searchHistoryHotView = (SearchHistoryHotView) findView(R.id.search_history_hot_view);
        // The history view is told whether the screen searches accounts only.
        searchHistoryHotView.setIsPlatform(tabCount == 1);
        searchHistoryHotView.setSearchViewListener(this);
        divider = findView(R.id.divider_line);
    }

    private void showResults() {
        vpResult.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        // The tab strip appears only when there are two pages to switch between.
        indicator.setVisibility(tabCount == 2 ? View.VISIBLE : View.GONE);
        searchHistoryHotView.hideHistoryView();

        // The first search creates the pages with the keyword in their arguments; later searches
        // reuse them.
        if (fragmentList.size() == 0) {
            addFragments();
        } else {
            for (int i = 0; i < fragmentList.size(); i++) {
                fragmentList.get(i).setKeyword(keyword);
            }
            // Only the visible page reloads now; the other page reloads when onPageSelected
            // reaches it.
            fragmentList.get(vpResult.getCurrentItem()).loadData();
        }
    }

    private void addFragments() {
        // When there are two pages the keyword-only page goes first, so the account page sits at
        // index 1, or at index 0 when alone.
        if (tabCount == 2) {
            SearchResultFragment searchResultFragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            searchResultFragment.setArguments(bundle);
            fragmentList.add(searchResultFragment);
        }

        //订阅号(公共平台)
        SearchResultFragment platfromFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isPlatform", true);
        platfromFragment.setArguments(bundle);
        fragmentList.add(platfromFragment);
        // Both the pager adapter and the indicator are told, so the tabs match the pages.
        adapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
    }

    private void initPager() {
        adapter = new SearchPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        vpResult.setAdapter(adapter);
        vpResult.addOnPageChangeListener(this);
        indicator.setSelectTextColor(ActivityUtils.getThemeColor(this));
        indicator.setViewPager(vpResult);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void afterViewInit() {
        // Must run before any onSearch, since addFragments calls notifyDataSetChanged on the
        // adapter and indicator made here.
        initPager();
        searchHistoryHotView.requestInputFocus();
        // The keyboard is shown as soon as the screen opens, with focus already in the input.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onSearch(String key) {
        keyword = key;
        showResults();
    }

    @Override
    public void onBack(boolean backOff) {
        if (backOff) {
            finishActi(this, 1);
        } else {
            // Hides the results but keeps the pages and the keyword, so the next search updates
            // the same pages.
            indicator.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            vpResult.setVisibility(View.GONE);
            searchHistoryHotView.showHistoryView();
        }
    }

    @Override
    public void onClearInput() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each switch reloads the selected page with the keyword it holds.
        fragmentList.get(position).loadData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
