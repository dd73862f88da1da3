/*
 * Pages through a list of search result fragments, kept as passed and shown in its order, with
 * each tab titled from its fragment's isPlatform argument.
 */
package base.common.app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.cloud.fragments.SearchResultFragment;

import java.util.List;

/**
 * The search result pages in order, each titled for the tab bar by what it lists.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private final List<SearchResultFragment> fragments;

    public SearchPagerAdapter(Context context, FragmentManager fm, List<SearchResultFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every fragment needs arguments; isPlatform true gives the first title, and false or
        // missing gives the second.
        return fragments.get(position).getArguments().getBoolean("isPlatform") ? "订阅号" : "新闻";
    }
}
