/*
 * Shows one tab of paged notice entries for a stored id, loaded page by page from the
 * "passport/mynotice2" endpoint into a pull-to-refresh list. onActivityCreated finds the views,
 * wires the list listeners and a placeholder header, then requests page 1. Each successful
 * response is appended to alllist, padded with copies of the list's first entry, and passed to the
 * adapter, while empty or null results show a no-content view. Pulling from the end raises page
 * and requests the next page, and a failed request lowers it again. A MechanismNoticeEvent,
 * received between onCreate and onDestroy, clears the list and reloads with a new id, while list
 * and header scrolling is forwarded to scrollTabHolder with this tab's fragment id.
 */
package com.obveren.radish.ui.index.details.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.eventbus.MechanismNoticeEvent;
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.index.details.adapter.MechanismNewsListAdapter;
import com.obveren.radish.ui.index.details.adapter.PageAdapterTabMechanism;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshBase;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshListView;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;
import com.obveren.radish.ui_new.media.LookPhotoActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.NetworkHelper;

public class Tab2NewsListFragment extends ScrollTabHolderFragment {
    private PullToRefreshListView listView;

    private MechanismNewsListAdapter adapter;

    private View placeHolderView;

    private Handler handler;
    private List<MyPublishParams.QuestionBean>  result;
    /**
     * Every page received so far plus the inserted copies of its first entry; its size before a
     * response is where that response's rows begin.
     */
    private List<MyPublishParams.QuestionBean> alllist = new ArrayList<>();
    /**
     * Page last requested by load-more: raised in loadOlds, lowered again by a failed request, and
     * reset to 1 by a new id.
     */
    private int page=1;
    /**
     * Id sent with every request; read from Remember on start and replaced by
     * MechanismNoticeEvent.
     */
    private String id;
    private LinearLayout noNetworkLL;
    private LinearLayout noContentLL;
    private ImageView noNetIv;

