/*
 * Lets the user pick a city from an alphabetically indexed list, from a header row showing the
 * stored current location, or from server-side search results, then routes the choice according to
 * the "style" extra. The indexed list comes from a Gson-serialized cache under "remember_city"
 * when present; otherwise it is fetched from "area/cityletter", flattened block by block and
 * written back to that cache. initVariables must run before any click handler, since every handler
 * branches on style. initViews wires the adapters, decorations and index bar before any data
 * exists, and both load paths later hand the same list to all three.
 */
package com.obveren.radish.ui_new.common;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.obveren.radish.entity.eventbus.GonggaoMsgBean;
import com.obveren.radish.entity.eventbus.PublicCityMsgBean;
import com.obveren.radish.entity.params.IndexCityParams;
import com.obveren.radish.entity.params.Site.PublicCityParams;
import com.obveren.radish.ui.index.indexbar.CityAdapter;
import com.obveren.radish.ui.index.indexbar.CityBean;
import com.obveren.radish.ui.index.indexbar.DividerItemDecoration;
import com.obveren.radish.ui.index.indexbar.HeaderRecyclerAndFooterWrapperAdapter;
import com.obveren.radish.ui.index.indexbar.ViewHolder;
import com.obveren.radish.ui_new.fg_main.PlaceDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * All three pick paths (header row, indexed list, search result) put the chosen name and code
 * under the extras "cityname" and "citycode". They differ only in where that data comes from, so
 * the receiving screen sees one shape whichever path was used.
 */
public class CityIndexActivity extends CustomBaseActivity {

