/*
 * Builds horizontal text cards, each showing a title and a publish time. Every card gets the same
 * pixel size, worked out in the constructor: half of the screen width after a 45dp allowance, with
 * a fixed 100dp height. Binding sets that size and a small top margin on the card layout and then
 * fills in the two text views.
 */
package app.broke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ScreenSizeUtils;
import com.zt.player.R;

import app.news.core.base.BaseRecyclerAdapter;

public class TextCardAdapter extends BaseRecyclerAdapter<NewItem> {

    /**
     * Set only in the constructor; each bind reads them again.
     */
    private int itemWidth;
    private int itemHeight;

    public TextCardAdapter(Context context) {
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_45DP);
        // Example: a 1080 px screen with 45dp = 135 px gives (1080 - 135) / 2 = 472 px per card,
        // so about two cards fit across the screen.
        itemWidth = (ScreenSizeUtils.getScreenWidth(context) - spacing) / 2;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_100DP);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((TextCardViewHolder) holder).bindData(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(com.cj.yun.xiangyang.R.layout.item_broke_content_textcard, parent, false);
        return new TextCardViewHolder(convertView, mItemListener);
    }

    private class TextCardViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView timeView;
        private RelativeLayout cardLayout;

        public TextCardViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            titleView = itemView.findViewById(com.cj.yun.xiangyang.R.id.tv_title);
            timeView = itemView.findViewById(com.cj.yun.xiangyang.R.id.tv_time);
            cardLayout = itemView.findViewById(com.cj.yun.xiangyang.R.id.rela_card);
        }

        public void bindData(int position) {
            NewItem newItem = mList.get(position);
            // New params on each bind override the layout file's size for rela_card and add a 3dp
            // top margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_3DP);
            cardLayout.setLayoutParams(layoutParams);

            timeView.setText(newItem.getPublished());
            titleView.setText(newItem.getTitle());
        }
    }
}
