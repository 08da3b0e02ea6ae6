/*
 * Shows a paged list of question items fetched from "passport/myquestion" for an id, as one tab
 * inside a scroll-tab holder. onActivityCreated finds the views, wires the list listeners, adds a
 * placeholder header, reads the stored id and requests page 1. Each successful response appends
 * its items to the adapter. Pulling from the end bumps page and requests the next page after a
 * delay. A MechanismNewsEvent replaces the id used by later requests. The fragment registers on
 * the EventBus in onCreate and unregisters in onDestroy.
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
import com.obveren.radish.entity.eventbus.MechanismNewsEvent;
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

public class Tab1NewsListFragment extends ScrollTabHolderFragment{
	private PullToRefreshListView listView;
	private Handler handler;
	private MechanismNewsListAdapter adapter;
	private List<MyPublishParams.QuestionBean> result;
	private List<MyPublishParams.QuestionBean> alllist = new ArrayList<MyPublishParams.QuestionBean>();
	private View placeHolderView;
	private int page = 1;
	boolean flag = true;
	private String id;
	private LinearLayout noNetworkLL,noContentLL;
	private ImageView noNetIv;
	

	public Tab1NewsListFragment() {
		// Tab 1 has fragmentId 0, and this id is passed with every scroll report to
		// scrollTabHolder.
		setFragmentId(PageAdapterTabMechanism.PAGE_TAB1_NOTICE.fragmentId);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy keeps onMechaismIdEvent subscribed for
		// the whole fragment lifetime, across view recreation.
		EventBus.getDefault().register(this);
		Log.e("==========","onCreate:");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("==========","onCreateView:");
		return inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findViews();
		initListView();
		Log.e("==========","onActivityCreated:");
		// Offline, the no-network panel shows and its icon retries the current page. The method
		// still continues to the initList(1) request below.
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
		// requestSuccess creates its own adapter only if this field is still null.
		adapter = new MechanismNewsListAdapter(getContext(), "1");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		Log.e("==========","onDestroy:");
	}
	
	@SuppressLint("InflateParams")
	private void findViews() {
		handler = new Handler(Looper.getMainLooper());
		listView = (PullToRefreshListView) getView().findViewById(R.id.page_tab_listview);
		noNetworkLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_network);
		noContentLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_news_content);
		noNetIv = (ImageView) getView().findViewById(R.id.iv_no_network);
	}
	
	private void initListView(){
	    setListViewListener();
		listViewAddHeader();
	}
	
	/**
	 * 设置列表的刷新、滚动和头部滚动监听
	 */
	private void setListViewListener(){
		// Only pulling from the end is enabled, so paging runs through onPullUpToRefresh and
		// loadOlds.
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
				// Forwards every scroll with this tab's fragment id, so the holder can line up its
				// shared header.
				if (scrollTabHolder != null)
					scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getFragmentId());
			}
		});
		listView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {

			@Override
			public void onHeaderScroll(boolean isRefreashing, boolean istop, int value) {
				// Header scroll is forwarded only while istop is true.
				if (scrollTabHolder != null&&istop)
					scrollTabHolder.onHeaderScroll(isRefreashing, value, getFragmentId());

			}
		});
	}
	
	/**
	 * 通过这个去获取动态计算的高度
	 */
	private void listViewAddHeader(){
		// An empty row is added as the first list header, reserving the height stored under
		// "remember_max_header_height_mechanism". Both stored strings must parse as integers,
		// because parseInt throws NumberFormatException on the empty default.
		placeHolderView = new LinearLayout(getActivity());
		String max_header = Remember.getString("remember_max_header_height_mechanism", "");
		int headerHeight = Integer.parseInt(max_header);
		String header_offset = Remember.getString("remember_height_offset_dis_mechanism", "");
		int i = -Integer.parseInt(header_offset);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,headerHeight);
		placeHolderView.setLayoutParams(params);
		listView.getRefreshableView().addHeaderView(placeHolderView);
	}

	@Subscribe
	public void onMechaismIdEvent(MechanismNewsEvent event){
		// Only requests made after this event use the new id. Rows already loaded stay in the
		// adapter.
		id = event.getId();
		Log.e("===============","不是机构id:"+id);
	}

	
	private void initList(final int pn){

		MyPublishParams params = new MyPublishParams();
		params.set_t(getToken());
		params.setId(id);
		params.setPn(""+pn);
		// The page number is sent as a string in pn, and the callback's pn is the page this
		// request asked for.
		RookieHttpUtils.executePut(getContext(), "passport/myquestion", params, new IHttpDoneListener() {
			@Override
			public <W> void requestSuccess(W w, String subUrl) {
				final MyPublishParams result = (MyPublishParams) w;
				final List<MyPublishParams.QuestionBean> question = result.getQuestion();
				// A non-empty list is shown. An empty list shows a toast after page 1, or the
				// no-content view on page 1. A null list always shows the no-content view.
				if (question != null) {
					if (question.size() != 0) {
						listView.setVisibility(View.VISIBLE);
						noContentLL.setVisibility(View.GONE);
						noNetworkLL.setVisibility(View.GONE);
						if (adapter == null) {
							adapter = new MechanismNewsListAdapter(getContext(), "1");
						}
						// addData adds each response's items to the adapter's data, so pages build
						// up across calls.
						adapter.addData(result.getQuestion());
						// flag makes setAdapter run only on the first non-empty response. Later
						// pages depend on the adapter's own data updates.
						if (flag) {
							flag = false;
							listView.setAdapter(adapter);
						}
					} else {
						// An empty page shows a toast only after page 1. An empty first page or a
						// null list switches to the no-content view.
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
				// The listener is set again on every success and captures only this response's
				// question list, so position is looked up in the most recently received page.
				adapter.setOnClickLisener(new OnClickLisener() {
					@Override
					public void onClick(int position) {
						Intent intent = new Intent(getContext(),LookPhotoActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("status", question.get(position).getStatus());
						intent.putExtra("f_g_id", question.get(position).getF_g_id());
						Bundle bundle = new Bundle();
						List<String> list2 = new ArrayList<String>();
						if (question.get(position).getImages().size() != 0){
							// The inner guard stops at the real image count, so the list gets each
							// image's getB() URL in order.
							for (int i = 0; i < question.get(position).getImages().size()+1; i++) {
								if (i < question.get(position).getImages().size()) {
									MyPublishParams.QuestionBean.ImagesBean bean = question.get(position).getImages().get(i);
									list2.add(bean.getImages().getB());
								}
							}
						}else{
							// With no images, a fixed image URL is added unless status is "0".
							// With status "0" the list stays empty.
							if (!question.get(position).getStatus().equals("0")) {
								list2.add("http://img1.images.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
							}
						}
						// list2 is an ArrayList, which is Serializable, so the cast holds.
						bundle.putSerializable("list", (Serializable) list2);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			}

			@Override
			public void requestFailed(int statusCode, String failedMessage, String subUrl) {
				// Undoes the increment from loadOlds only when the failed request is the current
				// page above 1. For example, page 3 fails, page goes back to 2, and the next pull
				// asks for 3 again.
				if (pn > 1 && pn == page) {
					page--;
				}
				showToast(failedMessage + "("+statusCode+")");
			}
		});
	}
	
	 protected void listViewLoadData() {
	}
	
	private void loadNews(){
		// After 3000 ms the refresh indicator stops and page 1 is requested again.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
				initList(1);
				// This notification runs right after the request is issued, not after its response
				// arrives.
				notifyAdpterdataChanged();
			}
		}, 3000);
	}
	
	private void notifyAdpterdataChanged(){
		if (adapter !=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	protected  void loadOlds() {
		//这里要动态的加载当前的栏目信息
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
				//要动态的加载当前的栏目的新闻信息
                page++;
                initList(page);
                 notifyAdpterdataChanged();
			}
		}, 3000);
	}
	
	@Override
	public void adjustScroll(int scrollHeight) {
		// When scrollHeight is 0 and row 2 or later is already first visible, the list is left
		// where it is. Otherwise row 2 is placed scrollHeight pixels from the top.
		if (scrollHeight == 0 && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
			return;
		}
		listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
	}
	
	/**
	 * 返回当前滑动页面的滑动位置
	 * @param view
	 * @return
	 */
	public int getScrollY(AbsListView view) {
	     // For first position 0 the result is -top, for 1 it is top unchanged, and for 2 or more
	     // it is -top + (position-2)*childHeight + 683. For example, position 4, top -10 and
	     // height 100 give 10+200+683 = 893. A list with no children returns 0.
	     View c = view.getChildAt(0);
	     if (c == null) 
	           return 0;
	     int top = c.getTop(); 
	     int firstVisiblePosition = view.getFirstVisiblePosition();  
	     if (firstVisiblePosition == 0) {
	           top = -top;
	     } else if(firstVisiblePosition != 1) {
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
		listView.onRefreshComplete();
	}
}
