/*
 * Displays one group of posts taken from a SiteOrCityParams object passed in the arguments. Each
 * row shows genre, content, author, relative age, comment count and a three-column image grid.
 * onViewCreated picks the group by the "find-1" argument, and initView attaches the adapter for
 * it. onResume sends a "benefit/siteorcity" request whose reply replaces allResult.
 * MyPublishAdapter builds a fresh ImgAdapter for every bound row from that row's images.
 */
package com.obveren.radish.ui.area;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class PlaceFragmentNew extends BaseFragment {
    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
    /**
     * Group shown in the list; it stays null until onViewCreated selects one.
     */
    private List<SiteOrCityParams.ListBean.GyBean> result;
    private SiteOrCityParams allResult;
    private String cityName;
    /**
     * Sent as the city, site and time fields of the request in initData.
     */
    private String cityCode;
    private String site;
    private String time;
    /**
     * Reassigned on every row bind to the images of the row being bound.
     */
    private List<SiteOrCityParams.ListBean.GyBean.ImagesBean> imgList = new ArrayList<>();

    public PlaceFragmentNew() {
    }

    /**
     * Attaches the bundle as arguments; onViewCreated reads "find" and "find-1" from it.
     */
    public static PlaceFragmentNew createFragment(Bundle bundle){
        PlaceFragmentNew f = new PlaceFragmentNew();
        f.setArguments(bundle);
        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // When a bundle exists, "find-1" must be present too, since its value is compared
        // directly. "0" to "5" select gy_1 to gy_6, and any other value leaves result null.
        if (bundle != null) {
            allResult = (SiteOrCityParams) bundle.getSerializable("find");
            if (bundle.getString("find-1").equals("0")) {
                result = allResult.getList().getGy_1();
            } else if (bundle.getString("find-1").equals("1")) {
                result = allResult.getList().getGy_2();

            } else if (bundle.getString("find-1").equals("2")) {
                result = allResult.getList().getGy_3();
            } else if (bundle.getString("find-1").equals("3")) {

                result = allResult.getList().getGy_4();
            } else if (bundle.getString("find-1").equals("4")) {
                result = allResult.getList().getGy_5();
            } else if (bundle.getString("find-1").equals("5")) {
                result = allResult.getList().getGy_6();

            }
        }


        // Runs after the selection so that the adapter receives the chosen group.
        initView(view);

    }

    /**
     * Refetches on every resume, not only on the first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        DialogManager.showLoading(getContext());
        SiteOrCityParams params = new SiteOrCityParams();
        params.set_t(getToken());
        params.setCity(cityCode);
        params.setSite(site);
        params.setTime(time);
        // A PUT carrying the token and filters; the loading dialog is dismissed in both callbacks.
        RookieHttpUtils.executePut(getContext(), "benefit/siteorcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                SiteOrCityParams params = (SiteOrCityParams) w;

                // Replaces allResult; result and the list on screen keep what they had.
                allResult = (SiteOrCityParams) w;
            }


            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }


    private void initView(View view) {
        // A null result, for example from an unknown "find-1" value, leaves the list without an
        // adapter.
        if (result != null) {
            Log.e("----", result.toString());
            MyPublishAdapter adapter = new MyPublishAdapter(result);
            easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
            easyRecylerView.setAdapter(adapter);
        }
    }

    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {

        private List<SiteOrCityParams.ListBean.GyBean> list;

        public MyPublishAdapter(List<SiteOrCityParams.ListBean.GyBean> list) {
            this.list = list;
        }

        @Override
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_public_type_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPublishHolder holder, int position) {
            holder.topic.setText(list.get(position).getGenre_name());
            holder.content.setText(list.get(position).getContent());
            holder.from.setText(list.get(position).getName());
            // create_time is in seconds, so it is scaled to milliseconds before comparison with
            // the clock, and spacTime is the age back in seconds.
            long createTime = Long.parseLong(list.get(position).getCreate_time()) * 1000;
            //当前时间
            long currentTime = System.currentTimeMillis();
            long spacTime = (currentTime - createTime) / 1000;
            // The labels step from "刚刚" (under a minute) to minutes, hours, days, 30-day months
            // and 360-day years. 5400 s is past 3600 but under 86400, so 5400/3600 gives "1小时前";
            // 40 days gives 40/30 = 1, so "1月前".
            if (spacTime < 60) {
                holder.time.setText("刚刚");
            } else if (spacTime < 3600) {
                holder.time.setText(spacTime / 60 + "分钟前");
            } else if (spacTime < 24 * 3600) {
                holder.time.setText(spacTime / 60 / 60 + "小时前");
            } else if (spacTime < 30 * 24 * 3600) {
                holder.time.setText(spacTime / 60 / 60 / 24 + "天前");
            } else if (spacTime < 12 * 30 * 24 * 3600) {
                holder.time.setText((spacTime / 60 / 60 / 24) / 30 + "月前");
            } else if (spacTime >= 12 * 30 * 24 * 3600) {

                holder.time.setText(((spacTime / 60 / 60 / 24) / 30) / 12 + "年前");
            }

            holder.comment.setText("评论 " + list.get(position).getComment_count());
            imgList = list.get(position).getImages();

            // Each row gets its own grid adapter over that row's images, three per line.
            ImgAdapter imgAdapter = new ImgAdapter(imgList);
            holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            holder.recylerView.setAdapter(imgAdapter);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyPublishHolder extends RecyclerView.ViewHolder {

            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView comment;
            com.hellosliu.easyrecyclerview.EasyRecylerView recylerView;

            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = (TextView) itemView.findViewById(R.id.tv_topic);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                from = (TextView) itemView.findViewById(R.id.tv_from);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                comment = (TextView) itemView.findViewById(R.id.tv_comment);
                recylerView = (com.hellosliu.easyrecyclerview.EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }
    }

    /**
     * Loads each image's getM() value through Glide into the row's ImageView; the item count is
     * the size of the list it was given.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {

        private List<SiteOrCityParams.ListBean.GyBean.ImagesBean> imgList;

        public ImgAdapter(List<SiteOrCityParams.ListBean.GyBean.ImagesBean> imgList) {
            this.imgList = imgList;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            Glide.with(getContext()).load(imgList.get(position).getM()).into(holder.img);
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        class ImgHolder extends RecyclerView.ViewHolder {

            ImageView img;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
            }
        }
    }
}
