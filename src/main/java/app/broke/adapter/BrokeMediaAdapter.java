/*
 * Lists local media files in three row kinds chosen from each entry's type: audio (3), a thumbnail
 * with a play tag (4), and a plain thumbnail (any other type, reported as 2). getItemViewType
 * picks the kind and onCreateViewHolder builds a BrokeAudioView or inflates the thumbnail layout.
 * onBindViewHolder loads the file and wires up the delete control. A delete tap is passed to the
 * OnItemClickListener with the row's current adapter position; the adapter itself removes nothing.
 */
package app.broke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.broken.views.BrokeAudioView;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenSizeUtils;
import com.cmstopcloud.librarys.utils.BgTool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.R;

import app.news.core.base.BaseRecyclerAdapter;

public class BrokeMediaAdapter extends BaseRecyclerAdapter<BrokeMediaIndex> {
    /**
     * Set through the overridden setItemListener and passed only to thumbnail holders; audio
     * holders get no listener.
     */
    protected BaseRecyclerListener itemListener;
    private OnItemClickListener clickListener;

    public BrokeMediaAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Sizes a thumbnail cell to a third of the screen width, after subtracting twice the sum of
     * the DIMEN_15DP and DIMEN_3D5P dimensions, at a 4:3 width-to-height ratio. Example: on a 1080
     * px screen with those dimensions at 45 and 10 px, the width is (1080 - 110) / 3 = 323 px and
     * the height is 323 / 4 * 3 = 240 px, because the integer division runs before the multiply.
     */
    private void setImageLayoutParams(View imageItemLayout) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int screeWidth = ScreenSizeUtils.getScreenWidth(mContext);
        params.width = (int) ((screeWidth - (mContext.getResources().getDimension(R.dimen.DIMEN_15DP) + mContext.getResources().getDimension(R.dimen.DIMEN_3D5P)) * 2.0F) / 3.0F);
        params.height = params.width / 4 * 3;
        params.setMargins(0, 0, (int) mContext.getResources().getDimension(R.dimen.DIMEN_3D5P), (int) mContext.getResources().getDimension(R.dimen.DIMEN_10DP));
        imageItemLayout.setLayoutParams(params);
    }

    /**
     * 列表项点击事件
     */
    @Override
    public void setItemListener(BaseRecyclerListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        BrokeMediaIndex mediaIndex = mList.get(position);
        // Only types 3 and 4 map to their own kinds; any other value, including unknown ones,
        // falls back to the thumbnail layout.
        if (mediaIndex.getType() == 3) {
            return 3;
        } else if (mediaIndex.getType() == 4) {
            return 4;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 2: {
                ImageViewHolder holder = (ImageViewHolder) viewHolder;
                setImageLayoutParams(holder.imageItemLayout);
                holder.tagLayout.setVisibility(View.GONE);
                ImageLoadUtils.display(mContext, "file://" + mList.get(position).getPath(), holder.thumbView,
                        com.cj.yun.xiangyang.R.drawable.loading_more_default_bg, ImageOptionsUtils.getListOptions(1));
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from getAdapterPosition rather than
                        // captured at bind time, so it stays correct after earlier rows are
                        // removed or moved.
                        if (clickListener != null) {
                            clickListener.onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            }
            case 4: {
                ImageViewHolder holder = (ImageViewHolder) viewHolder;
                setImageLayoutParams(holder.imageItemLayout);
                // Unlike kind 2, this kind shows the centre tag with a white play icon and loads
                // through ImageLoader directly, with no placeholder.
                holder.tagLayout.setVisibility(View.VISIBLE);
                /*根据配色重置ICON显示*/
                BgTool.setTextColorAndIcon(mContext, holder.titleView, com.cj.yun.xiangyang.R.string.text_icon_play,
                        com.cj.yun.xiangyang.R.color.color_ffffff, true);
                ImageLoader.getInstance().displayImage("file://" + mList.get(position).getPath(), holder.thumbView,
                        ImageOptionsUtils.getListOptions(1));
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(v, viewHolder.getAdapterPosition());
                        }
                    }
                });
                break;
            }
            case 3: {

                final String audioPath = "file://" + mList.get(position).getPath();
                AudioViewHolder holder = (AudioViewHolder) viewHolder;
                // setAudio receives the local path together with the entry's audio time.
                holder.audioView.setAudio(audioPath, mList.get(position).getAudioTime(), false);
                holder.audioView.setOnDeleteAudioClickListener(new BrokeAudioView.OnDeleteAudioClickListener() {
                    @Override
                    public void onDeleteAudioClick(View view) {
                        if (clickListener != null) {
                            clickListener.onItemClick(view, viewHolder.getAdapterPosition());
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The audio row is a BrokeAudioView built in code, so it needs no inflation; both
        // thumbnail kinds share one inflated layout.
        if (viewType == 3) {
            BrokeAudioView audioView = new BrokeAudioView(mContext);
            holder = new AudioViewHolder(audioView);
        } else {
            // Inflated with no parent, so the layout's root params are not applied here. The cell
            // size comes instead from setImageLayoutParams on each bind.
            View view = View.inflate(mContext, com.cj.yun.xiangyang.R.layout.broke_edit_image_or_video_item, null);
            holder = new ImageViewHolder(view, itemListener);
        }
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View item, int position);
    }

    public static class ImageViewHolder extends BaseViewHolder {
        public ImageView thumbView;
        public ImageView deleteView;
        public RelativeLayout imageItemLayout;
        public RelativeLayout tagLayout;
        public TextView titleView;

        public ImageViewHolder(View itemView, BaseRecyclerListener listener) {
            super(itemView, listener);
            thumbView = itemView.findViewById(com.cj.yun.xiangyang.R.id.iv_thumb);
            deleteView = itemView.findViewById(com.cj.yun.xiangyang.R.id.iv_delete);
            imageItemLayout = itemView.findViewById(com.cj.yun.xiangyang.R.id.rl_image_item);
            tagLayout = itemView.findViewById(com.cj.yun.xiangyang.R.id.news_item_center_tag);
            titleView = itemView.findViewById(com.cj.yun.xiangyang.R.id.news_item_center_pic);
        }
    }


    public static class AudioViewHolder extends BaseViewHolder {
        public BrokeAudioView audioView;

        public AudioViewHolder(View view) {
            super(view, null);
            audioView = (BrokeAudioView) view;
        }
    }


}
