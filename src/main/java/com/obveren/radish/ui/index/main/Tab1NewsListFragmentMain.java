/*
 * Shows the first main tab as a pull-to-refresh list of new questions, fetched page by page with a
 * PUT to "index/newquestion" carrying the stored token and a page number. onActivityCreated finds
 * the views, sets the listeners, adds a placeholder header sized from stored values and loads page
 * 1. Pulling down reloads page 1 and pulling up asks for pn+1, both after a 3-second delay. Scroll
 * and header-scroll events go to scrollTabHolder tagged with this tab's fragment id. Each response
 * appends to alllist, slotting in filler entries at every fourth position, and hands only the new
 * rows to the adapter.
 */
package com.obveren.radish.ui.index.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.MainNewEvent;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshBase;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshListView;
import com.obveren.radish.ui_new.fg_main.adapter.MainLeftAdapter;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class Tab1NewsListFragmentMain extends ScrollTabHolderFragment {

    private PullToRefreshListView listView;
    private MainLeftAdapter adapter;

    private ImageView noNetIv;
    private LinearLayout noNetworkLL;
    private LinearLayout noContentLL;
    private List<MyPublishParams.QuestionBean> result;

    /**
     * Takes its id from the enum so the host can tell which tab a scroll callback came from.
     */
    public Tab1NewsListFragmentMain() {
        this.setFragmentId(PageAdapterTabMain.PAGE_TAB1_MAIN.fragmentId);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Log.e("==========","onCreate:");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Log.e("==========","onCreateView:");
        return inflater.inflate(R.layout.page_tab_fragment_layout,
                container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("==========","onActivityCreated:");
        findViews();
        initListView();
        // When offline, the no-network panel replaces the list and tapping its icon retries the
        // current page; initList(1) below still runs and checks the network again.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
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
        initList(1);
        // The request is asynchronous, so this adapter is in place before the reply arrives; a
        // page-1 reply swaps in another new adapter anyway.
        adapter=new MainLeftAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs getView(), so it runs only after onCreateView; the handler is bound to the main looper
     * for the delayed refresh work.
     */
    @SuppressLint("InflateParams")
    private void findViews() {
        handler = new Handler(Looper.getMainLooper());
        listView = (PullToRefreshListView) getView().findViewById(
                R.id.page_tab_listview);

        noNetworkLL = (LinearLayout) getView().findViewById(
                R.id.ll_item_no_network);

        noContentLL = (LinearLayout) getView().findViewById(
                R.id.ll_item_no_news_content);

        noNetIv = (ImageView) getView().findViewById(R.id.iv_no_network);
    }

    private void initListView() {
        setListViewListener();
        listViewAddHeader();
    }

    /**
     * 设置下拉刷新和下滑加载更多的监听事件
     */
    private void setListViewListener() {
        // Both directions are enabled: pull-down reloads page 1, pull-up loads the next page.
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
                    scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getFragmentId());
            }
        });

        listView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean isRefreashing, boolean istop, int value) {

                // Header movement is forwarded only while the list is at its top.
                if (scrollTabHolder != null && istop)
                    scrollTabHolder.onHeaderScroll(isRefreashing, value, getFragmentId());
            }
        });
    }

    private View placeHolderView;
    /**
     * Adds an empty header whose height comes from a stored value; both stored values must already
     * be integer strings, since the empty default would make parseInt throw.
     */
    private void listViewAddHeader() {
        placeHolderView = new LinearLayout(getActivity());
        String max_header = Remember.getString("remember_max_header_height_main", "");

        int headerHeight = Integer.parseInt(max_header);
        String header_offset = Remember.getString("remember_height_offset_dis_main", "");

        int i = -Integer.parseInt(header_offset);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
        placeHolderView.setLayoutParams(params);

        listView.getRefreshableView().addHeaderView(placeHolderView);
    }


    private Handler handler;
    /**
     * All rows loaded so far across pages, including the inserted filler entries.
     */
    private List<HomeZuixinParams.ListBean> alllist=new ArrayList<>();
    /**
     * Last loaded page number, starting at 1. Each pull-up that returns items increments it.
     */
    private int pn=1;
    private String token;
    @Subscribe
    public void onMechaismIdEvent(MainNewEvent event) {

    }

    /**
     * The parameter pn is the page requested and shadows the field; the field is updated only when
     * the reply has rows.
     */
    private void initList(final int pn) {
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            noNetworkLL.setVisibility(View.VISIBLE);
            noContentLL.setVisibility(View.GONE);
            noNetIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initList(pn);
                }
            });

        }else {
            listView.setVisibility(View.VISIBLE);
            noNetworkLL.setVisibility(View.GONE);
            noContentLL.setVisibility(View.GONE);

        }

        HomeZuixinParams params=new HomeZuixinParams();
        token= Remember.getString("token_value","");
        params.set_t(token);
        params.setPn(pn+"");
        RookieHttpUtils.executePut(getContext(), "index/newquestion", params,new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The refresh indicator stops on every reply, before any data handling.
                listView.onRefreshComplete();
                Log.e("---------pn","最新pn:"+pn);
                HomeZuixinParams result= (HomeZuixinParams) w;
                // A page-1 reply restarts the list: counter, accumulated rows and adapter are all
                // reset.
                if (pn==1){
                    Tab1NewsListFragmentMain.this.pn=1;
                    alllist.clear();
                    adapter=new MainLeftAdapter(getContext());
                    listView.setAdapter(adapter);
                }
                // An empty first page shows the no-content panel; the toast below also appears.
                if (result.getList().size()==0&&pn==1){
                    noContentLL.setVisibility(View.VISIBLE);
                    noNetworkLL.setVisibility(View.GONE);
                }
                List<HomeZuixinParams.ListBean> list=result.getList();
                if (list.size()!=0){
                    // An empty page leaves the counter alone, so the next pull-up asks for the
                    // same page again.
                    Tab1NewsListFragmentMain.this.pn=pn;
                    int count=alllist.size();
                    alllist.addAll(list);
                    List<HomeZuixinParams.ListBean > been=new ArrayList<>();
                    // On a first load of 10 rows (indices 0 to 9), only index 7 meets i>3 and
                    // i%4==3, so alllist.get(0) is inserted there and the list grows to 11; the
                    // bound is re-read each pass.
                    if (count==0){//count标志是否为首次加载
                        for (int i = count; i <alllist.size() ; i++) {
                            if (i>3&&i%4==3){
                                HomeZuixinParams.ListBean nulll=alllist.get(0);
                                alllist.add(i,nulll);
                            }
                        }
                    }else {
                        // Later pages put a filler at every index from count on where i%4==3, so
                        // fillers keep landing on every fourth slot.
                        for (int i = count; i <alllist.size() ; i++) {
                            if (i%4==3){
                                HomeZuixinParams.ListBean nulll=alllist.get(0);
                                alllist.add(i,nulll);
                            }
                        }

                    }
                    // Copies just the new tail, rows plus fillers, so addData appends without
                    // repeating earlier rows.
                    for (int i = count; i <alllist.size() ; i++) {
                        been.add(alllist.get(i));
                    }
                    adapter.addData(been);
                }else {
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }


            }

            // A failure leaves pn and the rows unchanged; the next pull retries the same page.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                listView.onRefreshComplete();
                DialogManager.dimissDialog();
            }
        });

    }

    protected void listViewLoadData() {

    }

    /**
     * The notify call runs before the reply arrives, so it only redraws current rows; new rows
     * come later through addData.
     */
    private void loadNews() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
                initList(1);
                notifyAdpterdataChanged();
            }
        }, 3000);
    }

    private void notifyAdpterdataChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    protected void loadOlds() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
                // Asks for the page after the last one that returned rows.
                initList(pn+1);
                notifyAdpterdataChanged();
            }
        }, 3000);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // If the host asks for scroll 0 while the list is already past its first two positions,
        // the user's place is kept.
        if (scrollHeight == 0 && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }

        // Pins position 2, the first row after the two header positions, scrollHeight pixels from
        // the top.
        listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }

    /**
     * Estimates scroll distance from the first visible child and assumes every row is as tall as
     * it: first visible position 4, row height 100 and top -30 give 2*100+30+683 = 913.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiPos = view.getFirstVisiblePosition();
        int top = c.getTop();
        int offset = 0;
        if (firstVisiPos == 0) {
            offset = -top;
        } else if (firstVisiPos == 1) {
            offset = top;
        } else {
            offset = (firstVisiPos - 2) * c.getHeight() + -top + 683;
        }
        return offset;
    }

    protected void updateListView() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    protected void stopRefresh() {
        listView.onRefreshComplete();
    }
}
