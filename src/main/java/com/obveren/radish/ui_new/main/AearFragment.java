/*
 * Shows a list of sites fetched from the server and opens PublishCityActivity for the site the
 * user taps. onCreateView inflates and binds the views, onViewCreated sets the title, and onResume
 * sends the token in a "site/list" request while a loading dialog is shown. On success, a
 * SiteListAdapter is built over the returned site list. Each row's click puts the site's name and
 * id into the Intent for the next screen.
 */
package com.obveren.radish.ui_new.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.Site.SiteListParams;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class AearFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitlebar;
    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
    /**
     * Takes no arguments and sets none, so the fragment depends only on the token and the server
     * response.
     */
    public static AearFragment createFragment(){
        AearFragment f = new AearFragment();
        return f;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root layout parameters are not applied against a parent;
        // the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_area,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the next screen fetches the list again and
        // replaces the adapter.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    private void initData() {
        DialogManager.showLoading(getContext());
        SiteListParams params = new SiteListParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(getContext(), "site/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // The response is cast to the same SiteListParams type used for the request, and
                // its getSite() list feeds the adapter.
                SiteListParams bean = (SiteListParams) w;
                SiteListAdapter adapter = new SiteListAdapter(bean.getSite());
                easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
                easyRecylerView.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // The status code is appended to the server message, e.g. a message "timeout" with
                // 500 shows "timeout(500)".
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }

    private void initView(View view) {
        tvTitlebar.setText("场所选择");
    }
    public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListHolder>{
        private List<SiteListParams.SiteBean>  list;
        /**
         * Keeps the caller's list reference, and every row and the item count read from it
         * directly.
         */
        public SiteListAdapter(List<SiteListParams.SiteBean> list){
            this.list = list;

        }

        @Override
        public SiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SiteListHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_site_list, parent, false));
        }

        @Override
        public void onBindViewHolder(SiteListHolder holder, final int position) {
            holder.site.setText(list.get(position).getName());
            // A new listener is set on each bind and captures the position at bind time, so a
            // recycled holder gets the position of its current row.
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(),PublishCityActivity.class);
                    // The site name goes out under both "title" and "siteName", and the site id
                    // goes out under "site".
                    intent.putExtra("title",list.get(position).getName());
                    intent.putExtra("siteName",list.get(position).getName());
                    intent.putExtra("site",list.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        class SiteListHolder extends RecyclerView.ViewHolder{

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
