/*
 * Builds vertical news rows with a title, a publish time, an optional thumbnail and a divider.
 * During binding the time label is given new layout rules that depend on whether the item has a
 * thumbnail, and the divider is hidden on the last row.
 */
package app.broke.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;
import com.cmstopcloud.librarys.utils.StringUtils;

import app.news.core.base.BaseRecyclerAdapter;

/**
 * There is no constructor; binding uses the inherited mContext and mList, which BrokeIndexAdapter
 * supplies through setData before attaching the adapter.
 */
public class LeftPicAdapter extends BaseRecyclerAdapter<NewItem> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((LeftPicViewHolder) holder).bindData(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_broke_content_leftpic, parent, false);
        return new LeftPicViewHolder(convertView, mItemListener);
    }

    private class LeftPicViewHolder extends BaseViewHolder {
        private ImageView coverView;
        private TextView timeView;
        private TextView titleView;
        private View bottomLine;

        public LeftPicViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            this.coverView = itemView.findViewById(R.id.iv_cover);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        public void bindData(int position) {
            NewItem newItem = mList.get(position);
            // Freshly built params start with no rules, so rules from the item a recycled row
            // showed before never carry over.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // No thumbnail: the cover is removed from the layout and the time drops below the
            // title with a 9dp top margin. With a thumbnail: the time sits at the end of the
            // cover, aligned to its bottom edge.
            if (StringUtils.isEmpty(newItem.getThumb())) {
                coverView.setVisibility(View.GONE);
                layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_9DP);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
            } else {
                coverView.setVisibility(View.VISIBLE);
                GlideRequestUtils.with(mContext)
                        .loadImage(newItem.getThumb(), coverView, ImageOptionsUtils.getGlideOptions(15));
                layoutParams.addRule(RelativeLayout.END_OF, R.id.iv_cover);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_cover);
            }
            timeView.setLayoutParams(layoutParams);

            timeView.setText(newItem.getPublished());
            titleView.setText(newItem.getTitle());
            // Example: with 5 items, position 4 hides the divider and positions 0 to 3 show it;
            // INVISIBLE keeps the row height the same.
            bottomLine.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
