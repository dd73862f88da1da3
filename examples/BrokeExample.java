import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.drabetro.cloud.broken.views.BrokeMessageView;
import com.drabetro.cloud.broken.views.BrokeReportView;
import com.drabetro.cloud.broken.views.BrokeSlideView;
import com.drabetro.cloud.broken.views.BrokeTopSearchView;
import com.drabetro.cloud.broken.views.BrokeTopicView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.broke.adapter.BrokeIndexAdapter;

/**
 * The broke section's home controls on one screen, handed the section's data from broke.json as
 * the section's screen would hand them its server's answer. Started by StartScreen as -Dscreen=broke.
 */
public class BrokeExample extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JsonObject json = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/broke.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        BrokeIndexEntity index = new Gson().fromJson(json, BrokeIndexEntity.class);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);

        BrokeTopSearchView search = new BrokeTopSearchView(this);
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
        BrokeIndexAdapter menuAdapter = new BrokeIndexAdapter(this);
        menuAdapter.setData(index.getMenu());
        menus.setAdapter(menuAdapter);
        page.addView(menus);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
    }
}
