/*
 * Shows one group of search results from a serialized search response passed in the fragment
 * arguments, as a vertical list in which every fourth row is an ad. On each resume, initData first
 * picks one of six lists by the "find-1" argument and toggles the empty layouts, then initView
 * copies that list, inserts duplicate entries at the ad slots and hands them to a fresh
 * MyPublishAdapter. MyPublishAdapter binds post rows and ad rows by view type, and nests an
 * ImgAdapter grid for each post's pictures. Tapping a row or any of its pictures opens
 * PublishDetailsActivity with the post's id, user id and status.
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

import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.Site.BenefitSearchParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.utils.BaiDuAdvertisementUtils;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.utils.NetworkHelper;

public class BenefitSearchFragment extends BaseFragment {
    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
    @BindView(R.id.ll_item_no_news_content)
    LinearLayout noContentLL;

    /**
     * The list chosen by initData; it stays an empty list when "find-1" matches no branch, and
     * becomes null when the chosen group is absent from the response.
     */
    private List<BenefitSearchParams.ListBean.GyBean> result;
    /**
     * The whole response read from the "find" argument; only one of its six groups is shown.
     */
    private BenefitSearchParams allResult;
    private List<BenefitSearchParams.ListBean.GyBean.ImagesBean> imgList = new ArrayList<>();
    /**
     * Copy of result with an extra entry at each ad slot; it is cleared and refilled on every
     * initView call.
     */
    private List<BenefitSearchParams.ListBean.GyBean> alllist = new ArrayList<>();

    /**
     * The bundle must carry a serialized BenefitSearchParams under "find" and a string under
     * "find-1", because initData reads both without a default.
     */
    public static BenefitSearchFragment createFragment(Bundle b) {
        BenefitSearchFragment f = new BenefitSearchFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place, null);
        // Fills the two @BindView fields, which initData and initView use from onResume on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData must run first, because initView reads the result field it sets; both run again
        // on every resume, so the list is rebuilt each time the fragment comes back.
        initData();
        initView();
    }

    private void initData() {
        result = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            allResult = (BenefitSearchParams) bundle.getSerializable("find");

            // "find-1" must be present, since equals is called on it directly; "0" to "5" select
            // getGy_1 to getGy_6, and any other value leaves result as the empty list from above.
            if (bundle.getString("find-1").equals("0")) {
                result = allResult.getList().getGy_1();
                // A null group hides the list and shows the no-content layout; result is then null
                // too, so initView also sets the no-search empty view.
                if (allResult.getList().getGy_1() != null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            } else if (bundle.getString("find-1").equals("1")) {
                result = allResult.getList().getGy_2();
                if (allResult.getList().getGy_2() != null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            } else if (bundle.getString("find-1").equals("2")) {
                result = allResult.getList().getGy_3();
                if (allResult.getList().getGy_3() != null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            } else if (bundle.getString("find-1").equals("3")) {
                result = allResult.getList().getGy_4();
                if (allResult.getList().getGy_4() != null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            } else if (bundle.getString("find-1").equals("4")) {
                result = allResult.getList().getGy_5();
                if (allResult.getList().getGy_5() != null) {
                    easyRecylerView.setVisibility(View.VISIBLE);
                    noContentLL.setVisibility(View.GONE);
                } else {
                    easyRecylerView.setVisibility(View.GONE);
                    noContentLL.setVisibility(View.VISIBLE);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_news_content, null);
                    easyRecylerView.showEmptyView(view1);
                }
            } else if (bundle.getString("find-1").equals("5")) {
                result = allResult.getList().getGy_6();
                if (allResult.getList().getGy_6() != null) {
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
    }

    private void initView() {
        // Without a network, the no-network empty view is set, but the method goes on and still
        // builds the list from the data already in the arguments.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view1);
        }
        if (result != null) {
            alllist.clear();
            // An empty but non-null result builds no adapter at all, so the recycler keeps
            // whatever it showed before.
            if (result.size() != 0) {
                alllist.addAll(result);

                // Insert a placeholder item into every fourth slot; the adapter shows an ad there
                for (int i = 0; i < alllist.size(); i++) {
                    // The insertion shifts later items right and the loop re-reads size, so slots
                    // 3, 7, 11 and so on get filled. For example, 10 items give inserts at 3 (size
                    // 11), 7 (size 12) and 11 (size 13), and the loop stops at i = 12. These match
                    // the slots that getItemViewType marks as ads.
                    if (i % 4 == 3) {
                        // The filler is a duplicate of the first post; it is never bound as a
                        // post, because ad slots get a GGHolder.
                        BenefitSearchParams.ListBean.GyBean nulll = alllist.get(0);
                        alllist.add(i, nulll);
                    }
                }
                // A new adapter is made on every resume, so clearData here only empties an already
                // empty list.
                MyPublishAdapter adapter = new MyPublishAdapter();
                adapter.clearData();
                easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
                easyRecylerView.setAdapter(adapter);
                adapter.addData(alllist);
                // The ad responses are attached after the posts; the adapter only ever uses the
                // first of them.
                List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                adapter.addGGDatas(guanggao);
            }

        } else {
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_no_search_same_content, null);
            easyRecylerView.showEmptyView(view1);
        }
    }

    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<NativeResponse> nativeResponses = new ArrayList<>();
        private List<BenefitSearchParams.ListBean.GyBean> list = new ArrayList<>();

        public void addData(List<BenefitSearchParams.ListBean.GyBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void addGGDatas(List<NativeResponse> nativeResponses) {
            this.nativeResponses.addAll(nativeResponses);
            notifyDataSetChanged();
        }

        public void clearData() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 (an ad slot) gets the ad layout; types 0 and 2 both get the post layout.
            if (viewType == 1) {
                return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            } else {
                return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_public_type_list, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder) {
                MyPublishHolder holder = (MyPublishHolder) holders;

                holder.topic.setText(list.get(position).getGenre_name());
                // Status "0" shows the content as-is; any other status passes it through
                // TextUtils.contentGone first.
                if (list.get(position).getStatus().equals("0")) {
                    holder.content.setText(list.get(position).getContent());
                } else {
                    holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
                }
                holder.from.setText("来自" + list.get(position).getUser_name() + "发布");
                Glide.with(getContext()).load("sss").placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.ivAvatar);
                // "0", "1" and "2" map to the labels individual, volunteer and organization; any
                // other value falls back to individual.
                if (list.get(position).getUser_type().equals("0")) {
                    holder.userType.setText("个人");
                } else if (list.get(position).getUser_type().equals("1")) {
                    holder.userType.setText("志愿者");
                } else if (list.get(position).getUser_type().equals("2")) {
                    holder.userType.setText("机构");
                } else {
                    holder.userType.setText("个人");
                }
                holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));
                holder.comment.setText("评论 " + list.get(position).getComment_count());

                // A new list is built for each bind, so recycled rows do not collect the pictures
                // of earlier posts.
                List<BenefitSearchParams.ListBean.GyBean.ImagesBean> imgList = new ArrayList<>();
                if (list.get(position).getImages().size() == 0) {
                    // With no images, status "0" hides the grid, while any other status shows a
                    // single fixed three-size image in its place.
                    if (list.get(position).getStatus().equals("0")) {
                        holder.recylerView.setVisibility(View.GONE);
                    } else {
                        holder.recylerView.setVisibility(View.VISIBLE);
                        // Hidden posts without images show a fixed placeholder image
                        BenefitSearchParams.ListBean.GyBean.ImagesBean imagesBean = new BenefitSearchParams.ListBean.GyBean.ImagesBean();
                        imagesBean.setB("http://img1.placeholder.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                        imagesBean.setM("http://img1.placeholder.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg");
                        imagesBean.setS("http://img1.placeholder.example/images/47d6dc0890ad5039fe11e9b51675b9be/1.jpg");
                        imgList.add(imagesBean);
                        ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        // Every picture click ignores which picture was tapped and opens the
                        // post's details, the same as tapping the row.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("user_id", list.get(position).getUser_id());
                                intent.putExtra("status", list.get(position).getStatus());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    holder.recylerView.setVisibility(View.VISIBLE);

                    // Status "0" shows every image of the post; any other status shows only the
                    // first one, with the blur overlay turned on by ImgAdapter.
                    if (list.get(position).getStatus().equals("0")) {
                        imgList = list.get(position).getImages();
                        ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("user_id", list.get(position).getUser_id());
                                intent.putExtra("status", list.get(position).getStatus());
                                startActivity(intent);
                            }
                        });
                    } else {
                        imgList.add(list.get(position).getImages().get(0));
                        ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("user_id", list.get(position).getUser_id());
                                intent.putExtra("status", list.get(position).getStatus());
                                startActivity(intent);
                            }
                        });
                    }


                }
                // Tapping anywhere on the row opens the detail screen with the id, user_id and
                // status extras, the same three that the picture clicks send.
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("user_id", list.get(position).getUser_id());
                        intent.putExtra("status", list.get(position).getStatus());
                        startActivity(intent);
                    }
                });
            } else if (holders instanceof GGHolder) {
                GGHolder ggHolder = (GGHolder) holders;
                // Every ad row shows the first ad response; with no responses, the row keeps its
                // layout defaults and has no click handler.
                if (nativeResponses.size() != 0) {
                    ggHolder.gg_content.setText(nativeResponses.get(0).getDesc());
                    Glide.with(getContext()).load(nativeResponses.get(0).getImageUrl()).into(ggHolder.gg_iv);
                    ggHolder.GG_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NativeResponse nrAd = nativeResponses.get(0);
                            // The click is handed to the ad SDK's handleClick, which carries out
                            // the ad's own action.
                            nrAd.handleClick(v);
                        }
                    });
                }

            }

        }

        @Override
        public int getItemCount() {
            // The count includes the duplicate entries at the ad slots, so ad rows take up list
            // positions.
            return list.size();
        }

        // 1 marks an ad slot
        @Override
        public int getItemViewType(int position) {
            // Position 3 and every later position p with p % 4 == 3 (7, 11, ...) are ads (1),
            // positions above 4 that are not ads are 2, and positions 0 to 2 and 4 fall back to
            // the default 0. For example, positions 5 and 6 give 2, and position 7 gives 1.
            if (position == 3) {
                return 1;
            } else if (position > 4 && position % 4 == 3) {
                return 1;
            } else if (position > 4) {
                return 2;
            } else {
                return super.getItemViewType(position);
            }
        }

        class MyPublishHolder extends RecyclerView.ViewHolder {
            LinearLayout itemLL;
            TextView topic, content, from, time, comment, userType;
            EasyRecylerView recylerView;
            ImageView ivAvatar;

            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = (TextView) itemView.findViewById(R.id.tv_topic);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                from = (TextView) itemView.findViewById(R.id.tv_from);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                comment = (TextView) itemView.findViewById(R.id.tv_comment);
                userType = (TextView) itemView.findViewById(R.id.tv_user_type);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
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
    }

    /**
     * Shows a post's pictures in a grid; status decides whether the blur overlay covers them, and
     * each click reports its position to the listener given in setOnClickLisener.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<BenefitSearchParams.ListBean.GyBean.ImagesBean> imgList;
        private String status;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(List<BenefitSearchParams.ListBean.GyBean.ImagesBean> imgList, String status) {
            this.imgList = imgList;
            this.status = status;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // Both branches load the medium-size URL with the same placeholder and error image;
            // only the overlay's visibility differs between them.
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
            } else {
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
            }
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener must be set before the first click; every caller in this
                        // class sets it right after making the adapter.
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
