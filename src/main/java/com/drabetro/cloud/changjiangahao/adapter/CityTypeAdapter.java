/*
 * Adds a single chosen position to the region rows. It starts at 0, the default of an int field.
 * The chosen row is drawn white with blue text, and the others grey with dark text.
 */
package com.drabetro.cloud.changjiangahao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;

/**
 * Region rows of which one, the first at the start, is marked as chosen.
 */
public class CityTypeAdapter extends CityAdapter {

    private int selectedPosition;

    public CityTypeAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws all rows, so the old choice loses its colours and the new one gains them.
        notifyDataSetChanged();
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getExView(position, convertView, parent);
        boolean selected = position == selectedPosition;
        // Both branches set the colours, so a recycled row never keeps the look of its last
        // position.
        row.setSelected(selected);
        row.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.color_ffffff : R.color.color_f2f2f2));
        row.setTextColor(mContext.getResources().getColor(selected ? R.color.color_1d9beb : R.color.color_222222));
        return row;
    }
}
