/*
 * Backs a ViewPager with fragments by collecting every add and remove of one pager update into a
 * single transaction. transaction() begins it lazily and finishUpdate commits it. Each page's
 * fragment comes fresh from getItem and is tagged with getPageKey.
 */
package app.news.core.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager of fragments, each added under the name getPageKey gives its page and removed when its page
 * goes, so a page whose fragment was replaced shows the new one.
 */
public abstract class BaseFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Open only from the first add or remove of an update until finishUpdate; null otherwise.
     */
    private FragmentTransaction transaction;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract String getPageKey(int position);

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        transaction().add(container.getId(), fragment, getPageKey(position));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committing at once creates each fragment's view before the pager matches views to
            // pages through isViewFromObject, and allowing state loss lets it commit even after
            // state was saved. Clearing the field makes the next update begin a new transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
