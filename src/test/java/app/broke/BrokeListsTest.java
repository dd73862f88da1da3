/*
 * Robolectric tests for the report list parts: the pager adapter that makes one list page per
 * menu, the status styler, the reorderable menu adapter and the media grid adapter. Each test
 * hosts its views in a bare FragmentActivity made in setUp and calls idle() to run pending
 * main-looper work before reading views. Menu data is parsed with Gson from inline JSON through
 * menu(), and row() and text() read list rows back through the page fragments' tags and view ids.
 */
package app.broke;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.broken.activities.BrokeDetailActivity;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.broken.views.BrokeAudioView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.broke.adapter.BrokeFragmentAdapter;
import app.broke.adapter.BrokeMediaAdapter;
import app.broke.adapter.BrokeMenuAdapter;
import app.broke.item.BrokeStatusStyler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;

@RunWith(RobolectricTestRunner.class)
public class BrokeListsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Wraps the comma-separated item JSON in a list with pageSource "index", so a bare null among
     * the items becomes a null entry in the parsed list.
     */
    private static BrokeMenuEntity menu(String items) {
        return new Gson().fromJson("{\"pageSource\":\"index\",\"list\":[" + items + "]}", BrokeMenuEntity.class);
    }

    /**
     * Page fragments are tagged with the menu id followed by its name, e.g. "1道路"; the fragment's
     * root view must be the RecyclerView, and the row must already be laid out, or the holder
     * lookup returns null and this throws.
     */
    private View row(String pageKey, int position) {
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag(pageKey).getView();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePagerListsEachMenusReports() {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        BrokeFragmentAdapter adapter = new BrokeFragmentAdapter(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Three entries with a null in the middle give a count of 2, so the null entry is dropped
        // and position 1 is 小区.
        adapter.setData(menu("{\"id\":1,\"name\":\"道路\"},null,{\"id\":2,\"name\":\"小区\"}"), new NewsBrokeSettingItem());
        // Lets the fragment transactions and the page loads finish before any row is looked up.
        idle();
        assertEquals(2, adapter.getCount());
        assertEquals("小区", adapter.getPageTitle(1));

        // A row with a picture shows it and aligns its bottom line to the picture's bottom; a row
        // without one hides the picture and stacks the bottom line below the title with no LEFT_OF
        // rule.
        View withPicture = row("1道路", 0);
        assertEquals("道路问题反映1", text(withPicture, R.id.broke_news_item_top));
        assertEquals(View.VISIBLE, withPicture.findViewById(R.id.broke_news_item_right_pic).getVisibility());
        RelativeLayout.LayoutParams beside = (RelativeLayout.LayoutParams) withPicture.findViewById(R.id.broke_news_item_bottom).getLayoutParams();
        assertEquals(R.id.broke_news_item_right_pic, beside.getRule(RelativeLayout.ALIGN_BOTTOM));
        View withoutPicture = row("1道路", 1);
        assertEquals(View.GONE, withoutPicture.findViewById(R.id.broke_news_item_right_pic).getVisibility());
        RelativeLayout.LayoutParams bottom = (RelativeLayout.LayoutParams) withoutPicture.findViewById(R.id.broke_news_item_bottom).getLayoutParams();
        assertEquals(R.id.broke_news_item_top, bottom.getRule(RelativeLayout.BELOW));
        assertEquals(0, bottom.getRule(RelativeLayout.LEFT_OF));

        // Tapping a row starts BrokeDetailActivity carrying the row's item as the Serializable
        // extra "entity".
        withPicture.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrokeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("道路问题反映1", ((BrokeItem) detail.getSerializableExtra("entity")).getTitle());

        // New menu data replaces the old pages: the count drops to 1 and the fragment tagged "1道路"
        // is removed from the manager.
        adapter.setData(menu("{\"id\":3,\"name\":\"学校\"}"), new NewsBrokeSettingItem());
        idle();
        assertEquals(1, adapter.getCount());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("1道路"));
        assertEquals("学校问题反映1", text(row("3学校", 0), R.id.broke_news_item_top));
    }

    @Test
    public void eachStateHasItsLabelAndColour() {
        // The three arrays are read by the same index: states[i] must give labels[i] in
        // colours[i]. States 2 and 3 share the in_process label and the same red, and state 9,
        // outside 0 to 5, gets unknow_status in grey.
        int[] labels = {R.string.stick, R.string.not_pass, R.string.in_process, R.string.in_process,
                R.string.already_processed, R.string.under_review, R.string.unknow_status};
        int[] colours = {R.color.color_d83a3a, R.color.color_a9a9a9, R.color.color_d83a3a, R.color.color_d83a3a,
                R.color.color_34d95e, R.color.color_f5a623, R.color.color_999999};
        int[] states = {0, 1, 2, 3, 4, 5, 9};
        TextView label = new TextView(activity);
        for (int i = 0; i < states.length; i++) {
            // One TextView is reused for every state, so each call must overwrite both the text
            // and the colour left by the previous call.
            BrokeStatusStyler.applyStatus(activity, states[i], label, false);
            assertEquals(activity.getString(labels[i]), label.getText().toString());
            assertEquals(activity.getColor(colours[i]), label.getCurrentTextColor());
        }
    }

    @Test
    public void theMenuMovesItemsAndMarksTheSelectedAndTheDropSlot() {
        List<BrokeMenuItem> items = new ArrayList<>(menu("{\"name\":\"A\"},{\"name\":\"B\"},{\"name\":\"C\"},{\"name\":\"D\"}").getList());
        BrokeMenuAdapter adapter = new BrokeMenuAdapter(activity, items);
        // Position 0 renders disabled, and the selected item B renders in the theme colour and
        // reports position 1.
        adapter.setSelectedItem(items.get(1));
        adapter.setOnChangeListener(adapter::notifyDataSetChanged);
        ListView list = new ListView(activity);
        TextView first = adapter.getView(0, null, list).findViewById(R.id.text_item);
        assertFalse(first.isEnabled());
        assertEquals(ActivityUtils.getThemeColor(activity),
                ((TextView) adapter.getView(1, null, list).findViewById(R.id.text_item)).getCurrentTextColor());
        assertEquals(1, adapter.getSelectedPosition());

        // Each move takes the item out at the first index and puts it at the second: ABCD with 1
        // to 2 gives ACBD, then 3 to 1 moves D to give ADCB.
        adapter.moveItem(1, 2);
        assertEquals("ACBD", names(adapter));
        adapter.moveItem(3, 1);
        assertEquals("ADCB", names(adapter));

        // During a drag, position 1 renders its name D. Right after the drag ends, the first
        // render of that position is an empty, selected drop slot, and the next render shows D
        // again.
        adapter.setDragging(true);
        assertEquals("D", ((TextView) adapter.getView(1, null, list).findViewById(R.id.text_item)).getText().toString());
        adapter.setDragging(false);
        TextView drop = adapter.getView(1, null, list).findViewById(R.id.text_item);
        assertEquals("", drop.getText().toString());
        assertTrue(drop.isSelected());
        assertEquals("D", ((TextView) adapter.getView(1, null, list).findViewById(R.id.text_item)).getText().toString());
    }

    /**
     * Joins the item names in adapter order, so "ACBD" reads back the current order of the list.
     */
    private static String names(BrokeMenuAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (BrokeMenuItem item : adapter.getItems()) {
            names.append(item.getName());
        }
        return names.toString();
    }

    @Test
    public void theMediaGridShowsEachTypeAndReportsDeletesAtTheirPosition() {
        // Types 2, 4 and 3 render as an image, a video and an audio row in the asserts below; the
        // list is mutable because the delete listener removes from it.
        final List<BrokeMediaIndex> files = new ArrayList<>(Arrays.asList(new BrokeMediaIndex(2, "/a.png", 0),
                new BrokeMediaIndex(4, "/b.png", 0), new BrokeMediaIndex(3, "/c.amr", 12), new BrokeMediaIndex(2, "/d.png", 0)));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        final BrokeMediaAdapter adapter = new BrokeMediaAdapter(activity);
        adapter.setData(activity, files);
        final List<Integer> deleted = new ArrayList<>();
        // The listener records the position, removes that entry and notifies the removal, so later
        // rows shift down by one after each delete.
        adapter.setOnItemClickListener((item, position) -> {
            deleted.add(position);
            files.remove(position);
            adapter.notifyItemRemoved(position);
        });
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        idle();

        View image = grid.findViewHolderForAdapterPosition(0).itemView;
        View video = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, image.findViewById(R.id.news_item_center_tag).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.news_item_center_tag).getVisibility());
        assertEquals(activity.getString(R.string.text_icon_play), text(video, R.id.news_item_center_pic));
        // Each cell width is the screen width minus twice the sum of the two margin dimensions,
        // split over 3 columns and truncated: margins of 15 and 3.5 pixels on a 320-pixel screen
        // give (320 − 37) / 3 = 94.33, so 94.
        float margins = activity.getResources().getDimension(R.dimen.DIMEN_15DP) + activity.getResources().getDimension(R.dimen.DIMEN_3D5P);
        int width = (int) ((activity.getResources().getDisplayMetrics().widthPixels - margins * 2) / 3);
        assertEquals(width, image.findViewById(R.id.rl_image_item).getLayoutParams().width);
        assertTrue(grid.findViewHolderForAdapterPosition(2).itemView instanceof BrokeAudioView);

        // Trace: deleting position 0 leaves video, audio, d.png, so the audio row is now at 1 and
        // its second child deletes position 1; that leaves video, d.png, and the last delete is at
        // 0, giving 0, 1, 0.
        image.findViewById(R.id.iv_delete).performClick();
        idle();
        BrokeAudioView audio = (BrokeAudioView) grid.findViewHolderForAdapterPosition(1).itemView;
        ((View) audio.getChildAt(1)).performClick();
        idle();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(Arrays.asList(0, 1, 0), deleted);
    }
}
