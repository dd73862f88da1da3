/*
 * Robolectric tests for the report home widgets: the search bar, the looping logo slide, the
 * message icons, the topic and consult blocks, the report rows and the index list with one inner
 * adapter per menu style. setUp loads the fixture JSON through BrokeData and parses it into index;
 * setting() edits that same JsonObject and parses it again, so edits add up within one test. Taps
 * are checked through assertOpens, which takes the next started intent and expects LinkActivity
 * with the given url and title extras.
 */
package com.drabetro.cloud.broken.views;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.TwentyFourMoreActivity;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.recyclerviewpager.LoopRecyclerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;

import app.broke.adapter.BrokeIndexAdapter;
import app.broke.adapter.HorPicAdapter;
import app.broke.adapter.LeftPicAdapter;
import app.broke.adapter.TextCardAdapter;
import testsupport.BrokeData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;

@RunWith(RobolectricTestRunner.class)
public class BrokeHomeControlsTest {

    private FragmentActivity activity;
    private JsonObject json;
    private BrokeIndexEntity index;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        json = BrokeData.json();
        index = BrokeData.index(json);
    }

    /**
     * Setting the view as content and idling gives it a layout pass, so RecyclerView holders exist
     * before the test looks them up.
     */
    private <V extends View> V show(V view) {
        activity.setContentView(view);
        idle();
        return view;
    }

    /**
     * Each call takes one started intent off the queue; null means nothing was started since the
     * last call.
     */
    private Intent opened() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(String url, String title) {
        Intent intent = opened();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    /**
     * Scrolls to the position first, because a position that is not laid out has no view holder
     * and the lookup would throw.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /**
     * Writes the two switches and hot_url into the kept JsonObject and parses the whole index
     * again, so a value set here stays in place for later calls in the same test.
     */
    private BrokeIndexEntity.Setting setting(int hot, int ctmedia, String hotUrl) {
        JsonObject setting = json.getAsJsonObject("setting");
        setting.addProperty("hot_switch", hot);
        setting.addProperty("ctmedia_switch", ctmedia);
        setting.getAsJsonObject("url_array").addProperty("hot_url", hotUrl);
        return BrokeData.index(json).getSetting();
    }

    @Test
    public void theSearchBarOpensItsUrl() {
        BrokeTopSearchView search = show(new BrokeTopSearchView(activity));
        search.setUrl("https://broke.example.org/search");
        search.findViewById(R.id.rela_search).performClick();
        // The search bar passes only the url; the title extra stays null.
        assertOpens("https://broke.example.org/search", null);
    }

    @Test
    public void theSlideLoopsAndOpensOnlyLogosWithAUrl() {
        BrokeSlideView slide = show(new BrokeSlideView(activity));
        slide.setLogoData(index.getSetting().getLogo_array());
        LoopRecyclerViewPager pager = slide.findViewById(R.id.slide_broke);
        // The loop pager reports 5 adapter items. Positions 1 and 3 open logo urls 1 and 3, and
        // positions 0, 2 and 4 start nothing.
        assertEquals(5, pager.getAdapter().getItemCount());
        // Auto-scroll goes on from the last logo to the first, never resting on the copy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15500));
        View shown = pager.getChildAt(0);
        assertEquals(1, pager.getChildAdapterPosition(shown));
        shown.performClick();
        assertOpens("https://broke.example.org/logo/1", null);
        tapRow(pager, 1);
        assertOpens("https://broke.example.org/logo/1", null);
        tapRow(pager, 0);
        // One null check after three taps covers all three, since opened() would return the first
        // intent any of them had started.
        tapRow(pager, 2);
        tapRow(pager, 4);
        assertNull(opened());
        tapRow(pager, 3);
        assertOpens("https://broke.example.org/logo/3", null);
    }

    @Test
    public void theMessageViewLoadsTwoIconsThatOpenTheReportPages() {
        BrokeMessageView message = show(new BrokeMessageView(activity));
        message.bindData(index);
        ImageView leave = message.findViewById(R.id.iv_leave_msg);
        ImageView search = message.findViewById(R.id.iv_search_msg);
        // Only the prefix is compared, because the loader's key for a view carries a size suffix
        // after the URI.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(new ImageViewAware(leave)).startsWith("assets://broke/report.png"));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(new ImageViewAware(search)).startsWith("assets://broke/myreport.png"));
        leave.performClick();
        // The leave-message icon opens the report page titled 我要留言, and the search icon opens the
        // myreport page titled 留言查询.
        assertOpens("https://broke.example.org/report", "我要留言");
        search.performClick();
        assertOpens("https://broke.example.org/myreport", "留言查询");
    }

    @Test
    public void theTopicSwitchesSetTheBlocks() {
        BrokeTopicView topic = show(new BrokeTopicView(activity));
        View topicBlock = topic.findViewById(R.id.view_topic);
        View consultBlock = topic.findViewById(R.id.view_consult);
        // The width each block gets when both blocks are shown side by side.
        int shortWidth = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_208DP);

        // With both switches at 0, both blocks stay visible and the topic header gets no
        // background.
        topic.bindData(setting(0, 0, ""));
        assertEquals(View.VISIBLE, topicBlock.getVisibility());
        assertEquals(View.VISIBLE, consultBlock.getVisibility());
        assertNull(topic.findViewById(R.id.iv_topic_header).getBackground());

        // With both switches on, both blocks take the short width and the short headers, and after
        // layout the scroller two levels up can still scroll right.
        topic.bindData(setting(1, 1, ""));
        assertEquals(shortWidth, topicBlock.getLayoutParams().width);
        assertEquals(shortWidth, consultBlock.getLayoutParams().width);
        assertEquals(R.drawable.topic_header_short, header(topic, R.id.iv_topic_header));
        assertEquals(R.drawable.consult_header_short, header(topic, R.id.iv_consult_header));
        idle();
        assertTrue(((View) consultBlock.getParent().getParent()).canScrollHorizontally(1));

        // With only the topic switch on, the topic block fills the width and takes the long header
        // while the consult block is gone; after layout it is the bar width less 15dp on each
        // side.
        topic.bindData(setting(1, 0, ""));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, topicBlock.getLayoutParams().width);
        assertEquals(View.GONE, consultBlock.getVisibility());
        assertEquals(R.drawable.topic_header_long, header(topic, R.id.iv_topic_header));
        idle();
        assertEquals(topic.getWidth() - 2 * activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP), topicBlock.getWidth());

        // With only the consult switch on, the layout mirrors the case above: the consult block
        // fills the width with the long header and the topic block is gone.
        topic.bindData(setting(0, 1, ""));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, consultBlock.getLayoutParams().width);
        assertEquals(View.GONE, topicBlock.getVisibility());
        assertEquals(R.drawable.consult_header_long, header(topic, R.id.iv_consult_header));
    }

    /**
     * Reads the resource id that the view's background drawable was created from, through its
     * Robolectric shadow.
     */
    private int header(View topic, int id) {
        return shadowOf(topic.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void hotTopicsRankTheFirstThreeAndOpenTheirPages() {
        BrokeTopicView topic = show(new BrokeTopicView(activity));
        topic.bindData(setting(1, 1, ""));
        idle();
        RecyclerView tags = topic.findViewById(R.id.recycler_topic);
        // The rank badge shows on the first three tags only, so the fourth row hides it.
        for (int i = 0; i < 4; i++) {
            View row = row(tags, i);
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_num).getVisibility());
        }
        View first = row(tags, 0);
        assertEquals("#道路积水#", ((TextView) first.findViewById(R.id.tv_topic_title)).getText().toString());
        // The tag title is wrapped in # signs, and the view count carries the 人围观 suffix.
        assertEquals("1203人围观", ((TextView) first.findViewById(R.id.tv_join)).getText().toString());
        tapRow(tags, 1);
        assertOpens("https://broke.example.org/tag/2", null);
        tapRow((RecyclerView) topic.findViewById(R.id.recycler_consult), 1);
        assertOpens("https://broke.example.org/account/2", null);

        // With an empty hot_url, the topic header opens nothing while the consult header opens the
        // lawyers page; after rebinding with a hot_url, the topic header opens that url titled
        // 热门话题.
        topic.findViewById(R.id.rela_topic_header).performClick();
        assertNull(opened());
        topic.findViewById(R.id.rela_consult_header).performClick();
        assertOpens("https://broke.example.org/lawyers", "问政律师团");
        topic.bindData(setting(1, 1, "https://broke.example.org/hot"));
        topic.findViewById(R.id.rela_topic_header).performClick();
        assertOpens("https://broke.example.org/hot", "热门话题");
    }

    @Test
    public void reportRowsShowStateAndBrandAndOpenTheirPages() {
        BrokeReportView report = show(new BrokeReportView(activity));
        // The second argument is the base URL; row links and the list link are built on it, as the
        // asserts below show with report_view/43 and reportlist.
        report.bindData(index.getReport(), "https://broke.example.org/");
        idle();
        RecyclerView rows = report.findViewById(R.id.recycler_msg_board);
        // Per row: the state text and colour, and the type label text and its background fill
        // colour. Only 待处理 is blue, the third row has no state text, and 建议 and 表扬 share one label
        // colour.
        String[][] expected = {{"待处理", "投诉"}, {"已处理", "咨询"}, {"", "建议"}, {"未通过", "表扬"}};
        int[] stateColors = {R.color.color_1d9beb, R.color.color_222222, R.color.color_222222, R.color.color_222222};
        int[] brandColors = {R.color.color_f44a4a, R.color.color_1d9beb, R.color.color_5375e8, R.color.color_5375e8};
        for (int i = 0; i < 4; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            TextView state = row.findViewById(R.id.tv_deal_state);
            TextView brand = row.findViewById(R.id.tv_report_status);
            assertEquals(expected[i][0], state.getText().toString());
            assertEquals(activity.getColor(stateColors[i]), state.getCurrentTextColor());
            assertEquals(expected[i][1], brand.getText().toString());
            assertEquals(activity.getColor(brandColors[i]), ((GradientDrawable) brand.getBackground()).getColor().getDefaultColor());
        }
        assertEquals("路面塌陷", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_report_title)).getText());
        tapRow(rows, 1);
        assertOpens("https://broke.example.org/report_view/43", null);
        report.findViewById(R.id.tv_more).performClick();
        assertOpens("https://broke.example.org/reportlist", null);
        // The "more" text and the right arrow both open the report list url.
        report.findViewById(R.id.icon_right).performClick();
        assertOpens("https://broke.example.org/reportlist", null);
    }

    @Test
    public void theIndexListsEachMenuInItsStyle() {
        RecyclerView menus = new RecyclerView(activity);
        menus.setLayoutManager(new LinearLayoutManager(activity));
        BrokeIndexAdapter adapter = new BrokeIndexAdapter(activity);
        adapter.setData(index.getMenu());
        menus.setAdapter(adapter);
        show(menus);
        // Menus 0, 1 and 2 of the fixture each get the inner adapter class for their style, in
        // this order.
        Class<?>[] inner = {LeftPicAdapter.class, TextCardAdapter.class, HorPicAdapter.class};
        for (int i = 0; i < 3; i++) {
            RecyclerView content = menus.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recycler_content);
            assertEquals(inner[i], content.getAdapter().getClass());
        }

        RecyclerView leftPic = menus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_content);
        View withCover = leftPic.findViewHolderForAdapterPosition(0).itemView;
        View withoutCover = leftPic.findViewHolderForAdapterPosition(1).itemView;
        // A row with a cover shows it and its bottom line. A row without one hides the cover and
        // makes the line INVISIBLE, so it keeps its space, and places the time below the title.
        assertEquals(View.VISIBLE, withCover.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.VISIBLE, withCover.findViewById(R.id.bottom_line).getVisibility());
        assertEquals(View.GONE, withoutCover.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.INVISIBLE, withoutCover.findViewById(R.id.bottom_line).getVisibility());
        View time = withoutCover.findViewById(R.id.tv_time);
        assertTrue(time.getTop() >= withoutCover.findViewById(R.id.tv_title).getBottom());

        tapRow(leftPic, 1);
        // A news row opens its url with the row title as the page title.
        assertOpens("https://broke.example.org/news/2", "公交站台缺少遮雨棚");
        tapRow((RecyclerView) menus.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycler_content), 0);
        assertOpens("https://broke.example.org/news/5", "汉江夜景");

        View header = menus.findViewHolderForAdapterPosition(1).itemView;
        // Both the "more" text and the arrow of the text-card header open TwentyFourMoreActivity
        // with listid "102" and listname 快讯.
        header.findViewById(R.id.tv_more).performClick();
        Intent more = opened();
        assertEquals(TwentyFourMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("102", more.getStringExtra("listid"));
        assertEquals("快讯", more.getStringExtra("listname"));
        header.findViewById(R.id.icon_right).performClick();
        assertEquals("102", opened().getStringExtra("listid"));
    }
}
