/*
 * Shows logo images in a RecyclerView, one row per entry; each row holds only a cover ImageView
 * filled from the entry's logo value through GlideRequestUtils. onCreateViewHolder passes the base
 * adapter's listener to every holder, so item clicks go through it.
 */
package app.broke.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;

import app.news.core.base.BaseRecyclerAdapter;

public class BrokeLogoAdapter extends BaseRecyclerAdapter<BrokeIndexEntity.Setting.LogoArray> {
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((LogoViewHolder) holder).bindData(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.item_broke_slide, parent, false);
        return new LogoViewHolder(baseView, mItemListener);
    }

    private class LogoViewHolder extends BaseViewHolder {
        private ImageView coverView;

        public LogoViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            coverView = itemView.findViewById(R.id.iv_cover);
        }

        public void bindData(int position) {
            BrokeIndexEntity.Setting.LogoArray logoArray = mList.get(position);
            // Holders are reused, so each bind starts a new load for whichever entry now sits at
            // this position.
            GlideRequestUtils.with(mContext).loadImage(logoArray.getLogo(), coverView, ImageOptionsUtils.getGlideOptions(15));
        }


    }
}