    public Tab2NewsListFragment() {
        // This id is passed with every scroll callback so the holder can tell which tab moved.
        setFragmentId(PageAdapterTabMechanism.PAGE_TAB2_NOTICE.fragmentId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this registration onMechaismIdEvent is
        // never called.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViews must run first, since initListView and the network check below use the views
        // it sets.
        findViews();
        initListView();

        // With no connection the no-network view is shown and tapping its icon retries the current
        // page; the request below is still sent either way.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            listView.setVisibility(View.GONE);
            noContentLL.setVisibility(View.GONE);
            noNetworkLL.setVisibility(View.VISIBLE);
            noNetIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initList(page);
                }
            });
        }
        id = Remember.getString("remember_mechanism_user_id", "");
        initList(1);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    private void findViews() {
        // Main-looper handler that loadNews and loadOlds use to delay their work by 3000 ms.
        handler = new Handler(Looper.getMainLooper());

        listView = (PullToRefreshListView) getView().findViewById(R.id.page_tab_listview);

        //无网络
        noNetworkLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_network);

        //无内容
        noContentLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_news_content);
        noNetIv = (ImageView) getView().findViewById(R.id.iv_no_network);
    }
    /**
     * True until an adapter is attached to the list; the first non-empty response attaches it and
     * clears this flag.
     */
    boolean flag=true;
    private void initListView() {
        // setListViewListener creates the first adapter, so a response arriving later has one to
        // append to.
        setListViewListener();
        listViewAddHeader();
    }

    private void setListViewListener() {
        adapter = new MechanismNewsListAdapter(getContext(),"2");
        // Only pulling from the end is enabled, which reaches onPullUpToRefresh and loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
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
                // Header movement is forwarded only while the list reports it is at its top.
                if (scrollTabHolder != null && istop) {
                    scrollTabHolder.onHeaderScroll(isRefreashing, value, getFragmentId());
                }
            }
        });

    }

    /**
     * 添加占位头部，高度取自保存的最大头部高度
     */
    private void listViewAddHeader() {
        // Empty header row that reserves space at the top of the list, sized by the stored maximum
        // header height.
        placeHolderView = new LinearLayout(getActivity());
        String max_header = Remember.getString("remember_max_header_height_mechanism", "");
        // Both stored values must be integer strings; Integer.parseInt throws
        // NumberFormatException on anything else, so they have to be saved before this tab builds
        // its list.
        int headerHeight = Integer.parseInt(max_header);

        String header_offset = Remember.getString("remember_height_offset_dis_mechanism", "");
        int i = -Integer.parseInt(header_offset);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
        placeHolderView.setLayoutParams(params);
        listView.getRefreshableView().addHeaderView(placeHolderView);
    }

    protected void listViewLoadData() {

    }

    @Subscribe
    public void onMechaismIdEvent(MechanismNoticeEvent event){
        // A new id reloads from page 1 into a new adapter and an emptied alllist.
        id =event.getId();
        alllist.clear();
        page = 1;
        adapter = new MechanismNewsListAdapter(getContext(),"2");
        // Setting flag again makes the next non-empty response attach this new adapter to the
        // list.
        flag = true;
        Log.e("===============","机构id:"+id);
        initList(1);
    }
    private void initList(final int pn) {


        MyPublishParams params = new MyPublishParams();
        // The request carries the token, the current id and the page number as a string.
        params.set_t(getToken());
        params.setId(id);
        params.setPn(""+pn);

        // pn is captured so the callbacks can tell page 1 from later pages and compare a failed
        // page with page.
        RookieHttpUtils.executePut(getContext(), "passport/mynotice2", params, new IHttpDoneListener() {

            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                MyPublishParams result = (MyPublishParams) w;

                // A null list and an empty list are handled apart below; on page 1 both end on the
                // no-content view.
                final List<MyPublishParams.QuestionBean> question = result.getQuestion();
                if (question != null) {
                    if (question.size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        noContentLL.setVisibility(View.GONE);
                        noNetworkLL.setVisibility(View.GONE);

                        if (adapter == null) {
                            adapter = new MechanismNewsListAdapter(getContext(),"2");

                        }
                        // With an empty alllist and entries a to e, count is 0 and a is inserted
                        // at index 3, giving a b c a d e, all six sent to the adapter; a next page
                        // f to i starts at count 6 and gets a at index 7. The loop bound re-reads
                        // the size, so inserted rows are included in the scan.
                        int count = alllist.size();
                        alllist.addAll(question);
                        List<MyPublishParams.QuestionBean>  been =new ArrayList<>();

                        //在新增部分每逢下标 i%4==3 处插入首项作为占位
                        if (pn%3==1){
                            for (int i=count;i<alllist.size();i++){
                                if (i%4==3){
                                    MyPublishParams.QuestionBean nulll = alllist.get(0);
                                    alllist.add(i, nulll);
                                }
                            }
                        } else {
                            for (int i=count;i<alllist.size();i++){
                                if (i%4==3){
                                    MyPublishParams.QuestionBean nulll = alllist.get(0);
                                    alllist.add(i, nulll);
                                }
                            }
                        }
                        // Only rows from count on are new, so only those go to addData; earlier
                        // rows are already in the adapter.
                        for (int i=count;i<alllist.size();i++){
                            been.add(alllist.get(i));
                        }
                        adapter.addData(been);

                        if (flag){
                            flag=false;
                            listView.setAdapter(adapter);
                        }
                    } else {

                        // An empty page 1 switches to the no-content view, and later empty pages
                        // only show a toast.
                        if (pn != 1) {
                            showToast("暂无更多数据");
                        } else {
                            listView.setVisibility(View.GONE);
                            noNetworkLL.setVisibility(View.GONE);
                            noContentLL.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    noNetworkLL.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                }

                // The listener is replaced on every successful response, so a click reads from the
                // question list of the latest response, indexed by the clicked position.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                        intent.putExtra("position",position);
                        intent.putExtra("status",question.get(position).getStatus());
                        intent.putExtra("f_g_id",question.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list=new ArrayList<>();
                        // The getB() value of each image is collected; an entry with no images
                        // gets one fixed URL unless its status is "0".
                        if (question.get(position).getImages().size()!=0){
                            for (int i=0;i<question.get(position).getImages().size()+1;i++){
                                if (i<question.get(position).getImages().size()){
                                    MyPublishParams.QuestionBean.ImagesBean imagesBean = question.get(position).getImages().get(i);
                                    list.add(imagesBean.getImages().getB());
                                }
                            }
                        }else {
                            if (!question.get(position).getStatus().equals("0")){
                                list.add("http://img.placeholder.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        // list is an ArrayList, which implements Serializable, so the cast holds.
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                });
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage + "(" + statusCode + ")");
                // Only a page raised by loadOlds is rolled back, so the next pull asks for the
                // same page again; page 1 is never lowered.
                if (pn > 1 && pn == page) {
                    page--;
                }
            }
        });
    }


    private void loadNews() {
        // After 3000 ms the refresh indicator is closed and page 1 is requested again.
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
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void loadOlds() {
        // Runs on the main looper 3000 ms after the pull, closing the pull indicator before the
        // next page is requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
                // page is raised before the request and lowered again if that request fails.
                page++;
                initList(page);
                notifyAdpterdataChanged();
            }
        }, 3000);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // With scrollHeight 0 and the list already at or past position 2, the list is left where
        // it is; otherwise position 2 is placed scrollHeight pixels from the top.
        if (scrollHeight == 0
                && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }
        listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }

    public int getScrollY(AbsListView view) {
        // Sums a scroll offset from the first visible row: for position 0 it is minus that row's
        // top, for 1 the raw top, and beyond that rows from position 2 on count as equal height
        // plus 683. Example: first visible 4, top -20, height 100 gives 20 + 200 + 683 = 903.
        int top = 0;
        View c = view.getChildAt(0);
        if (c != null) {
            top = c.getTop();
            int firstVisiblePosition = view.getFirstVisiblePosition();
            if (firstVisiblePosition == 0) {
                top = -top;
            } else if (firstVisiblePosition != 1) {
                top = -top + (firstVisiblePosition - 2) * c.getHeight() + 683;
            }
        }
        return top;
    }

    protected void updateListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void stopRefresh() {
        // Ends the pull indicator so the list accepts another pull.
        listView.onRefreshComplete();
    }
}
