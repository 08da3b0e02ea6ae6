/*
 * Shows one category of posts from a serialized site-or-city result as a vertical list with banner
 * rows mixed in. onViewCreated reads the result and a tab key from the arguments, picks one of six
 * post lists and switches between the list and the empty layout. initView then copies that list
 * into alllist, inserts filler rows at every index that leaves 3 when divided by 4, and attaches
 * MyPublishAdapter. MyPublishAdapter turns those same indexes into banner rows and the rest into
 * post rows. Each post row nests an ImgAdapter grid, and a tap on the grid or on the row opens
 * PublishDetailsActivity for that post.
 */
package com.obveren.radish.ui.area;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.utils.NetworkHelper;

public class PlaceFragment extends BaseFragment{
    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
    @BindView(R.id.ll_item_no_news_content)
    LinearLayout noContentLL;
    /**
     * Rows actually handed to MyPublishAdapter; initView clears and refills it, and it also holds
     * the inserted banner-slot copies, so once the source list has four or more posts this list is
     * longer than it.
     */
    private List<SiteOrCityParams.ListBean.GyBean> alllist=new ArrayList<>();
    /**
     * Reassigned on every post-row bind to the images for that row's grid, so it only holds the
     * list from the latest bind; each ImgAdapter keeps its own reference.
     */
    private List<SiteOrCityParams.ListBean.GyBean.ImagesBean> imgList;
    /**
     * Post list chosen by the tab key; stays null when the bundle is missing or the key matches
     * none of the six cases, and then initView attaches no adapter.
     */
    private List<SiteOrCityParams.ListBean.GyBean> result;
    private SiteOrCityParams allResult;

