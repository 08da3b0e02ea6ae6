/*
 * Shows the device contacts as an indexed, searchable list and returns the one the user taps to
 * the calling screen. initViews wires the RecyclerView, the floating section titles
 * (SuspensionDecoration) and the side IndexBar, then initDatas reads contacts on a background
 * thread through ConstactUtil and posts message 0 to the handler. The handler turns the
 * name-to-number map into mDatas and pushes that list into the index bar, the adapter and the
 * decoration. Each change to the search text builds a filtered list and a fresh adapter that
 * reuses the stored click listener. A tap puts "name" and "phone" extras in the result intent and
 * finishes the activity.
 */
package com.obveren.radish.ui.index.life.contact;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.index.indexbar.CityAdapter;
import com.obveren.radish.ui.index.indexbar.CityBean;
import com.obveren.radish.ui.index.indexbar.DividerItemDecoration;
import com.obveren.radish.ui.index.indexbar.HeaderRecyclerAndFooterWrapperAdapter;
import com.obveren.radish.ui.message.testkusu.ConstactUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.pingwei.rookielib.manager.DialogManager;

/**
 * 联系人
 */
public class ContactActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Full contact list, null until the handler gets message 0; an empty search falls back to this
     * same list reference.
     */
    private List<CityBean> mDatas;
    private IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;
    private EasyRecylerView mRv;
    private CityAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private LinearLayoutManager mManager;
    private TextView mTvSideBarHint;
    @BindView(R.id.seach)
    TextView seach;
    private static final String TAG = "zxt";
    @BindView(R.id.mEasyRecylerView)
    ListView mEasyRecylerView;
    /**
     * Written by the background thread in initDatas and read by the handler after message 0; keys
     * become row names and values become phone numbers.
     */
    private Map<String, String> callRecords;
    /**
     * Kept in a field so that every adapter built by initSearchData gets the same tap behaviour as
     * the first one.
     */
    private CityAdapter.OnClickListener mOnClickListener;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cityindex;
    }

    @Override
    public void initVariables() {

    }

    /**
     * 存储联系人称名字
     */
    private List<com.obveren.radish.entity.CityBean> list = new ArrayList<>();
    /**
     * 值存储联系人称名字
     */
    private List<String> citynamelist = new ArrayList<>();
    /**
     * 存储联系人电话
     */
    private List<String> cityCodeList = new ArrayList<>();

    /**
     * Views must be bound and the layout manager, decoration and adapter created before initDatas
     * runs, because the handler writes into all of them when the contacts arrive.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("选择联系人");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        mRv = (EasyRecylerView) findViewById(R.id.rv);

        // Fires on every edit with the whole current text, so each keystroke rebuilds the filtered
        // list from scratch.
        seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //数据的搜索
                initSearchData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The manager is kept in mManager because the IndexBar below uses it to scroll the list to
        // the tapped letter.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new CityAdapter(this, mDatas);
        mRv.setAdapter(mHeaderAdapter);

        // The decoration starts with the current mDatas; the handler and the search later hand it
        // the list being shown through setmDatas, so the titles stay in step with the rows.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));


        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager


        // Loading is started only after the index bar is configured, since the handler feeds the
        // loaded list straight into it.
        initDatas();

        //设置点击事件
        mAdapter.setOnClickListener(mOnClickListener = new CityAdapter.OnClickListener() {
            // Reads from the list the adapter passes in, so position indexes the list on screen,
            // whether full or filtered.
            @Override
            public void onClick(int position, List<CityBean> mDatas) {
                Intent intent = new Intent();
                intent.putExtra("name", mDatas.get(position).getCity());
                intent.putExtra("phone", mDatas.get(position).getCitycode());
                // When the activity runs inside a parent activity, the result has to be set on the
                // parent to reach the caller.
                if (getParent() == null) {
                    setResult(RESULT_OK, intent);
                } else {
                    getParent().setResult(RESULT_OK, intent);
                }
                finish();
            }
        });


    }

    //模糊查询数据
    private void initSearchData(String search) {
        mSearchDatas = new ArrayList<>();
        // Empty text restores the full list, so clearing the search box undoes the filter.
        if (TextUtils.isEmpty(search)) {
            //当你输入框的内容为空的时候！！！是让初始化的时候的数据显示！！
            mSearchDatas = mDatas;
        } else {
            mSearchDatas.clear();
            // Case-sensitive substring match on the name: searching "an" keeps "Jane" but not
            // "Anna".
            for (CityBean cityBean : mDatas) {
                String name = cityBean.getCity();
                //indexOf用于获取某个字符串中某个字符或字符串的下标
                if (name.indexOf(search.toString()) != -1 || name.contains(search)) {
                    Log.e("========", "循环遍历搜索的name:" + name);
                    mSearchDatas.add(cityBean);
                }
            }
        }
        // The index bar rebuilds its letters from the filtered list, which is flagged as unsorted.
        mIndexBar.setmSourceDatas(mSearchDatas)//耗时，建议在子线程中执行
                .setSourceDatasAlreadySorted(false)//源数据未排序
                .invalidate();
        // A new adapter is made for every search, which is why the stored listener has to be set
        // on it again.
        mAdapter = new CityAdapter(this, mSearchDatas);
        mAdapter.setOnClickListener(mOnClickListener);
        mAdapter.setDatas(mSearchDatas);
        // Title colour and data are reset on the decoration so the floating headers match the
        // filtered rows.
        mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
        mDecoration.setmDatas(mSearchDatas);
        mRv.setAdapter(mAdapter);
    }


    @Override
    public void loadData() {
    }
    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mDatas = new ArrayList<>();
                // Rows follow the map's iteration order; the index bar is told the data is
                // unsorted.
                Iterator iter = callRecords.entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String val = (String) entry.getValue();
                    /**
                     * 循环遍历添加联系人，包括名称和电话号
                     */
                    CityBean b = new CityBean();
                    b.setCity(key);
                    b.setCitycode(val);
                    mDatas.add(b);

                    Log.e("==============", "handle===key:" + key + ",,,val:" + val);
                }


                /**
                 * IndexBar的设置
                 */

                mIndexBar.setmSourceDatas(mDatas)//设置数据
                        .setSourceDatasAlreadySorted(false)//源数据未排序
                        .invalidate();
                // The adapter gets the data first, then is attached, replacing whatever adapter
                // was on the list before.
                mAdapter.setDatas(mDatas);//设置Adapter，更新数据.

                mDecoration.setColorTitleBg(getResources().getColor(R.color.activityBG));
                mDecoration.setmDatas(mDatas);//设置Suspension的数据

                mRv.setAdapter(mAdapter);//设置RecyclerView的Adapter


            }
        }
    };

    /**
     * 搜索的数据
     */
    private List<CityBean> mSearchDatas;

    /**
     * 在子线程中读取通讯录，完成后通知handler刷新列表
     */
    private void initDatas() {
        // The loading dialog stays up until the background thread has finished reading contacts.
        DialogManager.showLoading(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The contact query runs on its own thread so the main thread is not blocked.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        callRecords = ConstactUtil.getAllCallRecords(ContactActivity.this);

                        // Sent only after callRecords has been assigned, so the handler always
                        // finds the map filled in.
                        handler.sendEmptyMessage(0);
                        DialogManager.dimissDialog();
                    }
                });
                t.start();
            }
        });


    }
}
