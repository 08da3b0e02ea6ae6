/*
 * Lets the user pick a city for one of two ticket kinds, chosen by the "type" extra (the "feiji"
 * value or any other value), and for one of two slots, chosen by the "order" extra. initViews
 * builds an indexed RecyclerView with sticky titles and two grid headers: recently picked cities,
 * rebuilt from a Remember preference, and hot cities. The full list and hot list come from cached
 * JSON or, when the list cache is empty, from initDatas. Typing swaps in server search results.
 * Each pick updates a per-type history capped at eight, then is returned through setResult or an
 * EventBus post.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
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
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.RememberPlaneTicketCityBean;
import com.obveren.radish.entity.RememberPlaneTicketCityBeanOnce;
import com.obveren.radish.entity.RememberPlaneTicketHotCityBean;
import com.obveren.radish.entity.RememberTrainTicketCityBean;
import com.obveren.radish.entity.RememberTrainTicketHotCityBean;
import com.obveren.radish.entity.eventbus.TicketSeachMsgBean;
import com.obveren.radish.entity.params.AircraftCityListParams;
import com.obveren.radish.entity.params.FigureThreeParams;
import com.obveren.radish.entity.params.IndexCityBean2;
import com.obveren.radish.ui.index.indexbar.CityAdapter2;
import com.obveren.radish.ui.index.indexbar.CityBean;
import com.obveren.radish.ui.index.indexbar.CityBeans;
import com.obveren.radish.ui.index.indexbar.CommonAdapter;
import com.obveren.radish.ui.index.indexbar.DividerItemDecoration;
import com.obveren.radish.ui.index.indexbar.HeaderRecyclerAndFooterWrapperAdapter;
import com.obveren.radish.ui.index.indexbar.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class LiftCityIndexActivity extends CustomBaseActivity {
    /**
     * Layout manager of the main city list. The same instance is handed to the IndexBar through
     * setmLayoutManager, so both work against one layout.
     */
    private LinearLayoutManager mManager;
    /**
     * Wraps mAdapter and adds the grid header rows. Data changes to the city list are announced
     * through this wrapper with notifyDataSetChanged, not through mAdapter itself.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Draws the floating section titles. It is built over mSourceDatas and is given that same list
     * again through setmDatas each time the cities are loaded.
     */
    private SuspensionDecoration mDecoration;
    private CityAdapter2 mAdapter;
    /**
     * Full city list shown under the headers. It is still null when mAdapter is constructed and is
     * only filled from the Remember cache or from the server response, then passed in through
     * setDatas.
     */
    private List<CityBean> mDatas;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private EasyRecylerView mRv;
    /**
     * Copied from the "type" extra. Every choice between the "feiji" keys and the train keys calls
     * equals on it directly, so the extra has to be present.
     */
    private String type;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.mEasyRecylerView)
    ListView mListView;
    @BindView(R.id.seach)
    TextView seach;
    private static final String TAG = "zxt";
    /**
     * Copied from the "order" extra. The value "1" selects result keys ending in 1 and any other
     * value selects keys ending in 2. The same string is parsed with Integer.parseInt as the
     * result code, so it must hold an integer.
     */
    private String order;
    /**
     * Server cities as entity beans, appended bucket by bucket in initDatas in letter order. It is
     * a field and is only ever appended to in this class.
     */
    private List<com.obveren.radish.entity.CityBean> list=new ArrayList<>();
    /**
     * Parallel to cityCodeList: entry i of the names belongs with entry i of the codes. initDatas
     * relies on that pairing when it zips the two lists into mDatas.
     */
    private List<String> citynamelist=new ArrayList<>();
    private List<String> cityCodeList=new ArrayList<>();
    /**
     * Hot-city header data. It starts with only a label and index tag. initViews replaces it with
     * the cached copy when one exists; otherwise initDatas fills its lists in place, which reaches
     * the screen because the header adapter keeps a reference to this same object.
     */
    private CityBeans cityBeans=new CityBeans("热门城市","热");
    /**
     * Data shared by the IndexBar and the SuspensionDecoration: the two placeholder header beans
     * come first and the sorted cities are appended after them.
     */
    private List<BaseIndexPinyinBean> mSourceDatas=new ArrayList<>();
    /**
     * Two placeholder beans whose index tags stand for the two header rows. Its size is also
     * subtracted from the header count given to the decoration and the IndexBar.
     */
    private ArrayList<CityBeans> mHeaderDatas;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private ArrayList<CityBeans> mHeaderDatasOnce;
    /**
     * Recent-city header data. initViews fills its two lists from the stored history and then
     * registers it with the header adapter.
     */
    private CityBeans cityBeans_once=new CityBeans("曾用城市","曾");
    @Override
    protected int setLayoutId() {
        return R.layout.activity_cityindex;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        order = intent.getStringExtra("order");

    }

    @Override
    public void initViews() {
        // Binding must happen before the listener below or anything else touches seach,
        // frameLayout, mListView or toolbarTitle, which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        toolbarTitle.setText("选择城市");

        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // These beans are not shown as rows themselves. They are copied into mSourceDatas so the
        // index bar and the sticky titles have entries for the two header grids.
        mHeaderDatas = new ArrayList<CityBeans>();
        mHeaderDatas.add(new CityBeans("   曾用城市", "曾"));
        mHeaderDatas.add(new CityBeans("   热门城市", "热"));
        // Switches between the indexed list and the search results. Each text change with text
        // left fires its own search request, so typing "ab" sends one for "a" and one for "ab";
        // initSearchData drops any answer whose query no longer matches the field.
        seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the frame holding the indexed list and shows the ListView
                // that the search results are bound to.
                if (s.length() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    initSearchData(s.toString());
                } else {
                    // Clearing the field restores the indexed list. The search ListView keeps its
                    // last adapter, but it is hidden until text is typed again.
                    frameLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Seeds the shared index data with the two header beans before any city exists, so the
        // cities appended later always follow them.
        mSourceDatas.addAll(mHeaderDatas);
        mRv = (EasyRecylerView) findViewById(R.id.rv);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        //init cityList
        mAdapter = new CityAdapter2(this, mDatas);
        // onBindHeaderHolder dispatches on the layout id passed to setHeaderView; the object
        // registered with that id comes back as o and is cast to CityBeans.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.liftcityindex_heard:
                        final CityBeans meituanHeaderBean = (CityBeans) o;
                        // The field keeps whichever hot-city grid was bound most recently; it is
                        // reassigned on every bind.
                        mEasyRecylerView = (EasyRecylerView) holder.getView(R.id.mEasyRecylerView);
                        // Grid labels come from getList(), while a click reads
                        // getMeituanHeaderBean() at the same position. Both lists must therefore
                        // stay index-aligned, which initDatas and the history loader both ensure
                        // by filling them in one loop.
                        mEasyRecylerView.setAdapter(new CommonAdapter<String>(LiftCityIndexActivity.this, R.layout.item_hot,
                                meituanHeaderBean.getList()) {
                            @Override
                            public void convert(ViewHolder holder, final String cityName, final int position) {
                                holder.setText(R.id.city_name, cityName);

                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String city_name = meituanHeaderBean.getMeituanHeaderBean().get(position).getCity_name();
                                        String city_code = meituanHeaderBean.getMeituanHeaderBean().get(position).getCity_code();
                                        // Chooses the history key: "remember_once_city" for
                                        // "feiji", "remember_once_city_train" for anything else.
                                        // The update steps are the same for both keys.
                                        if (type.equals("feiji")){
                                            // Remember.getString falls back to "" when nothing is
                                            // stored, and an empty value goes to the outer else,
                                            // which starts a fresh history holding only this pick.
                                            String rememberOnceCity=Remember.getString("remember_once_city","");
                                            if (rememberOnceCity!= null && !rememberOnceCity.equals("")){
                                                Gson gson=new Gson();
                                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                                // A parse that returns null also starts a fresh
                                                // one-entry history instead of being merged.
                                                if (rememberPlaneTicketCityBeanOnce!= null){
                                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                                    if (rememberList.size()!=0){
                                                        // Records this pick in the recent-city history. An
                                                        // entry with the same name is removed, then if
                                                        // eight entries remain, index 0 (the oldest) is
                                                        // dropped. The pick is then appended at the end.
                                                        // With eight stored names and a new one picked, the
                                                        // oldest is dropped leaving seven, and the
                                                        // append brings the list back to eight.
                                                        for (int i = 0; i < rememberList.size(); i++) {
                                                            if (rememberList.get(i).getCity().equals(city_name)){
                                                                rememberList.remove(i);
                                                                i--;
                                                            }
                                                        }
                                                        if (rememberList.size()==8){
                                                            rememberList.remove(0);
                                                        }
                                                        CityBean cityBean=new CityBean();
                                                        cityBean.setCity(city_name);
                                                        cityBean.setCitycode(city_code);
                                                        rememberList.add(cityBean);
                                                    }else {
                                                        CityBean cityBean=new CityBean();
                                                        cityBean.setCity(city_name);
                                                        cityBean.setCitycode(city_code);
                                                        rememberList.add(cityBean);
                                                    }
                                                    // The edited list is wrapped in a new holder and
                                                    // written back under the same key, replacing the
                                                    // previous JSON entirely.
                                                    RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                    rememberPlaneCityBean.setList(rememberList);
                                                    Gson gson1=new Gson();
                                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                                    Remember.putString("remember_once_city",planeCityBean);
                                                }else {
                                                    RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                    List<CityBean> list=new ArrayList<CityBean>();
                                                    CityBean cityBean=new CityBean();
                                                    cityBean.setCity(city_name);
                                                    cityBean.setCitycode(city_code);
                                                    list.add(cityBean);
                                                    rememberPlaneCityBean.setList(list);
                                                    Gson gson1=new Gson();
                                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                                    Remember.putString("remember_once_city",planeCityBean);
                                                }
                                            }else {
                                                RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                List<CityBean> list=new ArrayList<CityBean>();
                                                CityBean cityBean=new CityBean();
                                                cityBean.setCity(city_name);
                                                cityBean.setCitycode(city_code);
                                                list.add(cityBean);
                                                rememberPlaneCityBean.setList(list);
                                                Gson gson=new Gson();
                                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                                Remember.putString("remember_once_city",planeCityBean);
                                            }
                                        }else {
                                            // Train-side history under its own key, with the same
                                            // update steps as the "feiji" side, so one kind's
                                            // picks never appear in the other kind's recent grid.
                                            String rememberOnceCity=Remember.getString("remember_once_city_train","");
                                            if (rememberOnceCity!= null&& !rememberOnceCity.equals("")){
                                                Gson gson=new Gson();
                                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                                if (rememberPlaneTicketCityBeanOnce!= null){
                                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                                    if (rememberList.size()!=0){
                                                        // Same removal as the branch above. For example,
                                                        // with history [A, B, C] and B picked, B is removed
                                                        // to give [A, C]; two is not eight, so nothing is
                                                        // dropped, and appending gives [A, C, B].
                                                        for (int i = 0; i < rememberList.size(); i++) {
                                                            if (rememberList.get(i).getCity().equals(city_name)){
                                                                rememberList.remove(i);
                                                                i--;
                                                            }
                                                        }
                                                        if (rememberList.size()==8){
                                                            rememberList.remove(0);
                                                        }
                                                        CityBean cityBean=new CityBean();
                                                        cityBean.setCity(city_name);
                                                        cityBean.setCitycode(city_code);
                                                        rememberList.add(cityBean);
                                                    }else {
                                                        CityBean cityBean=new CityBean();
                                                        cityBean.setCity(city_name);
                                                        cityBean.setCitycode(city_code);
                                                        rememberList.add(cityBean);
                                                    }
                                                    RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                    rememberPlaneCityBean.setList(rememberList);
                                                    Gson gson1=new Gson();
                                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                                    Remember.putString("remember_once_city_train",planeCityBean);
                                                }else {
                                                    RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                    List<CityBean> list=new ArrayList<CityBean>();
                                                    CityBean cityBean=new CityBean();
                                                    cityBean.setCity(city_name);
                                                    cityBean.setCitycode(city_code);
                                                    list.add(cityBean);
                                                    rememberPlaneCityBean.setList(list);
                                                    Gson gson1=new Gson();
                                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                                    Remember.putString("remember_once_city_train",planeCityBean);
                                                }
                                            }else {
                                                RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                List<CityBean> list=new ArrayList<CityBean>();
                                                CityBean cityBean=new CityBean();
                                                cityBean.setCity(city_name);
                                                cityBean.setCitycode(city_code);
                                                list.add(cityBean);
                                                rememberPlaneCityBean.setList(list);
                                                Gson gson=new Gson();
                                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                                Remember.putString("remember_once_city_train",planeCityBean);
                                            }
                                        }

                                        // Returns the pick to the caller. For "feiji" the keys are
                                        // city_name1/airport_code1 or city_name2/airport_code2,
                                        // otherwise city_name1/city_code1 or
                                        // city_name2/city_code2. The result code is order parsed
                                        // as an int, so order "1" gives result code 1, and order
                                        // "2" gives the "2" keys with result code 2.
                                        if (type.equals("feiji")) {
                                            if (order.equals("1")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name1", city_name);
                                                intent.putExtra("airport_code1", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            } else {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name2", city_name);
                                                intent.putExtra("airport_code2", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            }
                                        } else {
                                            if (order.equals("1")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name1", city_name);
                                                intent.putExtra("city_code1", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            } else {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name2", city_name);
                                                intent.putExtra("city_code2", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        // Four columns per row, so the stored history of at most eight names fills
                        // two rows.
                        mEasyRecylerView.setLayoutManager(new GridLayoutManager(LiftCityIndexActivity.this, 4));
                        break;
                    // Recent-city grid. Its clicks do the same history update and return as the
                    // hot-city grid, but read from meituanHeaderBeanOnce.
                    case R.layout.liftcityindex_heard_once:
                        final CityBeans meituanHeaderBeanOnce = (CityBeans) o;
                        mRv_once = (EasyRecylerView) holder.getView(R.id.mEasyRecylerView_once);
                        mRv_once.setAdapter(new CommonAdapter<String>(LiftCityIndexActivity.this, R.layout.item_hot,
                                meituanHeaderBeanOnce.getList()) {
                            @Override
                            public void convert(ViewHolder holder, final String cityName, final int position) {
                                holder.setText(R.id.city_name, cityName);

                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        String city_name = meituanHeaderBeanOnce.getMeituanHeaderBean().get(position).getCity_name();
                                        String city_code = meituanHeaderBeanOnce.getMeituanHeaderBean().get(position).getCity_code();
                                        if (type.equals("feiji")){
                                            String rememberOnceCity=Remember.getString("remember_once_city","");
                                            if (rememberOnceCity!= null&&!rememberOnceCity.equals("")){
                                                Gson gson=new Gson();
                                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                                // This copy reads getList() straight after parsing,
                                                // with no null test on the parsed object.
                                                List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                                if (rememberList.size()!=0){
                                                    // Picking a name that is already in a full history
                                                    // of eight: the match is removed, leaving seven, so
                                                    // the size check does not drop the oldest, and the
                                                    // append restores eight. Only the order changes; no
                                                    // other entry is lost.
                                                    for (int i = 0; i < rememberList.size(); i++) {
                                                        if (rememberList.get(i).getCity().equals(city_name)){
                                                            rememberList.remove(i);
                                                            i--;
                                                        }
                                                    }
                                                    if (rememberList.size()==8){
                                                        rememberList.remove(0);
                                                    }
                                                    CityBean cityBean=new CityBean();
                                                    cityBean.setCity(city_name);
                                                    cityBean.setCitycode(city_code);
                                                    rememberList.add(cityBean);
                                                }else {
                                                    CityBean cityBean=new CityBean();
                                                    cityBean.setCity(city_name);
                                                    cityBean.setCitycode(city_code);
                                                    rememberList.add(cityBean);
                                                }
                                                RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                rememberPlaneCityBean.setList(rememberList);
                                                Gson gson1=new Gson();
                                                String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                                Remember.putString("remember_once_city",planeCityBean);
                                            }else {
                                                RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                List<CityBean> list=new ArrayList<CityBean>();
                                                CityBean cityBean=new CityBean();
                                                cityBean.setCity(city_name);
                                                cityBean.setCitycode(city_code);
                                                list.add(cityBean);
                                                rememberPlaneCityBean.setList(list);
                                                Gson gson=new Gson();
                                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                                Remember.putString("remember_once_city",planeCityBean);
                                            }
                                        }else {
                                            String rememberOnceCity=Remember.getString("remember_once_city_train","");
                                            if (rememberOnceCity!= null&&!rememberOnceCity.equals("")){
                                                Gson gson=new Gson();
                                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                                List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                                if (rememberList.size()!=0){
                                                    for (int i = 0; i < rememberList.size(); i++) {
                                                        if (rememberList.get(i).getCity().equals(city_name)){
                                                            rememberList.remove(i);
                                                            i--;
                                                        }
                                                    }
                                                    if (rememberList.size()==8){
                                                        rememberList.remove(0);
                                                    }
                                                    CityBean cityBean=new CityBean();
                                                    cityBean.setCity(city_name);
                                                    cityBean.setCitycode(city_code);
                                                    rememberList.add(cityBean);
                                                }else {
                                                    CityBean cityBean=new CityBean();
                                                    cityBean.setCity(city_name);
                                                    cityBean.setCitycode(city_code);
                                                    rememberList.add(cityBean);
                                                }
                                                RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                rememberPlaneCityBean.setList(rememberList);
                                                Gson gson1=new Gson();
                                                String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                                Remember.putString("remember_once_city_train",planeCityBean);
                                            }else {
                                                RememberPlaneTicketCityBeanOnce rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                                List<CityBean> list=new ArrayList<CityBean>();
                                                CityBean cityBean=new CityBean();
                                                cityBean.setCity(city_name);
                                                cityBean.setCitycode(city_code);
                                                list.add(cityBean);
                                                rememberPlaneCityBean.setList(list);
                                                Gson gson=new Gson();
                                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                                Remember.putString("remember_once_city_train",planeCityBean);
                                            }
                                        }

                                        // Same result keys and result code rule as the hot-city
                                        // grid.
                                        if (type.equals("feiji")) {
                                            if (order.equals("1")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name1", city_name);
                                                intent.putExtra("airport_code1", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            } else {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name2", city_name);
                                                intent.putExtra("airport_code2", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            }
                                        } else {
                                            if (order.equals("1")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name1", city_name);
                                                intent.putExtra("city_code1", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            } else {
                                                Intent intent = new Intent();
                                                intent.putExtra("city_name2", city_name);
                                                intent.putExtra("city_code2", city_code);
                                                setResult(Integer.parseInt(order), intent);
                                                LiftCityIndexActivity.this.finish();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        mRv_once.setLayoutManager(new GridLayoutManager(LiftCityIndexActivity.this, 4));
                        break;
                }
            }
        };
        /**
         * 曾用数据
         */

        List<AircraftCityListParams.HotBean> city_onceList=new ArrayList<AircraftCityListParams.HotBean>();
        // Display lists for the recent-city grid. city_onceList holds name and code for clicks,
        // and city_onceSringList holds names for labels, filled in one loop so their indexes
        // match.
        List<String> city_onceSringList=new ArrayList<String>();
        if (type.equals("feiji")){
            String rememberOnceCity=Remember.getString("remember_once_city","");
            if (rememberOnceCity!= null&&!rememberOnceCity.equals("")){
                Gson gson=new Gson();
                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                Log.e("========","rememberPlaneTicketCityBeanOnce:"+rememberPlaneTicketCityBeanOnce);
                if (rememberPlaneTicketCityBeanOnce!= null){
                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                    // The stored history is read from its last entry back to its first, and each
                    // pick is appended at the end, so the grid shows the newest pick first. A
                    // stored [A, B, C] is shown as C, B, A. A size of zero or above eight skips
                    // the loop and leaves both lists empty.
                    if (rememberList.size()!=0 && rememberList.size()<=8){
                        for (int i = rememberList.size(); i >0 ; i--) {
                            AircraftCityListParams.HotBean cityBean=new AircraftCityListParams.HotBean();
                            cityBean.setCity_name(rememberList.get(i-1).getCity());
                            cityBean.setCity_code(rememberList.get(i-1).getCitycode());
                            city_onceList.add(cityBean);
                            city_onceSringList.add(rememberList.get(i-1).getCity());
                        }
                    }
                    // The header is registered even when the loop was skipped, in which case it
                    // has empty lists.
                    cityBeans_once.setList(city_onceSringList);
                    cityBeans_once.setMeituanHeaderBean(city_onceList);
                    // The recent-city header is added only when a non-empty stored string parses
                    // to a non-null object. It is registered before the hot-city header.
                    mHeaderAdapter.setHeaderView(R.layout.liftcityindex_heard_once, cityBeans_once);
                }
            }
        }else {
            // Train mode reads its own history key. The reverse copy and the eight-entry bound are
            // the same as for "feiji".
            String rememberOnceCity=Remember.getString("remember_once_city_train","");
            if (rememberOnceCity!= null && !rememberOnceCity.equals("")){
                Gson gson=new Gson();
                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                Log.e("========","rememberPlaneTicketCityBeanOnce:"+rememberPlaneTicketCityBeanOnce);
                if (rememberPlaneTicketCityBeanOnce!= null){
                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                    if (rememberList.size()!=0 && rememberList.size()<=8){
                        for (int i = rememberList.size(); i >0 ; i--) {
                            AircraftCityListParams.HotBean cityBean=new AircraftCityListParams.HotBean();
                            cityBean.setCity_name(rememberList.get(i-1).getCity());
                            cityBean.setCity_code(rememberList.get(i-1).getCitycode());
                            city_onceList.add(cityBean);
                            city_onceSringList.add(rememberList.get(i-1).getCity());
                        }
                    }
                    cityBeans_once.setList(city_onceSringList);
                    cityBeans_once.setMeituanHeaderBean(city_onceList);
                    mHeaderAdapter.setHeaderView(R.layout.liftcityindex_heard_once, cityBeans_once);
                }
            }
        }
        /**
         * 热门城市
         */
        if (type.equals("feiji")){
            // Hot cities are taken from the JSON cache. With no cached value, cityBeans stays the
            // placeholder with a label only, and initDatas fills it once the server replies.
            String rememberBean=Remember.getString("remember_plane_ticket_hot_city","");
            if (!rememberBean.equals("")){
                Gson rememberGson=new Gson();
                RememberPlaneTicketHotCityBean rememberPlaneTicketHotCityBean = rememberGson.fromJson(rememberBean, RememberPlaneTicketHotCityBean.class);
                // Replaces the field object, so the bean registered on the header adapter just
                // below is the cached one.
                cityBeans=rememberPlaneTicketHotCityBean.getCityBeans();
            }
        }else {
            String rememberBean=Remember.getString("remember_train_ticket_hot_city","");
            if (!rememberBean.equals("")){
                Gson rememberGson=new Gson();
                RememberTrainTicketHotCityBean rememberPlaneTicketHotCityBean = rememberGson.fromJson(rememberBean, RememberTrainTicketHotCityBean.class);
                cityBeans=rememberPlaneTicketHotCityBean.getCityBeans();
            }
        }

        // Registers the hot-city grid. This runs on both paths, because initDatas only fills
        // cityBeans and never registers it itself.
        mHeaderAdapter.setHeaderView(R.layout.liftcityindex_heard, cityBeans);

        //设置Adapter
        mRv.setAdapter(mHeaderAdapter);

        // Title height is 35dp and font size is 16sp, each converted to pixels for the current
        // display. At a density of 2.0, for example, the title becomes 70 pixels tall. 0xffefefef
        // is a fully opaque light grey title background.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                //如果想悬浮标题栏支持点击，添加headerview即可，setHeaderViewCount（）传入你的头布局个数即可
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));

        // Adds a divider after the sticky-title decoration. Both decorations share the same
        // RecyclerView.
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));

        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        // The hint TextView shows the letter being pressed. setNeedRealIndex(true) asks the bar
        // for a real index from the data, and the header count uses the same subtraction as the
        // decoration.
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        // When a cached city list exists for this type, it is shown without any network request,
        // and initDatas is not called. The hot list is then also taken only from its own cache.
        if (type.equals("feiji")){
            String rememberBean=Remember.getString("remember_plane_ticket_city","");
            if (!rememberBean.equals("")){
                Gson rememberGson=new Gson();
                RememberPlaneTicketCityBean rememberCityBean = rememberGson.fromJson(rememberBean, RememberPlaneTicketCityBean.class);
                // The cached list replaces mDatas. It is sorted by the IndexBar's data helper
                // before anything is bound, because the cache was written in server order.
                mDatas=rememberCityBean.getList();
                mIndexBar.getDataHelper().sortSourceDatas(mDatas);//先排序
                mAdapter.setDatas(mDatas);//再次更新数据,IndexBar的Adapter内部没有数据集，也需要更新，不然不生效
                mHeaderAdapter.notifyDataSetChanged();

                // Cities are appended after the two header beans. The same list then goes to the
                // IndexBar and to the decoration so both read the same positions.
                mSourceDatas.addAll(mDatas);
                mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                        .invalidate();
                mDecoration.setmDatas(mSourceDatas);
                // CityAdapter2 calls back with the tapped position and its own list. The parameter
                // named mDatas shadows the field, so every read below uses the adapter's list.
                mAdapter.setOnClickListener(new CityAdapter2.OnClickListener() {
                    @Override
                    public void onClick(int position, List<CityBean> mDatas) {
                        // Same history update as the header grids, keyed on the tapped city's
                        // name.
                        if (type.equals("feiji")){
                            String rememberOnceCity=Remember.getString("remember_once_city","");
                            if (rememberOnceCity!= null&& !rememberOnceCity.equals("")){
                                Gson gson=new Gson();
                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                if (rememberPlaneTicketCityBeanOnce!= null){
                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                    // An empty stored list skips the removal and simply receives
                                    // the pick as its only entry.
                                    if (rememberList.size()!=0){
                                        for (int i = 0; i < rememberList.size(); i++) {
                                            if (rememberList.get(i).getCity().equals( mDatas.get(position).getCity())){
                                                rememberList.remove(i);
                                                i--;
                                            }
                                        }
                                        if (rememberList.size()==8){
                                            rememberList.remove(0);
                                        }
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }else {
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    rememberPlaneCityBean.setList(rememberList);
                                    Gson gson1=new Gson();
                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city",planeCityBean);
                                }
                            }else {
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                List<CityBean> list=new ArrayList<CityBean>();
                                CityBean cityBean=new CityBean();
                                cityBean.setCity(mDatas.get(position).getCity());
                                cityBean.setCitycode(mDatas.get(position).getCitycode());
                                list.add(cityBean);
                                rememberPlaneCityBean.setList(list);
                                Gson gson=new Gson();
                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city",planeCityBean);
                            }
                        }else {
                            String rememberOnceCity=Remember.getString("remember_once_city_train","");
                            if (rememberOnceCity!= null && !rememberOnceCity.equals("")){
                                Gson gson=new Gson();
                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                if (rememberPlaneTicketCityBeanOnce!= null){
                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                    if (rememberList.size()!=0){
                                        for (int i = 0; i < rememberList.size(); i++) {
                                            if (rememberList.get(i).getCity().equals( mDatas.get(position).getCity())){
                                                rememberList.remove(i);
                                                i--;
                                            }
                                        }
                                        if (rememberList.size()==8){
                                            rememberList.remove(0);
                                        }
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }else {
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    rememberPlaneCityBean.setList(rememberList);
                                    Gson gson1=new Gson();
                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city_train",planeCityBean);
                                }
                            }else {
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                List<CityBean> list=new ArrayList<CityBean>();
                                CityBean cityBean=new CityBean();
                                cityBean.setCity(mDatas.get(position).getCity());
                                cityBean.setCitycode(mDatas.get(position).getCitycode());
                                list.add(cityBean);
                                rememberPlaneCityBean.setList(list);
                                Gson gson=new Gson();
                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city_train",planeCityBean);
                            }
                        }
                        // Returns the tapped city with the same key and result code rules as the
                        // header grids.
                        if (type.equals("feiji")) {
                            if (order.equals("1")) {
                                Intent intent = new Intent();
                                intent.putExtra("city_name1", mDatas.get(position).getCity());
                                intent.putExtra("airport_code1", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("city_name2", mDatas.get(position).getCity());
                                intent.putExtra("airport_code2", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            }
                        } else {
                            if (order.equals("1")) {
                                Intent intent = new Intent();
                                intent.putExtra("city_name1", mDatas.get(position).getCity());
                                intent.putExtra("city_code1", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("city_name2", mDatas.get(position).getCity());
                                intent.putExtra("city_code2", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            }
                        }
                    }
                });

            }else{
                // No cached city list for "feiji", so the list and hot cities are fetched from the
                // server.
                initDatas();
            }
        }else {
            // Train mode uses its own cache key for the full list and the same sort, bind and
            // index steps as the "feiji" branch.
            String rememberBean=Remember.getString("remember_train_ticket_city","");
            if (!rememberBean.equals("")){
                Gson rememberGson=new Gson();
                RememberTrainTicketCityBean rememberCityBean = rememberGson.fromJson(rememberBean, RememberTrainTicketCityBean.class);
                mDatas=rememberCityBean.getList();
                mIndexBar.getDataHelper().sortSourceDatas(mDatas);//先排序
                mAdapter.setDatas(mDatas);//再次更新数据,IndexBar的Adapter内部没有数据集，也需要更新，不然不生效
                mHeaderAdapter.notifyDataSetChanged();

                mSourceDatas.addAll(mDatas);
                mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                        .invalidate();
                mDecoration.setmDatas(mSourceDatas);
                // Row clicks for the cached train list. The steps are the same as the listener
                // above, with no null test on the parsed history.
                mAdapter.setOnClickListener(new CityAdapter2.OnClickListener() {
                    @Override
                    public void onClick(int position, List<CityBean> mDatas) {
                        if (type.equals("feiji")){
                            String rememberOnceCity=Remember.getString("remember_once_city","");
                            if (rememberOnceCity!= null&& !rememberOnceCity.equals("")){
                                Gson gson=new Gson();
                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                if (rememberList.size()!=0){
                                    // Removal walks forward and steps i back after each remove, so
                                    // the element that slides into slot i is checked too. Two
                                    // adjacent copies of the same name are therefore both removed.
                                    for (int i = 0; i < rememberList.size(); i++) {
                                        if (rememberList.get(i).getCity().equals( mDatas.get(position).getCity())){
                                            rememberList.remove(i);
                                            i--;
                                        }
                                    }
                                    if (rememberList.size()==8){
                                        rememberList.remove(0);
                                    }
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(mDatas.get(position).getCity());
                                    cityBean.setCitycode(mDatas.get(position).getCitycode());
                                    rememberList.add(cityBean);
                                }else {
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(mDatas.get(position).getCity());
                                    cityBean.setCitycode(mDatas.get(position).getCitycode());
                                    rememberList.add(cityBean);
                                }
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                rememberPlaneCityBean.setList(rememberList);
                                Gson gson1=new Gson();
                                String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city",planeCityBean);
                            }else {
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                List<CityBean> list=new ArrayList<CityBean>();
                                CityBean cityBean=new CityBean();
                                cityBean.setCity(mDatas.get(position).getCity());
                                cityBean.setCitycode(mDatas.get(position).getCitycode());
                                list.add(cityBean);
                                rememberPlaneCityBean.setList(list);
                                Gson gson=new Gson();
                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city",planeCityBean);
                            }
                        }else {
                            String rememberOnceCity=Remember.getString("remember_once_city_train","");
                            if (rememberOnceCity!= null&& !rememberOnceCity.equals("")){
                                Gson gson=new Gson();
                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                if (rememberList.size()!=0){
                                    for (int i = 0; i < rememberList.size(); i++) {
                                        if (rememberList.get(i).getCity().equals( mDatas.get(position).getCity())){
                                            rememberList.remove(i);
                                            i--;
                                        }
                                    }
                                    if (rememberList.size()==8){
                                        rememberList.remove(0);
                                    }
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(mDatas.get(position).getCity());
                                    cityBean.setCitycode(mDatas.get(position).getCitycode());
                                    rememberList.add(cityBean);
                                }else {
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(mDatas.get(position).getCity());
                                    cityBean.setCitycode(mDatas.get(position).getCitycode());
                                    rememberList.add(cityBean);
                                }
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                rememberPlaneCityBean.setList(rememberList);
                                Gson gson1=new Gson();
                                String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city_train",planeCityBean);
                            }else {
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                List<CityBean> list=new ArrayList<CityBean>();
                                CityBean cityBean=new CityBean();
                                cityBean.setCity(mDatas.get(position).getCity());
                                cityBean.setCitycode(mDatas.get(position).getCitycode());
                                list.add(cityBean);
                                rememberPlaneCityBean.setList(list);
                                Gson gson=new Gson();
                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city_train",planeCityBean);
                            }
                        }
                        // Returns the tapped city; order "1" fills the first-slot keys and every
                        // other order fills the second-slot keys.
                        if (type.equals("feiji")) {
                            if (order.equals("1")) {
                                Intent intent = new Intent();
                                intent.putExtra("city_name1", mDatas.get(position).getCity());
                                intent.putExtra("airport_code1", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("city_name2", mDatas.get(position).getCity());
                                intent.putExtra("airport_code2", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            }
                        } else {
                            if (order.equals("1")) {
                                Intent intent = new Intent();
                                intent.putExtra("city_name1", mDatas.get(position).getCity());
                                intent.putExtra("city_code1", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("city_name2", mDatas.get(position).getCity());
                                intent.putExtra("city_code2", mDatas.get(position).getCitycode());
                                setResult(Integer.parseInt(order), intent);
                                LiftCityIndexActivity.this.finish();
                            }
                        }
                    }
                });
            }else{
                // No cached train list, so initDatas fetches it.
                initDatas();
            }

        }
    }

    /**
     * Left empty. All loading starts from initViews, either from the cache or through initDatas.
     */
    @Override
    public void loadData() {

    }

    /**
     * Fetches hot cities and the full city list in one request. It is called from initViews only
     * when the city cache for this type is empty, and it must run after initViews has built
     * mAdapter, mHeaderAdapter, mDecoration and mIndexBar, because the response writes into all of
     * them.
     */
    private void initDatas() {
        // The loading dialog is dismissed in both the success and the failure callback.
        DialogManager.showLoading(this);
        AircraftCityListParams params=new AircraftCityListParams();
        params.set_t(getToken());
        String url;
        // The path depends only on type; both paths receive the same params carrying the token.
        if (type.equals("feiji")) {
            url = "airport/getcitybyletter";
        } else {
            url="train/getcitybyletter";
        }
            // The listener runs on the response. Its success branch updates the shared fields
            // cityBeans, mDatas and mSourceDatas, which initViews has already wired to the
            // adapters.
            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    // The response object is cast to the same params class that carried the
                    // request.
                    AircraftCityListParams  result= (AircraftCityListParams) w;
                    List<AircraftCityListParams.HotBean> hot=result.getHot();
                    int size=hot.size();
                    List<AircraftCityListParams.HotBean> meituanHeaderBean=new ArrayList<AircraftCityListParams.HotBean>();
                    List<String> citylist=new ArrayList<String>();
                    // meituanHeaderBean keeps the full beans for click lookups, and citylist gets
                    // the names in the same order, which keeps the grid labels and click data
                    // aligned.
                    meituanHeaderBean.addAll(hot);
                    for (int i=0;i<size;i++){
                        citylist.add(hot.get(i).getCity_name());
                    }
                    // Mutates the object the header adapter already holds, so the
                    // notifyDataSetChanged below redraws the hot grid with these names.
                    cityBeans.setList(citylist);
                    cityBeans.setMeituanHeaderBean(meituanHeaderBean);
                    // Caches the hot list under the key initViews reads next time. The cache is
                    // written on every successful response, including one whose hot list is empty.
                    if (type.equals("feiji")) {
                        RememberPlaneTicketHotCityBean rememberPlaneHotCityBean=new RememberPlaneTicketHotCityBean();
                        rememberPlaneHotCityBean.setCityBeans(cityBeans);


                        Gson gson=new Gson();
                        String planeHotCityBean=gson.toJson(rememberPlaneHotCityBean);
                        Remember.putString("remember_plane_ticket_hot_city",planeHotCityBean);
                    }else {
                        RememberTrainTicketHotCityBean rememberTrainHotCityBean=new RememberTrainTicketHotCityBean();
                        rememberTrainHotCityBean.setCityBeans(cityBeans);
                        Gson gson=new Gson();
                        String trainHotCityBean=gson.toJson(rememberTrainHotCityBean);
                        Remember.putString("remember_train_ticket_hot_city",trainHotCityBean);
                    }
                    // The city list arrives grouped into letter buckets A to Z. Each non-null
                    // bucket is appended in letter order and a null bucket is skipped. With A
                    // holding two cities, B null and C one city, the result runs A1, A2, C1.
                    if (result.getList()!= null){
                        // Each bucket adds to three lists at once: list, citynamelist and
                        // cityCodeList. The name and code lists stay the same length, which the
                        // zip into mDatas needs.
                        if (result.getList().getA()!= null){
                            for (int i = 0; i <result.getList().getA().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getA().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getB()!= null){
                            for (int i = 0; i <result.getList().getB().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getB().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getC()!= null){
                            for (int i = 0; i <result.getList().getC().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getC().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getD()!= null){
                            for (int i = 0; i <result.getList().getD().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getD().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getE()!= null){
                            for (int i = 0; i <result.getList().getE().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getE().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getF()!= null){
                            for (int i = 0; i <result.getList().getF().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getF().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getG()!= null){
                            for (int i = 0; i <result.getList().getG().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getG().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getH()!= null){
                            for (int i = 0; i <result.getList().getH().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getH().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getI()!= null){
                            for (int i = 0; i <result.getList().getI().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getI().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getJ()!= null){
                            for (int i = 0; i <result.getList().getJ().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getJ().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getK()!= null){
                            for (int i = 0; i <result.getList().getK().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getK().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getL()!= null){
                            for (int i = 0; i <result.getList().getL().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getL().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getM()!= null){
                            for (int i = 0; i <result.getList().getM().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getM().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getN()!= null){
                            for (int i = 0; i <result.getList().getN().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getN().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getO()!= null){
                            for (int i = 0; i <result.getList().getO().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getO().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getP()!= null){
                            for (int i = 0; i <result.getList().getP().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getP().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getQ()!= null){
                            for (int i = 0; i <result.getList().getQ().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getQ().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        // Buckets from R onward follow the same pattern. A missing letter only
                        // skips its own bucket, never the ones after it.
                        if (result.getList().getR()!= null){
                            for (int i = 0; i <result.getList().getR().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getR().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getS()!= null){
                            for (int i = 0; i <result.getList().getS().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getS().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getT()!= null){
                            for (int i = 0; i <result.getList().getT().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getT().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getU()!= null){
                            for (int i = 0; i <result.getList().getU().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getU().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getV()!= null){
                            for (int i = 0; i <result.getList().getV().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getV().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getW()!= null){
                            for (int i = 0; i <result.getList().getW().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getW().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getX()!= null){
                            for (int i = 0; i <result.getList().getX().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getX().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        if (result.getList().getY()!= null){
                            for (int i = 0; i <result.getList().getY().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getY().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                        // Last bucket. After this, citynamelist and cityCodeList hold every
                        // returned city in bucket order.
                        if (result.getList().getZ()!= null){
                            for (int i = 0; i <result.getList().getZ().size() ; i++) {
                                IndexCityBean2 bean=result.getList().getZ().get(i);
                                com.obveren.radish.entity.CityBean cityBean=new com.obveren.radish.entity.CityBean();
                                cityBean.setCityname(bean.getCity_name());
                                cityBean.setCitycode(bean.getCity_code());
                                list.add(cityBean);
                                citynamelist.add(bean.getCity_name());
                                cityCodeList.add(bean.getCity_code());
                            }
                        }
                    }
                    // A fresh list is built so the adapter, the cache and the index data all
                    // receive the new city beans rather than the entity beans in list.
                    mDatas = new ArrayList<>();
                    for (int i = 0; i < citynamelist.size(); i++) {
                        CityBean cityBean=new CityBean();
                        cityBean.setCity(citynamelist.get(i));
                        // Appending "" turns the code into a String; a null code becomes the text
                        // "null".
                        cityBean.setCitycode(cityCodeList.get(i)+"");
                        mDatas.add(cityBean);
                    }
                    // An empty list is not saved, so the next open fetches it again.
                    if (!mDatas.isEmpty() && type.equals("feiji")){
                        // Written under the key initViews checks for "feiji", so the next open
                        // reads this cache and makes no request.
                        RememberPlaneTicketCityBean rememberPlaneCityBean=new RememberPlaneTicketCityBean();
                        rememberPlaneCityBean.setList(mDatas);
                        Gson gson=new Gson();
                        String planeCityBean=gson.toJson(rememberPlaneCityBean);
                        Remember.putString("remember_plane_ticket_city",planeCityBean);
                    }else if (!mDatas.isEmpty()) {
                        // The train cache gets its own key, read by the train branch of initViews.
                        RememberTrainTicketCityBean rememberTrainCityBean=new RememberTrainTicketCityBean();
                        rememberTrainCityBean.setList(mDatas);
                        Gson gson=new Gson();
                        String trainCityBean=gson.toJson(rememberTrainCityBean);
                        Remember.putString("remember_train_ticket_city",trainCityBean);
                    }

                    // The cache above is written before sorting, which is why the cached path in
                    // initViews also sorts before binding.
                    mIndexBar.getDataHelper().sortSourceDatas(mDatas);//先排序
                    mAdapter.setDatas(mDatas);//再次更新数据,IndexBar的Adapter内部没有数据集，也需要更新，不然不生效
                    mHeaderAdapter.notifyDataSetChanged();

                    // Appends the sorted cities after the header beans, then hands the same list
                    // to the IndexBar and the decoration.
                    mSourceDatas.addAll(mDatas);
                    mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                            .invalidate();
                    mDecoration.setmDatas(mSourceDatas);
                    // Row clicks for a freshly fetched list. The listener is set here because
                    // mAdapter has no click handler until one of the data paths installs it.
                    mAdapter.setOnClickListener(new CityAdapter2.OnClickListener() {
                        @Override
                        public void onClick(int position, List<CityBean> mDatas) {
                            if (type.equals("feiji")){
                                String rememberOnceCity=Remember.getString("remember_once_city","");
                                if (rememberOnceCity!= null&& !rememberOnceCity.equals("")){
                                    Gson gson=new Gson();
                                    RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                    // Existing history has duplicates of this name removed and the
                                    // oldest entry dropped at eight before the pick is appended.
                                    if (rememberList.size()!=0){
                                        for (int i = 0; i < rememberList.size(); i++) {
                                            if (rememberList.get(i).getCity().equals( mDatas.get(position).getCity())){
                                                rememberList.remove(i);
                                                i--;
                                            }
                                        }
                                        if (rememberList.size()==8){
                                            rememberList.remove(0);
                                        }
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }else {
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    rememberPlaneCityBean.setList(rememberList);
                                    Gson gson1=new Gson();
                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city",planeCityBean);
                                }else {
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    List<CityBean> list=new ArrayList<CityBean>();
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(mDatas.get(position).getCity());
                                    cityBean.setCitycode(mDatas.get(position).getCitycode());
                                    list.add(cityBean);
                                    rememberPlaneCityBean.setList(list);
                                    Gson gson=new Gson();
                                    String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city",planeCityBean);
                                }
                            }else {
                                String rememberOnceCity=Remember.getString("remember_once_city_train","");
                                if (rememberOnceCity!= null&& !rememberOnceCity.equals("")){
                                    Gson gson=new Gson();
                                    RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                    if (rememberList.size()!=0){
                                        for (int i = 0; i < rememberList.size(); i++) {
                                            if (rememberList.get(i).getCity().equals( mDatas.get(position).getCity())){
                                                rememberList.remove(i);
                                                i--;
                                            }
                                        }
                                        if (rememberList.size()==8){
                                            rememberList.remove(0);
                                        }
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }else {
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(mDatas.get(position).getCity());
                                        cityBean.setCitycode(mDatas.get(position).getCitycode());
                                        rememberList.add(cityBean);
                                    }
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    rememberPlaneCityBean.setList(rememberList);
                                    Gson gson1=new Gson();
                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city_train",planeCityBean);
                                }else {
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    List<CityBean> list=new ArrayList<CityBean>();
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(mDatas.get(position).getCity());
                                    cityBean.setCitycode(mDatas.get(position).getCitycode());
                                    list.add(cityBean);
                                    rememberPlaneCityBean.setList(list);
                                    Gson gson=new Gson();
                                    String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city_train",planeCityBean);
                                }
                            }
                            // Returns the tapped city and finishes, with result code
                            // Integer.parseInt(order).
                            if (type.equals("feiji")) {
                                if (order.equals("1")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("city_name1", mDatas.get(position).getCity());
                                    intent.putExtra("airport_code1", mDatas.get(position).getCitycode());
                                    setResult(Integer.parseInt(order), intent);
                                    LiftCityIndexActivity.this.finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("city_name2", mDatas.get(position).getCity());
                                    intent.putExtra("airport_code2", mDatas.get(position).getCitycode());
                                    setResult(Integer.parseInt(order), intent);
                                    LiftCityIndexActivity.this.finish();
                                }
                            } else {
                                if (order.equals("1")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("city_name1", mDatas.get(position).getCity());
                                    intent.putExtra("city_code1", mDatas.get(position).getCitycode());
                                    setResult(Integer.parseInt(order), intent);
                                    LiftCityIndexActivity.this.finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("city_name2", mDatas.get(position).getCity());
                                    intent.putExtra("city_code2", mDatas.get(position).getCitycode());
                                    setResult(Integer.parseInt(order), intent);
                                    LiftCityIndexActivity.this.finish();
                                }
                            }
                        }
                    });
                }

                // On failure only the dialog is closed and a toast is shown, in the form message
                // followed by the code in brackets; for example status 500 with "error" shows
                // "error(500)". The list stays empty, and nothing is cached.
                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage+"("+statusCode+")");
                }
            });

    }

    /**
     * Hold the hot-city and recent-city grids from their latest header bind. They are assigned
     * only inside onBindHeaderHolder.
     */
    EasyRecylerView mEasyRecylerView;
    EasyRecylerView mRv_once;

    /**
     * 搜索
     *
     * @param s
     */
    private void initSearchData(String s) {
        // Runs once for every non-empty text change. The request parameters differ by type:
        // "feiji" sends the text as a name, train sends it as a station name together with
        // setAll("1").
        FigureThreeParams params = new FigureThreeParams();
        params.set_t(getToken());
        String url;
        if (type.equals("feiji")) {
            params.setName(s);
            url = "airport/getcitycode";
        } else {
            params.setStationName(s);
            params.setAll("1");
            url = "train/citycode";
        }
        // Captured so the response can be compared with the text in the field when it arrives.
        final String query = s;
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            // Each call creates its own listener, so each result list and its click handler read
            // the response that built them, never another request's response.
            FigureThreeParams result;
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // Drops out-of-order answers. If "a" is answered after the user has typed "ab",
                // the query "a" no longer matches the field and the answer is ignored, leaving the
                // "ab" results on screen.
                if (!query.equals(seach.getText().toString())) {
                    return;
                }
                result = (FigureThreeParams) w;
                DialogManager.dimissDialog();
                // Display names are taken in response order, so row position n maps straight to
                // entry n of result.getList() or result.getRes().
                final ArrayList<String> list = new ArrayList<String>();
                if (type.equals("feiji")) {
                    for (int i = 0; i < result.getList().size(); i++) {
                        list.add(result.getList().get(i).getCity_name());
                    }
                } else {
                    for (int i = 0; i < result.getRes().size(); i++) {
                        list.add(result.getRes().get(i).getName());
                    }
                }

                // Replaces the previous results on every accepted answer; the click listener is
                // also replaced so it reads this response.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(LiftCityIndexActivity.this, android.R.layout.simple_list_item_1, list);
                mListView.setAdapter(adapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String cityname;
                        String citycode;
                        // "feiji" results come from getList() with city_name and city_code; train
                        // results come from getRes() with name and code.
                        if (type.equals("feiji")){
                            cityname = result.getList().get(position).getCity_name();
                            citycode = result.getList().get(position).getCity_code();
                        }else {
                            cityname = result.getRes().get(position).getName();
                            citycode = result.getRes().get(position).getCode();
                        }
                        // Records the search pick in the same per-type history as list and grid
                        // picks, with the same removal and eight-entry rule.
                        if (type.equals("feiji")){
                            String rememberOnceCity=Remember.getString("remember_once_city","");
                            if (rememberOnceCity!= null && !rememberOnceCity.equals("")){
                                Gson gson=new Gson();
                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                if (rememberPlaneTicketCityBeanOnce!= null){
                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                    if (rememberList.size()!=0){
                                        // Example with the cap: history [A..H] (eight) and a new
                                        // pick X. No match is removed, the size is eight, so A is
                                        // dropped, and appending gives [B..H, X].
                                        for (int i = 0; i < rememberList.size(); i++) {
                                            if (rememberList.get(i).getCity().equals(cityname)){
                                                rememberList.remove(i);
                                                i--;
                                            }
                                        }
                                        if (rememberList.size()==8){
                                            rememberList.remove(0);
                                        }
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(cityname);
                                        cityBean.setCitycode(citycode);
                                        rememberList.add(cityBean);
                                    }else {
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(cityname);
                                        cityBean.setCitycode(citycode);
                                        rememberList.add(cityBean);
                                    }
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    rememberPlaneCityBean.setList(rememberList);
                                    Gson gson1=new Gson();
                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city",planeCityBean);
                                }else {
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    List<CityBean> list=new ArrayList<CityBean>();
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(cityname);
                                    cityBean.setCitycode(citycode);
                                    list.add(cityBean);
                                    rememberPlaneCityBean.setList(list);
                                    gson=new Gson();
                                    String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city",planeCityBean);
                                }
                            }else {
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                List<CityBean> list=new ArrayList<CityBean>();
                                CityBean cityBean=new CityBean();
                                cityBean.setCity(cityname);
                                cityBean.setCitycode(citycode);
                                list.add(cityBean);
                                rememberPlaneCityBean.setList(list);
                                Gson gson=new Gson();
                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city",planeCityBean);
                            }
                        }else {
                            String rememberOnceCity=Remember.getString("remember_once_city_train","");
                            if (rememberOnceCity!= null&& !rememberOnceCity.equals("")){
                                Gson gson=new Gson();
                                RememberPlaneTicketCityBeanOnce rememberPlaneTicketCityBeanOnce = gson.fromJson(rememberOnceCity, RememberPlaneTicketCityBeanOnce.class);
                                if (rememberPlaneTicketCityBeanOnce!= null){
                                    List<CityBean> rememberList = rememberPlaneTicketCityBeanOnce.getList();
                                    if (rememberList.size()!=0){
                                        for (int i = 0; i < rememberList.size(); i++) {
                                            if (rememberList.get(i).getCity().equals(cityname)){
                                                rememberList.remove(i);
                                                i--;
                                            }
                                        }
                                        if (rememberList.size()==8){
                                            rememberList.remove(0);
                                        }
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(cityname);
                                        cityBean.setCitycode(citycode);
                                        rememberList.add(cityBean);
                                    }else {
                                        CityBean cityBean=new CityBean();
                                        cityBean.setCity(cityname);
                                        cityBean.setCitycode(citycode);
                                        rememberList.add(cityBean);
                                    }
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    rememberPlaneCityBean.setList(rememberList);
                                    Gson gson1=new Gson();
                                    String planeCityBean=gson1.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city_train",planeCityBean);
                                }else {
                                    RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                    List<CityBean> list=new ArrayList<CityBean>();
                                    CityBean cityBean=new CityBean();
                                    cityBean.setCity(cityname);
                                    cityBean.setCitycode(citycode);
                                    list.add(cityBean);
                                    rememberPlaneCityBean.setList(list);
                                    gson=new Gson();
                                    String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                    Remember.putString("remember_once_city_train",planeCityBean);
                                }
                            }else {
                                RememberPlaneTicketCityBeanOnce   rememberPlaneCityBean=new RememberPlaneTicketCityBeanOnce();
                                List<CityBean> list=new ArrayList<CityBean>();
                                CityBean cityBean=new CityBean();
                                cityBean.setCity(cityname);
                                cityBean.setCitycode(citycode);
                                list.add(cityBean);
                                rememberPlaneCityBean.setList(list);
                                Gson gson=new Gson();
                                String planeCityBean=gson.toJson(rememberPlaneCityBean);
                                Remember.putString("remember_once_city_train",planeCityBean);
                            }
                        }
                        finishActivity(LiftCityIndexActivity.class);
                        // Search picks are delivered as an EventBus post carrying type, order,
                        // name and code, not through setResult. Both order branches build the same
                        // message.
                        if (type.equals("feiji")) {
                            String city_name=result.getList().get(position).getCity_name();
                            String city_code=result.getList().get(position).getCity_code();
                            if (order.equals("1")) {
                                EventBus.getDefault().post(new TicketSeachMsgBean(type, order, city_name, city_code));
                            } else {
                                EventBus.getDefault().post(new TicketSeachMsgBean(type, order, city_name, city_code));
                            }
                        } else {
                            String name=result.getRes().get(position).getName();
                            String code=result.getRes().get(position).getCode();
                            if (order.equals("1")) {
                                EventBus.getDefault().post(new TicketSeachMsgBean(type, order, name, code));
                            } else {
                                EventBus.getDefault().post(new TicketSeachMsgBean(type, order, name, code));
                            }
                        }
                        finishActivity(LiftCityIndexActivity.class);
                        // Closes the picker after the event is posted, so the receiver gets the
                        // event before this screen is gone.
                        LiftCityIndexActivity.this.finish();
                    }
                });
            }

            // Closes the dialog and toasts the code followed by a colon and the message, for
            // example "500:error". The ListView keeps the last accepted results.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(statusCode + ":" + failedMessage);
            }
        });
    }

}
