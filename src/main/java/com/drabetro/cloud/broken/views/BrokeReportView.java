/*
 * Lists report entries in a vertical RecyclerView and links them, along with a "more" control, to
 * pages opened in LinkActivity. bindData stores the base address in a field and installs a fresh
 * BrokeReportAdapter whose item listener builds each entry's address from that same base. onClick
 * reuses the stored base for the list page. The layout manager is set once in initView, so
 * bindData only swaps adapters.
 */
package com.drabetro.cloud.broken.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.core.base.BaseRecyclerAdapter;
import app.broke.adapter.BrokeReportAdapter;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;

import java.util.List;

public class BrokeReportView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private TextView moreText;
    private ImageView rightIcon;
    private RecyclerView msgBoardRecycler;
    /**
     * Fixed path segments are appended to this base with no separator added, so it is expected to
     * end with one.
     */
    private String baseUrl;

    public BrokeReportView(Context context) {
        this(context, null);
    }

    public BrokeReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokeReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout.inflate(context, R.layout.layout_broke_report, this);
        moreText = findViewById(R.id.tv_more);
        rightIcon = findViewById(R.id.icon_right);
        msgBoardRecycler = findViewById(R.id.recycler_msg_board);

        moreText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);

        msgBoardRecycler.setLayoutManager(new LinearLayoutManager(context));

    }


    /**
     * Each call builds a new adapter over the given list and replaces the previous one. An item's
     * address is url + "report_view/" + its report id, so for a base ending in a slash and id 42
     * it becomes that base followed by report_view/42. The listener reads bindData.get(position),
     * so the list must still hold the tapped index.
     */
    public void bindData(final List<BrokeIndexEntity.Report> bindData, final String url) {
        this.baseUrl = url;

        BaseRecyclerAdapter<BrokeIndexEntity.Report> adapter = new BrokeReportAdapter();
        adapter.setData(context, bindData);
        adapter.setItemListener(new BaseRecyclerAdapter.BaseRecyclerListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, LinkActivity.class);
                intent.putExtra("url", url + "report_view/" + bindData.get(position).getReportid());
                context.startActivity(intent);
            }
        });
        msgBoardRecycler.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // The text and the arrow icon fall through to a single case, and both open the base
        // address followed by "reportlist".
        switch (v.getId()) {
            case R.id.tv_more:
            case R.id.icon_right:
                Intent intent = new Intent(context, LinkActivity.class);
                intent.putExtra("url", baseUrl + "reportlist");
                context.startActivity(intent);
                break;
        }
    }
}
