/*
 * Shows the signed-in user's questions that the server reports as found, one page at a time, from
 * a PUT to "passport/questionfound" that sends the token and a page number. The pull-to-refresh
 * list and the MaterialRefreshLayout each have listeners that reset or advance the shared page
 * field and call initData, which appends each returned page to MyPublishAdapter. Deleting a row
 * goes through deleteTopic, which reloads from page 1 when it succeeds. Each row shows either a
 * three-column image grid backed by its own ImgAdapter or a video thumbnail and duration loaded on
 * background tasks. Taps open the detail, photo viewer or video viewer screens.
 */
package com.obveren.radish.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.DeleteMyPublishParams;
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class FoundNumActivity extends CustomBaseActivity {
	private String titleName;

	@BindView(R.id.toolbar_menu_right_search)
	ImageView toolbarRightSearch;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.EasyRecyclerView)
	PullToRefreshRecyclerView easyRecylerView;
	@BindView(R.id.mMaterialRefreshLayout)
	MaterialRefreshLayout mMaterialRefreshLayout;
	/**
	 * One-based page number sent as "pn". Both refresh paths share it: refresh sets it back to 1,
	 * load-more increments it before the request, and requestFailed steps it back.
	 */
	private int page = 1;

	private MyPublishAdapter adapter;
	/**
	 * After each successful request this holds only the page just received, because requestSuccess
	 * reassigns it. The rows that have built up across pages live in the adapter's own list.
	 */
	private List<MyPublishParams.QuestionBean> list = new ArrayList<>();

	@Override
	protected int setLayoutId() {
		return R.layout.activity_merelease;
	}

	@Override
	public void initVariables() {
		titleName= getIntent().getStringExtra("titleName");
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
		toolbarTitle.setText("已找到");
		getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

		toolbarRightSearch.setVisibility(View.VISIBLE);
		toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search screen is opened with type "3" and the same title text shown in the
				// toolbar.
				Intent intent =new Intent(FoundNumActivity.this,MyReleaseSearchActivity.class);
				intent.putExtra("type","3");
				intent.putExtra("title","已找到");
				startActivity(intent);
			}
		});

		adapter = new MyPublishAdapter(this);
		easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		easyRecylerView.setAdapter(adapter);
		// The first page is requested here, before the refresh listeners are attached. Attaching
		// them does not start a load of its own.
		initData(1);
		mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
		mMaterialRefreshLayout.setLoadMore(true); //有上拉加载功能
		mMaterialRefreshLayout.setShowArrow(true); // 显示箭头

		// This list view's callbacks wait 500 ms before acting. Refresh clears the adapter before
		// asking for page 1, so the new page 1 replaces the old rows instead of being appended
		// after them.
		easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
			@Override
			public void onRefresh() {
				easyRecylerView.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The refresh indicator is ended before the request is sent, so it stops
						// whether or not the request succeeds.
						easyRecylerView.setRefreshComplete();
						page = 1;
						adapter.clear();
						list.clear();
						initData(page);
					}
				}, 500);
			}

			@Override
			public void onLoadMore() {
				easyRecylerView.postDelayed(new Runnable() {
					@Override
					public void run() {
						easyRecylerView.setLoadMoreComplete();
						// The page is advanced before the request. If that request fails,
						// requestFailed moves it back so the next load-more asks for the same page
						// again.
						page++;
						initData(page);
					}
				}, 500);
			}
		});
		// Same reset and advance logic with no delay. This layout's indicators are stopped inside
		// initData's callbacks, including the offline path.
		mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
				page = 1;
				adapter.clear();
				list.clear();
				initData(page);
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				page++;
				initData(page);
			}
		});
	}

	@Override
	public void loadData() {
	}

	/**
	 * The parameter page shadows the field. The failure callback compares the two to decide
	 * whether to roll the field back.
	 */
	private void initData(final int page) {
		// With no connection, a no-network empty view is shown and no request is made. Tapping its
		// icon retries the same page, and both refresh indicators are stopped so they do not keep
		// spinning.
		if (!NetworkHelper.isNetworkConnected(this)) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
			easyRecylerView.showEmptyView(view);
			view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initData(page);
				}
			});
			if (mMaterialRefreshLayout != null) {
				mMaterialRefreshLayout.finishRefresh();
				mMaterialRefreshLayout.finishRefreshLoadMore();
			}
			return;
		}
		// A loading dialog is shown for each request, and both callbacks dismiss it.
		DialogManager.showLoading(this);
		MyPublishParams params = new MyPublishParams();
		params.set_t(getToken());
		// The page is sent as a string; for example, page 2 becomes "2".
		params.setPn("" + page);

		RookieHttpUtils.executePut(this, "passport/questionfound", params, new IHttpDoneListener() {
			@Override
			public  <W> void requestSuccess(W w, String subUrl) {
				DialogManager.dimissDialog();
				MyPublishParams bean = (MyPublishParams) w;
				list = bean.getQuestion();
				// An empty first page shows the no-release empty view. An empty later page only
				// triggers the toast below, and the page field keeps the value it was advanced to.
				if (bean.getQuestion().size() == 0 && page == 1) {
					View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_release, null);
					easyRecylerView.showEmptyView(view);
					if (mMaterialRefreshLayout != null) {
						mMaterialRefreshLayout.finishRefresh();
						mMaterialRefreshLayout.finishRefreshLoadMore();
					}
				}
				// Non-empty pages are appended. Any empty page, including an empty first page,
				// shows the no-more-data toast.
				if (bean.getQuestion().size() != 0) {
					adapter.addData(list);
				} else {
					showToast("暂无更多数据");
				}
				if (mMaterialRefreshLayout != null) {
					mMaterialRefreshLayout.finishRefresh();
					mMaterialRefreshLayout.finishRefreshLoadMore();
				}
			}

			@Override
			public  void requestFailed(int statusCode, String failedMessage, String subUrl) {
				DialogManager.dimissDialog();
				// The rollback happens only when the failed page is above 1 and the field still
				// holds it. A refresh that reset the field to 1 in the meantime is therefore not
				// undone. For example, load-more sets the field to 3, page 3 fails, and the field
				// returns to 2.
				if (page > 1 && FoundNumActivity.this.page == page) {
					FoundNumActivity.this.page = page - 1;
				}
				showToast(failedMessage);
				if (mMaterialRefreshLayout != null) {
					mMaterialRefreshLayout.finishRefresh();
					mMaterialRefreshLayout.finishRefreshLoadMore();
				}
			}
		});
	}

	/**
	 * Sends the token and the item id to "passport/delete". On success the row list is rebuilt by
	 * clearing the adapter and reloading from page 1.
	 */
	private void deleteTopic(String id) {
		DialogManager.showLoading(this);
		DeleteMyPublishParams params = new DeleteMyPublishParams();
		params.set_t(getToken());
		params.setId(id);

		RookieHttpUtils.executePut(this, "passport/delete", params, new IHttpDoneListener() {
			@Override
			public <W> void requestSuccess(W w, String subUrl) {
				DialogManager.dimissDialog();
				showToast("删除成功");
				page = 1;
				adapter.clear();
				initData(1);
			}

			@Override
			public void requestFailed(int statusCode, String failedMessage, String subUrl) {
				DialogManager.dimissDialog();
				showToast(failedMessage);
			}
		});
	}

	/**
	 * Request code checked in onActivityResult. A RESULT_OK with this code reloads the list.
	 */
	private static final int ALREADY_FOUND_REQUEST = 2000;

	/**
	 * Outer list adapter. It keeps its own list that grows as pages arrive; addData and clear each
	 * notify a full data change.
	 */
	public class MyPublishAdapter extends RecyclerView.Adapter<FoundNumActivity.MyPublishAdapter.MyPublishHolder>{

		private Context context;
		private List<MyPublishParams.QuestionBean> list;

		public MyPublishAdapter(Context context) {
			this.context = context;
			list=new ArrayList<>();
		}

		public void addData(List<MyPublishParams.QuestionBean> list){
			this.list.addAll(list);
			notifyDataSetChanged();
		}

		public void clear() {
			list.clear();
			notifyDataSetChanged();
		}

		@Override
		public FoundNumActivity.MyPublishAdapter.MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new FoundNumActivity.MyPublishAdapter.MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_publish,parent,false));
		}

		@Override
		public void onBindViewHolder(final FoundNumActivity.MyPublishAdapter.MyPublishHolder holder, final int position) {
			// The topic, content, author, time, user-type and status texts are filled only when
			// the item's status is not "0".
			if (!list.get(position).getStatus().equals("0")){
				holder.topic.setText(list.get(position).getGenre_name());

				holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
				holder.content.setText(list.get(position).getContent());

				holder.from.setText(list.get(position).getUser_name());
				holder.time.setText(list.get(position).getTime());
				holder.userLL.setVisibility(View.GONE);
				// User type "0", "1" and "2" map to three labels. Any other value falls back to
				// the same label as "0".
				if (list.get(position).getUser_type().equals("0")){
					holder.userType.setText("个人");
				}else if (list.get(position).getUser_type().equals("1")){
					holder.userType.setText("志愿者");
				}else if (list.get(position).getUser_type().equals("2")){
					holder.userType.setText("机构");
				} else{
					holder.userType.setText("个人");
				}

				// The status label has fixed text and grey styling. Attaching a click listener
				// makes the view clickable again after setClickable(false), so a tap still shows
				// the toast.
				holder.status.setText("已找到");
				holder.status.setClickable(false);
				holder.status.setTextColor(Color.GRAY);
				holder.status.setBackground(context.getResources().getDrawable(R.drawable.btn_empty_gray));
				holder.status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showToast("该信息已被找到");
					}
				});
			}
			//删除
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Asks for confirmation first. The positive button deletes the item at the
					// position captured when this row was bound.
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setIcon(android.R.drawable.ic_dialog_info);
					builder.setTitle("确定删除此话题？");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteTopic(list.get(position).getId());
						}
					});
					builder.setNegativeButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog ad = builder.create();
					ad.show();
				}
			});

			// Each bind creates a new ImgAdapter for the row's nested grid, so a recycled row does
			// not carry images over from the previous item.
			List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
			FoundNumActivity.ImgAdapter imgAdapter = new FoundNumActivity.ImgAdapter(context,list.get(position).getStatus());
			holder.recylerView.setLayoutManager(new GridLayoutManager(context,3));
			holder.recylerView.setAdapter(imgAdapter);
			// A tap builds the list of large ("b") image URLs for the whole row and opens the
			// photo viewer at the tapped index. The loop runs size+1 times, but only indices below
			// size add a URL; with 4 images, i goes from 0 to 4 and 4 URLs are added. With no
			// images and a status other than "0", one fixed URL is passed instead.
			imgAdapter.setOnClickLisener(new OnClickLisener() {
				@Override
				public void onClick(int pos) {
					Intent intent = new Intent(context,LookPhotoActivity.class);
					intent.putExtra("position",pos);
					intent.putExtra("status","0");
					intent.putExtra("f_g_id",list.get(position).getF_g_id());
					Bundle bundle = new Bundle();
					List<String>list1 = new ArrayList<String>();
					if (list.get(position).getImages().size()!= 0){
						for (int i = 0; i < list.get(position).getImages().size()+1; i++) {
							if (i<list.get(position).getImages().size()){
								MyPublishParams.QuestionBean.ImagesBean bean = list.get(position).getImages().get(i);
								list1.add(bean.getImages().getB());
							}
						}
					} else {
						if (!list.get(position).getStatus().equals("0")){
							list1.add("http://img1.media-host.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
						}
					}
					// The cast succeeds because list1 is an ArrayList, which implements
					// Serializable.
					bundle.putSerializable("list", (Serializable) list1);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

			// With no images, the grid is hidden. A non-empty video path switches the row to the
			// video block.
			if (list.get(position).getImages().size()==0){
				holder.recylerView.setVisibility(View.GONE);
				if (list.get(position).getVideo() != null && !list.get(position).getVideo().equals("")) {
					holder.recylerView.setVisibility(View.GONE);
					holder.rlVideo.setVisibility(View.VISIBLE);
					holder.tvVideoTime.setVisibility(View.VISIBLE);
					final String video = list.get(position).getVideo();
					// The video path is stored as a tag. Both background tasks check it before
					// writing, so a holder that was recycled to another item while a task was
					// running is left alone.
					holder.rlVideo.setTag(video);
					// Reads the video duration off the main thread. Any exception gives "0", which
					// TimesUtils.getTimeFromMS then formats.
					new AsyncTask() {
						@Override
						protected Object doInBackground(Object[] objects) {
							String time = "0";
							try {
								time = VideoUtils.getTimeFromMedia(video);
							} catch (Exception e) {
								time = "0";
							}
							return time;
						}

						@Override
						protected void onPostExecute(Object o) {
							super.onPostExecute(o);
							String time = (String) o;
							if (video.equals(holder.rlVideo.getTag())) {
								holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
							}
						}
					}.execute();
					MyPublishHolder finalViewHolder = holder;
					// Extracts a frame from the video as its thumbnail. If that throws, a bundled
					// default image is decoded and used instead.
					new AsyncTask() {
						@Override
						protected Object doInBackground(Object[] objects) {
							Bitmap bitmap = null;
							try {
								bitmap = VideoImageUtils.getVideoImage(context, video);
							} catch (Exception e) {
								bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_load_img2x);
							}
							return bitmap;
						}

						@Override
						protected void onPostExecute(Object o) {
							super.onPostExecute(o);
							Bitmap bitmap = (Bitmap) o;
							if (video.equals(finalViewHolder.rlVideo.getTag())) {
								finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
							}
						}
					}.execute();

					// The play icon and the video area both open the video viewer with the item's
					// video path.
					holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, VideoViewerActivity.class);
							intent.putExtra("videopath", list.get(position).getVideo());
							startActivity(intent);
						}
					});
					holder.rlVideo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, VideoViewerActivity.class);
							intent.putExtra("videopath", list.get(position).getVideo());
							startActivity(intent);
						}
					});
				} else {
					// With no images and no video, the video block is hidden. The empty grid is
					// shown unless the status is "0".
					holder.rlVideo.setVisibility(View.GONE);
					if (list.get(position).getStatus().equals("0")) {
						holder.recylerView.setVisibility(View.GONE);
					} else {
						holder.recylerView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// With images present, the grid shows at most the first three. For example, 5
				// images add 3, and 2 images add both. Both status branches take the same steps.
				holder.recylerView.setVisibility(View.VISIBLE);
				holder.rlVideo.setVisibility(View.GONE);
				if (list.get(position).getStatus().equals("0")){
					if (list.get(position).getImages().size()<3){
						MyPublishParams.QuestionBean.ImagesBean.PicBean bean1 = new MyPublishParams.QuestionBean.ImagesBean.PicBean();
						MyPublishParams.QuestionBean.ImagesBean bean2 = new MyPublishParams.QuestionBean.ImagesBean();
						// With fewer than three images, the row's whole image list is passed in,
						// and addData copies it into the grid adapter's own list.
						imgList = list.get(position).getImages();
						imgAdapter.addData(imgList);
					}else {
						imgList.add(list.get(position).getImages().get(0));
						imgList.add(list.get(position).getImages().get(1));
						imgList.add(list.get(position).getImages().get(2));
						imgAdapter.addData(imgList);
					}
				} else {
					if (list.get(position).getImages().size()<3){
						MyPublishParams.QuestionBean.ImagesBean.PicBean bean1 = new MyPublishParams.QuestionBean.ImagesBean.PicBean();
						MyPublishParams.QuestionBean.ImagesBean bean2 = new MyPublishParams.QuestionBean.ImagesBean();
						imgList = list.get(position).getImages();
						imgAdapter.addData(imgList);
					}else {
						imgList.add(list.get(position).getImages().get(0));
						imgList.add(list.get(position).getImages().get(1));
						imgList.add(list.get(position).getImages().get(2));
						imgAdapter.addData(imgList);
					}
				}
			}

			// Tapping the row opens the detail screen with the item id, its owner's user id and
			// status "0".
			holder.itemLL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,PublishDetailsActivity.class);
					intent.putExtra("id",list.get(position).getId());
					intent.putExtra("user_id",list.get(position).getUser_id());
					intent.putExtra("status","0");
					startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		/**
		 * Caches the row's view references, looked up by id from item_rv_my_publish.
		 */
		class MyPublishHolder extends RecyclerView.ViewHolder {
			TextView topic;
			TextView content;
			TextView from;
			TextView time;
			TextView status;
			TextView delete;
			TextView userType;
			LinearLayout userLL;
			LinearLayout itemLL;
			EasyRecylerView recylerView;
			RelativeLayout rlVideo;
			ImageView ivVideoImg;
			ImageView ivVideoPlay;
			TextView tvVideoTime;

			public MyPublishHolder(View itemView) {
				super(itemView);
				topic=itemView.findViewById(R.id.tv_topic);
				content=itemView.findViewById(R.id.tv_content);
				from=itemView.findViewById(R.id.tv_from);
				time=itemView.findViewById(R.id.tv_time);
				status=itemView.findViewById(R.id.tv_status);
				delete=itemView.findViewById(R.id.tv_delete);
				userType=itemView.findViewById(R.id.tv_user_type);
				userLL = itemView.findViewById(R.id.ll_user);
				itemLL = itemView.findViewById(R.id.ll_item);
				recylerView=itemView.findViewById(R.id.rv_pic);
				rlVideo = itemView.findViewById(R.id.rl_video);
				ivVideoImg = itemView.findViewById(R.id.iv_video_img);
				ivVideoPlay = itemView.findViewById(R.id.iv_video_play);
				tvVideoTime = itemView.findViewById(R.id.tv_video_time);
			}
		}

	}

	/**
	 * Grid adapter for one row's images. Taps are forwarded to the listener set by the outer
	 * adapter as an index into this adapter's list.
	 */
	public class ImgAdapter extends RecyclerView.Adapter<FoundNumActivity.ImgAdapter.ImgHolder> {
		private Context context;
		private List<MyPublishParams.QuestionBean.ImagesBean> imgList;
		private String status;

		private OnClickLisener onClickLisener;

		public void setOnClickLisener(OnClickLisener onClickLisener) {
			this.onClickLisener = onClickLisener;
		}

		public ImgAdapter(Context context,String status) {
			this.context = context;
			this.status=status;
			imgList = new ArrayList<>();
		}

		/**
		 * Appends to the adapter's own list and then refreshes the whole grid.
		 */
		public void addData(List<MyPublishParams.QuestionBean.ImagesBean> imgList){
			this.imgList.addAll(imgList);
			notifyDataSetChanged();
		}

		public void clear() {
			imgList.clear();
			notifyDataSetChanged();
		}

		@Override
		public FoundNumActivity.ImgAdapter.ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new FoundNumActivity.ImgAdapter.ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img,parent,false));
		}

		@Override
		public void onBindViewHolder( FoundNumActivity. ImgAdapter.ImgHolder holder, final int position) {
			holder.bg_blur.setVisibility(View.GONE);
			// Loads the medium-size ("m") URL with Glide. The blur overlay is hidden on every
			// bind.
			Glide.with(getApplicationContext()).load(imgList.get(position).getImages().getM()).into(holder.img);
		}

		@Override
		public int getItemCount() {
			return imgList.size();
		}

		class  ImgHolder extends RecyclerView.ViewHolder {
			ImageView img;
			ImageView bg_blur;
			public ImgHolder(View itemView) {
				super(itemView);
				img = itemView.findViewById(R.id.iv_img);
				bg_blur = itemView.findViewById(R.id.bg_blur);
				// The listeners are attached once per holder and report getAdapterPosition, so
				// they still give the right index after the holder is rebound. setOnClickLisener
				// must be called before the first tap, because the listener is called without a
				// null check.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK combined with the found request code clears the list and reloads page 1.
		// Other results do nothing here.
		if (resultCode == RESULT_OK){
			switch (requestCode){
				case ALREADY_FOUND_REQUEST:
					adapter.clear();
					initData(1);
					break;
			}
		}
		// The superclass call runs for every request and result code.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
