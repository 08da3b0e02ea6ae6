/*
 * Shows a city picker made of a letter-grouped list, a header row for the remembered current
 * location, and a search box whose results appear in a separate plain list. The grouped list comes
 * from the "remember_city" JSON cache when present. Otherwise the "area/cityletter" request is
 * sent, its A to Z groups are flattened in order, and the result is cached. Every city tap, from
 * either list, goes through loadArea. loadArea asks "area/list" for districts and then either
 * opens PublishDistrictActivity, whose result onActivityResult passes back, or returns the city at
 * once. The adapter, header wrapper, decoration and index bar built in initViews all share mDatas,
 * and each must be told when that list is replaced.
 */
package com.obveren.radish.ui_new.common;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.IndexCityBean;
import com.obveren.radish.entity.RememberCityBean;
import com.obveren.radish.entity.params.IndexCityParams;
import com.obveren.radish.entity.params.PublishAreaParams;
import com.obveren.radish.entity.params.Site.PublicCityParams;
import com.obveren.radish.ui.index.indexbar.CityAdapter;
import com.obveren.radish.ui.index.indexbar.CityBean;
import com.obveren.radish.ui.index.indexbar.DividerItemDecoration;
import com.obveren.radish.ui.index.indexbar.HeaderRecyclerAndFooterWrapperAdapter;
import com.obveren.radish.ui.index.indexbar.ViewHolder;
import com.obveren.radish.ui.publish.PublishDistrictActivity;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 城市选择
 */

public class SelectCityActivity extends CustomBaseActivity {


	private static final String TAG = "zxt" ;
	/**
	 * Filled in by ButterKnife.bind(this) at the start of initViews, so these views are null
	 * before that call.
	 */
	@BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The search box; each edit starts a request through initSearchData.
     */
    @BindView(R.id.seach)
    TextView seach;
    /**
     * A ListView that shows search results. It is visible only while the search box holds text,
     * and it gets a new ArrayAdapter for each accepted response.
     */
    @BindView(R.id.mEasyRecylerView)
    ListView mEasyRecylerView;
    /**
     * Holds the indexed list; it is shown and hidden opposite to the search result list.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
	/**
	 * The one layout manager shared by mRv and the index bar.
	 */
	private LinearLayoutManager mManager;
	/**
	 * Wraps mAdapter to put the current-city row above the cities. Its header count is passed to
	 * the index bar and decoration so list positions allow for that row.
	 */
	private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
	/**
	 * Replaced as a whole by the cache branch or by initDatas, and then handed to the adapter,
	 * index bar and decoration, each of which keeps its own reference.
	 */
	private List<CityBean> mDatas;
	private EasyRecylerView mRv;
	private IndexBar mIndexBar;
	private CityAdapter mAdapter;
	//右侧显示首字母那个店
	private TextView  mTvSideBarHint;
	//自定义Decoration，实现仿微信IM聊天添加头部分组名
	private SuspensionDecoration mDecoration;
	/**
	 * Filled by initDatas in step with citynamelist and cityCodeList; the fields are never cleared
	 * in this class.
	 */
	private List<com.obveren.radish.entity.CityBean> list = new ArrayList<>();
	/**
	 * Parallel to cityCodeList: index i in both belongs to the same city, and mDatas is built from
	 * the pair.
	 */
	private List<String> citynamelist = new ArrayList<>();
	private List<String> cityCodeList = new ArrayList<>();//城市名CODE
	/**
	 * Request code for the district picker; onActivityResult does not check it, so any OK result
	 * with data is passed back.
	 */
	private static final int REQUEST_AREA_CODE = 0;

	@Override
	protected int setLayoutId() {
		// The layout holds the toolbar title, search box, result list, frame with the indexed
		// list, letter bar and hint view used below.
		return R.layout.activity_cityindex;
	}

	@Override
	public void initVariables() {

	}

