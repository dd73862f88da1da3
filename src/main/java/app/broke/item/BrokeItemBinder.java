/*
 * Static helpers that create and fill report rows in three layouts, identified by view types 101,
 * 102 and 103, and that open a report's detail screen. A caller gets the view type from
 * getItemType, builds the holder with createHolder using that type, and later calls bindItem.
 * bindItem works out the type again from the item rather than from the holder, then casts, so the
 * holder must have been created from the same getItemType result. Every holder fills shared top
 * and bottom views and sets the divider from item.isBottomVisible().
 */
package app.broke.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.broken.activities.BrokeDetailActivity;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.broken.views.BrokeItemBottomView;
import com.drabetro.cloud.broken.views.BrokeItemCenterView;
import com.drabetro.cloud.broken.views.BrokeItemTopView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class BrokeItemBinder {

    /**
     * View-type ids shared by getItemType, createHolder and bindItem; callers must pass these same
     * values through as RecyclerView view types.
     */
    private static final int TYPE_SINGLE_PIC = 101;
    private static final int TYPE_MULTI_PIC = 102;
    private static final int TYPE_RIGHT_PIC = 103;

    /**
     * Returns true only for 103, TYPE_RIGHT_PIC, and false for 101 and 102.
     */
    public static boolean isSinglePicType(int itemViewType) {
        return itemViewType == TYPE_RIGHT_PIC;
    }

    /** 目前所有条目均使用右侧图片布局 */
    public static int getItemType(BrokeItem item) {
        // Because this always returns TYPE_RIGHT_PIC, createHolder takes its else branch and bindItem
        // casts to RightPicHolder. Returning another type here means the adapter must also pass it
        // to createHolder, or the cast fails.
        return TYPE_RIGHT_PIC;
    }

    /**
     * Any view type other than 101 or 102, including TYPE_RIGHT_PIC, inflates the right-picture row.
     */
    public static RecyclerViewWithHeaderFooter.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, so no context has to be passed in.
        if (viewType == TYPE_SINGLE_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broke_news_item_sytle_single_pic, parent, false);
            return new SinglePicHolder(view);
        } else if (viewType == TYPE_MULTI_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broke_news_item_sytle_muti_pic, parent, false);
            return new MultiPicHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broke_news_item_sytle_right_pic, parent, false);
            return new RightPicHolder(view);
        }
    }

    public static void bindItem(RecyclerViewWithHeaderFooter.ItemViewHolder holder, BrokeItem item, NewsBrokeSettingItem setting, boolean isAppeal) {
        // Derived from the item, not from the holder, so this cast matches only while getItemType
        // gives the type the holder was created with.
        int itemType = getItemType(item);
        if (itemType == TYPE_SINGLE_PIC) {
            ((SinglePicHolder) holder).bind(item, setting, isAppeal);
        } else if (itemType == TYPE_MULTI_PIC) {
            ((MultiPicHolder) holder).bind(item, setting, isAppeal);
        } else {
            ((RightPicHolder) holder).bind(item, setting, isAppeal);
        }
    }

    /**
     * The whole item travels under the key "entity", which ties this caller to the screen that
     * receives it.
     */
    public static void openDetail(Context context, BrokeItem item) {
        Intent intent = new Intent(context, BrokeDetailActivity.class);
        intent.putExtra("entity", item);
        context.startActivity(intent);
    }

    /** 右侧图片布局 */
    static class RightPicHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        /**
         * Looked up once per holder and reused on each bind.
         */
        private BrokeItemTopView topView;
        private BrokeItemCenterView rightPicView;
        private BrokeItemBottomView bottomView;
        private View bottomLine;

        public RightPicHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.broke_news_item_top);
            rightPicView = itemView.findViewById(R.id.broke_news_item_right_pic);
            bottomView = itemView.findViewById(R.id.broke_news_item_bottom);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        void bind(BrokeItem item, NewsBrokeSettingItem setting, boolean isAppeal) {
            // A null item returns before any view changes, so a recycled holder keeps showing what
            // it last displayed.
            if (item == null) {
                return;
            }
            topView.bindItem(item);
            // The picture is bound first because the code below reads its visibility to pick the
            // bottom view's position.
            rightPicView.bindRightPic(item, true);
            bottomView.bindItem(item, setting, isAppeal);
            bottomLine.setVisibility(item.isBottomVisible() ? View.VISIBLE : View.INVISIBLE);
            // These params belong to the view and persist across binds, so each branch removes the
            // rules the other branch adds.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            // Picture gone: the bottom view drops below the top view with a 25dp margin. Picture
            // shown: the bottom view sits left of the picture, aligned to its bottom edge, with no
            // margin.
            if (rightPicView.getVisibility() == View.GONE) {
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.broke_news_item_top);
                layoutParams.topMargin = itemView.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_25DP);
            } else {
                layoutParams.topMargin = 0;
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.broke_news_item_right_pic);
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.broke_news_item_right_pic);

            }
            // Setting the params again makes the view take up the changed rules.
            bottomView.setLayoutParams(layoutParams);
        }
    }

    /** 单图布局 */
    static class SinglePicHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        private BrokeItemTopView topView;
        private BrokeItemCenterView bigPicView;
        private BrokeItemBottomView bottomView;
        private View bottomLine;

        SinglePicHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.broke_news_item_top);
            bigPicView = itemView.findViewById(R.id.broke_news_item_big_pic);
            bottomView = itemView.findViewById(R.id.broke_news_item_bottom);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        /**
         * Unlike RightPicHolder, there is no null check and no change to layout rules.
         */
        void bind(BrokeItem item, NewsBrokeSettingItem setting, boolean isAppeal) {
            topView.bindItem(item);
            bigPicView.bindItem(item);
            bottomView.bindItem(item, setting, isAppeal);
            bottomLine.setVisibility(item.isBottomVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** 多图布局 */
    static class MultiPicHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        /**
         * Package-private so that other classes in app.broke.item can reach them.
         */
        BrokeItemTopView topView;
        BrokeItemCenterView galleryView1, galleryView2, galleryView3;
        BrokeItemBottomView bottomView;
        View bottomLine;


        MultiPicHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.broke_news_item_top);
            galleryView1 = itemView.findViewById(R.id.broke_news_item_gallery1);
            galleryView2 = itemView.findViewById(R.id.broke_news_item_gallery2);
            galleryView3 = itemView.findViewById(R.id.broke_news_item_gallery3);
            bottomView = itemView.findViewById(R.id.broke_news_item_bottom);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        void bind(BrokeItem item, NewsBrokeSettingItem setting, boolean isAppeal) {
            topView.bindItem(item);
            // Each gallery view receives the whole item; how it picks its picture is left to
            // BrokeItemCenterView.
            galleryView1.bindItem(item);
            galleryView2.bindItem(item);
            galleryView3.bindItem(item);
            bottomView.bindItem(item, setting, isAppeal);
            bottomLine.setVisibility(item.isBottomVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
