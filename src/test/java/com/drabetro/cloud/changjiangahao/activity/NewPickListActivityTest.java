/*
 * Robolectric tests for the account grid screen. The extras type, area_id and tittle choose the
 * title and what the first page holds; scrolling to the end loads further pages, pull-down reloads
 * page one and stores the refresh time, and subscribing needs a signed-in member. open() may run
 * several times in one test and rebinds activity and grid each time, so a check after a reopen
 * sees only state that outlives the activity. shown() joins every shown text with "|" for prefix,
 * suffix and contains checks.
 */
package com.drabetro.cloud.changjiangahao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshGridView;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.login.LoginActivity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;
import static testsupport.Screens.texts;

@RunWith(RobolectricTestRunner.class)
public class NewPickListActivityTest {

    private NewPickListActivity activity;
    private GridView grid;

    private void open(String type, String area, String title) {
        // The title extra key is spelled "tittle" and must stay so for the screen to read it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPickListActivity.class)
                .putExtra("type", type).putExtra("area_id", area).putExtra("tittle", title);
        activity = Robolectric.buildActivity(NewPickListActivity.class, intent).setup().get();
        idle();
        grid = ((PullToRefreshGridView) activity.findViewById(R.id.pull_platform_content)).getRefreshableView();
    }

    private PlatformDetailEntity account(int position) {
        return (PlatformDetailEntity) grid.getAdapter().getItem(position);
    }

