/*
 * Fills a horizontal row of picture tiles, each showing a rounded cover image and a title. The
 * tile size is worked out once from the screen width when the adapter is built and then applied to
 * every cover during binding. Taps reach the listener that the base holder receives at creation.
 */
package app.broke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ScreenSizeUtils;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;
import com.zt.player.R;

import app.news.core.base.BaseRecyclerAdapter;

public class HorPicAdapter extends BaseRecyclerAdapter<NewItem> {

    /**
     * All three sizes are in pixels and fixed for the adapter's lifetime, so a width change needs
     * a new adapter.
     */
    private final int spacing;
    private final int itemWidth;
    private final int itemHeight;

    public HorPicAdapter(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
        // Example: a 1080 px screen with spacing 45 px gives (1080 - 225) / 2 = 427 px wide and
        // 427 * 5 / 9 = 237 px high, both rounded down by integer division.
        this.itemWidth = (ScreenSizeUtils.getScreenWidth(context) - spacing * 5) / 2;
        this.itemHeight = itemWidth * 5 / 9;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((HorPicViewHolder) holder).bindData(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and view ids come from the app's R class, while the dimension above comes
        // from com.zt.player.R.
        View convertView = LayoutInflater.from(mContext).inflate(com.cj.yun.xiangyang.R.layout.item_broke_content_horpic, parent, false);
        return new HorPicViewHolder(convertView, mItemListener);
    }

    private class HorPicViewHolder extends BaseViewHolder {
        private ImageView coverView;
        private TextView titleView;

        public HorPicViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            this.coverView = itemView.findViewById(com.cj.yun.xiangyang.R.id.iv_cover);
            this.titleView = itemView.findViewById(com.cj.yun.xiangyang.R.id.tv_title);
        }

        public void bindData(int position) {
            NewItem newItem = mList.get(position);
            // New params on each bind replace those from the layout file; rightMargin puts one
            // spacing after every tile.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            layoutParams.rightMargin = spacing;
            coverView.setLayoutParams(layoutParams);

            // The cover is loaded with Glide using the option set built from 15.
            GlideRequestUtils
                .with(mContext)
                .loadImage(newItem.getThumb(), coverView, ImageOptionsUtils.getGlideOptions(15));
            titleView.setText(newItem.getTitle());
        }
    }
}