    /**
     * onViewCreated expects the bundle to carry the serialized result under "find" and a tab key
     * from "0" to "5" under "find-1".
     */
    public static PlaceFragment createFragment(Bundle bundle) {
        PlaceFragment f = new PlaceFragment();
        f.setArguments(bundle);
        return f;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place, null);
        // Binding has to happen here, before onViewCreated touches easyRecylerView or noContentLL.
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null) {
            allResult= (SiteOrCityParams) bundle.getSerializable("find");
            // Key "0" selects getGy_1, "1" selects getGy_2, and so on up to "5" for getGy_6. Each
            // branch shows the list when the chosen list is non-null; otherwise it hides the list,
            // shows noContentLL and gives the list an inflated empty view.
            if (bundle.getString("find-1").equals("0")) {
                result=allResult.getList().getGy_1();
                if (allResult.getList().getGy_1()!=null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            }else if (bundle.getString("find-1").equals("1")) {
                result=allResult.getList().getGy_2();
                if (allResult.getList().getGy_2()!=null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            }else if (bundle.getString("find-1").equals("2")) {
                result=allResult.getList().getGy_3();
                if (allResult.getList().getGy_3()!=null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            }else if (bundle.getString("find-1").equals("3")) {
                result=allResult.getList().getGy_4();
                if (allResult.getList().getGy_4()!=null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            }else if (bundle.getString("find-1").equals("4")) {
                result=allResult.getList().getGy_5();
                if (allResult.getList().getGy_5()!=null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            }else if (bundle.getString("find-1").equals("5")) {
                result=allResult.getList().getGy_6();
                if (allResult.getList().getGy_6()!=null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            }
        }
        // Runs even without arguments; result is then null and initView only checks connectivity.
        initView(view);
    }

    private void initView(View view){
        // Without a connection the no-network view becomes the empty view, but the code below
        // still binds whatever data came in the arguments.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            View view1=LayoutInflater.from(getContext()).inflate(R.layout.item_no_network,null);
            easyRecylerView.showEmptyView(view1);
        }
        if(result!=null){
            // Cleared first so that a repeated call does not append the same posts twice.
            alllist.clear();
            if (result.size()!=0){
                alllist.addAll(result);
                // The adapter keeps a reference to alllist itself, so it sees the rows the loop
                // below inserts even though it is built first.
                MyPublishAdapter mpa=new MyPublishAdapter(alllist);
                // The bound alllist.size() is read again on each pass, so every insertion extends
                // the loop. Each index i with i % 4 == 3 gets a copy of the first post as a filler
                // for the banner row that getItemViewType puts there. With seven posts a to g, i=3
                // inserts a (8 rows) and i=7 inserts a again (9 rows), giving a b c a d e f a g.
                for (int i=0;i<alllist.size();i++){
                    if (i%4==3){
                        SiteOrCityParams.ListBean.GyBean nulll=alllist.get(0);
                        alllist.add(i,nulll);
                    }
                }
                easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
                easyRecylerView.setAdapter(mpa);
            }else {
                // For an empty result the adapter is still attached, with zero rows.
                MyPublishAdapter mpa=new MyPublishAdapter(alllist);
                alllist.addAll(result);
                easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
                easyRecylerView.setAdapter(mpa);
            }
        }
    }

    /**
     * Turns the flattened list into rows: view type 1 inflates the banner layout and any other
     * type inflates the post layout.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<SiteOrCityParams.ListBean.GyBean> list;

        /**
         * Keeps the caller's list reference, so the fragment's later changes to alllist show up
         * here.
         */
        public MyPublishAdapter(List<SiteOrCityParams.ListBean.GyBean> list) {
            this.list = list;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType==1){
                return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao,parent,false));
            }else {
                return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_public_type_list,parent,false));
            }
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder){
                MyPublishHolder holder= (MyPublishHolder) holders;
                //判断列表是否有数据
                if (list.size()!=0){
                    holder.contentLL.setVisibility(View.VISIBLE);
                    holder.noContentLL.setVisibility(View.GONE);
                    holder.topic.setText(list.get(position).getGenre_name());
                    //根据状态决定是否隐藏动态内容
                    if (list.get(position).getStatus().equals("0")){
                        holder.content.setText(list.get(position).getContent());
                    }else {
                        holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
                    }
                    // Text reads "from <user name>, posted".
                    holder.from.setText("来自"+list.get(position).getUser_name()+"发布");
                    //判断用户类型
                    if (list.get(position).getUser_type().equals("0")){
                        holder.userType.setText("个人");
                    }else if (list.get(position).getUser_type().equals("1")){
                        holder.userType.setText("志愿者");
                    }else if (list.get(position).getUser_type().equals("2")){
                        holder.userType.setText("机构");
                    }else {
                        holder.userType.setText("个人");
                    }
                    holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));
                    holder.comment.setText("评论 "+list.get(position).getComment_count());
                    //判断当前是否有图片
                    if (list.get(position).getImages().size()==0){
                        holder.recylerView.setVisibility(View.GONE);
                    }else {
                        holder.recylerView.setVisibility(View.VISIBLE);
                        //判断当前动态中是否隐藏内容
                        if (list.get(position).getStatus().equals("0")){
                            //展示全部图片
                            imgList=new ArrayList<>();
                            imgList=list.get(position).getImages();
                            ImgAdapter imgAdapter=new ImgAdapter(imgList,list.get(position).getStatus());
                            holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                            holder.recylerView.setAdapter(imgAdapter);
                            //点击图片进入详情
                            imgAdapter.setOnClickLisener(new OnClickLisener() {
                                @Override
                                public void onClick(int pos) {
                                    Intent intent=new Intent(getContext(),PublishDetailsActivity.class);
                                    intent.putExtra("id",list.get(position).getId());
                                    intent.putExtra("user_id",list.get(position).getUser_id());
                                    intent.putExtra("status",list.get(position).getStatus());
                                    startActivity(intent);
                                }
                            });
                        }else {
                            //只展示第一张图片
                            imgList=new ArrayList<>();
                            imgList.add(list.get(position).getImages().get(0));
                            ImgAdapter imgAdapter=new ImgAdapter(imgList,list.get(position).getStatus());
                            holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                            holder.recylerView.setAdapter(imgAdapter);
                            //点击图片进入详情
                            imgAdapter.setOnClickLisener(new OnClickLisener() {
                                @Override
                                public void onClick(int pos) {
                                    Intent intent=new Intent(getContext(),PublishDetailsActivity.class);
                                    intent.putExtra("id",list.get(position).getId());
                                    intent.putExtra("user_id",list.get(position).getUser_id());
                                    intent.putExtra("status",list.get(position).getStatus());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    //跳转详情
                    holder.itemLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getContext(),PublishDetailsActivity.class);
                            intent.putExtra("id",list.get(position).getId());
                            intent.putExtra("user_id",list.get(position).getUser_id());
                            intent.putExtra("status",list.get(position).getStatus());
                            startActivity(intent);
                        }
                    });
                }else {
                    holder.contentLL.setVisibility(View.GONE);
                    holder.noContentLL.setVisibility(View.VISIBLE);
                }
            }else if (holders instanceof GGHolder){
                // Banner rows get no data; the holder only keeps its views.
                GGHolder holder= (GGHolder) holders;
            }
        }

        /**
         * super returns 0, so positions 0, 1, 2 and 4 are type 0 and position 3 is type 1. Above
         * 4, positions that leave 3 modulo 4 (7, 11, …) are type 1 and the others (5, 6, 8, …) are
         * type 2. Types 0 and 2 both use the post layout, so each index with i % 4 == 3 is a
         * banner row, matching the slots initView fills.
         */
        @Override
        public int getItemViewType(int position) {
            int res = super.getItemViewType(position);
            if(position == 3){
                res = 1;
            }
            else if(position > 4){
                res = position%4 == 3 ? 1 : 2;
            }
            return res;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Views of one post row from item_rv_public_type_list; recylerView is the nested image
         * grid that ImgAdapter fills.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder{

            TextView topic,content,from,comment,time;
            TextView userType;
            LinearLayout itemLL;//跳转详情所需
            LinearLayout noContentLL;
            LinearLayout contentLL;
            EasyRecylerView recylerView;

            public MyPublishHolder(View itemView) {
                super(itemView);
                topic= (TextView) itemView.findViewById(R.id.tv_topic);
                content= (TextView) itemView.findViewById(R.id.tv_content);
                from= (TextView) itemView.findViewById(R.id.tv_from);
                time= (TextView) itemView.findViewById(R.id.tv_time);
                comment= (TextView) itemView.findViewById(R.id.tv_comment);
                userType= (TextView) itemView.findViewById(R.id.tv_user_type);
                itemLL= (LinearLayout) itemView.findViewById(R.id.ll_item);
                noContentLL= (LinearLayout) itemView.findViewById(R.id.ll_item_no_news_content);
                contentLL= (LinearLayout) itemView.findViewById(R.id.ll_content);
                recylerView= (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }

        /**
         * Views of the banner layout; onBindViewHolder does not fill them.
         */
        class GGHolder extends RecyclerView.ViewHolder{
            TextView gg_content;
            ImageView gg_iv;
            LinearLayout GG_item;
            public GGHolder(View itemView) {
                super(itemView);
                gg_content= (TextView) itemView.findViewById(R.id.guanggao_content);
                gg_iv= (ImageView) itemView.findViewById(R.id.guanggao_iv);
                GG_item= (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }
    }

    /**
     * Shows one post's images in the nested grid. Status "0" shows them plainly; any other status
     * shows the bg_blur overlay above each image.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder>{

        private List<SiteOrCityParams.ListBean.GyBean.ImagesBean> imgList;
        private String status;//显示状态
        /**
         * Must be set before an image is tapped, because both click handlers call it with no null
         * check; the post adapter sets it right after attaching this adapter.
         */
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(List<SiteOrCityParams.ListBean.GyBean.ImagesBean> imgList,String status) {
            this.imgList = imgList;
            this.status=status;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_my_publish_img,parent,false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // Both branches load getM() with the same placeholder and error image; only the
            // visibility of the overlay differs.
            if (status.equals("0")){
                holder.bg_blur.setVisibility(View.GONE);
                //显示正常清晰图片
                Glide.with(getContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x)
                        .into(holder.img);
            }else {
                holder.bg_blur.setVisibility(View.VISIBLE);
                //显示模糊遮罩的图片
                Glide.with(getContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x)
                        .into(holder.img);
            }
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        class ImgHolder extends RecyclerView.ViewHolder{

            ImageView img,bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img= (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur= (ImageView) itemView.findViewById(R.id.bg_blur);
                // The image and its overlay both pass the holder's current adapter position to the
                // listener, so a tap works whether or not the overlay is showing.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bg_blur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }
}
