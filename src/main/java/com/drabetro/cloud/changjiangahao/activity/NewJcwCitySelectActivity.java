/*
 * Shows a two-pane region picker and returns the tapped region's name and level to the caller.
 * afterViewInit calls requestCities, and its reply fills the left list through showProvinces.
 * showProvinces then loads the first entry's children into the right list through loadCities and
 * showChildCities, which put the parent itself at the top. Both requests share one loadingView.
 * onItemClick indexes deptTypes and cityList by the tapped position, so those lists must stay in
 * the order their adapters were given.
 */
package com.drabetro.cloud.changjiangahao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.changjiangahao.adapter.CityAdapter;
import com.drabetro.cloud.changjiangahao.adapter.CityTypeAdapter;
import com.drabetro.cloud.changjiangahao.entity.DepTypeEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.List;

public class NewJcwCitySelectActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    private TitleView titleView;
    private TextView titleLeftText;
    private LoadingView platformTypeLoadingView;
    private LoadingView loadingView;
    private ListView platformTypeList;
    private ListView contentList;
    private PullToRefreshListView pullRefreshList;

    private CityTypeAdapter typeAdapter;
    private CityAdapter cityAdapter;

    private MenuChildEntity menuEntry;

    private String memberId;


    private List<DepTypeEntity> deptTypes;

    private List<DepTypeEntity> cityList;

    private OpenCmsClient cityClient;

    // 请求所有的市
    private void requestCities(int level, int id) {
        // Only this request checks the loading flag: a second call while the first is still
        // loading returns without sending anything.
        if (loadingView.isLoading()) {
            return;
        }
        loadingView.startLoading();
        CTMediaCloudRequest.getInstance().requestNewCitylist(level, id,
                DepTypeEntity.class, new CmsSubscriber<DepTypeEntity>(activity) {

                    @Override
                    public void onSuccess(DepTypeEntity data) {
                        // A null reply, null list or empty list shows the empty view and skips
                        // showProvinces, so deptTypes stays unset and the left pane stays empty.
                        if (data == null || data.list == null || data.list.isEmpty()) {
                            loadingView.showEmpty();
                            return;
                        }
                        showProvinces(data);
                        loadingView.loadSuccess();
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingView.loadFail();
                        ToastUtils.show(
                                activity, activity.getString(R.string.load_fail));
                    }
                });
    }

    private void showProvinces(DepTypeEntity data) {
        // Kept so that onItemClick can map a left-pane position back to the same entry.
        deptTypes = data.list;
        typeAdapter.appendToTopList(deptTypes);
        // Loads the first entry's children right away so the right pane is not blank. get(0) is
        // reached only through onSuccess, which has already ruled out an empty list.
        loadCities(3, deptTypes.get(0));
    }


    // 加载所有的区
    private void loadCities(int level, final DepTypeEntity dept) {
        // An earlier request still under way is dropped, so only the last chosen entry's reply
        // fills the right pane and cityList.
        cancelApiRequest(cityClient);
        cityClient = CTMediaCloudRequest.getInstance().requestNewCitylist(level, dept.id,
                DepTypeEntity.class, new CmsSubscriber<DepTypeEntity>(activity) {
                    @Override
                    public void onSuccess(DepTypeEntity data) {
                        // Only a null reply is caught here. An empty child list goes on to
                        // showChildCities, which returns without touching the pane, and
                        // loadSuccess still runs.
                        if (data == null) {
                            loadingView.showEmpty();
                            return;
                        }
                        showChildCities(data, dept);
                        loadingView.loadSuccess();
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingView.loadFail();
                        ToastUtils.show(activity, activity.getString(R.string.load_fail));
                    }
                });
    }


    // 在子列表最前面插入上级地区本身
    private void showChildCities(DepTypeEntity data, DepTypeEntity parent) {
        if (data.list == null || data.list.size() <= 0) {
            return;
        }
        // cityList is the reply's own list and is changed in place below.
        cityList = data.list;
        DepTypeEntity e = new DepTypeEntity();
        e.id = parent.id;
        e.name = parent.name;
        e.level = parent.level;
        // The parent copy goes first so the user can pick the parent region itself; children [A,
        // B] under parent P become [P, A, B], and position 0 returns P's name and level.
        cityList.add(0, e);
        // The adapter is attached on each call, so the right list has no adapter until the first
        // child list arrives.
        contentList.setAdapter(cityAdapter);
        cityAdapter.appendToTopList(cityList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_ask_depart_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuEntry = (MenuChildEntity) getIntent().getSerializableExtra("itemEntity");
        memberId = AccountUtils.getMemberId(this);
    }

    @Override
    protected void initView() {
        //标题
        titleView = (TitleView) findView(R.id.title_view);
        titleLeftText = titleView.findViewById(R.id.title_left);
        titleLeftText.setOnClickListener(this);
        titleView.setTitle("地区列表");

        //加载视图
        platformTypeLoadingView = (LoadingView) findView(R.id.platform_type_loading_view);
        loadingView = (LoadingView) findView(R.id.loading_view);


        //========================
        //左 数据源
        typeAdapter = new CityTypeAdapter(activity);
        //左 列表
        platformTypeList = (ListView) findView(R.id.lv_platform_type);
        platformTypeList.setAdapter(typeAdapter);
        platformTypeList.setOnItemClickListener(this);
        //====================
        //右 列表
        pullRefreshList = (PullToRefreshListView) findView(R.id.lv_platform_content);
        // The right pane is the inner ListView of the pull-to-refresh wrapper; its taps go to the
        // same onItemClick as the left list.
        contentList = pullRefreshList.getRefreshableView();
        //右 点击事件
        contentList.setOnItemClickListener(this);
        //右 数据源
        cityAdapter = new CityAdapter(activity);

    }

    @Override
    protected void afterViewInit() {
        // Starts the first load once the views and adapters from initView exist, because the
        // callbacks use loadingView and typeAdapter.
        requestCities(2, 17);
    }


//一些控件的点击事件

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_left) {
            this.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, and the adapter type tells which pane was tapped.
        if (parent.getAdapter() instanceof CityTypeAdapter) {
            if (typeAdapter != null) {
                typeAdapter.setSelectedPosition(position);
            }
            if (cityAdapter != null) {
                // Empties the right pane before the new request so the previous entry's children
                // do not show while it loads.
                cityAdapter.clear();
            }
            loadCities(3, deptTypes.get(position));
        } else if (parent.getAdapter() instanceof CityAdapter) {
            // The position indexes cityList, which matches the list given to cityAdapter, so
            // position 0 is the parent entry.
            String cityName = cityList.get(position).name;
            Intent intent = new Intent();
            intent.putExtra("result", cityName);
            // The level is appended to an empty string so the extra travels as a String.
            intent.putExtra("citylevel", cityList.get(position).level + "");
            // The caller receives result code 1001 with the "result" and "citylevel" extras.
            setResult(1001, intent);
            finish();

        }

    }
}
