/*
 * Shows the reports of one menu. onCreate reads the menu, the settings and the isMyBroke flag from
 * the arguments. onCreateView builds the list and an adapter that leaves row types, holders and
 * binding to BrokeItemBinder. onViewCreated then asks the server for the menu's reports and hands
 * them to that adapter, which by then exists, so the answer has an adapter to land in.
 */
package app.news.core.broke.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.yun.xiangyang.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.HeaderFooterRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.List;

import app.broke.item.BrokeItemBinder;

/**
 * The reports of one broke menu, each row typed, created and bound by BrokeItemBinder; a tap opens
 * the report.
 */
public class BrokeItemFragment extends BaseFragment {

    private BrokeMenuItem menuItem;
    private NewsBrokeSettingItem settingsEntity;
    private boolean isMyBroke;
    private HeaderFooterRecyclerAdapter<BrokeItem> adapter;

    /** The server's answer. */
    private static class ItemList {
        /**
         * The answer's reports; the request is given this class to fill.
         */
        List<BrokeItem> list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs arguments that carry "menuItem" and "settingsEntity"; a missing
        // "isMyBroke" reads as false.
        menuItem = (BrokeMenuItem) getArguments().getSerializable("menuItem");
        settingsEntity = (NewsBrokeSettingItem) getArguments().getSerializable("settingsEntity");
        isMyBroke = getArguments().getBoolean("isMyBroke");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(getContext(), null);
        adapter = new HeaderFooterRecyclerAdapter<BrokeItem>(getContext()) {
            @Override
            public int getItemViewTypeAt(int position) {
                // Each row's view type comes from its own report, so one list can mix row layouts.
                return BrokeItemBinder.getItemType(dataList.get(position));
            }

            @Override
            public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return BrokeItemBinder.createHolder(parent, viewType);
            }

            @Override
            public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
                final BrokeItem item = dataList.get(position);
                BrokeItemBinder.bindItem(holder, item, settingsEntity, isMyBroke);
                // The listener is set again on every bind and captures that bind's report, so a
                // recycled row opens the report it shows now.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BrokeItemBinder.openDetail(getActivity(), item);
                    }
                });
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The request names the menu by its id. Success replaces the adapter's rows with the
        // answer's list, and failure leaves the rows as they are and shows the load_fail text.
        CTMediaCloudRequest.getInstance().requestBrokeList(menuItem.getId(), ItemList.class,
                new CmsSubscriber<ItemList>(getContext()) {
                    @Override
                    public void onSuccess(ItemList data) {
                        adapter.setData(data.list);
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(getContext(), getString(R.string.load_fail));
                    }
                });
    }
}
