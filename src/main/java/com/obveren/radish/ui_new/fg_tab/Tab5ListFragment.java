/*
 * Shows one tab's paged list of site rows, filtered by values stored in Remember, fetched by PUT
 * from "benefit/siteorcity" and appended to a SiteListAdapter. onActivityCreated finds the views,
 * wires the pull and scroll listeners, reads the filters and requests page 1. Pulling down clears
 * the adapter and reloads page 1 after 500 ms; pulling up advances the page counter pn and
 * requests the next page, and failed or empty answers step pn back. Scroll and header-scroll
 * events go to scrollTabHolder, tagged with this tab's fragment id. Subclasses change the listed
 * group by overriding category() and rows().
 */
package com.obveren.radish.ui_new.fg_tab;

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
import com.obveren.radish.ui_new.fg_tab.adapter.PageAdapterTab;
import com.obveren.radish.ui_new.fg_tab.adapter.SiteListAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.NetworkHelper;

public class Tab5ListFragment extends ScrollTabHolderFragment {

	private View placeHolderView;
	private PullToRefreshListView listView;
	private ImageView noNetIv;
	private SiteListAdapter listAdapter;
	private Handler handler;
	private LinearLayout noNetworkLL, noContentLL;
	// 筛选
	private String site;
	private String time;
	private String type;
	private String site_two;
	private String cityCode;
	private List<SiteOrCityParams.ListBean.GyBean> result;
	private List<SiteOrCityParams.ListBean.GyBean> alllist = new ArrayList<>();
	/**
	 * Current 1-based page. loadOlds raises it, loadNews resets it to 1, and the request callbacks
	 * lower it again.
	 */
	private int pn = 1;

	public Tab5ListFragment() {
		// Uses PAGE_TAB5's fragmentId (4) as this fragment's id; every scroll event forwarded to
		// scrollTabHolder carries it.
		setFragmentId(PageAdapterTab.PAGE_TAB5.fragmentId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so the subscription lasts from creation to
		// destruction.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// findViews must run first, because initListView and the rest of this method dereference
		// the views it assigns.
		findViews();
		initListView();

		// With no connection, only the no-network view is shown, and tapping its image retries the
		// current page pn.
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
		// Filters come from Remember and default to the empty string when nothing was stored.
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
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		EventBus.getDefault().unregister(this);
	}

	// ------------------------------------------- tools method
	// ---------------------------------------------------------------

	@SuppressLint("InflateParams")
	private void findViews() {
		// Main-looper handler, so the delayed refresh runnables touch views on the UI thread;
		// onDestroy drops any that are still pending.
		handler = new Handler(Looper.getMainLooper());
		listView = (PullToRefreshListView) getView().findViewById(R.id.page_tab_listview);
		noNetworkLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_network);
		noContentLL = (LinearLayout) getView().findViewById(R.id.ll_item_no_news_content);
		noNetIv = (ImageView) getView().findViewById(R.id.iv_no_network);
	}

	/**
	 * 初始化listview,添加header，并设置scroll监听
	 */
	private void initListView() {

		setListViewListener();
		listViewAddHeader();
	}

