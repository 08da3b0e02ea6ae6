/*
 * Drives a two-row nested list: row 0 is a header and row 1 holds a ViewPager whose two pages are
 * fragments. The holder constructors store views into the adapter's own fields (headerItemLL,
 * tabLayoutLL), and onBindViewHolder later reads them. So a header holder must have been created
 * before its bind measures the header. Binding the list row makes a new pager adapter and installs
 * exactly one scroll listener on the outer EasyRecylerView. That listener recomputes the scrolled
 * distance and logs it beside the header and tab heights. Page fragments are cached in adapter
 * fields, so every pager adapter reuses the same two instances.
 */
package com.obveren.radish.test;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.ui.index.NearbyPublishFregment;
import com.obveren.radish.ui.index.NewPublishFragment;

/**
 * 实现上下拉嵌套列表效果适配器
 */

public class TestCoolingAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private NewPublishFragment newPublishFragment ;
    private NearbyPublishFregment nearbyPublishFregment;
    /**
     * getItemViewType maps position 0 to HEAD_TYPE and every other position to LIST_TYPE, and
     * onCreateViewHolder treats any type other than HEAD_TYPE as a list row.
     */
    private int HEAD_TYPE=200;
    private int LIST_TYPE=300;


    private Context context;
    /**
     * Set from the header's natural measured height on each header bind; read only by the scroll
     * listener's log line.
     */
    private int headerItemHeight;
    /**
     * Assigned by the HeaderHolder constructor, not by this class's own methods, and read when the
     * header row binds.
     */
    private LinearLayout headerItemLL;
    private EasyRecylerView easyRecyclerView;
    /**
     * Assigned by the ListHolder constructor; it points at the tab strip inside the list row's
     * layout.
     */
    LinearLayout tabLayoutLL;
    private LinearLayout tabLayoutLLMain;
    private int tabsHeight;
    private FragmentManager fm;
    private MyPagerAdapter pagerAdapter;
    /**
     * Overwritten on every scroll event with the estimated vertical offset of the outer list.
     */
    private int scrolY;
    /**
     * Remembers the listener currently registered on easyRecyclerView so a rebind can remove it
     * before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Only stores references; no views are touched until the RecyclerView asks for holders.
     */
    public TestCoolingAdapter(Context context,
                               FragmentManager fm,
                               EasyRecylerView easyRecyclerView,
                              LinearLayout tabLayoutLLMain) {
        this.context = context;
        this.fm=fm;
        this.easyRecyclerView = easyRecyclerView;
        this.tabLayoutLLMain =tabLayoutLLMain;
    }




    public void addListData() {


    }


    public void addHeadData( ) {

    }

    public void clearData() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == HEAD_TYPE?
                new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.test_item_header_holder, parent, false))
                : new ListHolder(LayoutInflater.from(context).inflate(R.layout.test_item_list_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both axes, so the height read next
            // is the header's wrap-content size even before layout.
            headerItemLL.measure(0, 0);
            int width = headerItemLL.getMeasuredWidth();
            headerItemHeight = headerItemLL.getMeasuredHeight();
        } else if (holder instanceof ListHolder) {
            // A fresh pager adapter is made per bind, but getItem hands back the cached fragments,
            // so page content is not recreated.
            pagerAdapter = new MyPagerAdapter(fm);
            ((ListHolder) holder).pagers.setAdapter(pagerAdapter);
            // Without this removal each rebind of the list row would stack another listener, and
            // each would log on every scroll.
            if (scrollListener != null) {
                easyRecyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The cast only holds because the activity installs a LinearLayoutManager.
                    LinearLayoutManager layoutManager= (LinearLayoutManager) easyRecyclerView.getLayoutManager();
                    int position=layoutManager.findFirstVisibleItemPosition();
                    View firstVisiableChildView=layoutManager.findViewByPosition(position);
                    int itemHeight=firstVisiableChildView.getHeight();
                    // Assumes every row is as tall as the first visible one; for example, position
                    // 1 with height 800 and top -100 gives 1*800 - (-100) = 900.
                    scrolY = (position) * itemHeight - firstVisiableChildView.getTop();




                    Log.e("----","scrolY:"+scrolY+"======headerItemHeight:"+headerItemHeight+"=======tabsHeight:"+tabsHeight);




                }
            };
            easyRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at two, header plus pager, whatever the add and clear methods are
        // called with.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD_TYPE : LIST_TYPE;
    }

    /**
     * Computes the same offset as the scroll listener, but on demand instead of per scroll event.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) easyRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final String[] titles = {"最新发布", "附近发布"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Valid only for 0 and 1; any other position throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Lazily creates each page's fragment once and returns the same instance afterwards;
         * positions other than 0 and 1 yield null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    if (newPublishFragment == null) {
                        newPublishFragment = new NewPublishFragment();
                    }
                    baseFragment = newPublishFragment;
                    break;
                case 1:
                    if (nearbyPublishFregment==null){
                        nearbyPublishFregment=new NearbyPublishFregment();
                    }
                    baseFragment=nearbyPublishFregment;
                    break;
            }
            return baseFragment;
        }


    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
            headerItemLL = (LinearLayout) itemView.findViewById(R.id.ll_test_header_item);
        }

    }

    public class ListHolder extends RecyclerView.ViewHolder {
        ViewPager pagers;

        public ListHolder(View itemView) {
            super(itemView);
            pagers = (ViewPager) itemView.findViewById(R.id.pagers);
            tabLayoutLL=(LinearLayout)itemView.findViewById(R.id.ll_tabLayout);
        }
    }
}
