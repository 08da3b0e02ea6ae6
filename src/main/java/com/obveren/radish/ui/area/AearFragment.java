/*
 * Shows the list of sites returned by the "site/list" request and lets the user open one of them.
 * Each time the fragment resumes, initData shows a loading dialog and sends the token in a
 * SiteListParams request. On success it puts the returned site list into a new SiteListAdapter on
 * the recycler view. The adapter writes each site's name into a row and, on tap, starts
 * SiteFloatDetailsActivity with that site's name and id. ButterKnife binds the views in
 * onCreateView, so they exist before onViewCreated sets the toolbar title.
 */
package com.obveren.radish.ui.area;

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
import com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class AearFragment extends BaseFragment {


    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView tvTitlebar;
    /**
     * Factory that takes no arguments; the fragment needs no Bundle because everything it shows
     * comes from the request.
     */
    public static AearFragment createFragment() {
        AearFragment f = new AearFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_area, null);
        // Binding here fills easyRecylerView, toolbar and tvTitlebar; initView and the request
        // callback both rely on these fields being set.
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
        // Runs on every resume, so returning from the details screen sends the request again and
        // replaces the adapter with a fresh one.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void initData(){
        // The dialog opens before the request and is closed in both callbacks, so it stays up
        // until either callback arrives.
        DialogManager.showLoading(getContext());
        SiteListParams params=new SiteListParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(getContext(), "site/list",params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // The response arrives as the same SiteListParams type used for the request, so
                // the site list is read from its getSite.
                final SiteListParams bean= (SiteListParams) w;
                SiteListAdapter  adapter=new SiteListAdapter(bean.getSite());
                // A new layout manager and adapter are set on each success instead of updating the
                // old adapter's data.
                easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
                easyRecylerView.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Shows the message followed by the status in parentheses; for example, message
                // "Not Found" with status 404 gives "Not Found(404)".
                showToast(failedMessage+"("+statusCode+")");
            }
        });
    }




    private void initView(View view){

        tvTitlebar.setText("场所选择");


    }

    /**
     * Adapter over the list handed to its constructor; as an inner class it can use the fragment's
     * getContext and startActivity.
     */
    public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListHolder>{

        private List<SiteListParams.SiteBean> list;


        public SiteListAdapter(List<SiteListParams.SiteBean> list) {
            this.list = list;
        }

        @Override
        public SiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing the parent with attachToRoot false lets the row take the RecyclerView's
            // layout params while leaving attachment to the RecyclerView.
            return new SiteListHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_site_list,parent,false));
        }

        @Override
        public void onBindViewHolder(SiteListHolder holder, final int position) {

            holder.site.setText(list.get(position).getName());
            // A new listener is set on each bind; it uses the position captured at bind time to
            // pick the site.
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(getContext(),SiteFloatDetailsActivity.class);
                    // title and siteName both carry the site's name, and site carries its id, for
                    // the details activity to read.
                    intent.putExtra("title",list.get(position).getName());
                    intent.putExtra("siteName",list.get(position).getName());
                    intent.putExtra("site",list.get(position).getId());
                    startActivity(intent);

                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the list passed to the constructor; the adapter never replaces
            // that list afterwards.
            return list.size();
        }

        /**
         * Holds the name text view and the row container that receives the click listener.
         */
        class SiteListHolder extends RecyclerView.ViewHolder{

            TextView site;
            LinearLayout itemLL;

            public SiteListHolder(View itemView) {
                super(itemView);
                site=(TextView) itemView.findViewById(R.id.tv_site);
                itemLL=(LinearLayout) itemView.findViewById(R.id.ll_item);

            }
        }


    }



}
