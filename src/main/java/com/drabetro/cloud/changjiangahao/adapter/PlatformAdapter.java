/*
 * Fills item_platform cells from a list of PlatformDetailEntity. The avatar loads through
 * GlideRequestUtils, which hands it to Universal Image Loader; the name, subscriber count and
 * subscribe control are set from the entity's fields. A tap on the subscribe control goes to the
 * PlatformItemListener with the position and the entity. The adapter changes no state itself, so a
 * cell's look follows the entity only after its fields change and the cell is bound again.
 */
package com.drabetro.cloud.changjiangahao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;

import java.util.List;

import app.news.core.base.ListAdapterBase;

/**
 * Grid cells of subscription accounts: avatar, name, subscriber count and a subscribe control
 * that shows whether the account is subscribed.
 */
public class PlatformAdapter extends ListAdapterBase<PlatformDetailEntity> {

    private PlatformItemListener platformItemListener;

    public PlatformAdapter(Context context, List<PlatformDetailEntity> platforms) {
        setList(context, platforms);
    }

    public void setPlatformItemListener(PlatformItemListener listener) {
        platformItemListener = listener;
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_platform, parent, false);
        final PlatformDetailEntity platform = getItem(position);
        GlideRequestUtils.with(mContext).loadImage(platform.getAvatar(),
                (ImageView) cell.findViewById(R.id.iv_platform_avatar), ImageOptionsUtils.getGlideOptions(30));
        ((TextView) cell.findViewById(R.id.tv_platform_name)).setText(platform.getName());
        ((TextView) cell.findViewById(R.id.tv_platform_num)).setText(platform.getSubscribeNum() + "人订阅");
        TextView subscribe = cell.findViewById(R.id.tv_platform_subscribe);
        // Only 1 counts as subscribed. With 1 the control shows the subscribed text in grey; any
        // other value shows the blue subscribe prompt.
        boolean subscribed = platform.getIssubscribed() == 1;
        subscribe.setText(subscribed ? "已订阅" : "+订阅");
        subscribe.setSelected(subscribed);
        subscribe.setTextColor(mContext.getResources().getColor(subscribed ? R.color.color_999999 : R.color.color_1d9beb));
        // The listener is set on every bind, so a recycled cell reports its current position and
        // entity.
        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (platformItemListener != null) {
                    platformItemListener.onSubscribeClick(position, platform);
                }
            }
        });
        return cell;
    }

    public interface PlatformItemListener {
        void onSubscribeClick(int position, PlatformDetailEntity entity);
    }
}
