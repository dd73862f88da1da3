/*
 * Builds one scrolling column of the broke section's home and report controls from the bundled
 * broke.json, so they can be seen together without a server. onCreate first has withImages paint
 * every image the JSON names into the cache directory and point the JSON at those files, then
 * parses the text once. Gson maps that tree to BrokeIndexEntity for the home views, while
 * search_url, report_base and broke_menu are read straight from the same tree. The menu's list
 * feeds both the report pager and the ordering list, and mediaFiles writes the files behind the
 * media grid.
 */
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.broken.views.BrokeMessageView;
import com.drabetro.cloud.broken.views.BrokeReportView;
import com.drabetro.cloud.broken.views.BrokeSlideView;
import com.drabetro.cloud.broken.views.BrokeTopSearchView;
import com.drabetro.cloud.broken.views.BrokeTopicView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.broke.adapter.BrokeFragmentAdapter;
import app.broke.adapter.BrokeIndexAdapter;
import app.broke.adapter.BrokeMediaAdapter;
import app.broke.adapter.BrokeMenuAdapter;

/**
 * The broke section's home controls on one screen, handed the section's data from broke.json as
 * the section's screen would hand them its server's answer: then the report lists of its menu, the
 * menu's ordering list and a grid of media files written here. Started by StartScreen as -Dscreen=broke.
 */
public class BrokeExample extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token; images are written and URLs rewritten before parsing, so every
        // view is handed a path that already exists.
        JsonObject json = JsonParser.parseString(withImages(new Scanner(
                getClass().getResourceAsStream("/broke.json"), "UTF-8").useDelimiter("\\A").next())).getAsJsonObject();
        BrokeIndexEntity index = new Gson().fromJson(json, BrokeIndexEntity.class);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);

        BrokeTopSearchView search = new BrokeTopSearchView(this);
        // search_url and report_base must be present; for a missing key get returns null and
        // getAsString throws.
        search.setUrl(json.get("search_url").getAsString());
        page.addView(search);
        BrokeSlideView slide = new BrokeSlideView(this);
        slide.setLogoData(index.getSetting().getLogo_array());
        page.addView(slide);
        BrokeMessageView message = new BrokeMessageView(this);
        message.bindData(index);
        page.addView(message);
        BrokeTopicView topic = new BrokeTopicView(this);
        topic.bindData(index.getSetting());
        page.addView(topic);
        BrokeReportView report = new BrokeReportView(this);
        report.bindData(index.getReport(), json.get("report_base").getAsString());
        page.addView(report);
        RecyclerView menus = new RecyclerView(this);
        menus.setLayoutManager(new LinearLayoutManager(this));
        BrokeIndexAdapter indexAdapter = new BrokeIndexAdapter(this);
        indexAdapter.setData(index.getMenu());
        menus.setAdapter(indexAdapter);
        page.addView(menus);

        // The same menu object goes to the report pager, and a copy of its list goes to the
        // ordering list below.
        BrokeMenuEntity menu = new Gson().fromJson(json.get("broke_menu"), BrokeMenuEntity.class);
        ViewPager reports = new ViewPager(this);
        // Fragment pages are added into their container by view id, so the pager needs an id of
        // its own before any page is created.
        reports.setId(View.generateViewId());
        BrokeFragmentAdapter reportPages = new BrokeFragmentAdapter(getSupportFragmentManager());
        reports.setAdapter(reportPages);
        reportPages.setData(menu, new NewsBrokeSettingItem());
        page.addView(reports, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 900));

        ListView menuList = new ListView(this);
        // Because the adapter gets a copy, changes it makes to its rows never reach the list the
        // pager was given.
        final BrokeMenuAdapter menuAdapter = new BrokeMenuAdapter(this, new ArrayList<BrokeMenuItem>(menu.getList()));
        // Selects the second menu, so broke_menu must list at least two; with fewer, get throws
        // IndexOutOfBoundsException.
        menuAdapter.setSelectedItem(menu.getList().get(1));
        menuAdapter.setOnChangeListener(new BrokeMenuAdapter.OnMenuChangeListener() {
            @Override
            public void onDataChanged() {
                menuAdapter.notifyDataSetChanged();
            }
        });
        menuList.setAdapter(menuAdapter);
        page.addView(menuList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));

        RecyclerView media = new RecyclerView(this);
        // With three columns, the three files from mediaFiles fill one row.
        media.setLayoutManager(new GridLayoutManager(this, 3));
        final List<BrokeMediaIndex> files = mediaFiles();
        final BrokeMediaAdapter mediaAdapter = new BrokeMediaAdapter(this);
        mediaAdapter.setData(this, files);
        mediaAdapter.setOnItemClickListener(new BrokeMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                // A tap takes the file out of files, the list handed to the adapter, then
                // announces only that row's removal, so the rows after it shift without a full
                // rebind.
                files.remove(position);
                mediaAdapter.notifyItemRemoved(position);
            }
        });
        media.setAdapter(mediaAdapter);
        page.addView(media);

        // The column scrolls as one view; inside it the pager and the menu list keep their fixed
        // heights of 900 and 400 pixels.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
    }

    /** Each image that broke.json names is written here, a plain image of its own colour. */
    private String withImages(String json) {
        Matcher name = Pattern.compile("assets://broke/([\\w.]+)").matcher(json);
        // i counts matches and turns the hue 67 degrees per image: 200, 267, 334, then 401 % 360 =
        // 41. A name that appears twice is written twice and keeps the later colour.
        for (int i = 0; name.find(); i++) {
            image(new File(getCacheDir(), name.group(1)), Color.HSVToColor(new float[]{(200 + i * 67) % 360, 0.6f, 0.95f}));
        }
        return json.replace("assets://broke/", "file://" + getCacheDir() + "/");
    }

    private void image(File file, int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Writes a 40 by 30 PNG filled wholly with color, replacing any file of that name; a
            // write failure stops onCreate instead of leaving a view with no image.
            throw new IllegalStateException(e);
        }
    }

    /** A photo, a video's frame and a recording, written as a report's attachments would be. */
    private List<BrokeMediaIndex> mediaFiles() {
        List<BrokeMediaIndex> files = new ArrayList<>();
        try {
            // Each image gets its own fixed colour; the first argument of BrokeMediaIndex is 2 for
            // the photo and 4 for the frame, and the last is 0 for both.
            for (String name : new String[]{"photo.png", "clip.png"}) {
                File file = new File(getCacheDir(), name);
                image(file, name.startsWith("photo") ? Color.rgb(0x64, 0xb5, 0xf6) : Color.rgb(0x34, 0xd9, 0x5e));
                files.add(new BrokeMediaIndex(name.startsWith("photo") ? 2 : 4, file.getPath(), 0));
            }
            File voice = new File(getCacheDir(), "voice.amr");
            // createNewFile makes an empty file on the first run and returns false, which is
            // ignored, when the file exists, so later runs reuse it.
            voice.createNewFile();
            files.add(new BrokeMediaIndex(3, voice.getPath(), 12));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }
}
