/*
 * Shows an alphabetical city list with a side letter index and a live search box, and hands the
 * chosen city, plus a district when one is picked, back to the activity that started this one.
 * initViews builds the list and its current-location header, then fills the rows either from the
 * JSON cached under "remember_city" or, through initDatas, from the "area/cityletter" request,
 * whose letter groups A to Z are joined in that order. Typing in the search field swaps the index
 * view for a plain ListView filled by initSearchData. A city picked from either list goes to
 * loadArea, which either returns the city at once or opens PublishDistrictActivity and passes its
 * result back through onActivityResult.
 */
package com.obveren.radish.ui.publish;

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

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * frameLayout and the search ListView are shown alternately, driven by whether the search field
 * holds text. The index list, its header, the index bar and the section decoration all read the
 * same mDatas list, so they must be updated together whenever the rows change.
 */
public class PublishCityIndexActivity extends CustomBaseActivity {
    private static final String TAG = "zxt";
    private EasyRecylerView mRv;
    /**
     * Rows for the index list. It stays null until the cache is read or the city request succeeds,
     * and the same reference is then passed to the index bar, the adapter and the decoration so
     * all three agree on row positions.
     */
    private List<CityBean> mDatas;
    /**
     * Kept in a field because the same manager is given to the index bar through setmLayoutManager
     * during setup.
     */
    private LinearLayoutManager mManager;
    private CityAdapter mAdapter;
    /**
     * Wraps mAdapter to add the current-location header row. Its header count is passed to the
     * index bar and the decoration so that their row positions skip past that header.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Created before any rows exist. It receives its data later through setmDatas in whichever
     * branch fills mDatas.
     */
    private SuspensionDecoration mDecoration;
    /**
     * 右侧边栏导航区域
     */
    private IndexBar mIndexBar;
    /**
     * 显示指示器DialogText
     */
    private TextView mTvSideBarHint;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * A ListView that holds search results. It is visible only while the search field has text.
     */
    @BindView(R.id.mEasyRecylerView)
    ListView mEasyRecylerView;
    /**
     * The search input. Each change to its text drives the choice between the index view and
     * search results.
     */
    @BindView(R.id.seach)
    TextView seach;
    /**
     * Container that is shown while the search field is empty and hidden while results are listed.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * City entries built during initDatas. This list, citynamelist and cityCodeList are appended
     * in the same order, one entry per city in each.
     */
    private List<com.obveren.radish.entity.CityBean> list = new ArrayList<>();
    /**
     * City names whose index i matches index i of cityCodeList. The two lists are zipped into
     * mDatas after the response is read.
     */
    private List<String> citynamelist = new ArrayList<>();
    private List<String> cityCodeList = new ArrayList<>();
    /**
     * Request code used when PublishDistrictActivity is opened from loadArea.
     */
    private static final int REQUEST_AREA_CODE = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cityindex;
    }

    @Override
    public void initVariables() {

    }

    /**
     * ButterKnife binding has to run first, because the title, the search field and the two
     * containers are used right after it. The adapter, header and decoration are then built with
     * no rows, and the rows are supplied last, from the cache or from the network.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(PublishCityIndexActivity.this);
        toolbarTitle.setText("选择城市");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        mRv = (EasyRecylerView) findViewById(R.id.rv);
        // Only onTextChanged does work. The other two callbacks are left empty.
        seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text sends a new search request, so typing three characters sends
                // three requests. initSearchData drops any response whose query no longer matches
                // the field.
                if (s.length() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    mEasyRecylerView.setVisibility(View.VISIBLE);
                    initSearchData(s.toString());
                } else {
                    // Clearing the field shows the index list again. The search ListView keeps its
                    // last adapter while hidden.
                    frameLayout.setVisibility(View.VISIBLE);
                    mEasyRecylerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The manager is assigned inline so the same instance can later be handed to the index
        // bar.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        // mDatas is still null at this point. The adapter receives its rows later through
        // setDatas.
        mAdapter = new CityAdapter(this, mDatas);
        // The anonymous subclass binds the single header row, which shows the location saved under
        // Remember keys and lets the user choose it directly.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                Remember.getString("province_name", "");
                // Reads the saved city name, city code (key "Maps"), area name and area code. Each
                // is read with an empty default.
                final String finalCityName = Remember.getString("city_name", "");
                String areaName = Remember.getString("area_name", "");
                final String cityCode = Remember.getString("Maps", "");
                final String areaCode = Remember.getString("area_code", "");
                String cityname;
                // Null values are replaced with empty strings so the join below never produces the
                // text "null".
                if (finalCityName == null) {
                    cityname =  "";
                }else {
                    cityname = finalCityName;
                }
                if (areaName == null) {
                    areaName = "";
                }
                // Keeps the bare city name for the result intent before the display text is joined
                // with the area name.
                final String finalCityName1 = cityname;
                // Joins the city and area for display. For city "X" with no area, "X " trims to
                // "X". If both are empty the result is "", and the header then shows "未知".
                cityname = (cityname + " " + areaName).trim();
                if (cityname.equals("") || cityname == null) {
                    holder.setText(R.id.tv_DQ_city, "未知");
                } else {
                    holder.setText(R.id.tv_DQ_city, cityname);
                }
                final String finalAreaName = areaName;
                // Tapping the header returns the saved location straight away without opening the
                // district screen. The extras use the same four keys that onActivityResult
                // forwards.
                holder.setOnClickListener(R.id.ll_current_city, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("cityname", finalCityName1);
                        intent.putExtra("citycode", cityCode);
                        intent.putExtra("areaname", finalAreaName);
                        intent.putExtra("areacode", areaCode);
                        // When this activity is hosted inside a parent activity, the result is set
                        // on the parent, because that is the activity its caller receives a result
                        // from.
                        if (getParent() == null) {
                            setResult(RESULT_OK, intent);
                        } else {
                            getParent().setResult(RESULT_OK, intent);
                        }
                        finishCurrentActivity();
                    }
                });
            }
        };
        // Registers the header layout with an empty string as its bound object. onBindHeaderHolder
        // ignores that object and reads Remember instead.
        mHeaderAdapter.setHeaderView(R.layout.indexcity_layout, "");

        mRv.setAdapter(mHeaderAdapter);
        // The decoration is told how many header rows exist so its letter titles line up with the
        // data rows and not with the header.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // A non-empty value means an earlier successful request saved the city list, so the
        // network call is skipped. The list is reused on every later open.
        String rememberBean = Remember.getString("remember_city", "");
        if (!rememberBean.equals("")) {
            Gson rememberGson = new Gson();
            // Reads back the RememberCityBean JSON written in initDatas.
            RememberCityBean rememberCityBean = rememberGson.fromJson(rememberBean, RememberCityBean.class);
            mDatas = rememberCityBean.getList();
            // The saved list is already in A to Z group order, so the index bar is told not to
            // sort it again.
            mIndexBar.setmSourceDatas(mDatas)//设置数据
                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                    .setSourceDatasAlreadySorted(true)
                    .invalidate();
            // The adapter gets its rows and the wrapper is refreshed, so both the header and the
            // data rows are redrawn.
            mAdapter.setDatas(mDatas);
            mHeaderAdapter.notifyDataSetChanged();
            mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
            mDecoration.setmDatas(mDatas);
            // The adapter reports the tapped position together with its own list. Name and code
            // are read from that list before loadArea is called.
            mAdapter.setOnClickListener(new CityAdapter.OnClickListener() {
                @Override
                public void onClick(int position, List<CityBean> mDatas) {
                    loadArea(mDatas.get(position).getCity(), mDatas.get(position).getCitycode());//加载下一个区域
                }
            });
        } else {
            // No cached list exists, so the rows are fetched from the server.
            initDatas();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Requests the grouped city list, joins the letter groups A to Z into one ordered list, caches
     * it, and then wires the list exactly as the cache branch in initViews does.
     */
    private void initDatas() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        DialogManager.showLoading(PublishCityIndexActivity.this);
        IndexCityParams params = new IndexCityParams();
        // Sends the token, the stored city code from key "Maps" and the stored "adCode" value.
        // Either code is empty if it was never saved.
        params.set_t(getToken());
        String city = Remember.getString("Maps", "");
        String adcode = Remember.getString("adCode", "");
        params.setCode(city);
        params.setCurr_code(adcode);
        // The success callback receives the parsed response and casts it to IndexCityParams, the
        // same type as the request object.
        RookieHttpUtils.executePut(this, "area/cityletter", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        DialogManager.dimissDialog();
                        IndexCityParams result = (IndexCityParams) w;
                        // A null list adds nothing. mDatas then ends up empty, it is not cached,
                        // and the index view shows only its header.
                        if (result.getList() != null) {
                            // Each of the letter blocks from A to Z does the same thing for one
                            // group. Because they run in alphabetical order, the combined list is
                            // sorted by group. For example, two A cities and one B city give
                            // positions 0 and 1 for A and 2 for B. A null group is skipped.
                            if (result.getList().getA() != null) {//A
                                for (int i = 0; i < result.getList().getA().size(); i++) {
                                    IndexCityBean bean = result.getList().getA().get(i);
                                    com.obveren.radish.entity.CityBean cityBean = new com.obveren.radish.entity.CityBean();
                                    cityBean.setCityname(bean.getName());
                                    cityBean.setCitycode(bean.getAdcode());
                                    list.add(cityBean);
                                    citynamelist.add(bean.getName());
                                    cityCodeList.add(bean.getAdcode());
                                }
                            }
                            if (result.getList().getB() != null) {//B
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
                            if (result.getList().getC() != null) {//C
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
                            if (result.getList().getD() != null) {//D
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
                            if (result.getList().getE() != null) {//E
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
                            if (result.getList().getF() != null) {//F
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
                            if (result.getList().getG() != null) {//G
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
                            if (result.getList().getH() != null) {//H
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
                            if (result.getList().getI() != null) {//I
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
                            if (result.getList().getJ() != null) {//J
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
                            if (result.getList().getK() != null) {//K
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
                            if (result.getList().getL() != null) {//L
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
                            if (result.getList().getM() != null) {//M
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
                            if (result.getList().getN() != null) {//N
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
                            if (result.getList().getO() != null) {//O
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
                            if (result.getList().getP() != null) {//P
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
                            if (result.getList().getQ() != null) {//Q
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
                            if (result.getList().getR() != null) {//R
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
                            if (result.getList().getS() != null) {//S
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
                            if (result.getList().getT() != null) {//T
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
                            if (result.getList().getU() != null) {//U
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
                            if (result.getList().getV() != null) {//V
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
                            if (result.getList().getW() != null) {//W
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

                            if (result.getList().getX() != null) {//X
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
                            if (result.getList().getY() != null) {//Y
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
                            if (result.getList().getZ() != null) {//Z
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
                        // Builds the index rows from the two aligned lists. Row i takes name i and
                        // code i.
                        mDatas = new ArrayList<>();
                        for (int i = 0; i < citynamelist.size(); i++) {
                            CityBean cityBean = new CityBean();
                            cityBean.setCity(citynamelist.get(i));//该城市名字
                            // Appending an empty string turns the code into a String. A null code
                            // becomes the text "null".
                            cityBean.setCitycode(cityCodeList.get(i) + "");//该城市编码
                            mDatas.add(cityBean);
                        }
                        // The list is stored as JSON of RememberCityBean so the cache branch in
                        // initViews can read it back with the same class. An empty list is not
                        // saved, so the next open fetches it again.
                        if (!mDatas.isEmpty()) {
                            RememberCityBean rememberCityBean = new RememberCityBean();
                            rememberCityBean.setList(mDatas);
                            Gson gson = new Gson();
                            String cityBean = gson.toJson(rememberCityBean);
                            Remember.putString("remember_city", cityBean);
                        }

                        // Gives the rows to the index bar, adapter and decoration in the same
                        // order as the cache branch, with the rows marked as already sorted.
                        mIndexBar.setmSourceDatas(mDatas)//设置数据
                                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                                .setSourceDatasAlreadySorted(true)
                                .invalidate();
                        mAdapter.setDatas(mDatas);
                        mHeaderAdapter.notifyDataSetChanged();
                        // The decoration's title background color is set here, in each branch that
                        // fills mDatas.
                        mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
                        mDecoration.setmDatas(mDatas);
                        // The click listener is attached only after the rows exist. Every tapped
                        // row leads to loadArea with its name and code.
                        mAdapter.setOnClickListener(new CityAdapter.OnClickListener() {
                            @Override
                            public void onClick(int position, List<CityBean> mDatas) {
                                loadArea(mDatas.get(position).getCity(), mDatas.get(position).getCitycode());//加载下一个区域
                            }
                        });
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        DialogManager.dimissDialog();
                        showToast(failedMessage + "(" + statusCode + ")");
                    }
                }
        );
    }

    /**
     * Searches cities by the typed name and fills the search ListView. Tapping a result sends it
     * through the same loadArea path as the index list.
     */
    private void initSearchData(final String s) {
        PublicCityParams params = new PublicCityParams();
        params.set_t(getToken());
        params.setName(s);
        // Each call sends its own request, so several searches can be in flight at once when the
        // user types quickly.
        RookieHttpUtils.executePut(this, "area/searchcity", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        final PublicCityParams result = (PublicCityParams) w;
                        DialogManager.dimissDialog();
                        // Results for old text are dropped. For example, if "ab" returns after the
                        // user has typed "abc", the ListView keeps waiting for the "abc" response.
                        if (!s.equals(seach.getText().toString())) {
                            return;
                        }
                        ArrayList<String> list = new ArrayList<>();
                        final List<PublicCityParams.ListBean> listBeen = result.getList();
                        // A null result list yields an empty adapter, not an error.
                        for (int i = 0; listBeen != null && i < listBeen.size(); i++) {
                            list.add(listBeen.get(i).getName());
                        }
                        // A new adapter is created for each accepted response, replacing the
                        // previous results.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(PublishCityIndexActivity.this, android.R.layout.simple_list_item_1, list);
                        mEasyRecylerView.setAdapter(adapter);
                        mEasyRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // listBeen is the same list the adapter was built from, so a
                                // ListView position maps directly to the matching name and adcode.
                                loadArea(listBeen.get(position).getName(), listBeen.get(position).getAdcode());
                            }
                        });
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        DialogManager.dimissDialog();
                        showToast(statusCode + ":" + failedMessage);
                    }
                }
        );
    }

    /**
     * Asks the server for the districts of the chosen city to decide the next step. With
     * districts, the user picks one on PublishDistrictActivity. With none, the city alone is
     * returned to the caller.
     */
    private void loadArea(final String cityname, final String distrcitCode) {
        PublishAreaParams params = new PublishAreaParams();
        params.set_t(getToken());
        params.setCode(distrcitCode);
        // Only the city code and token are sent. The city name is held by the callback for the
        // result intent.
        RookieHttpUtils.executePut(this, "area/list", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        // The response is cast to PublishAreaParams, whose list holds the
                        // districts of the city.
                        DialogManager.dimissDialog();
                        PublishAreaParams provinceParams = (PublishAreaParams) w;
                        Intent intent = new Intent();
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("citycode", distrcitCode);
                        Log.e("ddddddddd", "cityname:" + cityname + ",,,," + "citycode:" + distrcitCode);
                        // An empty or null code shows a toast and leaves the user on this screen
                        // to pick again. No result is set in this case.
                        if (distrcitCode == null || distrcitCode.equals("")) {
                            showToast("定位失败，请重新选择区域");
                        } else {
                            // A non-empty district list opens PublishDistrictActivity with the
                            // city extras. Its answer comes back through onActivityResult under
                            // REQUEST_AREA_CODE.
                            if (provinceParams.getList().size() > 0) {
                                intent.setClass(PublishCityIndexActivity.this, PublishDistrictActivity.class);
                                startActivityForResult(intent, REQUEST_AREA_CODE);
                            } else {
                                // A city with no districts is returned with only cityname and
                                // citycode. The areaname and areacode extras are absent.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        // Only the failure text is shown, and the user stays on this screen.
                        showToast(failedMessage);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the district screen, or a result with no intent, leaves this screen open
        // so the user can choose another city.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        String cityName = data.getStringExtra("cityname");
        String cityCode = data.getStringExtra("citycode");
        String areaName = data.getStringExtra("areaname");
        String areaCode = data.getStringExtra("areacode");
        // The four values are copied into a fresh intent under the same keys that the header click
        // uses, so the caller reads one format whichever way the choice was made.
        Intent intent = new Intent();
        intent.putExtra("cityname", cityName);
        intent.putExtra("citycode", cityCode);
        intent.putExtra("areaname", areaName);
        intent.putExtra("areacode", areaCode);
        Log.e("bbbbbbbbbbbbb", "cityName:" + cityName + ",,," + "cityCode:" + cityCode + ",,," + "areaName:" + areaName + ",,," + "areaCode:" + areaCode);
        // Sets the result on this activity and closes it. This path does not use the parent check
        // from the header click.
        setResult(RESULT_OK, intent);
        finish();
    }

}
