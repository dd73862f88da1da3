/*
 * Feeds a pager one fragment per menu item and rebuilds the whole page set whenever setData
 * supplies a new menu and settings pair. setData stores both and rebuildFragments turns each
 * non-null item into a BrokeItemFragment; notifyDataSetChanged then refreshes the pager. Each
 * fragment's arguments carry the item, the settings and a false isMyBroke flag. Titles and page
 * keys are read straight from the menu list, so its indexes must match the fragment list.
 */
package app.broke.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.news.core.base.BaseFragmentPagerAdapter;

import app.news.core.broke.fragment.BrokeItemFragment;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrokeFragmentAdapter extends BaseFragmentPagerAdapter {

    /**
     * Rebuilt from scratch on each setData. Its size is the page count, so the pager shows nothing
     * until a non-null menu has been set.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private BrokeMenuEntity menuEntity;
    private NewsBrokeSettingItem settingsEntity;

    public BrokeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    private BaseFragment createFragment(BrokeMenuItem menuItem) {
        if (menuItem != null) {
            BrokeItemFragment fragment = new BrokeItemFragment();
            Bundle args = new Bundle();
            // Copies the menu's page source onto the item itself, which changes the shared entity
            // object, before the item is serialised into the arguments.
            menuItem.setPageSource(menuEntity.getPageSource());
            args.putSerializable("menuItem", menuItem);
            args.putSerializable("settingsEntity", settingsEntity);
            args.putBoolean("isMyBroke", false);
            fragment.setArguments(args);
            return fragment;
        }
        return null;
    }

    private void rebuildFragments() {
        fragments.clear();
        if (menuEntity == null) {
            return;
        }
        // Null items are dropped from the list, so pager positions line up with getList() indexes.
        menuEntity.getList().removeAll(Collections.singleton(null));
        for (BrokeMenuItem menuItem : menuEntity.getList()) {
            if (menuItem != null) {
                fragments.add(createFragment(menuItem));
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged, so the fragments built by setData replace them.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menuEntity.getList().get(position).getName();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public String getPageKey(int position) {
        BrokeMenuItem menuItem = menuEntity.getList().get(position);
        // The key joins id and name, e.g. id 5 and name "News" give "5News".
        return menuItem.getId() + menuItem.getName();
    }

    public void setData(BrokeMenuEntity menuEntity, NewsBrokeSettingItem settingsEntity) {
        this.menuEntity = menuEntity;
        this.settingsEntity = settingsEntity;
        rebuildFragments();
        this.notifyDataSetChanged();
    }
}
