/*
 * Shows menu items that can be moved around and highlights the selected one in the theme colour.
 * moveItem rearranges mList and records where the item landed, and setDragging reports the drag
 * state to the OnMenuChangeListener. getExView redraws each row from that state. setSelectedItem
 * must be called before any row is drawn, because getExView compares each row's name with the
 * selected item's.
 */
package app.broke.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.views.CustomTextView;

import java.util.List;

import app.news.core.base.ListAdapterBase;

public class BrokeMenuAdapter extends ListAdapterBase<BrokeMenuItem> {
    private BrokeMenuItem selectedItem;
    private ColorStateList dragColor;
    private int themeColor;
    /**
     * Updated as a side effect of getExView when a row's name matches the selected item, so it is
     * only current after that row has been drawn.
     */
    private int selectedPosition;
    private int dropPosition;
    private OnMenuChangeListener changeListener;

    //拖拽状态
    private boolean dragging = false;
    private boolean moved = false;

    public BrokeMenuAdapter(Context mContext, List<BrokeMenuItem> items) {
        themeColor = ActivityUtils.getThemeColor(mContext);
        if (dragColor == null) {
            dragColor = ActivityUtils.createDragColor(mContext);
        }
        // 设置数据
        setList(mContext, items);
    }

    /**
     * Inserts the item at its new place, then removes the old entry, with the indexes adjusted for
     * the direction. Example: [A,B,C,D] with from 1 and to 2 becomes [A,B,C,B,D] and then
     * [A,C,B,D]. With from 2 and to 0 it becomes [C,A,B,C,D], then removing index 3 gives
     * [C,A,B,D].
     */
    public void moveItem(int from, int to) {
        dropPosition = to;

        BrokeMenuItem item = getItem(from);
        if (from < to) {
            mList.add(to + 1, item);
            mList.remove(from);
        } else {
            mList.add(to, item);
            mList.remove(from + 1);
        }
        notifyDataSetChanged();
        moved = true;
    }

    public List<BrokeMenuItem> getItems() {
        return mList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnChangeListener(OnMenuChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setSelectedItem(BrokeMenuItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        changeListener.onDataChanged();
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no row state carries
        // over between calls.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_broke_menu_item, null);
        CustomTextView menuTitle = view.findViewById(R.id.text_item);
        ImageView indicator = view.findViewById(R.id.deleteindicator);

        if (selectedItem.getName().equals(mList.get(position).getName())) {
            menuTitle.setTextColor(themeColor);
            selectedPosition = position;
        } else {
            menuTitle.setTextColor(dragColor);
        }
        BrokeMenuItem item = getItem(position);
        menuTitle.setText(item.getName());
        // The first item is fixed: its title is disabled and its indicator hidden.
        if (position == 0) {
            menuTitle.setEnabled(false);
            indicator.setVisibility(View.INVISIBLE);
        }
        // After a move, once dragging has stopped, the dropped row is drawn once with an empty,
        // selected title. Clearing moved makes later redraws show the row normally.
        if (moved && (position == dropPosition) && !dragging) {
            menuTitle.setText("");
            menuTitle.setSelected(true);
            menuTitle.setEnabled(true);
            moved = false;
            indicator.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public interface OnMenuChangeListener {
        void onDataChanged();
    }
}
