/*
 * Stand-in for the shared UI library's recycler adapter (the library cannot be had here): the rows
 * of dataList, typed, created and bound through the item methods that subclasses write.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.ItemViewHolder> {

    protected Context context;
    protected List<T> dataList = new ArrayList<>();

    public HeaderFooterRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public abstract RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position);

    public int getItemViewTypeAt(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeAt(position);
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }
}
