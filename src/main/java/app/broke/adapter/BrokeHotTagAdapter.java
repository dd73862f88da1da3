/*
 * Renders a ranked list of hot topics. Each row has a cover image, a formatted title and an
 * onlooker count, and the first three rows also get a rank badge. onCreateViewHolder inflates the
 * rows with the base adapter's listener, and the holder binds the tag at the given position from
 * mList.
 */
package app.broke.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.core.utils.TypefaceUtils;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;

import app.news.core.base.BaseRecyclerAdapter;

public class BrokeHotTagAdapter extends BaseRecyclerAdapter<BrokeIndexEntity.Setting.HotTag> {
    /**
     * Rank badges for positions 0, 1 and 2, in that order; bindData indexes this array directly by
     * position.
     */
    private int[] drawable = {R.drawable.icon_rank_one, R.drawable.icon_rank_two, R.drawable.icon_rank_three};

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((HotTagViewHolder) holder).bindData(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_topic, parent, false);
        return new HotTagViewHolder(baseView, mItemListener);
    }

    private class HotTagViewHolder extends BaseViewHolder {
        private ImageView coverView;
        private ImageView rankView;
        private TextView titleView;
        private TextView joinView;

        public HotTagViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            coverView = itemView.findViewById(R.id.iv_topic_cover);
            rankView = itemView.findViewById(R.id.iv_num);
            titleView = itemView.findViewById(R.id.tv_topic_title);
            joinView = itemView.findViewById(R.id.tv_join);
        }

        public void bindData(int position) {
            BrokeIndexEntity.Setting.HotTag hotTag = mList.get(position);
            // The position <= 2 check keeps the index inside the three-entry array. From position
            // 3 on, the badge is hidden with GONE so it takes no space, and a recycled row that
            // showed a badge loses it.
            if (position <= 2) {
                rankView.setVisibility(View.VISIBLE);
                rankView.setImageResource(drawable[position]);
            } else {
                rankView.setVisibility(View.GONE);
            }
            GlideRequestUtils.with(mContext).loadImage(hotTag.getImage(), coverView, ImageOptionsUtils.getGlideOptions(7));
            // Both texts come from format strings, with the tag name and the onlooker count as
            // their arguments.
            titleView.setText(mContext.getString(R.string.topic_title, hotTag.getName()));
            joinView.setText(mContext.getString(R.string.join_num, hotTag.getOnlooker()));
            titleView.setTypeface(TypefaceUtils.getTypeface(mContext));
        }
    }
}