	/**
	 * listview的scroll监听，刷新监听
	 */
	private void setListViewListener() {
		// Enables both pull-down (loadNews) and pull-up (loadOlds).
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
				// Header movement is passed on only while the list is at its top.
				if (scrollTabHolder != null && istop) {
					scrollTabHolder.onHeaderScroll(isRefreashing, value, getFragmentId());
				}
			}
		});
	}

	/**
	 * 设置header placeHolder
	 */
	private void listViewAddHeader() {
		// Blank header view whose height is the stored "remember_max_header_height", so the first
		// rows start below that much space. The stored value must be an integer string, or
		// Integer.parseInt throws NumberFormatException.
		placeHolderView = new LinearLayout(getActivity());

		String max_header = Remember.getString("remember_max_header_height", "");
		int headerHeight = Integer.parseInt(max_header);

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);

		placeHolderView.setLayoutParams(params);
		listView.getRefreshableView().addHeaderView(placeHolderView);
	}

	/**
	 * The parameter pn is the page being requested. The callbacks compare it with the field pn and
	 * step the field back only if no other request has moved it since. For example, if the field
	 * is 3 and page 3 fails, it becomes 2; if a pull-down has reset it to 1 in the meantime, 1 !=
	 * 3 and it stays 1.
	 */
	private void initList(int pn) {
		SiteOrCityParams params = new SiteOrCityParams();
		params.set_t(getToken());
		params.setCity(cityCode);
		params.setSite(site);
		params.setTime(time);
		params.setType(type);
		params.setSite_two(site_two);
		// category() selects the group; the page number is sent as a decimal string.
		params.setF_g_id(category());
		params.setPn(pn + "");
		RookieHttpUtils.executePut(getContext(), "benefit/siteorcity", params, new IHttpDoneListener() {

			@Override
			public <W> void requestSuccess(W w, String subUrl) {

				SiteOrCityParams resultBean = (SiteOrCityParams) w;
				result = rows(resultBean.getList());
				if (null != result) {
					// alllist only ever holds the latest non-null page, while listAdapter.addData
					// appends. A non-null but empty later page only steps the page back.
					alllist.clear();
					if (result.size() != 0) {
						listView.setVisibility(View.VISIBLE);
						noContentLL.setVisibility(View.GONE);
						noNetworkLL.setVisibility(View.GONE);
						alllist.addAll(result);
						listAdapter.addData(result);
					} else if (pn > 1 && Tab5ListFragment.this.pn == pn) {
						Tab5ListFragment.this.pn = pn - 1;
					}
				} else {
					// A null list on page 1 shows the empty-content view. On later pages it shows a
					// toast and steps the page back.
					if(pn == 1) {
						listView.setVisibility(View.GONE);
						noNetworkLL.setVisibility(View.GONE);
						noContentLL.setVisibility(View.VISIBLE);
					}else{
						if (Tab5ListFragment.this.pn == pn) {
							Tab5ListFragment.this.pn = pn - 1;
						}
						showToast("暂无更多数据");
					}
				}
			}

			@Override
			public void requestFailed(int statusCode, String failedMessage, String subUrl) {
				showToast(failedMessage);
				if (pn > 1 && Tab5ListFragment.this.pn == pn) {
					Tab5ListFragment.this.pn = pn - 1;
				}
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

	@Subscribe
	public void onEvent(SiteFragmentBean5 event) {
	}

	/**
	 * 加载最新内容
	 */
	private void loadNews() {

		// After 500 ms, this stops the refresh indicator, empties the adapter and resets pn to 1
		// before the request, so the page-1 rows land in an empty adapter.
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

	/**
	 * 加载往期
	 */
	protected void loadOlds() {

		// Also delayed by 500 ms. The indicator is stopped before the request goes out, not when
		// its answer arrives.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
				// The page counter is advanced before the request. The failure callback steps it
				// back while that page is still the current one.
				pn++;
				initList(pn);
			}
		}, 500);

	}

	/**
	 * 调整listview位置
	 */
	@Override
	public void adjustScroll(int scrollHeight) {
		// A zero height leaves the list where it is once item 2 or a later one is already first
		// visible. Otherwise item 2 is placed scrollHeight pixels below the list top; for 300, its
		// top sits at 300.
		if (scrollHeight == 0 && listView.getRefreshableView().getFirstVisiblePosition() >= 2) {
			return;
		}

		listView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
	}

	/**
	 * 获取listview当前Y
	 * 
	 * @param view
	 * @return ListView的当前位置
	 */
	public int getScrollY(AbsListView view) {
		// Estimates the scroll offset from the first child. Position 0 gives -top; position 1
		// returns the child's raw top; later positions add (position - 2) child heights plus 683.
		// For example, position 4 with top -20 and height 100 gives 20 + 200 + 683 = 903.
		View c = view.getChildAt(0);
		if (c == null) {
			return 0;
		}

		int top = c.getTop();
		int firstVisiblePosition = view.getFirstVisiblePosition();
		if (firstVisiblePosition == 0) {
			top = -top;
		} else if (firstVisiblePosition == 1) {

		} else {
			top = -top + (firstVisiblePosition - 2) * c.getHeight() + 683;
		}

		return top;
	}

	protected void stopRefresh() {
		listView.onRefreshComplete();
	}

}
