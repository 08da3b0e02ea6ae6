/*
 * Fetches the site list from the server and shows each site's name in a vertical list. Tapping a
 * site opens SiteDetailsActivity for it and closes this screen. loadData issues the request, and
 * its success callback builds a SiteListAdapter from the reply and attaches it to the view bound
 * in initViews.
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

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class ChooseSiteActivity extends CustomBaseActivity {

    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_site;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Fills easyRecylerView, which the success callback in loadData needs.
        ButterKnife.bind(this);
        setToolbarTitle("场所选择");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // The loading dialog is dismissed in both callbacks, on success and on failure.
        DialogManager.showLoading(this);
        SiteListParams params = new SiteListParams();
        params.set_t(getToken());
        // A PUT to "site/list" carrying only the token; the reply is cast back to SiteListParams,
        // so the same type serves as request and response.
        RookieHttpUtils.executePut(this, "site/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                SiteListParams bean = (SiteListParams) w;
                // Each successful load replaces the layout manager and adapter.
                SiteListAdapter adapter = new SiteListAdapter(bean.getSite());
                easyRecylerView.setLayoutManager(new LinearLayoutManager(ChooseSiteActivity.this));
                easyRecylerView.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Shows the server's failure message and leaves the list as it was.
                showToast(failedMessage);
            }
        });
    }

    /**
     * Adapter over the reply's site beans; each row shows a site name and can be tapped.
     */
    public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListHolder> {

        private List<SiteListParams.SiteBean> list;

        public SiteListAdapter(List<SiteListParams.SiteBean> list) {
            this.list = list;
        }

        @Override
        public SiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SiteListHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_site_list, parent, false));
        }

        /**
         * Passes the tapped site's name as "title" and its id as "site", then finishes so that
         * back navigation skips this chooser.
         */
        @Override
        public void onBindViewHolder(SiteListHolder holder, final int position) {
            holder.site.setText(list.get(position).getName());
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChooseSiteActivity.this, SiteDetailsActivity.class);
                    intent.putExtra("title",list.get(position).getName());
                    intent.putExtra("site",list.get(position).getId());
                    startActivity(intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the name text and the tappable row container of item_rv_site_list.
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
