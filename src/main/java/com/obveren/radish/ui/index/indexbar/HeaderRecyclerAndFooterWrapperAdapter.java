/*
 * Presents one list made of the header rows followed by the inner adapter's rows, and maps each
 * wrapper position and view type onto one side or the other. Header positions 0 to count-1 get
 * view type BASE_ITEM_TYPE_HEADER plus their position, which onCreateViewHolder turns back into a
 * layout index. Any other position is shifted down by the header count and passed to the inner
 * adapter. Header layout ids and their data live in two lists kept parallel by index.
 */
package com.obveren.radish.ui.index.indexbar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header rows before the rows of another adapter. Each header is a layout plus the data it
 * shows; the subclass fills a header in onBindHeaderHolder. Headers come in the order they were
 * first set; setting a layout again replaces that header's data.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use view types from this base up to base plus header count, or
     * its rows would be inflated as headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private RecyclerView.Adapter mInnerAdapter;
    private List<Integer> mHeaderLayoutIds = new ArrayList<>();
    private List<Object> mHeaderDatas = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        // A full data-set change in the inner adapter refreshes the whole wrapper, because all
        // inner positions are offset by the headers.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    public void setHeaderView(int layoutId, Object data) {
        // The int is boxed, so indexOf compares layout ids by value; the data at the same index in
        // mHeaderDatas belongs to that layout.
        int index = mHeaderLayoutIds.indexOf(layoutId);
        if (index >= 0) {
            mHeaderDatas.set(index, data);
        } else {
            mHeaderLayoutIds.add(layoutId);
            mHeaderDatas.add(data);
        }
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return mHeaderLayoutIds.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        // E.g. with 2 headers, wrapper position 5 is inner position 3.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int headerPos = viewType - BASE_ITEM_TYPE_HEADER;
        if (headerPos >= 0 && headerPos < getHeaderViewCount()) {
            // Headers get the indexbar ViewHolder, which the cast in onBindViewHolder depends on.
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(mHeaderLayoutIds.get(headerPos), parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayoutIds.get(position), mHeaderDatas.get(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
