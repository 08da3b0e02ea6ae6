/*
 * Shows one tab's list of site entries (request group "7"), fetched page by page from the
 * benefit/siteorcity endpoint and filtered by city, site, time and type values stored with
 * Remember. onActivityCreated finds the views, adds a blank header sized from a stored height,
 * reads the filters and requests page 1. Pull-down restarts at page 1 and pull-up asks for the
 * page after pn, both after a 500 ms delay on a main-thread handler. Each response is appended to
 * SiteListAdapter and decides whether the list, the no-content panel or the no-network panel is
 * visible. Scroll and header-scroll events are passed to the inherited scrollTabHolder so a shared
 * tab header can follow this list.
 */
package com.obveren.radish.ui.tabfloat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.SiteFragmentBean7;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui.tabfloat.adapter.SiteListAdapter;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshBase;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshListView;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.NetworkHelper;

public class Tab7ListFragment extends ScrollTabHolderFragment {

    private Handler handler;
    private PullToRefreshListView listView;
    private ArrayList<String> listItems;
    private ArrayAdapter<String> adapter;
    private View placeHolderView;
    private LinearLayout noNetworkLL;
    private LinearLayout noContentLL;
    private ImageView noNetIv;
    /**
     * Filter values read once from Remember in onActivityCreated and copied into every request
     * built by initList.
     */
    private String cityCode,site,site_two,time,type;
    private SiteListAdapter listAdapter;
    private List<SiteOrCityParams.ListBean.GyBean> result;
    /**
     * Cleared on every non-null response and refilled with that page only, so it holds the latest
     * page rather than everything shown.
     */
    private List<SiteOrCityParams.ListBean.GyBean> alllist=new ArrayList<>();
    /**
     * Highest page number that has returned data; pull-up requests pn + 1 and pull-down resets it
     * to 1.
     */
    private int pn=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, onEvent receives
        // SiteFragmentBean7 posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be looked up before initListView and the visibility changes below can use
        // them.
        findViews();
        initListView();
        // With no connection only the no-network panel is shown, and tapping its image retries
        // with the current pn; the success callback hides the panel again once data arrives.
        if (!NetworkHelper.isNetworkConnected(getContext())){
            listView.setVisibility(View.GONE);
            noContentLL.setVisibility(View.GONE);
            noNetworkLL.setVisibility(View.VISIBLE);
            noNetIv.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initList(pn);
                }
            });
        }

        cityCode= Remember.getString("remember_site_sitecode", "");
        site=Remember.getString("remember_site_site", "");
        time=Remember.getString("remember_site_time", "");
        type=Remember.getString("remember_site_type", "");
        site_two= Remember.getString("remember_site_sitetwo", "");

        // The request is sent before listAdapter is assigned just below, and its success callback
        // calls listAdapter.addData, so it relies on the response arriving after this method
        // returns.
        initList(1);

        listAdapter=new SiteListAdapter(getContext());
        listView.setAdapter(listAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending runnables stops a delayed loadNews or loadOlds from touching views
            // and the adapter after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    private void findViews() {
        // Bound to the main looper so the delayed load runnables run on the UI thread and may
        // change views.
        handler = new Handler(Looper.getMainLooper());

        listView = (PullToRefreshListView) getView().findViewById(R.id.page_tab_listview);
        noNetworkLL= (LinearLayout) getView().findViewById(R.id.ll_item_no_network);
        noContentLL= (LinearLayout) getView().findViewById(R.id.ll_item_no_news_content);
        noNetIv= (ImageView) getView().findViewById(R.id.iv_no_network);

    }

    private void initListView() {
        setListViewListener();
        listViewAddHeader();
    }

    private void setListViewListener() {
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNews();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOlds();

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The holder may not be attached yet, hence the null check before forwarding.
                if (scrollTabHolder != null) scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getFragmentId());
            }
        });

        listView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean isRefreashing, boolean istop, int value) {
                // Header movement is passed on only while the list reports it is at the top.
                if(scrollTabHolder!=null && istop){
                    scrollTabHolder.onHeaderScroll(isRefreashing, value, getFragmentId());
                }
            }
        });
    }

    private void listViewAddHeader() {
        // An empty view added as the list's first header, reserving room at the top of the list.
        placeHolderView = new LinearLayout(getActivity());
        String max_header=Remember.getString("remember_max_header_height","");
        // The stored value must be an integer string, otherwise parseInt throws
        // NumberFormatException and the fragment fails during onActivityCreated.
        int headerHeight=Integer.parseInt(max_header);

        String header_offset=Remember.getString("remember_height_offset_dis","");
        int i=-Integer.parseInt(header_offset);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                headerHeight);
        placeHolderView.setLayoutParams(params);

        listView.getRefreshableView().addHeaderView(placeHolderView);
    }

    //设置参数并且获得数据
    private void initList(int pn){
        SiteOrCityParams params =new SiteOrCityParams();
        String astoken=getToken();
        params.set_t(astoken);
        params.setCity(cityCode);
        params.setSite(site);
        params.setTime(time);
        params.setType(type);
        params.setSite_two(site_two);
        params.setF_g_id("7");
        // The parameter pn shadows the field; it is sent as a decimal string and copied to the
        // field only when that page returns data.
        params.setPn(pn+"");
        RookieHttpUtils.executePut(getContext(), "benefit/siteorcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                SiteOrCityParams resultBean= (SiteOrCityParams) w;
                result=resultBean.getList().getGy_7();

                // Three outcomes: a non-empty page is shown, an empty page changes nothing
                // visible, and a null page shows no-content on page 1 or a toast on later pages.
                if(result!=null){
                    alllist.clear();
                    if(result.size()==0){
                        //平台已无更多数据
                    }else {
                        listView.setVisibility(View.VISIBLE);
                        noContentLL.setVisibility(View.GONE);
                        noNetworkLL.setVisibility(View.GONE);

                        alllist.addAll(result);
                        listAdapter.addData(result);
                        // Example: with pn = 2 a pull-up requests 3; if page 3 has items the field
                        // becomes 3, if it comes back null the field stays 2 and the next pull-up
                        // asks for 3 again.
                        Tab7ListFragment.this.pn = pn;
                    }
                }else {
                    //设置无数据图标
                    if (pn==1){
                        // A null first page means nothing to show, so the list is hidden in favour
                        // of the no-content panel.
                        listView.setVisibility(View.GONE);
                        noNetworkLL.setVisibility(View.GONE);
                        noContentLL.setVisibility(View.VISIBLE);
                    }else {
                        showToast("暂无更多数据");
                    }
                }
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Failure only shows the message; visibility and pn stay unchanged.
                showToast(failedMessage);
            }
        });
    }

    @Subscribe
    public void onEvent(SiteFragmentBean7 event){
        // Receives SiteFragmentBean7 events and only logs them.
        Log.e("-----","site7接受的event");

    }

    protected void listViewLoadData() {
        // Builds 50 text rows and swaps the list over to a plain ArrayAdapter in place of
        // SiteListAdapter.
        listItems = new ArrayList<String>();
        for (int i = 1; i <= 50; i++) {
            listItems.add("currnet page: " + (getFragmentId() + 1) + " item --" + i);
        }

        adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item, android.R.id.text1, listItems);
        listView.setAdapter(adapter);

        loadNews();
    }

    private void loadNews() {
        // Work on the data
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                stopRefresh();
                // Clearing the adapter before the page-1 request makes the refresh replace rows
                // instead of appending to them.
                listAdapter.clearData();
                pn=1;
                initList(1);
                // Notifies only the ArrayAdapter, and only when listViewLoadData has created it;
                // SiteListAdapter is not touched here.
                notifyAdpterdataChanged();
            }
        }, 500);

    }

    private void notifyAdpterdataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void loadOlds() {
        // Work on the data
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                stopRefresh();
                // Each pull-up asks for the following page; pn advances only when that page
                // returns data.
                initList(pn+1);
                notifyAdpterdataChanged();
            }
        }, 500);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // When the tab header is fully expanded (0) and the list is already scrolled to position 2
        // or beyond, the position is kept; otherwise position 2 is placed scrollHeight pixels from
        // the top.
        if (scrollHeight == 0 && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }
        listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }

    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null)
            return 0;  //listview 没有元素

        int top = c.getTop();

        int firstVisiblePosition = view.getFirstVisiblePosition();
        if (firstVisiblePosition == 0) {
            top = -top;
        } else if (firstVisiblePosition == 1) {
            top = -top;
        } else {
            // Example: first visible position 4, top -20, child height 100 gives 20 + 2 * 100 +
            // 683 = 903; every row is assumed to share the first visible child's height.
            top = -top + (firstVisiblePosition - 2) * c.getHeight() + 683;
        }
        return top;
    }

    protected void updateListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void stopRefresh() {
        // Ends the pull-to-refresh indicator; both load runnables call this before sending their
        // request.
        listView.onRefreshComplete();
    }

}
