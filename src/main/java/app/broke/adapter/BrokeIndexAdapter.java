/*
 * Renders a feed of menu sections, each with an icon, a "more" entry and a nested RecyclerView of
 * news items laid out in one of three styles. getItemViewTypeAt turns a section's style into a
 * view type, onCreateItemViewHolder inflates the matching layout and holder for that type, and
 * onBindItemViewHolder sends the position to whichever holder class it received. Each holder
 * remembers the last position it was bound to, so its click handler reads the same section from
 * the shared dataList to open the section's full list. Taps on a nested item open the news detail
 * screen for that item.
 */
package app.broke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xiangyang.R;
import com.drabetro.cloud.activities.TwentyFourMoreActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.glide.GlideRequestUtils;
import com.cmstopcloud.librarys.views.refresh.HeaderFooterRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import app.news.core.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Items are BrokeIndexEntity.Menu sections read from the inherited dataList; the inherited context
 * is used for inflation, image loading and starting screens.
 */
public class BrokeIndexAdapter extends HeaderFooterRecyclerAdapter<BrokeIndexEntity.Menu> {

    public BrokeIndexAdapter(Context c) {
        super(c);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        // Dispatch is by the holder's runtime class, which onCreateItemViewHolder fixed from the
        // view type; a holder of any other class is left unbound.
        if (holder instanceof MenuLeftPicHolder) {
            ((MenuLeftPicHolder) holder).bindData(position);
        } else if (holder instanceof MenuHorPicHolder) {
            ((MenuHorPicHolder) holder).bindData(position);
        } else if (holder instanceof MenuTextCardHolder) {
            ((MenuTextCardHolder) holder).bindData(position);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewTypeAt, which only yields 2, 3 or 4: 3 gets the text-card
        // layout, 4 the horizontal-picture layout, and 2 (or any other value) the left-picture
        // layout.
        if (viewType == 3) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_broke_text_card, parent, false);
            return new MenuTextCardHolder(convertView);
        } else if (viewType == 4) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_broke_hor_pic, parent, false);
            return new MenuHorPicHolder(convertView);
        } else {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_broke_left_pic, parent, false);
            return new MenuLeftPicHolder(convertView);
        }
    }

    @Override
    public int getItemViewTypeAt(int position) {
        // Example: style 3 gives type 3 and style 4 gives type 4, while style 1, 5 or 0 all
        // collapse to 2, so unknown styles still render as left-picture sections.
        int style = dataList.get(position).getStyle();
        if (style == 3 || style == 4) {
            return style;
        }
        return 2;
    }

    /**
     * Default-style section: a vertical list of LeftPicAdapter rows under the section header.
     */
    private class MenuLeftPicHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder implements View.OnClickListener {
        private RelativeLayout headerLayout;
        private TextView moreView;
        private ImageView rightIcon, iconView;
        private RecyclerView contentList;
        /**
         * Rewritten on every bind because holders are recycled; onClick relies on it to look up
         * the section this holder currently shows.
         */
        private int position;

        public MenuLeftPicHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.broke_header);
            moreView = itemView.findViewById(R.id.tv_more);
            rightIcon = itemView.findViewById(R.id.icon_right);
            iconView = itemView.findViewById(R.id.iv_head_icon);
            contentList = itemView.findViewById(R.id.recycler_content);

            // Both views share this holder as listener; onClick tells them apart by view id.
            moreView.setOnClickListener(this);
            rightIcon.setOnClickListener(this);
            // The layout manager is set once per holder, while a new adapter is attached on every
            // bind.
            contentList.setLayoutManager(new LinearLayoutManager(context));
        }

        public void bindData(int position) {
            this.position = position;
            BrokeIndexEntity.Menu menu = dataList.get(position);
            GlideRequestUtils.with(context)
                    .loadImage(menu.getIco(), iconView, null);

            // Captured as final so the anonymous listener indexes into the list of this bind; the
            // listener's own position parameter is the nested adapter's index and shadows the
            // holder's position.
            final List<NewItem> list = menu.getList();
            // A fresh adapter per bind; setAdapter below replaces whatever adapter the recycled
            // view held before.
            BaseRecyclerAdapter<NewItem> adapter = new LeftPicAdapter();
            adapter.setData(context, list);
            adapter.setItemListener(new BaseRecyclerAdapter.BaseRecyclerListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ActivityUtils.startNewsDetailActivity(context, list.get(position));
                }
            });
            contentList.setAdapter(adapter);
        }

        @Override
        public void onClick(View v) {
            // tv_more and icon_right fall through to the same action; clicks from any other id do
            // nothing.
            switch (v.getId()) {
                case R.id.tv_more:
                case R.id.icon_right:
                    BrokeIndexEntity.Menu menu = dataList.get(position);
                    // Opens the section's full list using its list id and list name, with an empty
                    // string and false as the remaining arguments.
                    TwentyFourMoreActivity.start(context, menu.getListid(), menu.getListname(), "", false);
                    break;
            }
        }
    }

    /**
     * Style-4 section: identical to MenuLeftPicHolder except the nested list scrolls horizontally
     * and uses HorPicAdapter.
     */
    private class MenuHorPicHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder implements View.OnClickListener {
        private RelativeLayout headerLayout;
        private TextView moreView;
        private ImageView rightIcon, iconView;
        private RecyclerView contentList;
        private int position;

        public MenuHorPicHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.broke_header);
            moreView = itemView.findViewById(R.id.tv_more);
            rightIcon = itemView.findViewById(R.id.icon_right);
            iconView = itemView.findViewById(R.id.iv_head_icon);
            contentList = itemView.findViewById(R.id.recycler_content);

            moreView.setOnClickListener(this);
            rightIcon.setOnClickListener(this);
            // Horizontal, non-reversed orientation so picture tiles sit side by side.
            contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }

        public void bindData(int position) {
            this.position = position;
            BrokeIndexEntity.Menu menu = dataList.get(position);
            GlideRequestUtils.with(context)
                    .loadImage(menu.getIco(), iconView, null);

            final List<NewItem> list = menu.getList();
            // HorPicAdapter computes its tile size from the screen width in its constructor, so
            // that calculation repeats on every bind.
            BaseRecyclerAdapter<NewItem> adapter = new HorPicAdapter(context);
            adapter.setData(context, list);
            adapter.setItemListener(new BaseRecyclerAdapter.BaseRecyclerListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ActivityUtils.startNewsDetailActivity(context, list.get(position));
                }
            });
            contentList.setAdapter(adapter);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_more:
                case R.id.icon_right:
                    BrokeIndexEntity.Menu menu = dataList.get(position);
                    TwentyFourMoreActivity.start(context, menu.getListid(), menu.getListname(), "", false);
                    break;
            }
        }
    }

    /**
     * Style-3 section: a horizontal row of TextCardAdapter cards, with the same header and click
     * handling as the other holders.
     */
    private class MenuTextCardHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder implements View.OnClickListener {
        private RelativeLayout headerLayout;
        private TextView moreView;
        private ImageView rightIcon, iconView;
        private RecyclerView contentList;
        private int position;

        public MenuTextCardHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.broke_header);
            moreView = itemView.findViewById(R.id.tv_more);
            rightIcon = itemView.findViewById(R.id.icon_right);
            iconView = itemView.findViewById(R.id.iv_head_icon);
            contentList = itemView.findViewById(R.id.recycler_content);

            moreView.setOnClickListener(this);
            rightIcon.setOnClickListener(this);
            contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }

        public void bindData(int position) {
            this.position = position;
            BrokeIndexEntity.Menu menu = dataList.get(position);
            GlideRequestUtils.with(context)
                    .loadImage(menu.getIco(), iconView, null);

            final List<NewItem> list = menu.getList();
            // TextCardAdapter also computes its card width from the screen width in its
            // constructor.
            BaseRecyclerAdapter<NewItem> adapter = new TextCardAdapter(context);
            adapter.setData(context, list);
            adapter.setItemListener(new BaseRecyclerAdapter.BaseRecyclerListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ActivityUtils.startNewsDetailActivity(context, list.get(position));
                }
            });
            contentList.setAdapter(adapter);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_more:
                case R.id.icon_right:
                    // Reads the section at the stored position, so the result matches the last
                    // bind of this holder.
                    BrokeIndexEntity.Menu menu = dataList.get(position);
                    TwentyFourMoreActivity.start(context, menu.getListid(), menu.getListname(), "", false);
                    break;
            }
        }
    }
}
