/*
 * Robolectric tests for the city picker: a list of cities, and a pull-to-refresh list with the
 * chosen city itself followed by its districts, whose tapped row is returned to the caller. open()
 * builds the activity and idles so the region data is bound before the lists are read. rows()
 * reads each adapter entry's name. One test injects an empty reply through the request singleton
 * to reach the empty view.
 */
package com.drabetro.cloud.changjiangahao.activity;

import android.content.Intent;
import android.widget.ListView;

import com.cj.yun.xiangyang.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.idle;
import static testsupport.Screens.texts;

@RunWith(RobolectricTestRunner.class)
public class NewJcwCitySelectActivityTest {

    private NewJcwCitySelectActivity activity;
    private ListView cities;
    private ListView districts;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(NewJcwCitySelectActivity.class).setup().get();
        idle();
        cities = activity.findViewById(R.id.lv_platform_type);
        // The inner ListView of the pull-to-refresh wrapper; positions passed to performItemClick
        // match its adapter indexes, e.g. 2 is 樊城区.
        districts = ((PullToRefreshListView) activity.findViewById(R.id.lv_platform_content)).getRefreshableView();
    }

    private List<String> rows(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((com.drabetro.cloud.changjiangahao.entity.DepTypeEntity) list.getAdapter().getItem(i)).name;
        }
        return Arrays.asList(names);
    }

    @Test
    public void opensWithTheCitiesAndTheFirstCitysDistricts() {
        assertTrue(texts(activity.getWindow().getDecorView()).contains("地区列表"));
        assertEquals(Arrays.asList("襄阳市", "武汉市", "宜昌市", "仙桃市"), rows(cities));
        // The first district row is the selected city itself.
        assertEquals(Arrays.asList("襄阳市", "襄城区", "樊城区", "襄州区", "老河口市", "枣阳市", "宜城市"), rows(districts));
        assertTrue(cities.getAdapter().getView(0, null, cities).isSelected());
    }

    @Test
    public void tappingACityMarksItAndShowsItsDistricts() {
        // Tapping city 2 and then city 1 leaves only city 1 selected, and the right list shows
        // city 1's districts.
        cities.performItemClick(null, 2, 2);
        cities.performItemClick(null, 1, 1);
        idle();
        assertTrue(cities.getAdapter().getView(1, null, cities).isSelected());
        assertEquals(false, cities.getAdapter().getView(0, null, cities).isSelected());
        assertEquals(Arrays.asList("武汉市", "江岸区", "武昌区", "洪山区"), rows(districts));
    }

    @Test
    public void tappingARowReturnsItsNameAndLevel() {
        districts.performItemClick(null, 2, 2);
        // A pick sets result code 1001 with the row name as "result" and "citylevel" "3" for a
        // district, then finishes the screen.
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("樊城区", result.getStringExtra("result"));
        assertEquals("3", result.getStringExtra("citylevel"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCityItselfIsReturnedWithItsLevel() {
        // The city row at position 0 comes back with level "2" instead.
        districts.performItemClick(null, 0, 0);
        assertEquals("襄阳市", shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("citylevel"));
    }

    @Test
    public void aCityWithoutDistrictsLeavesTheRightPaneEmpty() {
        // City 3, 仙桃市, has no districts and empties the right list; picking another city fills it
        // again.
        cities.performItemClick(null, 3, 3);
        idle();
        assertEquals(0, districts.getAdapter().getCount());
        cities.performItemClick(null, 2, 2);
        idle();
        assertEquals(Arrays.asList("宜昌市", "西陵区", "夷陵区", "伍家岗区"), rows(districts));
    }

    @Test
    public void aFirstReplyWithoutCitiesShowsTheEmptyView() throws Exception {
        // Puts a reply with an empty regions array into the request singleton's private data field
        // by reflection, then reopens; the finally block sets it back to null so later tests are
        // not fed this reply.
        Field data = CTMediaCloudRequest.class.getDeclaredField("data");
        data.setAccessible(true);
        data.set(CTMediaCloudRequest.getInstance(), JsonParser.parseString("{\"regions\":[]}"));
        try {
            open();
        } finally {
            data.set(CTMediaCloudRequest.getInstance(), null);
        }
        assertEquals(0, cities.getAdapter().getCount());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("暂无内容"));
    }

    @Test
    public void theTitleBackClosesTheScreen() {
        // title_left is the back control of the title bar, which finishes its Activity.
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
