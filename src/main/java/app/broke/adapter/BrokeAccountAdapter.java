/*
 * Binds a list of account entries into RecyclerView rows that each show an avatar, a name and a
 * description. onCreateViewHolder inflates the row layout and gives it the base adapter's shared
 * item listener. onBindViewHolder then casts to the private holder, which reads the entry at that
 * position from mList.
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

public class BrokeAccountAdapter extends BaseRecyclerAdapter<BrokeIndexEntity.Setting.CtmediaAccount> {


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((AccountViewHolder) holder).bindData(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(mContext).inflate(R.layout.item_ctmedia_account, parent, false);
        return new AccountViewHolder(baseView, mItemListener);
    }

    /**
     * Looks up its three views once at creation, so each rebind only sets content. As an inner
     * class it reads mList and mContext straight from the adapter.
     */
    private class AccountViewHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView descriptionView;
        public AccountViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            avatarView = itemView.findViewById(R.id.iv_account_cover);
            nameView = itemView.findViewById(R.id.tv_account_name);
            descriptionView = itemView.findViewById(R.id.tv_introduce);
        }

        public void bindData(int position) {
            BrokeIndexEntity.Setting.CtmediaAccount ctmediaAccount = mList.get(position);
            GlideRequestUtils.with(mContext).loadImage(ctmediaAccount.getAvatar(), avatarView, ImageOptionsUtils.getGlideOptions(13));
            nameView.setText(ctmediaAccount.getAccountName());
            descriptionView.setText(ctmediaAccount.getDescription());
            // Only the name gets the custom typeface; the description keeps the layout's font.
            nameView.setTypeface(TypefaceUtils.getTypeface(mContext));
        }


    }


}
