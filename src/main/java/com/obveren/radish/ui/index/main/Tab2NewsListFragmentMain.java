/*
 * Shows a paged list of nearby entries in one tab of a scroll-linked tab pager: the stored area
 * code and token are sent to the "index/nearby" endpoint, and each page of results is appended to
 * a MainRightAdapter. Pull-down resets to page 1 with a fresh adapter, and pull-up requests the
 * next page; both wait 3 seconds first. The shared page counter pn is rolled back if a later page
 * fails. Scroll and header-scroll events go to scrollTabHolder tagged with this fragment's id, and
 * adjustScroll lets the holder line this list up with the header height. A no-network panel with a
 * retry image and a no-content panel replace the list when needed.
 */
package com.obveren.radish.ui.index.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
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
import com.obveren.radish.entity.eventbus.MainNearbyEvent;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshBase;
import com.obveren.radish.ui.tabfloat.refreash.PullToRefreshListView;
import com.obveren.radish.ui_new.fg_main.adapter.MainRightAdapter;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolderFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.NetworkHelper;

public class Tab2NewsListFragmentMain extends ScrollTabHolderFragment {
	private Handler handler;
	private PullToRefreshListView listView;
	private MainRightAdapter adapter;
	private List<MyPublishParams.QuestionBean> result;
	private List<HomeZuixinParams.ListBean> alllist = new ArrayList<>();
	/**
	 * Every nearby item received since the last refresh, in display order and including the copies
	 * inserted every fourth slot; only loadNews clears it.
	 */
	private List<NearbyParams.ListBean> alllistRight = new ArrayList<>();
	private LinearLayout noNetworkLL, noContentLL;
	private ImageView noNetIv;
	/**
	 * Page number of the latest request; loadOlds raises it before requesting, and a failed
	 * request for that page sets it back.
	 */
	private int pn = 1;
	private String token;
	private View placeHolderView;
	private String adCode;