    private String shown() {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    /**
     * Storing a member id in the account preferences signs the user in; commit writes it before
     * the next open reads it.
     */
    private void signIn(String memberId) {
        RuntimeEnvironment.getApplication().getSharedPreferences(AccountUtils.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(AccountUtils.KEY_MEMBER_ID, memberId).commit();
    }

    @Test
    public void theTitleAndTheFirstPageFollowTheType() {
        open("isInfluence", null, null);
        // The back text comes first, then the type's title. isInfluence gives 20 accounts in 3
        // columns, ordered by subscriber count from most to least.
        assertTrue(shown().startsWith("返回|最具影响力"));
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals(3, grid.getNumColumns());
        for (int i = 1; i < 20; i++) {
            assertTrue(account(i - 1).getSubscribeNum() >= account(i).getSubscribeNum());
        }
        open("isChooice", null, null);
        assertTrue(shown().startsWith("返回|编辑精选"));
        assertEquals(15, grid.getAdapter().getCount());
        open("area", "1702", "武汉");
        assertTrue(shown().startsWith("返回|武汉"));
        assertEquals(15, grid.getAdapter().getCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilThereIsNone() {
        open("isInfluence", null, null);
        // Reaching the last row loads the next page: 20 gives 40, then 45 with 没有更多了 at the end.
        // Going back to the top and down to row 44 adds nothing. A pull-down resets to 20, and
        // paging works again up to 40.
        grid.setSelection(19);
        idle();
        assertEquals(40, grid.getAdapter().getCount());
        grid.setSelection(39);
        idle();
        assertEquals(45, grid.getAdapter().getCount());
        assertTrue(shown().endsWith("没有更多了"));
        grid.setSelection(0);
        idle();
        grid.setSelection(44);
        idle();
        assertEquals(45, grid.getAdapter().getCount());
        grid.setSelection(0);
        idle();
        pullDown();
        assertEquals(20, grid.getAdapter().getCount());
        grid.setSelection(19);
        idle();
        assertEquals(40, grid.getAdapter().getCount());
    }

    /**
     * A downward drag from y 20 to 300 at x 100 over 30 ms, then a release; the asserts after it
     * show it triggers a refresh.
     */
    private void pullDown() {
        View pull = activity.findViewById(R.id.pull_platform_content);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300, 0));
        idle();
    }

    @Test
    public void pullingDownReloadsTheFirstPageAndTheTimeIsShownNextOpen() {
        open("isInfluence", null, null);
        grid.setSelection(19);
        idle();
        grid.setSelection(0);
        idle();
        pullDown();
        assertEquals(20, grid.getAdapter().getCount());

        // The stored refresh time is in seconds and is multiplied by 1000 before formatting; the
        // next open shows it in the header's second child.
        long saved = XmlUtils.getInstance(activity).getKeyLongValue("PLATFORM_SUBSCRIPT_MORE", 0);
        assertTrue(saved > 0);
        open("isInfluence", null, null);
        LinearLayout header = activity.findViewById(R.id.pull_to_refresh_header_content);
        assertEquals(TimerUtils.formatFreshDateTime(saved * 1000), ((TextView) header.getChildAt(1)).getText().toString());
    }

    @Test
    public void anAreaWithoutAccountsShowsTheEmptyView() {
        // Area 1704 has no accounts, so the grid is empty and 暂无内容 is shown.
        open("area", "1704", "仙桃");
        assertEquals(0, grid.getAdapter().getCount());
        assertTrue(shown().contains("暂无内容"));
    }

    @Test
    public void aFailedLoadSaysSoAndATapRetries() {
        // An area id of "abc" fails the load: a load_fail toast and a tappable 加载失败，点击重试 view. A
        // tap retries, and the retry fails the same way.
        open("area", "abc", "");
        assertEquals(activity.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(shown().contains("加载失败，点击重试"));
        activity.findViewById(R.id.platform_type_loading_view).performClick();
        idle();
        assertTrue(shown().contains("加载失败，点击重试"));
    }

    @Test
    public void tappingAnAccountOpensItsPage() {
        open("isInfluence", null, null);
        // Tapping a cell opens PublicPlatformDetailActivity with that account's id as "accountid".
        grid.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicPlatformDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account(2).getAccountId(), next.getStringExtra("accountid"));
    }

    @Test
    public void subscribingSignedOutOpensTheSignInScreenAndSendsNothing() {
        open("isInfluence", null, null);
        int before = account(0).getSubscribeNum();
        // Signed out, the subscribe button starts LoginActivity. After reopening, the count and
        // the subscribed flag are unchanged, so nothing was recorded.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_platform_subscribe).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        open("isInfluence", null, null);
        assertEquals(before, account(0).getSubscribeNum());
        assertEquals(0, account(0).getIssubscribed());
    }

    @Test
    public void subscribingSignedInMarksTheAccountAndCountsIt() {
        signIn("m1");
        open("isInfluence", null, null);
        PlatformDetailEntity first = account(0);
        int before = first.getSubscribeNum();
        // This cell view is kept so the same button can be tapped twice. The first tap sets the
        // flag, adds 1 to the count, toasts and relabels the button 已订阅; the second changes
        // nothing and shows no toast. The flag survives a reopen.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.tv_platform_subscribe).performClick();
        idle();
        assertEquals(1, first.getIssubscribed());
        assertEquals(before + 1, first.getSubscribeNum());
        assertEquals(activity.getString(R.string.attention_success), ShadowToast.getTextOfLatestToast());
        assertEquals("已订阅", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_platform_subscribe)).getText());

        ShadowToast.reset();
        cell.findViewById(R.id.tv_platform_subscribe).performClick();
        idle();
        assertEquals(before + 1, first.getSubscribeNum());
        assertNull(ShadowToast.getLatestToast());
        open("isInfluence", null, null);
        assertEquals(1, account(0).getIssubscribed());
    }

    @Test
    public void subscribingAfterSigningInFromTheGridCountsForThatMember() {
        open("isInfluence", null, null);
        int before = account(0).getSubscribeNum();
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_platform_subscribe).performClick();
        // Signs in through LoginActivity's form, whose first child takes the member id and whose
        // second child submits. The next tap on the same grid then subscribes once for that
        // member.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("m2");
        form.getChildAt(1).performClick();
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_platform_subscribe).performClick();
        idle();
        assertEquals(before + 1, account(0).getSubscribeNum());
        assertEquals("已订阅", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_platform_subscribe)).getText());
        open("isInfluence", null, null);
        assertEquals(1, account(0).getIssubscribed());
    }

    @Test
    public void theBackArrowClosesTheScreen() {
        open("isInfluence", null, null);
        activity.findViewById(R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
