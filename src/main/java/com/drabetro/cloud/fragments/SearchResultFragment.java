/*
 * Shows one search as a plain text list under a LoadingView. onCreate reads the keyword and the
 * isPlatform flag from the arguments, onCreateView builds the list with the loading cover on top,
 * and onViewCreated starts loadData. loadData asks for either the member's matching subscription
 * accounts or matching news. On success, show keeps the found entities in results and lists their
 * names or titles in the same order. onItemClick can then look up a tapped row by its position and
 * choose the page by the entity's type.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformListEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of search results: the subscription accounts (isPlatform) or the news items that match
 * the keyword. A tap opens the account's page or the news item.
 */
public class SearchResultFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Read from the arguments in onCreate. setKeyword replaces it but does not search, so loadData
     * must be called after it.
     */
    private String keyword;
    private boolean isPlatform;
    private ListView listView;
    private LoadingView loadingView;
    /**
     * Entities of the last successful search, in the order of the list rows; the list starts
     * empty.
     */
    private List<?> results = new ArrayList<>();

    /** The news search's answer. */
    private static class NewsList {
        List<NewItem> list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a check, so arguments must be set when the fragment is
        // created. A missing isPlatform reads as false and selects the news search.
        keyword = getArguments().getString("keyword");
        isPlatform = getArguments().getBoolean("isPlatform");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        listView = new ListView(getContext());
        listView.setOnItemClickListener(this);
        loadingView = new LoadingView(getContext(), null);
        root.addView(listView);
        // Added last, so the loading cover is drawn above the list.
        root.addView(loadingView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadData();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadData() {
        // Before onCreateView the views are null, so a call at that point does nothing;
        // onViewCreated makes the first load.
        if (listView == null) {
            return;
        }
        loadingView.startLoading();
        if (isPlatform) {
            CTMediaCloudRequest.getInstance().requestNewOASubscribeList(AccountUtils.getMemberId(getContext()), 1, 20,
                    "", "0", keyword, "", PlatformListEntity.class, new CmsSubscriber<PlatformListEntity>(getContext()) {
                        @Override
                        public void onSuccess(PlatformListEntity data) {
                            List<String> names = new ArrayList<>();
                            for (PlatformDetailEntity platform : data.getData()) {
                                names.add(platform.getName());
                            }
                            show(data.getData(), names);
                        }

                        @Override
                        public void onFailure(String error) {
                            // No FailedClickListener is set here, so the failure message stays
                            // until loadData is called again.
                            loadingView.loadFail();
                        }
                    });
        } else {
            CTMediaCloudRequest.getInstance().searchNews(keyword, NewsList.class, new CmsSubscriber<NewsList>(getContext()) {
                @Override
                public void onSuccess(NewsList data) {
                    List<String> titles = new ArrayList<>();
                    for (NewItem item : data.list) {
                        titles.add(item.getTitle());
                    }
                    show(data.list, titles);
                }

                @Override
                public void onFailure(String error) {
                    loadingView.loadFail();
                }
            });
        }
    }

    private void show(List<?> found, List<String> rows) {
        // Both lists are replaced together, so row i and results.get(i) stay the same entity.
        results = found;
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        if (found.isEmpty()) {
            loadingView.showEmpty();
        } else {
            loadingView.loadSuccess();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object result = results.get(position);
        // The result's type, not isPlatform, picks the page: an account opens with its id as
        // "accountid", and anything else is opened as a news item.
        if (result instanceof PlatformDetailEntity) {
            Intent intent = new Intent(getContext(), PublicPlatformDetailActivity.class);
            intent.putExtra("accountid", ((PlatformDetailEntity) result).getAccountId());
            startActivity(intent);
        } else {
            ActivityUtils.startNewsDetailActivity(getContext(), (NewItem) result);
        }
    }
}
