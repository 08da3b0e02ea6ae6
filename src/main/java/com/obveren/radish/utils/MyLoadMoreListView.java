/*
 * ListView that loads more items when the user scrolls to its end. onScroll records how far the
 * visible window reaches and how many rows exist; onScrollStateChanged, once scrolling stops at
 * the end, shows a footer and calls the registered IloadListener. isLoading blocks further calls
 * until the caller runs loadComplete, which hides the footer again. setInterface must be called
 * before the list can reach its end.
 */
package com.obveren.radish.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obveren.radish.R;

public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * One past the position of the last visible row, set on every scroll.
     */
    int lastVisibieItem;
    int totalItemCount;
    private View footer;
    boolean isLoading;
    IloadListener iLoadListener;

    public MyLoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // The footer is added once for the list's lifetime and only its inner layout is shown or
        // hidden.
        footer = LayoutInflater.from(context).inflate(R.layout.home_itemfootview,null);
        footer.findViewById(R.id.footer_layout).setVisibility(View.GONE);
        this.addFooterView(footer);
        this.setOnScrollListener(this);

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The counts come from onScroll and include the footer row, e.g. 20 items plus footer
        // gives 21, and rows 15 to 20 visible give 15 + 6 = 21, so loading starts only when the
        // footer is reached and the list is at rest.
        if(totalItemCount == lastVisibieItem && scrollState == SCROLL_STATE_IDLE){
            if(!isLoading){
                isLoading = true;
                footer.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);
                // isLoading is set first, so further idle events at the end are ignored until
                // loadComplete runs.
                iLoadListener.onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibieItem = firstVisibleItem+visibleItemCount;
        this.totalItemCount = totalItemCount;

    }

    public void setInterface(IloadListener iLoadListener){
        this.iLoadListener = iLoadListener;
    }

    public  interface  IloadListener{
		public void onLoad();
    }

    /**
     * Must be called once new data is in place, otherwise no later load can start.
     */
    public void loadComplete(){
        isLoading = false;
        footer.findViewById(R.id.footer_layout).setVisibility(View.GONE);
    }
}
