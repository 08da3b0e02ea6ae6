/*
 * Shows a paged list of nearby posts for the county code saved in Remember, fetched from
 * "index/nearby" with a PUT request. initRefreshLayout adds a footer, installs the adapter and
 * asks for page 1, and each scroll to the bottom asks for the next page after two seconds.
 * initData appends each page to alllist, inserting a copy of the first item at every index i with
 * i % 4 == 3 so the adapter's ad rows have an entry, then hands the adapter only the new slice. A
 * HomeFJMsgBean event on EventBus clears the rows and reloads page 1, and tapping a row opens
 * PublishDetailsActivity for the item at that position.
 */
package com.obveren.radish.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.eventbus.HomeFJMsgBean;
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.index.life.CustomRecyclerViewAdapter;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.utils.OnEasyRecyclerViewScrollLisenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.NetworkHelper;
import me.pingwei.rookielib.widget.CustomRecyclerView;

public class NearbyPublishFregment extends BaseFragment {

    @BindView(R.id.pullable_recyclerView)
    public EasyRecylerView pullableRecyclerView;
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    @BindView(R.id.ll_no_release)
    LinearLayout noRelease;
    private Activity mContext;
    ProgressBar footview_progress;
    private NearbyPublishAdapter publishAdapter;
    private TextView footview_tv;
    private View view;
    /**
     * Page most recently requested: raised before each bottom-of-list request and lowered again
     * when that request fails.
     */
    private int pn = 1;
    /**
     * Every row shown, filler copies included, in the same order as the adapter's own list, so one
     * position indexes both.
     */
    private List<NearbyParams.ListBean> alllist = new ArrayList<>();
    /**
     * County code read once in onViewCreated (empty string if none is saved) and sent as the area
     * of every request.
     */
    private String string;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.main_publish, null);
        mContext = getActivity();
        // onCreateView can run again for the same fragment while unregistering happens only in
        // onDestroy, so the check keeps it from registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        string = Remember.getString("countyCode","");
        initRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the adapter at once; alllist itself is emptied when the page 1 response arrives,
     * since requestSuccess clears it whenever pn is 1.
     */
    @Subscribe
    public void onEvent(HomeFJMsgBean msgBean) {
        publishAdapter.clear();
        pn = 1;
        initData("index/nearby", 1, string);
    }

    private void initRefreshLayout() {
        //设置脚布局
        view = LayoutInflater.from(getContext()).inflate(R.layout.home_itemfootview, null);
        footview_tv = (TextView) view.findViewById(R.id.home_itemfootview_tv);
        footview_progress = (ProgressBar) view.findViewById(R.id.footview_progress);
        // The footer is kept in the field view so requestSuccess can take it out again once a page
        // brings items.
        pullableRecyclerView.addFootView(view);
        pullableRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        publishAdapter = new NearbyPublishAdapter();
        pullableRecyclerView.setAdapter(publishAdapter);


        initData("index/nearby", 1, string);

        pullableRecyclerView.setOnScrollListener(new OnEasyRecyclerViewScrollLisenter() {
            @Override
            public void onBottom() {
                // Each bottom hit builds its own Timer whose single task cancels it after running,
                // so its thread ends after two seconds. The task runs on the timer thread, so the
                // page change is posted to the UI thread, and it is skipped when the fragment no
                // longer has an activity.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field is raised before the request; requestFailed lowers it
                                // again, so a failed page is asked for once more on the next
                                // bottom hit.
                                pn++;
                                initData("index/nearby", pn, string);
                            }
                        });
                        timer.cancel();
                    }
                }, 2000);
            }
        });
    }

    /**
     * The pn parameter shadows the field; the callbacks below use this captured page, not whatever
     * the field holds when they run.
     */
    private void initData(String url, final int pn, String area) {

        // With no network it shows the no-network panel and makes a tap on its image retry the
        // same page, but it still sends the request below.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            showToast("没有网络");
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData("index/nearby", pn, string);
                }
            });
        } else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
        }

        NearbyParams nearbyParams = new NearbyParams();
        nearbyParams.set_t(getToken());
        nearbyParams.setPn(pn + "");
        nearbyParams.setArea(area);
        RookieHttpUtils.executePut(getActivity(), url, nearbyParams, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String s) {
                NearbyParams params = (NearbyParams) w;
                // An empty first page means nothing is published nearby, so the no-release panel
                // replaces the list.
                if (params.getList().size() == 0 && pn == 1) {
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);
                }
                List<NearbyParams.ListBean> list = params.getList();
                if (pn == 1) alllist.clear();
                if (list.size() != 0) {
                    pullableRecyclerView.removeView(view);
                    // count marks where this page starts in alllist, so every index from count
                    // onward belongs to the new page.
                    int count = alllist.size();
                    alllist.addAll(list);
                    List<NearbyParams.ListBean> been = new ArrayList<>();
                    // Both branches walk from count to the growing end of the list and insert a
                    // copy of alllist.get(0) at each index i with i % 4 == 3. Example: a first
                    // page of five items a–e becomes a,b,c,a,d,e, with the copy at index 3; a
                    // second page of four then starts at count 6 and gets its copy at index 7.
                    if (pn % 3 == 1) {
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                NearbyParams.ListBean nulll = alllist.get(0);
                                alllist.add(i, nulll);
                            }
                        }
                    } else {
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                NearbyParams.ListBean nulll = alllist.get(0);
                                alllist.add(i, nulll);
                            }
                        }
                    }

                    // The new slice, fillers included, is appended to the adapter so its list
                    // keeps matching alllist position for position.
                    for (int i = count; i < alllist.size(); i++) {
                        been.add(alllist.get(i));
                    }
                    publishAdapter.addData(been);
                } else {
                    // An empty page marks the end: the footer text changes and its spinner is
                    // hidden.
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                }


                // Both adapter setters write the same field, so the second call below replaces
                // this listener with an identical one.
                publishAdapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(getActivity(), PublishDetailsActivity.class);
                        // position comes from the row's adapter position and indexes alllist,
                        // which holds the same rows in the same order.
                        intent.putExtra("id", alllist.get(position).getId());
                        intent.putExtra("user_id", alllist.get(position).getUser_id());
                        intent.putExtra("status", alllist.get(position).getStatus());
                        startActivity(intent);
                    }
                });

                publishAdapter.setOnClickListener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(getActivity(), PublishDetailsActivity.class);
                        intent.putExtra("id", alllist.get(position).getId());
                        intent.putExtra("user_id", alllist.get(position).getUser_id());
                        intent.putExtra("status", alllist.get(position).getStatus());
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void requestFailed(int i, String s, String s1) {
                showToast(s + "(" + i + ")");
                // Rolls back only when the request was past page 1 and is still the latest one
                // asked for. Example: the field is 3 and page 3 fails, so it becomes 2 and the
                // next bottom hit asks for page 3 again.
                if (pn > 1 && NearbyPublishFregment.this.pn == pn) {
                    NearbyPublishFregment.this.pn = pn - 1;
                }
            }
        });

    }



    /**
     * Turns a creation time given in seconds since the epoch into relative text, using 30-day
     * months and 360-day years. Example: 90,000 seconds ago is past 86,400, so it shows 90000 /
     * 86400 = 1 day. A time in the future gives a negative s and shows the "just now" text. A
     * value that is not a number makes Long.parseLong throw NumberFormatException.
     */
    public void setTime(TextView textView, String creat_time) {
        long time;
        time = Long.parseLong(creat_time) * 1000;
        long nowtime = System.currentTimeMillis();
        long s = (nowtime - time) / 1000;
        if (s < 60) {
            textView.setText("刚刚");
        } else if (s < 60 * 60) {
            textView.setText((s / 60) + "分钟前");
        } else if (s < 60 * 60 * 24) {
            textView.setText((s / 60 / 60) + "小时前");
        } else if (s < 60 * 60 * 24 * 30) {
            textView.setText((s / 60 / 60 / 24) + "天前");
        } else if (s < 60 * 60 * 24 * 30 * 12) {
            textView.setText((s / 60 / 60 / 24 / 30) + "月前");
        } else if (s >= 60 * 60 * 24 * 30 * 12) {
            textView.setText((s / 60 / 60 / 24 / 30 / 12) + "年前");
        }
    }


    /**
     * Rows of view type 1 inflate the ad layout and get no data; every other row inflates the post
     * layout and is filled from list.
     */
    class NearbyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<NearbyParams.ListBean> list = new ArrayList<>();

        /**
         * Row tap listener, set by the fragment in requestSuccess; both setters assign it.
         */
        private OnClickLisener onClickLisener;

        public NearbyPublishAdapter() {
        }

        public void setOnClickListener(OnClickLisener lisener) {
            this.onClickLisener = lisener;
        }

        public void setOnClickLisener(OnClickLisener lisener) {
            this.onClickLisener = lisener;
        }

        public void addData(List<NearbyParams.ListBean> beanList) {
            list.addAll(beanList);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Type 1 rows become GGHolder; types 0 and 2 from getItemViewType both become
            // NearbyPublishHolder.
            if (viewType == 1) {
                View viewRank = LayoutInflater.from(mContext).inflate(R.layout.item_guanggao, parent, false);
                holder = new GGHolder(viewRank);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_zuixin, parent, false);
                holder = new NearbyPublishHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof NearbyPublishHolder) {
                NearbyPublishHolder nullHolder = (NearbyPublishHolder) holders;
                if (list.size() != 0) {
                    NearbyParams.ListBean bean = list.get(position);
                    nullHolder.tvInfoType.setText(bean.getGenre_name());
                    nullHolder.tvPuishInfo.setText(bean.getContent());
                    nullHolder.tvInfoFrom.setText("来自" + bean.getUser_name() + "发布");
                    nullHolder.tvNum.setText(bean.getComment_num());
                    // The raw timestamp set here is replaced straight away by the relative text
                    // from setTime.
                    nullHolder.tv_time.setText(bean.getCreate_time());
                    setTime(nullHolder.tv_time, bean.getCreate_time());
                    // "1" and "2" get their own labels; "0" and any other value get the same label
                    // as "0".
                    if (bean.getUser_type().equals("0")) {
                        nullHolder.tvUserType.setText("个人");
                    } else if (bean.getUser_type().equals("1")) {
                        nullHolder.tvUserType.setText("志愿者");
                    } else if (bean.getUser_type().equals("2")) {
                        nullHolder.tvUserType.setText("机构");
                    } else {
                        nullHolder.tvUserType.setText("个人");
                    }

                    // The picture grid is hidden when the post has no images.
                    if (list.get(position).getImages().size() == 0) {
                        nullHolder.llPictureLayout.setVisibility(View.GONE);
                    } else {
                        nullHolder.llPictureLayout.setVisibility(View.VISIBLE);
                    }
                    // Each bind builds a fresh three-column image grid adapter. Tapping any image
                    // opens the details for the whole row, using the position captured at bind
                    // time and ignoring posi.
                    CustomRecyclerViewAdapter customRecyclerViewAdapter = new CustomRecyclerViewAdapter(mContext);
                    nullHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    nullHolder.llPictureLayout.setAdapter(customRecyclerViewAdapter);
                    customRecyclerViewAdapter.addData(list.get(position).getImages(), bean.getStatus());
                    customRecyclerViewAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int posi) {
                            Intent intent = new Intent(getActivity(), PublishDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("user_id", list.get(position).getUser_id());
                            intent.putExtra("status", list.get(position).getStatus());
                            startActivity(intent);
                        }
                    });

                }
            } else if (holders instanceof GGHolder) {
                // Ad rows are bound with no data.
                GGHolder ggHolder = (GGHolder) holders;
            }


        }

        @Override
        public int getItemCount() {
            // Always gives list.size(); an empty list gives 0 either way.
            return list.size() == 0 ? 0 : list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Ad rows sit at position 3 and at every position p above 4 with p % 4 == 3 (7, 11,
            // 15, ...), which are the indexes where initData inserts its fillers. Positions 0–2
            // and 4 take the default type 0, the other positions type 2; both render as posts.
            if (position == 3) {
                return 1;

            } else if (position > 4) {
                if (position % 4 == 3) {
                    return 1;
                } else {
                    return 2;
                }
            }
            return super.getItemViewType(position);
        }

        class GGHolder extends RecyclerView.ViewHolder {
            ImageView gg_iv;
            TextView gg_content;
            LinearLayout GG_item;

            public GGHolder(View itemView) {
                super(itemView);
                gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
                gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
                GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }

        class NearbyPublishHolder extends RecyclerView.ViewHolder {
            TextView tvInfoType;
            CustomRecyclerView llPictureLayout;
            TextView tvPuishInfo;
            TextView tvInfoFrom;
            TextView tvNum;
            LinearLayout itemLl;
            TextView tv_time;
            TextView tvUserType;

            public NearbyPublishHolder(View itemView) {
                super(itemView);
                tvInfoType = (TextView) itemView.findViewById(R.id.tv_info_type);
                llPictureLayout = (CustomRecyclerView) itemView.findViewById(R.id.gv_main_area);
                tvPuishInfo = (TextView) itemView.findViewById(R.id.tv_puish_info);
                tvInfoFrom = (TextView) itemView.findViewById(R.id.tv_info_from);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                itemLl = (LinearLayout) itemView.findViewById(R.id.item_ll);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tvUserType = (TextView) itemView.findViewById(R.id.tv_user_type);
                // Taps on the row body and on its picture grid both report getAdapterPosition to
                // the fragment's listener, which looks the item up in alllist.
                itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }
}
