/*
 * Robolectric tests that drive PlatformSearchActivity as a person would. open builds a fresh
 * activity, optionally with a tabCount extra, and keeps it and its search input in the two fields.
 * search types a keyword and clicks the shown "搜索" text, and tap clicks a shown text. Assertions
 * read the screen through Screens.texts, so they see only texts that are shown and on screen, in
 * tree order. Search history outlives an activity within a test, which is why the first test
 * searches in one activity and checks the history in the next.
 */
package com.drabetro.cloud.changjiangahao.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.byText;
import static testsupport.Screens.idle;
import static testsupport.Screens.texts;

@RunWith(RobolectricTestRunner.class)
public class PlatformSearchActivityTest {

    private PlatformSearchActivity activity;
    private EditText input;

    /**
     * A tabCount of zero or less leaves the extra out, so the activity uses its own default, which
     * the one-tab test expects to be a single page.
     */
    private void open(int tabCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformSearchActivity.class);
        if (tabCount > 0) {
            intent.putExtra("tabCount", tabCount);
        }
        // setup() carries the activity through create, start and resume to a visible window, so
        // its views are laid out before any lookup.
        activity = Robolectric.buildActivity(PlatformSearchActivity.class, intent).setup().get();
        // The input is found by position, as the second child of the first child of
        // search_history_hot_view; a change to that nesting breaks these casts.
        input = (EditText) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.search_history_hot_view)).getChildAt(0)).getChildAt(1);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private void search(String keyword) {
        input.setText(keyword);
        byText(root(), "搜索").performClick();
        // Runs what the click posted to the main looper, such as delivered results, before the
        // caller asserts on the screen.
        idle();
    }

    /**
     * byText returns the first matching shown view in tree order, so when a label appears twice
     * the earlier one is tapped.
     */
    private void tap(String text) {
        View view = byText(root(), text);
        // performClick on a row does not reach the ListView's OnItemClickListener, so a view
        // sitting directly in a ListView is clicked as an item at its adapter position, with id 0.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        idle();
    }

    @Test
    public void opensWithTheInputFocusedAndTheHistory() {
        open(0);
        // The first activity records 樊城 in the history; the second, opened afresh, must show it as
        // the text right after the 搜索历史 label.
        search("樊城");
        open(0);
        assertTrue(input.isFocused());
        List<String> shown = texts(root());
        assertEquals("樊城", shown.get(shown.indexOf("搜索历史") + 1));
        open(2);
        assertFalse(texts(root()).contains("樊城"));
    }

    @Test
    public void oneTabShowsOnlyAccountsWithoutTheTabBar() {
        open(0);
        search("樊城");
        List<String> shown = texts(root());
        assertTrue(shown.contains("樊城发布"));
        assertFalse(shown.contains("樊城区新建三所小学"));
        // Without the extra the tab bar is hidden and the pager holds one page of accounts, so the
        // matching news title is not shown.
        assertEquals(View.GONE, activity.findViewById(R.id.indicator).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_result)).getAdapter().getCount());
        tap("樊城发布");
        // getNextStartedActivity also takes the intent off Robolectric's queue, so each started
        // activity is read once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicPlatformDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void twoTabsShowNewsFirstThenAccounts() {
        open(2);
        search("樊城");
        List<String> shown = texts(root());
        // News is the first page, so the matching account stays hidden until the 订阅号 tab is
        // tapped.
        assertTrue(shown.containsAll(List.of("新闻", "订阅号", "樊城区新建三所小学")));
        assertFalse(shown.contains("樊城发布"));
        tap("樊城区新建三所小学");
        assertEquals(LinkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap("订阅号");
        assertTrue(texts(root()).contains("樊城发布"));
    }

    @Test
    public void aLaterSearchReloadsTheVisiblePageAndEachPageWhenSelected() {
        open(2);
        search("樊城");
        // The second search must reload the page in view at once; the accounts page is checked
        // only once selected, where the old keyword's account must be gone.
        search("襄州");
        assertTrue(texts(root()).contains("襄州区秋季招聘会举行"));
        tap("订阅号");
        List<String> shown = texts(root());
        assertTrue(shown.contains("襄州发布"));
        assertFalse(shown.contains("樊城发布"));
    }

    @Test
    public void aHistoryKeywordSearchesAgain() {
        open(0);
        search("樊城");
        search("襄州");
        tap("返回");
        tap("樊城");
        assertTrue(texts(root()).contains("樊城发布"));
    }

    @Test
    public void backShowsTheHistoryAndKeepsThePagesThenCloses() {
        open(2);
        search("樊城");
        tap("返回");
        // The first 返回 hides the pager but keeps both pages in its adapter; only the second
        // finishes the activity.
        assertEquals(View.GONE, activity.findViewById(R.id.vp_result).getVisibility());
        assertTrue(texts(root()).contains("搜索历史"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_result)).getAdapter().getCount());
        assertFalse(activity.isFinishing());
        tap("返回");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKeywordNothingMatchesShowsTheEmptyView() {
        open(0);
        search("无此关键词");
        assertTrue(texts(root()).contains("暂无内容"));
    }
}
