/*
 * Keeps the rows of recycler adapters in mList and sends each row's taps to one listener;
 * subclasses create the row views and bind them.
 */
package app.news.core.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the recycler adapters: the rows of mList, each reporting a tap to mItemListener with its
 * adapter position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected BaseRecyclerListener mItemListener;

    public void setData(Context context, List<T> list) {
        mContext = context;
        // The list is kept as given, not copied, so the caller's later changes show once the
        // adapter is notified; null becomes an empty list.
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setItemListener(BaseRecyclerListener listener) {
        mItemListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface BaseRecyclerListener {
        void onItemClick(View view, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView, final BaseRecyclerListener listener) {
            super(itemView);
            // The listener is fixed when the holder is built; with null the row gets no click
            // handler.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it follows rows that have moved; it
                        // is RecyclerView.NO_POSITION for a row being removed.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                });
            }
        }
    }
}