	/**
	 * The order matters. Views are bound, the adapters and decoration are built, and the data is
	 * loaded last, because both the cache branch and the initDatas callback call setDatas on
	 * objects created here.
	 */
	@Override
	public void initViews() {
		// Must run first: every bound field used below is null until this call.
		ButterKnife.bind(this);
		toolbarTitle.setText("选择城市");
		getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
		// The indexed RecyclerView is looked up by id rather than bound, and it lives inside
		// frameLayout.
		mRv = (EasyRecylerView) findViewById(R.id.rv);

		seach.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change to the text sends a new search request, and a response for the text
				// still in the box replaces the list adapter. Clearing the box hides the result
				// list and shows the indexed list again.
				if (s.length() > 0){
					frameLayout.setVisibility(View.GONE);
					mEasyRecylerView.setVisibility(View.VISIBLE);
					initSearchData(s.toString());

				}else {
					frameLayout.setVisibility(View.VISIBLE);
					mEasyRecylerView.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
		// mDatas can still be null here; the real list reaches the adapter later through setDatas.
		mAdapter = new CityAdapter(this, mDatas);
		// An anonymous subclass fills the single header row with the remembered location and makes
		// it return that location directly.
		mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter)
		{
			@Override
			protected void onBindHeaderHolder(ViewHolder holder, int headerPos,
											  int layoutId, Object o) {
				Remember.getString("province_name","");
				String cityName = Remember.getString("city_name","");
				String areaName = Remember.getString("area_name","");
				// The city code comes from the "Maps" key, the same key initDatas sends as the
				// request code.
				String cityCode = Remember.getString("Maps","");
				final String areaCode = Remember.getString("area_code","");
				if (cityName == null){
					cityName = "";
				}
				if (areaName == null){
					areaName = "";
				}
				// Builds "city area". For example, city "X" with an empty area gives "X ", which
				// trims to non-empty and is shown. If both are empty the result is " ", which
				// trims to "" and the fallback label is shown.
				String cityname = cityName +" "+ areaName;
				if(!cityname.trim().equals("") && cityname!=null){
					holder.setText(R.id.tv_DQ_city, cityname);
				}else{
					holder.setText(R.id.tv_DQ_city, "未知");
				}
				// Copies into final locals because cityName and areaName are reassigned above, and
				// the anonymous listener can capture only effectively final variables.
				final String finalCityName1 = cityName;
				final String  cityCode1 = cityCode;
				final String finalAreaName = areaName;
				// Tapping the current-city row skips loadArea: the remembered name and code pairs
				// are returned as they are.
				holder.setOnClickListener(R.id.ll_current_city, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("cityname",finalCityName1);
						intent.putExtra("citycode",cityCode1);
						intent.putExtra("areaname", finalAreaName);
						intent.putExtra("areacode", areaCode);
						// getParent() is non-null only when this activity is embedded in a parent
						// activity; the result must then be set on the parent to reach the caller.
						if (getParent() == null){
							setResult(RESULT_OK, intent);
						}else {
							getParent().setResult(RESULT_OK, intent);
						}

						finishCurrentActivity();
					}
				});
			}
		};
		// The header is registered before setAdapter and before getHeaderViewCount is read on the
		// next lines, so those reads include this row.
		mHeaderAdapter.setHeaderView( R.layout.indexcity_layout,"");
		mRv.setAdapter(mHeaderAdapter);
		// The sticky letter headers are drawn by this decoration. It is created with the current
		// mDatas, which may be null, so later loads must call setmDatas.
		mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
		mRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
		mIndexBar = (IndexBar) findViewById(R.id.indexBar);
		// The letter bar scrolls through mManager. That is why the same layout manager object must
		// be the one installed on mRv above.
		mIndexBar.setmPressedShowTextView(mTvSideBarHint)
				.setNeedRealIndex(true)
				.setmLayoutManager(mManager);
		// A non-empty cached JSON means no network request is made, so the list shown is whatever
		// initDatas last stored.
		String rememberBean = Remember.getString("remember_city","");
		if ((!rememberBean.equals(""))){
			Gson rememberGson = new Gson();
			RememberCityBean rememberCityBean = rememberGson.fromJson(rememberBean, RememberCityBean.class);
			mDatas = rememberCityBean.getList();
			mIndexBar.setmSourceDatas(mDatas)//设置数据
					.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
					.setSourceDatasAlreadySorted(true)//数据是否已经排序过
					.invalidate();
			mAdapter.setDatas(mDatas);
			// The wrapper is notified rather than mAdapter because the wrapper is the adapter
			// attached to mRv.
			mHeaderAdapter.notifyDataSetChanged();
			mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
			// Replaces the decoration's reference, which still points at the list it was built
			// with.
			mDecoration.setmDatas(mDatas);
			mAdapter.setOnClickListener(new CityAdapter.OnClickListener() {
				@Override
				public void onClick(int position, List<CityBean> mDatas) {
					loadArea(mDatas.get(position).getCity(),mDatas.get(position).getCitycode());
				}
			});
		}else {

			initDatas();

		}

	}

	@Override
	public void loadData() {

	}

	private void initDatas() {
		// The loading dialog shown here is dismissed in both callbacks.
		DialogManager.showLoading(this);
		final IndexCityParams params = new IndexCityParams();
		params.set_t(getToken());
		String city = Remember.getString("Maps","");
		String adcode = Remember.getString("adCode","");
		// Sends the remembered "Maps" code as code and "adCode" as curr_code, along with the
		// token.
		params.setCode(city);
		params.setCurr_code(adcode);
		// The success callback receives the response typed as IndexCityParams, the same class as
		// the request.
		RookieHttpUtils.executePut(this, "area/cityletter",params, new IHttpDoneListener() {
			@Override
			public <W> void requestSuccess(W w, String subUrl) {
				DialogManager.dimissDialog();
				IndexCityParams result = (IndexCityParams) w;
				// If the response has no list, every group is skipped, mDatas ends up empty,
				// nothing is cached, and the views get an empty list.
				if (result.getList() != null) {
					// Groups are read in fixed alphabetical order and null groups are skipped. For
					// example, A = [a1, a2], B = null and C = [c1] give the order a1, a2, c1.
					if (result.getList().getA() != null) {
						for (int i = 0; i < result.getList().getA().size(); i++) {
							IndexCityBean bean = result.getList().getA().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							// Each city adds exactly one entry to list, citynamelist and
							// cityCodeList. Entry i of the name list and entry i of the code list
							// therefore describe the same city, and the loop below depends on
							// that alignment.
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getB() != null) {
						for (int i = 0; i < result.getList().getB().size(); i++) {
							IndexCityBean bean = result.getList().getB().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getC() != null) {
						for (int i = 0; i < result.getList().getC().size(); i++) {
							IndexCityBean bean = result.getList().getC().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getD() != null) {
						for (int i = 0; i < result.getList().getD().size(); i++) {
							IndexCityBean bean = result.getList().getD().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getE() != null) {
						for (int i = 0; i < result.getList().getE().size(); i++) {
							IndexCityBean bean = result.getList().getE().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getF() != null) {
						for (int i = 0; i < result.getList().getF().size(); i++) {
							IndexCityBean bean = result.getList().getF().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getG() != null) {
						for (int i = 0; i < result.getList().getG().size(); i++) {
							IndexCityBean bean = result.getList().getG().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getH() != null) {
						for (int i = 0; i < result.getList().getH().size(); i++) {
							IndexCityBean bean = result.getList().getH().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getI() != null) {
						for (int i = 0; i < result.getList().getI().size(); i++) {
							IndexCityBean bean = result.getList().getI().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getJ() != null) {
						for (int i = 0; i < result.getList().getJ().size(); i++) {
							IndexCityBean bean = result.getList().getJ().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getK() != null) {
						for (int i = 0; i < result.getList().getK().size(); i++) {
							IndexCityBean bean = result.getList().getK().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getL() != null) {
						for (int i = 0; i < result.getList().getL().size(); i++) {
							IndexCityBean bean = result.getList().getL().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getM() != null) {
						for (int i = 0; i < result.getList().getM().size(); i++) {
							IndexCityBean bean = result.getList().getM().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getN() != null) {
						for (int i = 0; i < result.getList().getN().size(); i++) {
							IndexCityBean bean = result.getList().getN().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getO() != null) {
						for (int i = 0; i < result.getList().getO().size(); i++) {
							IndexCityBean bean = result.getList().getO().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getP() != null) {
						for (int i = 0; i < result.getList().getP().size(); i++) {
							IndexCityBean bean = result.getList().getP().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getQ() != null) {
						for (int i = 0; i < result.getList().getQ().size(); i++) {
							IndexCityBean bean = result.getList().getQ().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getR() != null) {
						for (int i = 0; i < result.getList().getR().size(); i++) {
							IndexCityBean bean = result.getList().getR().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getS() != null) {
						for (int i = 0; i < result.getList().getS().size(); i++) {
							IndexCityBean bean = result.getList().getS().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getT() != null) {
						for (int i = 0; i < result.getList().getT().size(); i++) {
							IndexCityBean bean = result.getList().getT().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getU() != null) {
						for (int i = 0; i < result.getList().getU().size(); i++) {
							IndexCityBean bean = result.getList().getU().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getV() != null) {
						for (int i = 0; i < result.getList().getV().size(); i++) {
							IndexCityBean bean = result.getList().getV().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getW() != null) {
						for (int i = 0; i < result.getList().getW().size(); i++) {
							IndexCityBean bean = result.getList().getW().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getX() != null) {
						for (int i = 0; i < result.getList().getX().size(); i++) {
							IndexCityBean bean = result.getList().getX().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					if (result.getList().getY() != null) {
						for (int i = 0; i < result.getList().getY().size(); i++) {
							IndexCityBean bean = result.getList().getY().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
					// Z is the last group, so at this point the flattened order matches the sorted
					// order the index bar is told to trust.
					if (result.getList().getZ() != null) {
						for (int i = 0; i < result.getList().getZ().size(); i++) {
							IndexCityBean bean = result.getList().getZ().get(i);
							com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
							cityBean.setCityname(bean.getName());
							cityBean.setCitycode(bean.getAdcode());
							list.add(cityBean);
							citynamelist.add(bean.getName());
							cityCodeList.add(bean.getAdcode());
						}
					}
				}

				// A fresh list is built on every response. For example, names ["X","Y"] and codes
				// ["1","2"] give two CityBeans, X/1 and Y/2. A null code becomes the text "null"
				// through the string concatenation.
				mDatas = new ArrayList<>();
				for (int i = 0; i < citynamelist.size(); i++) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(citynamelist.get(i));
					cityBean.setCitycode(""+cityCodeList.get(i));
					mDatas.add(cityBean);
				}

				// An empty result is not written, so a later visit still finds no cache and
				// requests again.
				if (!mDatas.isEmpty()) {
					RememberCityBean rememberCityBean = new RememberCityBean();
					rememberCityBean.setList(mDatas);
					Gson gson = new Gson(); //创建Gson对象
					String cityBean = gson.toJson(rememberCityBean);
					// The list is cached only after a successful, non-empty response. A failed request
					// or an empty list stores nothing, so the next opening tries the network again.
					Remember.putString("remember_city",cityBean);
				}
				// Repeats the refresh sequence of the cache branch in initViews; the two must
				// change together.
				mIndexBar.setmSourceDatas(mDatas)//设置数据
						.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
						.setSourceDatasAlreadySorted(true)//数据是否已经排序过
						.invalidate();
				mAdapter.setDatas(mDatas);
				mHeaderAdapter.notifyDataSetChanged();
				mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
				mDecoration.setmDatas(mDatas);
				mAdapter.setOnClickListener(new CityAdapter.OnClickListener() {
					@Override
					public void onClick(int position, List<CityBean> mDatas) {
						loadArea(mDatas.get(position).getCity(),mDatas.get(position).getCitycode());
					}
				});
			}

			@Override
			public void requestFailed(int statusCode, String failedMessage, String subUrl) {
				DialogManager.dimissDialog();
				showToast(failedMessage + "(" + statusCode + ")");
			}
		});
	}

    //搜索接口
    private void initSearchData(final String s){
		// The typed text is sent as the name; s is final so the callback can compare it with the
		// box's current text.
		final PublicCityParams params = new PublicCityParams();
        params.set_t(getToken());
        params.setName(s);
		RookieHttpUtils.executePut(this,"area/searchcity",params, new IHttpDoneListener() {
			@Override
			public <W> void requestSuccess(W w, String subUrl) {
				PublicCityParams result = (PublicCityParams) w;
				DialogManager.dimissDialog();
				// Drops responses for outdated text. For example, if the box held "ab" and then
				// "abc", the "ab" response arrives while "abc" is shown and is ignored.
				if (!s.equals(seach.getText().toString())) {
					return;
				}
                // This local list of names hides the field list and feeds only the result adapter.
                final ArrayList<String> list = new ArrayList<String>();
                final List<PublicCityParams.ListBean> listBeen = result.getList();
                // A null result list yields an empty adapter, so the result list shows nothing.
                for (int i = 0; listBeen != null && i < listBeen.size(); i++){
                    list.add(listBeen.get(i).getName());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectCityActivity.this, android.R.layout.simple_list_item_1,list);
                mEasyRecylerView.setAdapter(adapter);
                // The listener captures this response's listBeen, so a tapped position matches the
                // adapter built from the same list.
                mEasyRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Search hits go through the same district check as taps on the indexed
                        // list.
                        loadArea(listBeen.get(position).getName(),listBeen.get(position).getAdcode());
                    }
                });
			}

			@Override
			public void requestFailed(int statusCode, String failedMessage, String subUrl) {
				DialogManager.dimissDialog();
				showToast(statusCode+":"+failedMessage);
			}
		});
    }


	/**
	 * Fetches the districts of a city code, then decides whether the user must pick a district or
	 * the city alone is returned.
	 */
	private void loadArea(final String cityname, final String distrcitCode){
		final PublishAreaParams params = new PublishAreaParams();
		params.set_t(getToken());
		// The city code is sent as the code; the response list holds that city's districts.
		params.setCode(distrcitCode);
		RookieHttpUtils.executePut(this, "area/list",params, new IHttpDoneListener() {
			@Override
			public <W> void requestSuccess(W w, String subUrl) {
				// The loading dialog is closed before the result is examined, so the toast below
				// appears with no dialog over it.
				DialogManager.dimissDialog();
				PublishAreaParams provinceParams = (PublishAreaParams) w;
				Intent intent = new Intent();
				intent.putExtra("cityname",cityname);
				intent.putExtra("citycode",distrcitCode);
				Log.e("ddddddddd","cityname:"+cityname+",,,,citycode:"+distrcitCode);
				// The code is checked only after the request returns; a null or empty code shows a
				// toast and keeps the picker open.
				if (distrcitCode == null || distrcitCode.equals("")){
					showToast("定位失败，请重新选择区域");
				}else {
					// When districts exist, the district picker gets cityname and citycode, and
					// its answer comes back through onActivityResult.
					if (provinceParams.getList().size() > 0){

						intent.setClass(SelectCityActivity.this,PublishDistrictActivity.class);
						startActivityForResult(intent,REQUEST_AREA_CODE);
					}else {
						// With no districts, only cityname and citycode are returned; areaname and
						// areacode are absent from the intent.
						setResult(RESULT_OK,intent );
						finish();
					}
				}

			}

			@Override
			public void requestFailed(int statusCode, String failedMessage, String subUrl) {
				// A failed district lookup only shows the message; the picker stays open.
				showToast(failedMessage);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null&&resultCode == RESULT_OK){
			String cityname = data.getStringExtra("cityname");
			String citycode = data.getStringExtra("citycode");
			String areaname = data.getStringExtra("areaname");
			String areacode = data.getStringExtra("areacode");
			Intent iten = new Intent();
			iten.putExtra("cityname",cityname);
			iten.putExtra("citycode",citycode);
			iten.putExtra("areaname",areaname);
			iten.putExtra("areacode",areacode);
			setResult(RESULT_OK, iten);
			finish();
		}
	}
}
