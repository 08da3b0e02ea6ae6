/*
 * Loads the newest posts page by page from the index/newquestion endpoint and shows them through
 * NewPublishAdapter. onViewCreated and each HomeZXMsgBean event rebuild the footer, the adapter
 * and the scroll listener, then request page 1. Reaching the bottom waits two seconds and requests
 * the next page. Each response is merged into alllist, where a copy of the first post is inserted
 * at every index i with i % 4 == 3 to line up with the adapter's ad slots. Only the newly added
 * tail is passed to the adapter. The pn field is shared between the scroll callback, which
 * increments it, and the failure handler, which steps it back.
 */
package com.obveren.radish.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.eventbus.HomeZXMsgBean;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.utils.OnEasyRecyclerViewScrollLisenter;
import com.obveren.radish.utils.view.TestMyEasyRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class NewPublishFragment extends BaseFragment {
    @BindView(R.id.pullable_recyclerView)
    public TestMyEasyRecyclerView pullableRecyclerView;
    private Activity mContext;
    private NewPublishAdapter newPublishAdapter;
    private View view;
    private TextView footview_tv;
    ProgressBar footview_progress;
    /**
     * The last page requested, starting at 1; the scroll callback raises it before each next-page
     * request.
     */
    private int pn = 1;
    private boolean flag = true;
    /**
     * Every post shown so far, plus the inserted copies, kept index-aligned with the adapter so a
     * click position can be looked up here.
     */
    private List<HomeZuixinParams.ListBean> alllist = new ArrayList<>();
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    @BindView(R.id.ll_no_release)
    LinearLayout noRelease;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.main_publish, null);
        mContext = getActivity();

        // The check avoids a double registration if the view is created again while the fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
    }

    @Subscribe
    public void onEvent(HomeZXMsgBean homeZXMsgBean) {
        flag = true;
        pn = 1;
        initRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each call adds a fresh footer view and replaces the adapter and scroll listener before
     * loading page 1.
     */
    private void initRefreshLayout() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.home_itemfootview, null);
        footview_tv = (TextView) view.findViewById(R.id.home_itemfootview_tv);
        footview_progress = (ProgressBar) view.findViewById(R.id.footview_progress);
        pullableRecyclerView.addFootView(view);
        pullableRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newPublishAdapter = new NewPublishAdapter(mContext);
        pullableRecyclerView.setAdapter(newPublishAdapter);
        initData(1);
        pullableRecyclerView.setOnScrollListener(new OnEasyRecyclerViewScrollLisenter() {
            @Override
            public void onBottom() {
                //延迟2秒后加载下一页
                Timer timer = new Timer();
                // Each bottom event schedules its own Timer. The task cancels that Timer after its
                // single run, and posts to the UI thread because Timer runs tasks on a background
                // thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        // The fragment may be detached by the time the delay ends; then nothing is
                        // requested.
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pn++;
                                    flag = false;
                                    initData(pn);
                                }
                            });
                        }
                        timer.cancel();
                    }
                }, 2000);
            }
        });
    }

    /**
     * The pn parameter shadows the field. Callbacks below use the page this request was made for,
     * and write NewPublishFragment.this.pn when they mean the field.
     */
    private void initData(final int pn) {
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            showToast("没有网络");
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            // With no network, the no-network panel is shown and tapping its icon retries the same
            // page. The request below is still sent either way.
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(pn);
                }
            });
        } else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
        }
        HomeZuixinParams params = new HomeZuixinParams();
        params.set_t(getToken());
        params.setPn(pn + "");
        RookieHttpUtils.executePut(getContext(), "index/newquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String url) {
                HomeZuixinParams listBean = (HomeZuixinParams) result;
                // An empty first page shows the no-posts panel; an empty later page only changes
                // the footer further down.
                if (listBean.getList().size() == 0) {
                    if (pn == 1) {
                        noNetwork.setVisibility(View.GONE);
                        noRelease.setVisibility(View.VISIBLE);
                    }
                }
                List<HomeZuixinParams.ListBean> list = listBean.getList();
                if (pn == 1) {
                    alllist.clear();
                }
                if (list.size() != 0) {
                    pullableRecyclerView.removeView(view);
                    // count marks where this page's rows begin, so only that tail goes to the
                    // adapter.
                    int count = alllist.size();
                    alllist.addAll(list);
                    List<HomeZuixinParams.ListBean> been = new ArrayList<>();
                    if (pn % 3 == 1) {
                        // The bound grows as copies are inserted. For example, with count 0 and 10
                        // posts, copies go in at 3, 7 and 11, the size reaches 13, and the loop
                        // stops at 15. Both branches insert in the same way.
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                HomeZuixinParams.ListBean nulll = alllist.get(0);
                                alllist.add(i, nulll);
                            }
                        }
                    } else {
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                HomeZuixinParams.ListBean nulll = alllist.get(0);
                                alllist.add(i, nulll);
                            }
                        }
                    }
                    // Copies the new tail, including the inserted copies, so the adapter's
                    // positions keep matching alllist.
                    for (int i = count; i < alllist.size(); i++) {
                        been.add(alllist.get(i));
                    }

                    newPublishAdapter.addDatas(been);

                } else {
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                }

                // Set again on every response. Positions come from the adapter, so they index
                // alllist including the inserted copies.
                newPublishAdapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(getActivity(), PublishDetailsActivity.class);
                        intent.putExtra("id", alllist.get(position).getId());
                        intent.putExtra("user_id",alllist.get(position).getUser_id());
                        intent.putExtra("status", alllist.get(position).getStatus());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void requestFailed(int statusCode, String failMsg, String url) {
                // A failure closes the dialog. The lists are left as they are, and the page
                // counter steps back so the failed page is requested again.
                DialogManager.dimissDialog();
                // The field is only stepped back if no later page has been requested since. For
                // example, if page 3 fails while pn is still 3, pn becomes 2 and the next bottom
                // scroll requests 3 again; page 1 is never stepped below.
                if (pn > 1 && NewPublishFragment.this.pn == pn) {
                    NewPublishFragment.this.pn = pn - 1;
                }
            }
        });
    }


}
