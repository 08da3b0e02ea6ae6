/*
 * Lets the user pick a site type from a list fetched from the server, then opens either the place
 * details screen or a second-level site chooser. initViews stores the Intent extras that are
 * passed on later. loadData shows a loading dialog and sends a "site/list" request with the user's
 * token, and the success callback builds a SiteListAdapter over the returned sites. A tap on the
 * first row, or on the row named "所有场所", goes to PlaceDetailsActivity and closes this screen. Any
 * other row opens ChooseSecondSiteActivityForSite with that row's id and leaves this screen open.
 */
package com.obveren.radish.ui_new.fg_aear;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.Site.SiteListParams;
import com.obveren.radish.ui.area.ChooseSecondSiteActivityForSite;
import com.obveren.radish.ui_new.fg_main.PlaceDetailsActivity;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 场所筛选
 */

public class SelectAearActivity extends CustomBaseActivity {

    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;

    /**
     * Values copied from the launching Intent and forwarded to the next screen when a row is
     * tapped; any missing extra stays null and is forwarded as null.
     */
    private String time;
    private String title;
    private String site;
    private String cityname;
    private String citycode;
    private String siteName;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_site;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("场所选择");
        Intent intent = getIntent();
        time = intent.getStringExtra("returnChooseBirth");
        title = intent.getStringExtra("title");
        site = intent.getStringExtra("site");
        cityname = intent.getStringExtra("cityName");
        citycode = intent.getStringExtra("cityCode");
        siteName = intent.getStringExtra("siteName");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // The dialog is dismissed in both callbacks, so it stays up until the request either
        // succeeds or fails.
        DialogManager.showLoading(this);
        SiteListParams params = new SiteListParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "site/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // The result is cast to SiteListParams, the same type used for the request
                // parameters, and its site list becomes the adapter's data.
                SiteListParams paramsBean = (SiteListParams) w;

                SiteListAdapter adapter = new SiteListAdapter(paramsBean.getSite());
                // The layout manager and adapter are set only once the data has arrived, so the
                // list stays empty while the request is running.
                easyRecylerView.setLayoutManager(new LinearLayoutManager(SelectAearActivity.this));
                easyRecylerView.setAdapter(adapter);

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    /**
     * An inner class, so that row clicks can start activities and finish this activity directly.
     */
    public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListHolder> {

        private List<SiteListParams.SiteBean> list;

        public SiteListAdapter(List<SiteListParams.SiteBean> list) {
            this.list = list;
        }

        @Override
        public SiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with parent and false gives the row its layout params from the
            // RecyclerView without attaching it, since the RecyclerView attaches it itself.
            return new SiteListHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_site_list, parent, false));
        }

        @Override
        public void onBindViewHolder(SiteListHolder holder, final int position) {
            holder.site.setText(list.get(position).getName());
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 counts as the all-sites entry whatever its name, and a row with that
                    // name anywhere else counts too, e.g. such a row at index 3 also takes this
                    // branch.
                    if (position == 0 || list.get(position).getName().equals("所有场所")) {
                        finishActivity(PlaceDetailsActivity.class);
                        Intent intent = new Intent(SelectAearActivity.this, PlaceDetailsActivity.class);
                        intent.putExtra("citySiteName", list.get(position).getName());
                        // Coordinates and the second-level site are sent empty, while site keeps
                        // the value received from the Intent rather than this row's id.
                        intent.putExtra("longitude", "");
                        intent.putExtra("latitude", "");
                        intent.putExtra("site", site);
                        intent.putExtra("site_two", "");
                        intent.putExtra("title", list.get(position).getName());
                        intent.putExtra("siteName", siteName);
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("citycode", citycode);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                        finish();
                    } else {
                        // Other rows pass their own id as site and their name as both title and
                        // siteName; this screen is not finished, so Back returns to it.
                        Intent intent = new Intent(SelectAearActivity.this, ChooseSecondSiteActivityForSite.class);
                        intent.putExtra("title", list.get(position).getName());
                        intent.putExtra("site", list.get(position).getId());
                        intent.putExtra("siteName", list.get(position).getName());
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("citycode", citycode);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the name text and the row container, so binding does not need to look them up
         * again.
         */
        class SiteListHolder extends RecyclerView.ViewHolder {
            TextView site;
            LinearLayout itemLL;

            public SiteListHolder(View itemView) {
                super(itemView);
                site = (TextView) itemView.findViewById(R.id.tv_site);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }
    }
}
