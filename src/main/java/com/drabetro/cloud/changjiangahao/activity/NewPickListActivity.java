/*
 * Shows a paged three-column grid of subscription accounts, with pull-down refresh, scroll-to-load
 * paging, a tap to open an account's detail page and a per-cell subscribe action. The "type" extra
 * picks the arguments: "isChooice" loads ("1", ""), "isInfluence" loads ("0", ""), and anything
 * else loads ("0", areaId). The same three-way test is repeated for the first load, the retry,
 * pull-down and pull-up. page, noMoreData and the platforms list shared with the adapter carry the
 * paging state between those loads. The last refresh time is stored in seconds under
 * "PLATFORM_SUBSCRIPT_MORE" and shown as the header label.
 */
package com.drabetro.cloud.changjiangahao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.changjiangahao.adapter.PlatformAdapter;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformListEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.GridViewWithHeaderAndFooter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class NewPickListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBases.OnRefreshListener<GridViewWithHeaderAndFooter>, PlatformAdapter.PlatformItemListener{


    private PullToRefreshGridView pullRefreshGrid;
    private LoadingView loadingView;
    private GridViewWithHeaderAndFooter gridView;
    private PlatformAdapter platformAdapter;
    private List<PlatformDetailEntity> platforms;
    private OpenCmsClient apiClient;

    private String memberId;

    /**
     * 是否已经到最底部
     */
    private boolean noMoreData;
    /**
     * The next page to request: it starts at 1, goes back to 1 on pull-down, and rises only when
     * appendPlatforms receives a non-null page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Seconds since the epoch, matching the value saved under "PLATFORM_SUBSCRIPT_MORE".
     */
    private long lastUpdateTime;
    private String type; //用于判断是最具影响力还是编辑精选
    private String areaId = ""; //地区号
    private String title = ""; //分类标题

    private String position; //第几个菜单列表

    @Override
    protected int getLayoutId() {
        return R.layout.new_pick_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //获取地区号
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            areaId = intent.getStringExtra("area_id");
            // The title extra is read under the key "tittle", so the sender must use that exact
            // key.
            title = intent.getStringExtra("tittle");
            position = intent.getStringExtra("position");
        }

        memberId = AccountUtils.getMemberId(this);
        // Created before initView so that the adapter built there holds this same list object;
        // appendPlatforms changes it in place and then notifies the adapter.
        platforms = new ArrayList<>();
    }

    @Override
    protected void initView() {


        ImageView imageView = findViewById(R.id.back_iv);
        imageView.setOnClickListener(this);

        loadingView = (LoadingView) findView(R.id.platform_type_loading_view);
        loadingView.setLoadingViewBackgroundColor(getResources().getColor(R.color.color_ffffff));
        //根据传过来的数据来确定标题
        TextView tittle = findViewById(R.id.pick_tittle);
        // A known type gets a fixed title; any other type shows the title passed in the intent.
        if("isChooice".equals(type)){
            tittle.setText("编辑精选");
        }else if("isInfluence".equals(type)){
            tittle.setText("最具影响力");
        }else{
            tittle.setText(title);
        }
        pullRefreshGrid = findViewById(R.id.pull_platform_content);
        pullRefreshGrid.setOnRefreshListener(this);

        // Loading more starts when the grid is scrolled to the end, not by a pull-up gesture, and
        // arrives through onPullUpToRefresh.
        pullRefreshGrid.setScrollLoadEnabled(true);
        pullRefreshGrid.setPullLoadEnabled(false);
        //栏目列表
        gridView = pullRefreshGrid.getRefreshableView();
        gridView.setOnItemClickListener(this);

        platformAdapter = new PlatformAdapter(this, platforms);
        platformAdapter.setPlatformItemListener(this);
        // Three columns with 10dp gaps both ways.
        gridView.setNumColumns(3);
        // A transparent selector, so tapped cells show no highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_10DP));
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_10DP));
        gridView.setAdapter(platformAdapter);

        //更新样式
        findViewById(R.id.pull_to_refresh_header_content).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        findViewById(R.id.pull_to_load_footer_content).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }

    // 结束刷新状态
    private void finishRefresh(boolean more) {
        // Both completions are called because the caller does not know which gesture started the
        // load.
        pullRefreshGrid.onPullDownRefreshComplete();
        pullRefreshGrid.onPullUpRefreshComplete();
        // The refresh time is saved only on a successful reply.
        if (more) {
            saveRefreshTime();
        }
    }



    @Override
    protected void afterViewInit() {
        // The retry repeats the same arguments and the current page number.
        loadingView.setFailedClickListener(new LoadingView.FailedClickListener() {
            @Override
            public void onFailedClick() {

                if("isChooice".equals(type)){
                    loadPlatforms("1", "");
                }else if("isInfluence".equals(type)){
                    loadPlatforms("0", "");
                }else{
                    loadPlatforms("0", areaId);
                }
            }
        });

        // The stored value is in seconds and defaults to 0 when never saved; the formatter takes
        // milliseconds, so 1,000 stored becomes 1,000,000 here.
        long lastTime = XmlUtils.getInstance(NewPickListActivity.this).getKeyLongValue("PLATFORM_SUBSCRIPT_MORE", 0);
        lastUpdateTime = lastTime;
        if (pullRefreshGrid != null) {
            String label = TimerUtils.formatFreshDateTime(lastTime * 1000);
            pullRefreshGrid.setLastUpdatedLabel(label);
        }

        if("isChooice".equals(type)){
            loadPlatforms("1", "");
        }else if("isInfluence".equals(type)){
            loadPlatforms("0", "");
        }else{
            loadPlatforms("0", areaId);
        }
    }




    //响应点击事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            this.finish();
        }
    }


    // 更新时间
    private void saveRefreshTime() {
        long currentTime = System.currentTimeMillis();
        // The label uses milliseconds while the stored value uses seconds, matching the conversion
        // in afterViewInit.
        String label = TimerUtils.formatFreshDateTime(currentTime);
        lastUpdateTime = System.currentTimeMillis() / 1000;
        XmlUtils xmlUtils = XmlUtils.getInstance(this);
        xmlUtils.saveKey("PLATFORM_SUBSCRIPT_MORE", lastUpdateTime);
        pullRefreshGrid.setLastUpdatedLabel(label);
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBases<GridViewWithHeaderAndFooter> pullToRefreshBase) {
        // With page back at 1, appendPlatforms clears the list before adding the fresh first page.
        // noMoreData is not reset here; a non-null page sets it back to false.
        page = 1;
        if("isChooice".equals(type)){
            loadPlatforms("1", "");
        }else if("isInfluence".equals(type)){
            loadPlatforms("0", "");
        }else{
            loadPlatforms("0", areaId);
        }

    }

    private void loadPlatforms(String choice, String areaId) {
        // An earlier request still under way is dropped, so a reply never lands on a page counter
        // that a later load has reset. The latest one is cancelled in onDestroy.
        cancelApiRequest(apiClient);
        apiClient = CTMediaCloudRequest.getInstance().requestNewOASubscribeList(memberId, page, pageSize,
                areaId, choice, "", "", PlatformListEntity.class,
                new CmsSubscriber<PlatformListEntity>(NewPickListActivity.this) {

                    @Override
                    public void onSuccess(PlatformListEntity respones) {
                        // Runs for every successful reply, empty ones included, so any success
                        // updates the saved refresh time.
                        finishRefresh(true);

                        // An empty first page shows the empty view; an empty later page ends
                        // scroll loading and keeps the listed accounts. page does not advance.
                        if (respones == null || respones.getData() == null
                                || respones.getData().size() <= 0) {
                            if (page > 1) {
                                pullRefreshGrid.setHasMoreData(false);
                                noMoreData = true;
                            } else {
                                loadingView.showEmpty();
                            }
                        } else {
                            loadingView.loadSuccess();
                            appendPlatforms(respones);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        finishRefresh(false);
                        loadingView.loadFail();
                        ToastUtils.show(activity, getString(R.string.load_fail));

                    }
                });
    }

    private void appendPlatforms(PlatformListEntity entity) {
        if (entity != null) {
            ArrayList<PlatformDetailEntity> platformDetailEntities = entity.getData();
            if (platformDetailEntities != null) {
                // The first page replaces the list and later pages add to it; two pages of 20 give
                // 20 entries with page 2, then 40 entries with page 3.
                if (page == 1) {
                    platforms.clear();
                }
                page++;
                platforms.addAll(platformDetailEntities);
                platformAdapter.notifyDataSetChanged();
                noMoreData = false;
            }
            // A reply flagged as having no next page stops scroll loading even though its entries
            // were just added.
            if (!entity.isNextpage()) {
                pullRefreshGrid.setHasMoreData(false);
                noMoreData = true;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //订阅号详情点击
        Intent intent = new Intent(NewPickListActivity.this, PublicPlatformDetailActivity.class);
        PlatformDetailEntity item = platformAdapter.getItem(position);
        intent.putExtra("accountid", item.getAccountId());
        startActivity(intent);
        AnimationUtil.setActivityAnimation(NewPickListActivity.this, 0);

    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBases<GridViewWithHeaderAndFooter> pullToRefreshBase) {
        // With nothing more to load, this only ends the gesture and sends no request.
        if (noMoreData) {
            pullRefreshGrid.onPullDownRefreshComplete();
            pullRefreshGrid.onPullUpRefreshComplete();
            pullRefreshGrid.setHasMoreData(false);
            return;
        }
        if("isChooice".equals(type)){
            loadPlatforms("1", "");
        }else if("isInfluence".equals(type)){
            loadPlatforms("0", "");
        }else{
            loadPlatforms("0", areaId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list request held in apiClient; the subscribe request is not kept in a
        // field.
        cancelApiRequest(apiClient);
    }

    @Override
    public void onSubscribeClick(int position, PlatformDetailEntity entity) {
        // Only accounts not yet subscribed (issubscribed 0) send a request; tapping one that is
        // already subscribed does nothing.
        if (entity.getIssubscribed() == 0) {
            subscribePlatform(position);
        }
    }

    private void updatePlatform(int position, PlatformDetailEntity entity) {
        // Replaces the entry at that index in the list shared with the adapter, then redraws the
        // grid.
        platforms.set(position, entity);
        platformAdapter.notifyDataSetChanged();
    }

    /**
     * 关注订阅号请求
     */
    private void subscribePlatform(final int position) {
        // A guest is sent to the login screen and nothing is sent; the user has to tap again after
        // logging in.
        if (!ActivityUtils.isLogin(this)) {
            ActivityUtils.startLoginActivity(this, LoginType.DEFAULT_TYPE);
            return;
        }
        // Read again because the login may have happened after initData stored memberId.
        memberId = AccountUtils.getMemberId(this);
        final PlatformDetailEntity platform = platforms.get(position);
        CTMediaCloudRequest.getInstance().subscribeOA(memberId,
                platform.getAccountId(), PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(this) {
                    @Override
                    public void onSuccess(PlatformCommon respones) {
                        // The count is raised locally rather than fetched again: 41 becomes 42,
                        // and issubscribed 1 makes later taps on that cell do nothing.
                        platform.setSubscribeNum(platform
                                .getSubscribeNum() + 1);
                        platform.setIssubscribed(1);
                        updatePlatform(position, platform);
                        showToast(R.string.attention_success);
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(R.string.attention_fail);
                    }

                });
    }
}
