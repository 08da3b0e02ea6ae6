// Stand-in for com.hellosliu.easyrecyclerview.EasyRecylerView (a RecyclerView library): a
// RecyclerView whose rows are the added header views, then the adapter's items - or, while the
// adapter has none, the view given to showEmptyView - then the added foot views.
package com.hellosliu.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class EasyRecylerView extends RecyclerView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private final Wrapper wrapper = new Wrapper();

    public EasyRecylerView(Context context) {
        this(context, null);
    }

    public EasyRecylerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setAdapter(wrapper);
    }

    /** The adapter whose items are shown between the header and foot views. */
    @Override
    public void setAdapter(Adapter adapter) {
        wrapper.setInner(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapper.isExtra(position)) {
                        return grid.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position - headers.size());
                }
            });
        }
        super.setLayoutManager(layout);
    }

    /** Adds a full-width row above the items. */
    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    /** Adds a full-width row below the items. */
    public void addFootView(View view) {
        footers.add(view);
        wrapper.notifyDataSetChanged();
    }

    /** Shows the view in place of the items while the adapter has none. */
    public void showEmptyView(View view) {
        emptyView = view;
        wrapper.notifyDataSetChanged();
    }

    /** A header or foot view is taken out of the list; any other view is removed as usual. */
    @Override
    public void removeView(View view) {
        if (headers.remove(view) || footers.remove(view)) {
            wrapper.notifyDataSetChanged();
        } else {
            super.removeView(view);
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /** Lays the header, item or empty, and foot rows end to end. */
    private class Wrapper extends Adapter<ViewHolder> {
        private static final int TYPE_FIXED = 0x40000000;
        private final List<View> fixedViews = new ArrayList<>();

        private Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        void setInner(Adapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(observer);
            }
            notifyDataSetChanged();
        }

        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        private boolean showsEmpty() {
            return innerCount() == 0 && emptyView != null;
        }

        private int middleCount() {
            return showsEmpty() ? 1 : innerCount();
        }

        /** Whether the row is a header, foot or empty row. */
        boolean isExtra(int position) {
            return position < headers.size() || position >= headers.size() + innerCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + middleCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return fixedType(headers.get(position));
            }
            int middle = position - headers.size();
            if (middle < middleCount()) {
                return showsEmpty() ? fixedType(emptyView) : inner.getItemViewType(middle);
            }
            return fixedType(footers.get(middle - middleCount()));
        }

        /** Each header, foot or empty view has a view type of its own. */
        private int fixedType(View view) {
            int index = fixedViews.indexOf(view);
            if (index < 0) {
                fixedViews.add(view);
                index = fixedViews.size() - 1;
            }
            return TYPE_FIXED + index;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= TYPE_FIXED && viewType < TYPE_FIXED + fixedViews.size()) {
                return fixed(fixedViews.get(viewType - TYPE_FIXED));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private ViewHolder fixed(View view) {
            if (view.getParent() instanceof ViewGroup && !(view.getParent() instanceof RecyclerView)) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new FixedHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