    private static final String TAG = "zxt";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Search input. Its text is read again when a search response arrives, so that only the answer
     * for the current text is shown.
     */
    @BindView(R.id.seach)
    TextView seach;
    /**
     * Despite its name this is a plain ListView that shows search results. It is visible only
     * while the search text is non-empty, and frameLayout is toggled the opposite way.
     */
    @BindView(R.id.mEasyRecylerView)
    ListView mEasyRecylerView;
    /**
     * Container shown while the search box is empty. It is hidden whenever search results are
     * visible.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * City rows for the indexed list, built either from the cache or from the server response. The
     * same list reference is given to the adapter, the sticky-title decoration and the index bar.
     * Replacing it means passing the new list to all three, or titles and index letters stop
     * matching the rows.
     */
    private List<CityBean> mDatas;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    /**
     * Indexed list view. It is looked up by id in initViews rather than bound with ButterKnife.
     */
    private EasyRecylerView mRv;
    private SuspensionDecoration mDecoration;
    /**
     * Kept so it can be handed to the index bar. Pressing a letter then scrolls this layout
     * manager.
     */
    private LinearLayoutManager mManager;
    private CityAdapter mAdapter;
    /**
     * Wraps mAdapter and adds the current-location header row. Its header count is passed to the
     * decoration and the index bar so that they offset their positions past the header.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * These three lists are filled in lockstep in initDatas, one entry per city. Index i in
     * citynamelist and cityCodeList therefore always refers to the same city, and mDatas is built
     * by walking them together.
     */
    private List<com.obveren.radish.entity.CityBean> list = new ArrayList<>();
    private List<String> citynamelist = new ArrayList<>();
    private List<String> cityCodeList = new ArrayList<>();
    /**
     * Routing mode read from the launching intent. Handlers compare it with "tongcheng", "new",
     * "gonggao" and "gongyi", and any other value falls through to returning RESULT_OK.
     */
    private String style;
    /**
     * Filled only when style is "tongcheng" and forwarded to PlaceDetailsActivity under the extra
     * "returnChooseBirth". In every other style it stays null.
     */
    private String time;
    /**
     * Like title and siteName, this is read only in the "tongcheng" branch and passed through
     * unchanged to PlaceDetailsActivity.
     */
    private String site;
    private String title;
    private String siteName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cityindex;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        style = intent.getStringExtra("style");
        if (style.equals("tongcheng")) {
            title = intent.getStringExtra("title");
            site = intent.getStringExtra("site");
            time = intent.getStringExtra("returnChooseBirth");
            siteName = intent.getStringExtra("siteName");
        } else if (style.equals("new")) {

        }
    }


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("选择城市");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        mRv = (EasyRecylerView) findViewById(R.id.rv);
        // Each change of the search text triggers one request. No debounce is applied, and
        // only a response for the text still in the box sets the visible results.
        seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text swaps the indexed list for the results list and fires a
                // search. Clearing the box restores the indexed list and sends no request, so the
                // old results stay in the hidden ListView.
                if (s.length() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    mEasyRecylerView.setVisibility(View.VISIBLE);
                    initSearchData(s.toString());
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    mEasyRecylerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The manager is assigned inline so that the same instance can be given to the index bar
        // further down.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        // At this point mDatas has not been assigned yet. Both load paths call setDatas before any
        // city row can be shown.
        mAdapter = new CityAdapter(this, mDatas);
        // Anonymous subclass used only to bind the single header row, which shows the stored
        // current location and routes a tap on it like a normal city pick.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                Remember.getString("province_name", "");
                String cityname1 = Remember.getString("city_name", "");
                String cityname2 = Remember.getString("area_name", "");
                String citycode = Remember.getString("area_code", "");
                // String concatenation would turn a null into the text "null" inside the label, so
                // both parts are normalized to empty first.
                if (cityname1 == null) {
                    cityname1 = "";
                }
                if (cityname2 == null) {
                    cityname2 = "";
                }
                // The final copies let the click listener below capture the values. The
                // space-joined name, not a single city name, is what gets sent as "cityname".
                final String cityname3 = cityname1 + " " + cityname2;
                final String citycode1 = citycode;
                if (cityname3.trim().equals("") || cityname3 == null) {
                    holder.setText(R.id.tv_DQ_city, "未知");
                } else {
                    holder.setText(R.id.tv_DQ_city, cityname3);
                }
                // Routes the header pick exactly like a list pick. The difference is the data: the
                // joined stored names and the stored area code.
                holder.setOnClickListener(R.id.ll_current_city, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("cityname", cityname3);
                        intent.putExtra("citycode", citycode1);
                        // "tongcheng" ends a PlaceDetailsActivity through the base-class helper
                        // and starts a new one with the chosen city plus the four forwarded
                        // extras, then closes this screen.
                        if (style.equals("tongcheng")) {
                            finishActivity(PlaceDetailsActivity.class);
                            intent.setClass(CityIndexActivity.this, PlaceDetailsActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("site", site);
                            intent.putExtra("siteName", siteName);
                            intent.putExtra("returnChooseBirth", time);
                            startActivity(intent);
                            finish();
                        } else if (style.equals("new")) {
                            // "new" callers receive result code 1001, not RESULT_OK, so they must
                            // check for 1001.
                            setResult(1001, intent);
                            finish();
                        } else {
                            // getParent() is non-null when this activity is embedded as a child
                            // activity. The result is then set on the parent so that it reaches
                            // the original caller.
                            if (getParent() == null) {
                                setResult(RESULT_OK, intent);
                            } else {
                                getParent().setResult(RESULT_OK, intent);
                            }
                            finishCurrentActivity();
                        }


                    }
                });
            }


        };
        // The header must be registered before setAdapter and before getHeaderViewCount is read
        // for the decoration and index bar, otherwise their offsets would not count it.
        mHeaderAdapter.setHeaderView(R.layout.indexcity_layout, "");
        mRv.setAdapter(mHeaderAdapter);
        // The sticky-title decoration is told the header count so that it does not treat the
        // location header as a city row when drawing letter titles.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引   也就是真实的index字母  当你的城市不是以ABCDEFG...命名的时候一定要设置此属性
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // 有本地缓存的城市列表时直接使用，否则从服务器加载
        String rememberBean = Remember.getString("remember_city", "");
        // A non-empty cache is parsed back into RememberCityBean, the same wrapper that initDatas
        // writes, and no network request is made in that case. The cached list stays in use until
        // the stored value changes.
        if (!rememberBean.equals("")) {
            Gson gson = new Gson();
            RememberCityBean bean = gson.fromJson(rememberBean, RememberCityBean.class);
            // The cached list replaces mDatas and is then pushed to the index bar, adapter and
            // decoration in turn. All three must receive the same list for letters, rows and
            // titles to line up.
            mDatas = bean.getList();
            mIndexBar.setmSourceDatas(mDatas)//设置数据
                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                    .setSourceDatasAlreadySorted(true)
                    .invalidate();
            mAdapter.setDatas(mDatas);
            mHeaderAdapter.notifyDataSetChanged();
            // Sets the background color of the sticky letter titles from the app color resource.
            mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
            mDecoration.setmDatas(mDatas);
            // The row click listener is attached only after data is in place. It receives the
            // adapter's list and indexes it by the clicked position.
            mAdapter.setOnClickListener(new CityAdapter.OnClickListener() {
                @Override
                public void onClick(int position, List<CityBean> mDatas) {

                    Intent intent = new Intent();
                    // A list pick sends the single city name from CityBean.getCity and its code.
                    // The header pick sends a space-joined name instead.
                    intent.putExtra("cityname", mDatas.get(position).getCity());
                    intent.putExtra("citycode", mDatas.get(position).getCitycode());
                    if (style.equals("tongcheng")) {
                        finishActivity(PlaceDetailsActivity.class);
                        intent.setClass(CityIndexActivity.this, PlaceDetailsActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("site", site);
                        intent.putExtra("siteName", siteName);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                        finish();
                    } else if (style.equals("new")) {
                        setResult(1001, intent);
                        finish();
                    } else {
                        if (getParent() == null) {
                            setResult(RESULT_OK, intent);
                        } else {
                            getParent().setResult(RESULT_OK, intent);
                        }
                        finishCurrentActivity();
                    }

                }
            });
        } else {
            // No cached list, so the list is fetched from the server. Until it answers, only the
            // header row is shown.
            initDatas();
        }

    }


    @Override
    public void loadData() {

    }

    /**
     * 从服务器加载按字母分组的城市列表，并缓存到本地
     */
    private void initDatas() {
        // The loading dialog opened here is dismissed first thing in both the success and failure
        // callbacks.
        DialogManager.showLoading(this);
        IndexCityParams params = new IndexCityParams();
        params.set_t(getToken());
        // The request carries the session token plus the values stored under "Maps" and "adCode".
        // Either one is sent as an empty string if it was never stored.
        String city = Remember.getString("Maps", "");
        String adcode = Remember.getString("adCode", "");
        params.setCode(city);
        params.setCurr_code(adcode);
        // PUT to "area/cityletter". The callbacks update views and fields directly.
        RookieHttpUtils.executePut(this, "area/cityletter", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String requestUrl) {
                DialogManager.dimissDialog();
                // The success result is cast to IndexCityParams, the same type as the request
                // object, and its getList() holds one optional list per block from getA to getZ.
                final IndexCityParams params = (IndexCityParams) result;
                // The blocks are read in a fixed order from getA to getZ. Each non-null block is
                // appended in turn and a null block is simply skipped. For example, two cities
                // under getA, null under getB and one under getC give indices 0 and 1 from A and
                // index 2 from C. That order is what lets the index bar be told the data is
                // already sorted.
                if (params.getList() != null) {
                    if (params.getList().getA() != null) {
                        for (int i = 0; i < params.getList().getA().size(); i++) {
                            IndexCityBean acity = params.getList().getA().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            // Name and code are appended at the same moment as the entity, which
                            // keeps citynamelist and cityCodeList index-aligned.
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    // Same append step as above for the next block. Each block's cities land
                    // directly after the previous block's.
                    if (params.getList().getB() != null) {
                        for (int i = 0; i < params.getList().getB().size(); i++) {
                            IndexCityBean acity = params.getList().getB().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getC() != null) {
                        for (int i = 0; i < params.getList().getC().size(); i++) {
                            IndexCityBean acity = params.getList().getC().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getD() != null) {
                        for (int i = 0; i < params.getList().getD().size(); i++) {
                            IndexCityBean acity = params.getList().getD().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getE() != null) {
                        for (int i = 0; i < params.getList().getE().size(); i++) {
                            IndexCityBean acity = params.getList().getE().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getF() != null) {
                        for (int i = 0; i < params.getList().getF().size(); i++) {
                            IndexCityBean acity = params.getList().getF().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getG() != null) {
                        for (int i = 0; i < params.getList().getG().size(); i++) {
                            IndexCityBean acity = params.getList().getG().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getH() != null) {
                        for (int i = 0; i < params.getList().getH().size(); i++) {
                            IndexCityBean acity = params.getList().getH().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getI() != null) {
                        for (int i = 0; i < params.getList().getI().size(); i++) {
                            IndexCityBean acity = params.getList().getI().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getJ() != null) {
                        for (int i = 0; i < params.getList().getJ().size(); i++) {
                            IndexCityBean acity = params.getList().getJ().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getK() != null) {
                        for (int i = 0; i < params.getList().getK().size(); i++) {
                            IndexCityBean acity = params.getList().getK().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getL() != null) {
                        for (int i = 0; i < params.getList().getL().size(); i++) {
                            IndexCityBean acity = params.getList().getL().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getM() != null) {
                        for (int i = 0; i < params.getList().getM().size(); i++) {
                            IndexCityBean acity = params.getList().getM().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getN() != null) {
                        for (int i = 0; i < params.getList().getN().size(); i++) {
                            IndexCityBean acity = params.getList().getN().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getO() != null) {
                        for (int i = 0; i < params.getList().getO().size(); i++) {
                            IndexCityBean acity = params.getList().getO().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getP() != null) {
                        for (int i = 0; i < params.getList().getP().size(); i++) {
                            IndexCityBean acity = params.getList().getP().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getQ() != null) {
                        for (int i = 0; i < params.getList().getQ().size(); i++) {
                            IndexCityBean acity = params.getList().getQ().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getR() != null) {
                        for (int i = 0; i < params.getList().getR().size(); i++) {
                            IndexCityBean acity = params.getList().getR().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getS() != null) {
                        for (int i = 0; i < params.getList().getS().size(); i++) {
                            IndexCityBean acity = params.getList().getS().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getT() != null) {
                        for (int i = 0; i < params.getList().getT().size(); i++) {
                            IndexCityBean acity = params.getList().getT().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getU() != null) {
                        for (int i = 0; i < params.getList().getU().size(); i++) {
                            IndexCityBean acity = params.getList().getU().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getV() != null) {
                        for (int i = 0; i < params.getList().getV().size(); i++) {
                            IndexCityBean acity = params.getList().getV().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getW() != null) {
                        for (int i = 0; i < params.getList().getW().size(); i++) {
                            IndexCityBean acity = params.getList().getW().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getX() != null) {
                        for (int i = 0; i < params.getList().getX().size(); i++) {
                            IndexCityBean acity = params.getList().getX().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    if (params.getList().getY() != null) {
                        for (int i = 0; i < params.getList().getY().size(); i++) {
                            IndexCityBean acity = params.getList().getY().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }

                    // Last block. After this point the three parallel lists hold every returned
                    // city in block order.
                    if (params.getList().getZ() != null) {
                        for (int i = 0; i < params.getList().getZ().size(); i++) {
                            IndexCityBean acity = params.getList().getZ().get(i);
                            com.obveren.radish.entity.CityBean city = new com.obveren.radish.entity.CityBean();
                            city.setCityname(acity.getName());
                            city.setCitycode(acity.getAdcode());
                            list.add(city);
                            citynamelist.add(acity.getName());
                            cityCodeList.add(acity.getAdcode());
                        }
                    }
                }

                // When the response has no list at all, mDatas ends up empty. An empty list is not
                // cached, so the next open fetches it again.
                mDatas = new ArrayList<>();
                // Walks the two parallel lists together to build the rows the index bar library
                // expects. Concatenating with "" gives a String, and a null adcode becomes the
                // text "null".
                for (int i = 0; i < citynamelist.size(); i++) {
                    CityBean city = new CityBean();
                    city.setCity(citynamelist.get(i));
                    city.setCitycode(cityCodeList.get(i) + "");
                    mDatas.add(city);
                }
                if (!mDatas.isEmpty()) {
                    // The list is wrapped in RememberCityBean so that the JSON has the exact shape
                    // that initViews parses with gson.fromJson.
                    RememberCityBean bean = new RememberCityBean();
                    bean.setList(mDatas);
                    Gson gson = new Gson();
                    String rememberBean = gson.toJson(bean);
                    // The cache is overwritten on every successful non-empty load. The key
                    // "remember_city" must match the one read in initViews.
                    Remember.putString("remember_city", rememberBean);
                }
                // The same update sequence as the cache path: index bar first, then adapter plus
                // refresh of the wrapper, then the decoration's colors and data.
                mIndexBar.setmSourceDatas(mDatas)//设置数据
                        .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                        .setSourceDatasAlreadySorted(true)//如果传入的数据已经是按照ABCD....Z#排好序的，设置为true，只需要遍历一次，节省时间
                        .invalidate();
                mAdapter.setDatas(mDatas);
                mHeaderAdapter.notifyDataSetChanged();
                mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
                mDecoration.setmDatas(mDatas);
                // Attached after every successful load, including an empty one. The listener
                // indexes the list the adapter passes in, not the field.
                mAdapter.setOnClickListener(new CityAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position, List<CityBean> mDatas) {

                        Intent intent = new Intent();
                        intent.putExtra("cityname", mDatas.get(position).getCity());
                        intent.putExtra("citycode", mDatas.get(position).getCitycode());
                        if (style.equals("tongcheng")) {
                            finishActivity(PlaceDetailsActivity.class);
                            intent.setClass(CityIndexActivity.this, PlaceDetailsActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("site", site);
                            intent.putExtra("siteName", siteName);
                            intent.putExtra("returnChooseBirth", time);
                            startActivity(intent);
                            finish();
                        } else if (style.equals("new")) {
                            setResult(1001, intent);
                            finish();
                        } else {
                            if (getParent() == null) {
                                setResult(RESULT_OK, intent);
                            } else {
                                getParent().setResult(RESULT_OK, intent);
                            }
                            finishCurrentActivity();
                        }

                    }
                });


            }

            @Override
            public void requestFailed(int statusCode, String failure, String requestUrl) {
                DialogManager.dimissDialog();
                // The toast shows the failure text followed by the status code in parentheses.
                // Nothing is cached, so the next launch tries the server again, and the header row
                // stays usable meanwhile.
                showToast(failure + "(" + statusCode + ")");
            }
        });
    }

    /**
     * Sends the typed text as "name" to "area/searchcity" and fills the results ListView with the
     * returned names. The adapter's rows and listBeen come from the same response, so a clicked
     * position indexes the matching city.
     */
    private void initSearchData(final String s) {
        PublicCityParams params = new PublicCityParams();
        params.set_t(getToken());
        params.setName(s);
        RookieHttpUtils.executePut(this, "area/searchcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String requestUrl) {
                final PublicCityParams params = (PublicCityParams) result;
                // Dismissed before the staleness check, so it runs even for a response that is
                // then discarded.
                DialogManager.dimissDialog();
                // For example, typing "a" then "ab" fires two requests. If the "a" answer arrives
                // last it no longer equals the box text and is dropped, leaving the "ab" results
                // in place.
                if (!s.equals(seach.getText().toString())) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                final List<PublicCityParams.ListBean> listBeen = params.getList();
                // A null list is treated as empty: the null check is part of the loop condition,
                // and the result is an empty adapter rather than an exception.
                for (int i = 0; listBeen != null && i < listBeen.size(); i++) {
                    list.add(listBeen.get(i).getName());
                }
                // Each accepted response installs a new adapter, replacing the earlier results
                // completely.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(CityIndexActivity.this, android.R.layout.simple_list_item_1, list);
                mEasyRecylerView.setAdapter(arrayAdapter);

                // The listener captures this response's listBeen. Replacing the adapter on a later
                // response also replaces the listener, so positions always index the list being
                // shown.
                mEasyRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // The screen is finished after routing, so any result is set before finish.
                        // "gonggao" and "gongyi" post an event carrying the name and adcode.
                        // "tongcheng" opens PlaceDetailsActivity, "new" returns result code 1001,
                        // and every other style returns RESULT_OK.
                        if (style.equals("gonggao")) {
                            EventBus.getDefault().post(new GonggaoMsgBean(listBeen.get(position).getName(), listBeen.get(position).getAdcode()));
                        } else if (style.equals("gongyi")) {
                            EventBus.getDefault().post(new PublicCityMsgBean(listBeen.get(position).getName(), listBeen.get(position).getAdcode()));
                        } else if (style.equals("tongcheng")) {
                            finishActivity(PlaceDetailsActivity.class);
                            Intent intent = new Intent(CityIndexActivity.this, PlaceDetailsActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("site", site);
                            intent.putExtra("returnChooseBirth", time);
                            intent.putExtra("cityname", listBeen.get(position).getName());
                            intent.putExtra("citycode", listBeen.get(position).getAdcode());
                            intent.putExtra("siteName", siteName);
                            startActivity(intent);
                            finish();

                        } else {
                            // Results for "new" and the default styles carry the same two extras
                            // as the list and header paths. "new" uses code 1001 and the others
                            // use RESULT_OK, set on the parent when this activity is embedded.
                            Intent intent = new Intent();
                            intent.putExtra("cityname", listBeen.get(position).getName());
                            intent.putExtra("citycode", listBeen.get(position).getAdcode());
                            if (style.equals("new")) {
                                setResult(1001, intent);
                            } else if (getParent() == null) {
                                setResult(RESULT_OK, intent);
                            } else {
                                getParent().setResult(RESULT_OK, intent);
                            }
                        }
                        // Reached for every style after routing, so an event post or a result is
                        // always followed by closing this screen.
                        finishActivity(CityIndexActivity.class);
                        finish();

                    }
                });

            }

            @Override
            public void requestFailed(int statusCode, String failure, String requestUrl) {
                DialogManager.dimissDialog();
                // The toast shows the status code first, then the failure text. The results list
                // keeps whatever it showed before.
                showToast(statusCode + ":" + failure);
            }
        });
    }
}
