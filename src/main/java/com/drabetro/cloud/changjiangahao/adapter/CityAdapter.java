/*
 * Adapter over DepTypeEntity regions that starts with an empty list. Each row is the item_city
 * layout cast to a TextView and shows the region's name.
 */
package com.drabetro.cloud.changjiangahao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.changjiangahao.entity.DepTypeEntity;

import java.util.ArrayList;

import app.news.core.base.ListAdapterBase;

/**
 * Rows of region names.
 */
public class CityAdapter extends ListAdapterBase<DepTypeEntity> {

    public CityAdapter(Context context) {
        setList(context, new ArrayList<DepTypeEntity>());
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the layout's root must be a TextView or the cast
        // fails.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false));
        row.setText(getItem(position).name);
        return row;
    }
}
