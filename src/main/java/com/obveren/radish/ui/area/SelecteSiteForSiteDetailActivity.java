/*
 * Lets the user pick a site from a list fetched from the server and routes the choice onward.
 * initViews stores the extras it was started with, and loadData puts a site/list request and, on
 * success, attaches an adapter built from the returned sites. Tapping a specific site opens
 * ChooseSecondSiteActivityForSite for that site. Tapping the first row or the all-sites entry
 * reopens SiteFloatDetailsActivity with the site this screen received, then closes this screen.
 * The stored extras are forwarded unchanged, so they carry state from screen to screen.
 */
package com.obveren.radish.ui.area;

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
import com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class SelecteSiteForSiteDetailActivity extends CustomBaseActivity {
    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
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
        // Incoming city keys are camel-case "cityName"/"cityCode", while the outgoing intents use
        // lowercase "cityname"/"citycode". Both spellings must match the screens on either side.
        cityname = intent.getStringExtra("cityName");
        citycode = intent.getStringExtra("cityCode");
        siteName = intent.getStringExtra("siteName");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // The loading dialog opened here is dismissed in both callbacks, so either outcome closes
        // it.
        DialogManager.showLoading(this);
        SiteListParams params = new SiteListParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "site/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W obj, String subUrl) {
                DialogManager.dimissDialog();
                SiteListParams bean = (SiteListParams) obj;
                // The layout manager and adapter are set only once the response arrives, so the
                // list has no adapter until then.
                SiteListAdapter adapter = new SiteListAdapter(bean.getSite());
                easyRecylerView.setLayoutManager(new LinearLayoutManager(SelecteSiteForSiteDetailActivity.this));
                easyRecylerView.setAdapter(adapter);

            }

            @Override
            public void requestFailed(int statusCode, String obj, String subUrl) {
                DialogManager.dimissDialog();
                // On failure, the message passed to the callback is shown as a toast and no
                // adapter is attached.
                showToast(obj);
            }


        });
    }


    /**
     * Inner class because the row click reads the activity's stored extras and starts activities
     * from it.
     */
    public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListHolder> {

        private List<SiteListParams.SiteBean> list;

        public SiteListAdapter(List<SiteListParams.SiteBean> list) {
            this.list = list;
        }

        @Override
        public SiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView adds the row itself while the
            // row's layout params still come from the parent.
            return new SiteListHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_site_list, parent, false));
        }

        @Override
        public void onBindViewHolder(SiteListHolder holder, final int position) {
            holder.site.setText(list.get(position).getName());
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 is always treated as the all-sites choice, whatever its name. For
                    // example, tapping row 2 with an ordinary name opens the second-level chooser,
                    // while tapping row 0, or any row named "所有场所", goes back to the details
                    // screen.
                    if (position != 0 && !list.get(position).getName().equals("所有场所")) {
                        Intent intent = new Intent(SelecteSiteForSiteDetailActivity.this, ChooseSecondSiteActivityForSite.class);
                        intent.putExtra("title", list.get(position).getName());
                        intent.putExtra("site", list.get(position).getId());
                        intent.putExtra("siteName", list.get(position).getName());
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("citycode", citycode);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                    } else {
                        // Passes SiteFloatDetailsActivity to the inherited finishActivity before
                        // starting a new instance. finish() then closes this picker so back does
                        // not return here.
                        finishActivity(SiteFloatDetailsActivity.class);
                        Intent intent = new Intent(SelecteSiteForSiteDetailActivity.this, SiteFloatDetailsActivity.class);
                        intent.putExtra("citySiteName", list.get(position).getName());
                        // Coordinates and the second-level site are sent blank, and "site" is the
                        // value this screen received, not the tapped row's id.
                        intent.putExtra("longitude", "");
                        intent.putExtra("latitude", "");
                        intent.putExtra("site",site);
                        intent.putExtra("site_two","");
                        intent.putExtra("title", list.get(position).getName());
                        intent.putExtra("siteName", siteName);
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("citycode", citycode);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's text view and clickable container once per inflated row, so binding
         * reuses them.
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