	public Tab2NewsListFragmentMain() {
		// This id is what onScroll and onHeaderScroll pass to scrollTabHolder, so the holder can
		// tell which tab's list moved.
		setFragmentId(PageAdapterTabMain.PAGE_TAB2_MAIN.fragmentId);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the registration lasts exactly as long
		// as the fragment.
		EventBus.getDefault().register(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Area code and token are read once here; every later request, refreshes included, reuses
		// these field values.
		adCode = Remember.getString("Maps","");
		token = Remember.getString("token_value", "");
		// findViews must run before initListView and any initList call, since both use the views
		// it looks up.
		findViews();
		initListView();//添加头部顶悬停用
		//查看网络
		if (!NetworkHelper.isNetworkConnected(getContext())) {
			listView.setVisibility(View.GONE);
			noContentLL.setVisibility(View.GONE);
			noNetworkLL.setVisibility(View.VISIBLE);
			//无网络时点击刷新
			noNetIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//无网络时，点击重新加载
					initList("index/nearby", 1,adCode);
				}
			});
		}
		// The adapter is assigned right after the request is issued; the success callback reads
		// the adapter field only when it runs.
		initList("index/nearby", 1,adCode);
		adapter = new MainRightAdapter(getContext());
		listView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@SuppressLint("InflateParams")
	private void findViews() {
		// A handler on the main looper runs the delayed refresh and load-more work on the UI
		// thread.
		handler = new Handler(Looper.getMainLooper());
		listView = (PullToRefreshListView) getView().findViewById(R.id.page_tab_listview);
		noNetworkLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_network);
		noContentLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_news_content);
		noNetIv = (ImageView) getView().findViewById(R.id.iv_no_network);
	}


	/**
	 * 初始化ListView, 添加listener,添加header
	 */
	private void initListView() {
		setListViewListener();
		listViewAddHeader();
	}

	//下拉刷新设置
	private void setListViewListener() {
		// Mode BOTH enables pull-down to refresh and pull-up to load more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			//控件有下拉动作时候调用
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadNews();
			}

			//控件有上拉动作时候调用
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				//加载更多数据
				loadOlds();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			/**
			 *监听内部ScrollView时，滑动的时候根据滑动高度，设置headerview的跟随移动事件。
			 */
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Scroll events are forwarded only once a holder has been set.
				if (scrollTabHolder != null) {
					scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, Tab2NewsListFragmentMain.this.getFragmentId());
				}
			}
		});
		listView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {
			// Header distance is forwarded only while the list is at its top (istop), tagged with
			// this fragment's id.
			@Override
			public void onHeaderScroll(boolean isRefreashing, boolean istop, int value) {
				//当listview移动到头顶的过程中，监听滑动的距离，传入当前title选项的headerview
				if (scrollTabHolder != null && istop) {
					//移动到最顶时候的滑动距离
					scrollTabHolder.onHeaderScroll(isRefreashing, value, Tab2NewsListFragmentMain.this.getFragmentId());
				}
			}
		});
	}

	/**
	 * Adds an empty LinearLayout as the first list header, sized to the stored maximum header
	 * height, so the first rows start below the floating tab header. Both stored values must parse
	 * as integers, because Integer.parseInt throws otherwise.
	 */
	private void listViewAddHeader() {
		placeHolderView = new LinearLayout(getActivity());
		String max_header = Remember.getString("remember_max_header_height_main", "");
		int headerHeight = Integer.parseInt(max_header);
		String header_offset = Remember.getString("remember_height_offset_dis_main", "");
		final int i = -Integer.parseInt(header_offset);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				headerHeight);
		placeHolderView.setLayoutParams(params);
		listView.getRefreshableView().addHeaderView(placeHolderView);
	}

	//事件
	@Subscribe
	public void onMechaismIdEvent(MainNearbyEvent event) {
	}

	//初始化
	private void initList(String url, final int pn, final String adCode) {
		// Loads one page: sets the panels from the current connectivity, sends pn, token and area,
		// and on success appends the page to alllistRight. Only the newly added entries are passed
		// to the adapter. When offline, the retry image is rebound to request this same page
		// again.
		if (!NetworkHelper.isNetworkConnected(getContext())) {
			noNetworkLL.setVisibility(View.VISIBLE);
			noContentLL.setVisibility(View.GONE);
			//无网络时点击刷新
			noNetIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//无网络时，点击重新加载
					initList("index/nearby", pn,adCode);
				}
			});
		}else{
			listView.setVisibility(View.VISIBLE);
			noNetworkLL.setVisibility(View.GONE);
			noContentLL.setVisibility(View.GONE);
		}
		NearbyParams params = new NearbyParams();
		params.set_t(token);
		// pn is sent as a string; page 1 means a fresh list.
		params.setPn(pn + "");
		params.setArea(adCode);
		RookieHttpUtils.executePut(getActivity(), url, params, new IHttpDoneListener() {
			@Override
			public <W> void requestSuccess(W w, String subUrl) {
				// The pull gesture is completed on both the success and the failure path.
				listView.onRefreshComplete();
				Log.e("-------", "附近pn:" + pn);
				NearbyParams result = (NearbyParams) w;
				// An empty first page shows the no-content panel; any empty page also falls
				// through to the toast below.
				if (result.getList().size() == 0 && pn == 1) {
					noNetworkLL.setVisibility(View.GONE);
					noContentLL.setVisibility(View.VISIBLE);
				}
				List<NearbyParams.ListBean> list = result.getList();
				if (list.size() != 0) {
					// count marks where this page starts in alllistRight, so only entries from
					// count onward are new.
					int count = alllistRight.size();
					alllistRight.addAll(list);
					List<NearbyParams.ListBean> been = new ArrayList<>();
					// Both branches insert the same way: walking from count, each index i with i %
					// 4 == 3 gets a copy of the list's first item, and the loop bound grows with
					// each insert. Example: a first page a–e (count 0) becomes a b c a d e, six
					// entries, all sent to the adapter.
					if (pn % 3 == 1) {
						for (int i = count; i < alllistRight.size(); i++) {
							if (i % 4 == 3) {
								NearbyParams.ListBean nulll = alllistRight.get(0);
								alllistRight.add(i, nulll);
							}
						}
					} else {
						for (int i = count; i < alllistRight.size(); i++) {
							if (i % 4 == 3) {
								NearbyParams.ListBean nulll = alllistRight.get(0);
								alllistRight.add(i, nulll);
							}
						}
					}
					// been collects this page plus its inserted copies, so addData receives only
					// what this response added.
					for (int i = count; i < alllistRight.size(); i++) {
						been.add(alllistRight.get(i));
					}
					adapter.addData(been);
				} else {
					// The toast says there is no more data for now.
					Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void requestFailed(int statusCode, String failedMessage, String subUrl) {
				listView.onRefreshComplete();
				// Rolls back only when the failed page is above 1 and pn has not moved since.
				// Example: loadOlds raises pn from 2 to 3, page 3 fails, pn returns to 2, and the
				// next pull-up asks for page 3 again.
				if (pn > 1 && Tab2NewsListFragmentMain.this.pn == pn) {
					Tab2NewsListFragmentMain.this.pn = pn - 1;
				}
				showToast(failedMessage + "(" + statusCode + ")");
			}
		});
	}


	protected void listViewLoadData() {

	}

	private void loadNews() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
				pn = 1;
				// Clearing the list and swapping in a new adapter before the request makes the
				// page-1 response land on an empty adapter, since the callback reads the adapter
				// field when it runs.
				alllistRight.clear();
				adapter = new MainRightAdapter(getContext());
				listView.setAdapter(adapter);
				initList("index/nearby", 1,adCode);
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
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
				// pn is raised before the request so the failure callback can compare against it.
				++pn;
				initList("index/nearby", pn,adCode);

				notifyAdpterdataChanged();
			}
		}, 3000);
	}


	@Override
	public void adjustScroll(int scrollHeight) {
		// With the header fully collapsed (0) and the list at or past position 2, the list keeps
		// its place. Otherwise position 2 is placed scrollHeight pixels from the top, so this tab
		// matches the header offset.
		if (scrollHeight == 0 && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
			return;
		}
		listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
	}

	/**
	 * 计算ListView中第一个可见数据的第一个子View (即headerView)的滚动距离
	 *
	 * @param view
	 * @return
	 */
	public int getScrollY(AbsListView view) {
		// Position 0 gives the first child's distance above the top as a positive number, position
		// 1 returns the raw top, and later positions add (position − 2) rows of the first child's
		// height plus 683. Example: position 4, top −20, height 100 gives 20 + 200 + 683 = 903.
		// With no children it returns 0.
		int top = 0;
		//获取第一个可见数据对应的view
		View c = view.getChildAt(0);
		if (c != null) {
			//得到listView顶部到view顶部的距离 单位：px
			top = c.getTop();
			//得到 firstVisibleItemPosition的整数对象值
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
		listView.onRefreshComplete();
	}
}
