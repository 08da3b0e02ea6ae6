/*
 * A paged list tab shown inside a scrolling tab holder. onActivityCreated binds the views, sets up
 * pull-to-refresh and scroll forwarding, adds a placeholder header, reads stored values and
 * requests page 1. Pulling down clears the adapter and reloads page 1. Pulling up raises pn and
 * asks for the next page. Each response either appends rows, shows the empty view or steps pn
 * back. Scroll and header-scroll events go to scrollTabHolder tagged with this fragment's id.
 * category() and rows() are protected, so a subclass can choose another group and row list.
 */
package com.obveren.radish.ui_new.fg_tab.csfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.SiteFragmentBean5;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshBase;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshListView;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;
import com.obveren.radish.ui_new.fg_tab.adapter.PageAdapterTab;
import com.obveren.radish.ui_new.fg_tab.adapter.SiteListAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.NetworkHelper;

public class CsTab5ListFragment extends ScrollTabHolderFragment{
    private PullToRefreshListView listView;
    private Handler handler;
    /**
     * The page last asked for. loadOlds raises it before requesting, and a failed or empty later
     * page lowers it again only while it still equals the page that request carried.
     */
    private int pn = 1;
    private SiteListAdapter listAdapter;
    private LinearLayout noNetworkLL;
    private LinearLayout noContentLL;
    private ImageView noNetIv;
    private String site;
    private String time;
    private String cityCode;
    private String type;
    private String site_two;
    private List<SiteOrCityParams.ListBean.GyBean> result;
    private List<SiteOrCityParams.ListBean.GyBean> alllist = new ArrayList<>();
    /**
     * The id set here is passed with every scroll callback, so the holder can tell which tab
     * moved.
     */
    public CsTab5ListFragment() {
        setFragmentId(PageAdapterTab.PAGE_TAB5.fragmentId);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews reads getView(), which is only set after onCreateView, and initListView needs
        // listView from it, so this order matters.
        findViews();
        initListView();

        // With no connection the list is hidden and the retry image re-requests the current pn;
        // execution still falls through to the page-1 request below.
        if (!NetworkHelper.isNetworkConnected(getContext())){
            listView.setVisibility(View.GONE);
            noContentLL.setVisibility(View.GONE);
            noNetworkLL.setVisibility(View.VISIBLE);
            noNetIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initList(pn);
                }
            });
        }
        // Each key falls back to "" when nothing has been stored.
        cityCode = Remember.getString("remember_site_sitecode","");
        site = Remember.getString("remember_site_site","");
        time = Remember.getString("remember_site_time","");
        type = Remember.getString("remember_site_type","");
        site_two = Remember.getString("remember_site_sitetwo","");
        initList(1);
        listAdapter = new SiteListAdapter(getContext());
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending runnables stops a delayed loadNews or loadOlds from touching views
        // after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    private void findViews() {
        // A main-looper handler makes the delayed reloads run on the UI thread, where the views
        // may be changed.
        handler = new Handler(Looper.getMainLooper());
        listView = (PullToRefreshListView) getView().findViewById(R.id.page_tab_listview);
        noNetworkLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_network);
        noContentLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_news_content);
        noNetIv = (ImageView) getView().findViewById(R.id.iv_no_network);
    }
    private void initListView() {
        setListViewListener();
        listViewAddHeader();
    }
    private void setListViewListener(){
        // BOTH enables pulling from either end: pulling down calls loadNews and pulling up calls
        // loadOlds.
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
                if (scrollTabHolder != null)
                    scrollTabHolder.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount,getFragmentId());
            }
        });
        listView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean isRefreashing,boolean istop, int value) {
                // Header movement is forwarded only while the list is at its top.
                if (scrollTabHolder != null &&istop){
                    scrollTabHolder.onHeaderScroll(isRefreashing,value,getFragmentId());
                }
            }
        });
    }

    private View placeHolderView;
    /**
     * The header is added here, before setAdapter in onActivityCreated, because older ListView
     * versions reject headers added after an adapter. The stored height must already exist: its ""
     * default makes parseInt throw NumberFormatException.
     */
    private void listViewAddHeader() {
        placeHolderView = new LinearLayout(getActivity());
        String max_header = Remember.getString("remember_max_header_height","");
        int headerHeight = Integer.parseInt(max_header);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
        placeHolderView.setLayoutParams(params);
        listView.getRefreshableView().addHeaderView(placeHolderView);
    }

    /**
     * pn is sent as a string. A non-empty result is appended to the adapter. A null or empty
     * result on page 1 shows the no-content view. A null result on a later page shows a toast. A
     * null or empty result on a later page steps the page back. alllist is cleared on every
     * non-null response, so it holds only the latest page.
     */
    private void initList(final int pn) {
        SiteOrCityParams params = new SiteOrCityParams();
        // The record id comes from the hosting activity's intent extra "id".
        params.setId(getActivity().getIntent().getStringExtra("id"));
        params.setF_g_id(category());
        params.setPn(""+pn);

        RookieHttpUtils.executePut(getContext(), "benefit/listbypass", params, new IHttpDoneListener() {

            @Override
            public <W> void requestSuccess(W body, String subUrl) {
                SiteOrCityParams resultBean = (SiteOrCityParams) body;
                // rows() selects this tab's list from the response body.
                result = rows(resultBean.getList());

                if (result!=null){
                    alllist.clear();
                    if (result.size()!=0){
                        listView.setVisibility(View.VISIBLE);
                        noContentLL.setVisibility(View.GONE);
                        noNetworkLL.setVisibility(View.GONE);
                        alllist.addAll(result);
                        listAdapter.addData(result);
                    }else if (result.size()==0&&pn==1){
                        listView.setVisibility(View.GONE);
                        noNetworkLL.setVisibility(View.GONE);
                        noContentLL.setVisibility(View.VISIBLE);
                    }else if (CsTab5ListFragment.this.pn == pn){
                        CsTab5ListFragment.this.pn = pn - 1;
                    }
                }else if (pn==1){
                    listView.setVisibility(View.GONE);
                    noNetworkLL.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                }else {
                    if (CsTab5ListFragment.this.pn == pn) {
                        CsTab5ListFragment.this.pn = pn - 1;
                    }
                    showToast("暂无更多数据");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Page 1 is never stepped back, so pn stays at 1 or more.
                if (pn > 1 && CsTab5ListFragment.this.pn == pn) {
                    CsTab5ListFragment.this.pn = pn - 1;
                }
                showToast(failedMessage);
            }
        });

    }
    /** The filter group this tab lists; the tabs that extend this one list another. */
    protected String category() {
        return "5";
    }

    /** This tab's rows of an answer. */
    protected List<SiteOrCityParams.ListBean.GyBean> rows(SiteOrCityParams.ListBean list) {
        return list.getGy_5();
    }

    /**
     * Gives EventBus a subscriber method for SiteFragmentBean5 posts; they are received and
     * ignored.
     */
    @Subscribe
    public void onEvent(SiteFragmentBean5 bean){
    }
    /**
     * After 500 ms the refresh indicator is ended, the adapter is emptied and page 1 is fetched
     * again. The list stays blank until that reply arrives.
     */
    private void loadNews() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
                listAdapter.clearData();
                pn = 1;
                initList(1);
            }
        }, 500);
    }

    protected void loadOlds() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
                // A failed or empty reply for this page lowers pn back, so the next pull-up asks
                // for the same page again.
                pn = pn + 1;
                initList(pn);
            }
        }, 500);
    }
    @Override
    public void adjustScroll(int scrollHeight) {
        // Position 2 is the first row after the two header rows. If the list is already at or past
        // it and no offset is asked for, it is left alone. Otherwise row 2 is placed scrollHeight
        // px below the top; for example, first visible 0 with scrollHeight 0 jumps to row 2 at the
        // top.
        if (scrollHeight == 0 && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        } else {
            listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
        }
    }
    /**
     * The scroll offset is worked out from the first child, on the assumption that every row has
     * that child's height. Example: first visible 4, top -20, height 100 gives 20 + 2·100 + 683 =
     * 903. An empty list gives 0.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        if (firstVisiblePosition == 0) {
            return -top;
        }
        if (firstVisiblePosition == 1) {
            return top;
        }

        // past the two header rows: fixed offset of 683 plus the scrolled item rows
        return -top + (firstVisiblePosition - 2) * c.getHeight() + 683;
    }
    /**
     * Called before each reload so the pull indicator does not stay shown while the request runs.
     */
    protected void stopRefresh(){
        listView.onRefreshComplete();
    }
}
