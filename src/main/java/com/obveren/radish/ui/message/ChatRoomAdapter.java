/*
 * Binds a chat conversation's message list to one recycled row layout and decides per row which
 * bubble side and which content kind to show. getView reads the current user from Remember storage
 * and compares it with each message's sender. Own messages go on the right and the other party's
 * on the left, and type code 4 produces a system line. Image, video-duration and video-thumbnail
 * loads run in AsyncTasks, and each result is applied only if the view's tag still holds the same
 * URL, so recycled rows keep their own content. Row clicks and long-presses lead to players,
 * viewer activities, a profile lookup, a copy/delete popup and PUT requests that all carry the
 * stored token.
 */
package com.obveren.radish.ui.message;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.UserInfo;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.entity.params.msg.DeleteMsgContentParams;
import com.obveren.radish.entity.params.msg.MsgContentParams;
import com.obveren.radish.entity.params.msg.SetMsgReadParams;
import com.obveren.radish.ui.index.details.PersonalDetailsActivity;
import com.obveren.radish.ui.index.details.PersonalMechanismDetailsActivity;
import com.obveren.radish.ui.message.utils.DateUtils;
import com.obveren.radish.ui.message.utils.SmileUtils;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.ChatImgBgUtils;
import com.obveren.radish.utils.GlideRoundTransform;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.PlayerUtils2;
import com.obveren.radish.utils.voiceandvideo.PlayerUtils3;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.DisplayHelper;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.widget.OrderRoundImageView;

/**
 * 聊天界面
 */
public class ChatRoomAdapter extends BaseAdapter {

    /**
     * Inflates one chat_item layout per new row; recycled rows reuse their existing views through
     * the ViewHolder tag.
     */
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Messages in display order. An index into this list is the adapter position, which getItemId
     * returns and which the click listeners and deleteMsg capture.
     */
    private List<MsgContentParams.ListBean> list;
    private String from;
    /**
     * Sent as the _t parameter on every request this adapter makes (chat/audioread, chat/delete2,
     * passport/center).
     */
    private String token;
    /**
     * Window width in pixels minus 158 dp, computed once in the constructor; it appears in the
     * voice-width log lines.
     */
    private float screenWidth;
    /**
     * Full window width in pixels, computed once; the voice bubble width formula in getView is
     * based on half of it.
     */
    private int screenWidthTwo;
    /**
     * The list starts empty, so the adapter reports zero rows until addData is called; both width
     * fields are fixed here and are not recomputed on rotation.
     */
    public ChatRoomAdapter(Context mContext, String from, String token){
        this.context = mContext;
        list = new ArrayList<>();
        this.from = from;
        this.token = token;
        mInflater = LayoutInflater.from(context);
        screenWidth = DisplayHelper.getWindowWidth(context) - DisplayHelper.dip2px(mContext, 158);  //获取屏幕宽度
        screenWidthTwo = DisplayHelper.getWindowWidth(mContext);
    }

    /**
     * Appends the batch after the existing rows rather than replacing them, so adding the same
     * batch twice shows every message twice; call clearData first to replace the whole list.
     */
    public void addData(List<MsgContentParams.ListBean> data){
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes, leaving the ListView with zero rows.
     */
    public void clearData(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Uses the position as the id, so ids are not stable: after deleteMsg removes a row, every
     * later message takes a smaller id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills one row in this order: cache the child views, tag image views with their URLs, set and
     * show or hide the timestamp, choose the side and content kind, and then attach every click
     * and long-press listener anew so they capture this row's message and position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the anonymous tasks and listeners below read this row's message even after the
        // row view is recycled.
        final MsgContentParams.ListBean bean = list.get(position);
        final ViewHolder viewHolder;
        // The current user's id from Remember storage, used only for the image tags below; the
        // side decision later uses the id parsed from the stored user_info JSON instead.
        String userid = Remember.getString("user_id", "");

        // The first time a view is created, every child is looked up once and stored in a
        // ViewHolder on the view's tag. Later calls with a recycled view skip all findViewById
        // work.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.chat_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tvChatTime = (TextView)convertView.findViewById(R.id.tv_chat_time);

            viewHolder.chatNameLeft = (TextView)convertView.findViewById(R.id.tv_chat_name_left);
            viewHolder.chatNameRight = (TextView)convertView.findViewById(R.id.tv_chat_name_right);
            viewHolder.llShopMsgLayout = (LinearLayout)convertView.findViewById(R.id.ll_shop_msg_layout);
            viewHolder.llConsumerMsgLayout = (LinearLayout)convertView.findViewById(R.id.ll_consumer_msg_layout);
            //右侧（自己）
            viewHolder.chatConsuemrHeaderRight = (OrderRoundImageView)convertView.findViewById(R.id.ori_consumer_header_right);
            //左侧（店铺）
            viewHolder.chatShopHeaderLeft = (OrderRoundImageView)convertView.findViewById(R.id.ori_shop_avatar);
            //文字消息
            viewHolder.tvChatMsgLeft = (TextView)convertView.findViewById(R.id.tv_chat_msg_text_left);
            viewHolder.tvChatMsgRight = (TextView)convertView.findViewById(R.id.tv_consumer_text_right);//右侧

            //图片消息
            viewHolder.llImageMsgLeftLayout = (LinearLayout)convertView.findViewById(R.id.ll_image_msg_layout_left);
            viewHolder.imageMsgLeft = (ImageView)convertView.findViewById(R.id.iv_msg_left);

            viewHolder.llImageMsgRightLayout = (LinearLayout)convertView.findViewById(R.id.ll_image_msg_right);
            viewHolder.imageMsgRight = (ImageView)convertView.findViewById(R.id.iv_msg_right);
            viewHolder.tvSysMsg = (TextView)convertView.findViewById(R.id.tv_system_message);
            //视频
            viewHolder.rlLeftVideo = (RelativeLayout)convertView.findViewById(R.id.rl_left_video);
            viewHolder.rlRightVideo = (RelativeLayout)convertView.findViewById(R.id.rl_c_video);
            viewHolder.ivLeftVideoImg = (ImageView)convertView.findViewById(R.id.image_left_video);
            viewHolder.ivLeftVideoPlay = (ImageView)convertView.findViewById(R.id.image_left_startVideo);
            viewHolder.tvVideoTimeLeft = (TextView)convertView.findViewById(R.id.tv_video_time_left);
            viewHolder.ivRightVideoImg = (ImageView)convertView.findViewById(R.id.image_c_video);
            viewHolder.ivRightVideoPlay = (ImageView)convertView.findViewById(R.id.image_c_startVideo);
            viewHolder.tvVideoTimeRight = (TextView)convertView.findViewById(R.id.tv_video_time_right);
            //语音
            //左侧语音部分
            viewHolder.llLeftVoice = (LinearLayout)convertView.findViewById(R.id.ll_customerVoice_qst);
            viewHolder.ivLeftVoicePlay = (ImageView)convertView.findViewById(R.id.image_customerVoiceAnim_qst);
            viewHolder.tvLeftVoiceTime = (TextView)convertView.findViewById(R.id.tv_customerVoiceTime_qst);
            viewHolder.ivLeftVoiceNotPlay = (ImageView)convertView.findViewById(R.id.image_listenFlag_qst);

            //右侧
            viewHolder.llRightVoice = (LinearLayout)convertView.findViewById(R.id.ll_ownVoice_qst);
            viewHolder.ivRightVoicePlay = (ImageView)convertView.findViewById(R.id.image_ownVoiceAnim_qst);
            viewHolder.tvRightVoiceTime = (TextView)convertView.findViewById(R.id.tv_OwnVoiceTime_qst);

            //语音按钮
            viewHolder.rlLeftVoiceContainer = (RelativeLayout)convertView.findViewById(R.id.rl_left_voice_container);
            viewHolder.rlRightVoiceContainer = (RelativeLayout)convertView.findViewById(R.id.rl_right_voice_container);
            // The holder must be stored here, because the else branch relies on getTag returning
            // it for every recycled view.
            convertView.setTag(viewHolder);
        }else {
           viewHolder = (ViewHolder)convertView.getTag();
        }

        //设置tag，异步加载图片后用来比较，以免图片错乱
        if (bean.getBody().getM0() != null && !bean.getBody().getM0().equals("")){
            if (userid.equals(bean.getFrom())){//判断该消息是否是自己本人发送
                viewHolder.imageMsgRight.setTag(bean.getBody().getM0());//设置tag，用来判断界面元素对应的url
                viewHolder.imageMsgLeft.setTag(null);
                android.util.Log.e("=======", "自己图片的设置tag：" + bean.getBody().getM0());
            }else {
                viewHolder.imageMsgLeft.setTag(bean.getBody().getM0());
                viewHolder.imageMsgRight.setTag(null);
                android.util.Log.e("=======", "对方图片的设置tag：" + bean.getBody().getM0());
            }
        }


        // create_time holds seconds; appending three zeros turns it into a millisecond string,
        // e.g. "1500" becomes "1500000", which Long.parseLong then reads as 1,500,000 ms.
        String lastTimeStr = bean.getCreate_time() + "000"; //需要转换为毫秒的时间
        // Messages from today show only hour and minute; older ones also show the full date.
        if (DateUtils.isToday(lastTimeStr)){ //如果是当天的时间
            viewHolder.tvChatTime.setText(DateUtils.getDateToString4(Long.parseLong(lastTimeStr), "HH:mm"));
        }else {
            viewHolder.tvChatTime.setText(DateUtils.getDateToString4(Long.parseLong(lastTimeStr), "yyyy/MM/dd HH:mm"));
        }


        //消息时间设置
        String preMsgDataTime = "";
        //根据前一条信息进行比较，返回是否显示时间
        if (position > 0){
            // The previous row's time is read from the list, not from a view, so the rule depends
            // only on list order.
            MsgContentParams.ListBean preInfo = list.get(position - 1);
            preMsgDataTime = preInfo.getCreate_time();
        }
        // The first row (position 0), or a row whose predecessor has an empty create_time, always
        // shows its timestamp.
        if (preMsgDataTime == "" || preMsgDataTime.length() == 0){//第一条数据
            viewHolder.tvChatTime.setVisibility(View.VISIBLE);
        }else {
            // Otherwise the timestamp is shown only when DateUtils.isFiveMinDistance reports the
            // gap between this message and the previous one; close neighbours share the earlier
            // row's time.
            if (!DateUtils.isFiveMinDistance(bean.getCreate_time(), preMsgDataTime)){
                viewHolder.tvChatTime.setVisibility(View.GONE);
            }else {
                viewHolder.tvChatTime.setVisibility(View.VISIBLE);
            }
        }

        //先获取信息自己的id
        String user_info = Remember.getString("user_info", "");
        // The logged-in user's profile, stored as JSON and parsed by Gson into UserInfo; the side
        // and content layout below is set only when this string is non-empty.
        Log.e("5555","user_info:"+user_info);
        if (!user_info.equals("")) {
            Gson gson = new Gson();
            final UserInfo pass = gson.fromJson(user_info, UserInfo.class);
            //判断是否是自己的数据
            if (Integer.parseInt(bean.getType()) == 4) {//说明是系统消息
                //是否为自己发送的消息
                if (pass.getId().equalsIgnoreCase(bean.getFrom())) {//自己发送消息的头像右边显示
                    viewHolder.tvChatTime.setVisibility(View.GONE);
                    viewHolder.tvSysMsg.setVisibility(View.GONE);
                } else {
                    viewHolder.tvChatTime.setVisibility(View.VISIBLE);
                    viewHolder.tvSysMsg.setText(bean.getBody().getCnt());
                    viewHolder.tvSysMsg.setVisibility(View.VISIBLE);
                }
                //最后在控制信息是左边还是右边
                viewHolder.llShopMsgLayout.setVisibility(View.GONE);
                viewHolder.llConsumerMsgLayout.setVisibility(View.GONE);
            } else {
                // Non-system rows hide the system line because a recycled view may still show one
                // from an earlier message.
                viewHolder.tvSysMsg.setVisibility(View.GONE);
                //是否为自己发送的消息
                if (pass.getId().equalsIgnoreCase(bean.getFrom())) {//自己发送消息的头像右边显示
                    //图片是圆角
                    Glide.with(context)
                            .load(bean.getImg())
                            .error(R.mipmap.head)
                            .transform(new GlideRoundTransform(context, 3))
                            .into(viewHolder.chatConsuemrHeaderRight);
                    // Own messages: the right-hand (consumer) layout is shown and the left one
                    // hidden. Each type branch below then shows exactly one of text, image, voice
                    // or video and hides the other three, because a recycled row may carry any of
                    // them.
                    viewHolder.llShopMsgLayout.setVisibility(View.GONE);
                    viewHolder.llConsumerMsgLayout.setVisibility(View.VISIBLE);

                    //文字消息（发送的type_valus判断的是自己发送的，左测显示对方）
                    if (Integer.parseInt(bean.getType()) == 0) {//文字消息
                        LoggerUtils.e("发送的type_value的值:" + bean.getType());
                        // Text passes through SmileUtils.getSmiledText so emoji codes in the
                        // content become inline images.
                        viewHolder.tvChatMsgRight.setText(SmileUtils.getSmiledText(context, bean.getBody().getCnt()));
                        viewHolder.tvChatMsgRight.setVisibility(View.VISIBLE);
                        viewHolder.llImageMsgRightLayout.setVisibility(View.GONE);
                        viewHolder.llRightVoice.setVisibility(View.GONE);//更新语音
                        viewHolder.rlRightVideo.setVisibility(View.GONE);//更新视频
                    } else if (Integer.parseInt(bean.getType()) == 1) {//是否为图片
                        LoggerUtils.e("发送的type_value的值:" + bean);
                        //创建一个异步线程加载图片
                        new AsyncTask() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                viewHolder.imageMsgRight.setImageResource(R.mipmap.default_load_img2x);
                            }

                            @Override
                            protected void onProgressUpdate(Object[] values) {
                                super.onProgressUpdate(values);
                                viewHolder.imageMsgRight.setImageResource(R.mipmap.default_load_img2x);
                            }

                            @Override
                            protected Object doInBackground(Object[] objects) {
                                // Runs on a background thread; a null result leaves the
                                // placeholder in place.
                                Bitmap bitmap = ChatImgBgUtils.getbitmap(bean.getBody().getM0());
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap)o;
                                // The orange bubble image marks own messages, and showImage2
                                // combines it with the loaded picture; the left side uses the
                                // white bubble instead.
                                Bitmap bitmap_bg = BitmapFactory.decodeResource(ChatRoomAdapter.this.context.getResources(), R.mipmap.orangebox_news_img);
                                if (bitmap != null){
                                    //这里需要先进行比较，对比一下，以免发送内容有错乱的地方
                                    String rightImg = (String)viewHolder.imageMsgRight.getTag();
                                    Log.e("==============", "右侧图片的tag：" + rightImg);
                                    // This tag check keeps a late result from a recycled row from
                                    // overwriting the current message's image.
                                    if (rightImg != null && rightImg.equals(bean.getBody().getM0())){
                                        viewHolder.imageMsgRight.setImageBitmap(ChatImgBgUtils.showImage2(bitmap_bg, bitmap));
                                    }
                                }
                            }
                        }.execute();
                        viewHolder.tvChatMsgRight.setVisibility(View.GONE);
                        viewHolder.llImageMsgRightLayout.setVisibility(View.VISIBLE);
                        viewHolder.llRightVoice.setVisibility(View.GONE);//更新语音
                        viewHolder.rlRightVideo.setVisibility(View.GONE);//更新视频
                        LoggerUtils.e("发送图片返回的地址:" + bean.getBody());
                    } else if (Integer.parseInt(bean.getType()) == 2) {//是否是语音消息
                        // Duration is shown followed by a double-quote mark, e.g. "12\"".
                        viewHolder.tvRightVoiceTime.setText(bean.getBody().getDuration() + "\"");
                        viewHolder.tvChatMsgRight.setVisibility(View.GONE);
                        viewHolder.llImageMsgRightLayout.setVisibility(View.GONE);
                        viewHolder.llRightVoice.setVisibility(View.VISIBLE);//更新语音
                        viewHolder.rlRightVideo.setVisibility(View.GONE);//更新视频

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)viewHolder.rlRightVoiceContainer.getLayoutParams();

                        int length = Integer.parseInt(bean.getBody().getDuration());//获取语音的长度
                        // Width grows linearly with duration, using integer division. Example on a
                        // 1080 px screen: 1080/2 = 540, minus 170 gives 370, and 370/60 = 6, so a
                        // 10-second clip is 6*10+170 = 230 px and a 60-second clip is 530 px. A
                        // duration string that is not a number makes parseInt throw.
                        int width = (int)(screenWidthTwo/2 - 170)/60 * length + 170;    //实时设置布局的param
                        params.width = width;
                        viewHolder.rlRightVoiceContainer.setLayoutParams(params);//设置新的参数
                        Log.e("=========右侧：", "屏幕宽度：" + screenWidth + ",,,,语音宽度：" + width + ",,,屏幕宽度2：" + screenWidthTwo);
                    } else if (Integer.parseInt(bean.getType()) == 3){//视频
                        viewHolder.tvChatMsgRight.setVisibility(View.GONE);
                        viewHolder.llImageMsgRightLayout.setVisibility(View.GONE);
                        viewHolder.llRightVoice.setVisibility(View.GONE);//更新语音
                        viewHolder.rlRightVideo.setVisibility(View.VISIBLE);//更新视频
                        viewHolder.tvVideoTimeRight.setVisibility(View.VISIBLE);
                        // The video URL becomes the tag, and both async results below compare
                        // against it before touching the view.
                        viewHolder.ivRightVideoImg.setTag(bean.getBody().getVideo());
                        viewHolder.ivRightVideoImg.setImageResource(R.mipmap.default_load_img2x);
                        viewHolder.tvVideoTimeRight.setText("");
                        //开启异步线程，获取视频的时间
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                // Reads the media length in the background;
                                // TimesUtils.getTimeFromMS formats it for display.
                                String time = VideoUtils.getTimeFromMedia(bean.getBody().getVideo());
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String)o;
                                String rightVideo = (String)viewHolder.ivRightVideoImg.getTag();
                                if (rightVideo != null && rightVideo.equals(bean.getBody().getVideo())){
                                    viewHolder.tvVideoTimeRight.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();


                        //异步获取视频图片
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                // Extracts a frame from the video and lays it on the orange
                                // bubble, only if both the bitmap and the matching tag are
                                // present.
                                Bitmap bitmap = VideoImageUtils.getVideoImage(ChatRoomAdapter.this.context, bean.getBody().getVideo());
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                Bitmap bitmap_bg = BitmapFactory.decodeResource(ChatRoomAdapter.this.context.getResources(), R.mipmap.orangebox_news_img);
                                String rightVideo = (String)viewHolder.ivRightVideoImg.getTag();
                                if (bitmap != null && rightVideo != null && rightVideo.equals(bean.getBody().getVideo())){
                                    viewHolder.ivRightVideoImg.setImageBitmap(ChatImgBgUtils.showImage2(bitmap_bg, bitmap));
                                }
                            }
                        }.execute();
                    }
                } else {
                    //图片是圆角
                    Glide.with(context)
                            .load(bean.getImg())
                            .error(R.mipmap.head)
                            .transform(new GlideRoundTransform(context, 3))
                            .into(viewHolder.chatShopHeaderLeft);
                    // Others' messages: the left-hand layout is shown with the sender's name,
                    // which the right side does not display.
                    viewHolder.llShopMsgLayout.setVisibility(View.VISIBLE);
                    viewHolder.llConsumerMsgLayout.setVisibility(View.GONE);
                    viewHolder.chatNameLeft.setText(bean.getName());

                    //文字消息
                    if (Integer.parseInt(bean.getType()) == 0) {//文字消息
                        LoggerUtils.e("接受的type_value的值:" + bean.getType());
                        // Same emoji conversion as for own text messages, put into the left
                        // bubble.
                        viewHolder.tvChatMsgLeft.setText(SmileUtils.getSmiledText(context, bean.getBody().getCnt()));
                        viewHolder.tvChatMsgLeft.setVisibility(View.VISIBLE);
                        viewHolder.llImageMsgLeftLayout.setVisibility(View.GONE);

                        viewHolder.llLeftVoice.setVisibility(View.GONE);//更新语音
                        viewHolder.rlLeftVideo.setVisibility(View.GONE);//更新视频
                    } else if (Integer.parseInt(bean.getType()) == 1) {//是否为图片

                        LoggerUtils.e("接受的type_value的值:" + bean.getType());
                        viewHolder.tvChatMsgLeft.setVisibility(View.GONE);
                        viewHolder.llImageMsgLeftLayout.setVisibility(View.VISIBLE);

                        viewHolder.llLeftVoice.setVisibility(View.GONE);//更新语音
                        viewHolder.rlLeftVideo.setVisibility(View.GONE);//更新视频

                        //创建一个异步线程加载图片
                        new AsyncTask() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                viewHolder.imageMsgLeft.setImageResource(R.mipmap.default_load_img2x);
                            }

                            @Override
                            protected void onProgressUpdate(Object[] values) {
                                super.onProgressUpdate(values);
                                viewHolder.imageMsgLeft.setImageResource(R.mipmap.default_load_img2x);
                            }

                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap = ChatImgBgUtils.getbitmap(bean.getBody().getM0());
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap)o;
                                // The white bubble marks messages from the other party.
                                Bitmap bitmap_bg = BitmapFactory.decodeResource(ChatRoomAdapter.this.context.getResources(), R.mipmap.whitebox_news_img);
                                if (bitmap != null){
                                    //这里需要先进行比较，对比一下，以免发送内容有错乱的地方
                                    String leftImg = (String)viewHolder.imageMsgLeft.getTag();
                                    Log.e("==============", "左侧图片的tag：" + leftImg);
                                    if (leftImg != null && leftImg.equals(bean.getBody().getM0())){
                                        viewHolder.imageMsgLeft.setImageBitmap(ChatImgBgUtils.showImage2(bitmap_bg, bitmap));
                                    }
                                }
                            }
                        }.execute();
                    } else if (Integer.parseInt(bean.getType()) == 2) {//是否是语音消息
                        viewHolder.tvLeftVoiceTime.setText(bean.getBody().getDuration() + "\"");

                        viewHolder.tvChatMsgLeft.setVisibility(View.GONE);
                        viewHolder.llImageMsgLeftLayout.setVisibility(View.GONE);
                        viewHolder.llLeftVoice.setVisibility(View.VISIBLE);//更新语音
                        viewHolder.rlLeftVideo.setVisibility(View.GONE);//更新视频

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)viewHolder.rlLeftVoiceContainer.getLayoutParams();
                        int length = Integer.parseInt(bean.getBody().getDuration());//获取语音的长度
                        // Same width formula as the right-side voice bubble, so equal durations
                        // give equal widths on both sides.
                        int width = (int)(screenWidthTwo/2 - 170)/60 * length + 170;    //实时设置布局的param
                        params.width = width;
                        viewHolder.rlLeftVoiceContainer.setLayoutParams(params);//设置新的参数
                        Log.e("=========左侧：", "屏幕宽度：" + screenWidth + ",,,,语音宽度：" + width + ",,,,另外屏幕宽度：" + screenWidthTwo);
                        // is_read "0" shows the unread marker on incoming voice messages; any
                        // other value hides it. Own voice messages never show this marker.
                        if (bean.getIs_read().equals("0")){//这里是标记没有被读
                            viewHolder.ivLeftVoiceNotPlay.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.ivLeftVoiceNotPlay.setVisibility(View.GONE);
                        }

                    } else if (Integer.parseInt(bean.getType()) == 3){//视频
                        // Left-side video uses the same two tag-checked tasks as the right side,
                        // with the white bubble.
                        viewHolder.tvChatMsgLeft.setVisibility(View.GONE);
                        viewHolder.llImageMsgLeftLayout.setVisibility(View.GONE);
                        viewHolder.llLeftVoice.setVisibility(View.GONE);//更新语音
                        viewHolder.rlLeftVideo.setVisibility(View.VISIBLE);//更新视频

                        viewHolder.tvVideoTimeLeft.setVisibility(View.VISIBLE);
                        viewHolder.ivLeftVideoImg.setTag(bean.getBody().getVideo());
                        viewHolder.ivLeftVideoImg.setImageResource(R.mipmap.default_load_img2x);
                        viewHolder.tvVideoTimeLeft.setText("");
                        //设置视频播放的时间长度
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = VideoUtils.getTimeFromMedia(bean.getBody().getVideo());
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String)o;
                                String leftVideo = (String)viewHolder.ivLeftVideoImg.getTag();
                                if (leftVideo != null && leftVideo.equals(bean.getBody().getVideo())){
                                    viewHolder.tvVideoTimeLeft.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();

                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap = VideoImageUtils.getVideoImage(ChatRoomAdapter.this.context, bean.getBody().getVideo());
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap)o;
                                Bitmap bitmap_bg = BitmapFactory.decodeResource(ChatRoomAdapter.this.context.getResources(), R.mipmap.whitebox_news_img);
                                String leftVideo = (String)viewHolder.ivLeftVideoImg.getTag();
                                if (bitmap != null && leftVideo != null && leftVideo.equals(bean.getBody().getVideo())){
                                    viewHolder.ivLeftVideoImg.setImageBitmap(ChatImgBgUtils.showImage2(bitmap_bg, bitmap));
                                }
                            }
                        }.execute();
                    }
                }
            }
        }


        //头像点击事件(进入个人主页)
        viewHolder.chatShopHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both avatars open the profile of this message's sender, looked up through
                // initInfo with status "0".
                initInfo(bean.getFrom(), "0");
            }
        });

        viewHolder.chatConsuemrHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initInfo(bean.getFrom(), "0");
            }
        });


        //图片点击事件(进入大图页面)
        viewHolder.imageMsgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LargeImageActivity with the image URL under "pic_path"; both image sides
                // behave the same.
                Intent intent = new Intent(context, LargeImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pic_path", bean.getBody().getM0());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.imageMsgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LargeImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pic_path", bean.getBody().getM0());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        //语音点击事件
        final String finalAudioUrl = bean.getBody().getAudio();
        // Tapping the same voice message again stops it if that player is still playing; any other
        // tap stops the other side's player, starts this clip and remembers this position.
        viewHolder.llLeftVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last started voice position is kept in Remember storage under "positionV",
                // with -1 when none is stored; this is how a second tap on the same row stops
                // playback.
                int posi = Remember.getInt("positionV", -1);
                if (posi == position && PlayerUtils3.getInstance(context).isPalying()){//停止播放
                    PlayerUtils3.getInstance(context).stop();
                } else {//初始该播放的url
                    // Left clips play through PlayerUtils3 and right clips through PlayerUtils2.
                    // Stopping the other player first keeps at most one clip playing across both
                    // sides.
                    PlayerUtils2.getInstance(context).stop();//为了防止页面上有两个点击事件，并且都在播放，所以，将左右两侧的语音进行设置，确保消息开启一个声音时，其他事件全部关闭
                    PlayerUtils3.getInstance(context).initPlayer(finalAudioUrl);
                    // The player gets this row's animation view so it can animate the icon while
                    // the clip plays.
                    PlayerUtils3.getInstance(context).setImageView(viewHolder.ivLeftVoicePlay);
                    PlayerUtils3.getInstance(context).start();

                    // Marks the clip as heard on the server and hides the unread marker right
                    // away, without waiting for the response.
                    setVoiceRead(bean.getId(), viewHolder.ivLeftVoiceNotPlay);
                    viewHolder.ivLeftVoiceNotPlay.setVisibility(View.GONE);
                    Remember.putInt("positionV", position);
                }
            }
        });

        viewHolder.llRightVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int posi = Remember.getInt("positionV", -1);
                if (posi == position && PlayerUtils2.getInstance(context).isPalying()){
                    PlayerUtils2.getInstance(context).stop();
                } else {
                    // Right-side voice playback mirrors the left but sends no read request, since
                    // own clips have no unread marker.
                    PlayerUtils3.getInstance(context).stop();

                    PlayerUtils2.getInstance(context).initPlayer(finalAudioUrl);
                    PlayerUtils2.getInstance(context).setImageView(viewHolder.ivRightVoicePlay);
                    PlayerUtils2.getInstance(context).start();
                    Remember.putInt("positionV", position);
                }
            }
        });

        //点击开始播放视频
        viewHolder.ivLeftVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放视频
                Intent intent = new Intent(context, VideoViewerActivity.class);
                // Opens VideoViewerActivity with the video URL under "videopath".
                intent.putExtra("videopath", bean.getBody().getVideo());
                context.startActivity(intent);

            }
        });

        viewHolder.ivRightVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放视频
                Intent intent = new Intent(context, VideoViewerActivity.class);
                intent.putExtra("videopath", bean.getBody().getVideo());
                context.startActivity(intent);
            }
        });


        //文本消息长按弹出保存界面
        viewHolder.tvChatMsgLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               // Long-pressing text opens the popup with type 0, which enables copy. The content
               // text is passed as the value to copy, and the name view serves as the anchor.
               showSaveWindow(viewHolder.chatNameLeft, 0, bean.getId(), bean.getBody().getCnt(), position);
                return true;
            }
        });

        viewHolder.tvChatMsgRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveWindow(viewHolder.chatNameRight, 0, bean.getId(), bean.getBody().getCnt(), position);
                return true;
            }
        });


        //视频消息长按弹出保存界面
        viewHolder.rlLeftVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Videos and images share type 2, and voice uses type 1; for these only the delete
                // option stays visible in the popup.
                showSaveWindow(viewHolder.chatNameLeft, 2, bean.getId(), bean.getBody().getCnt(), position);

                return true;
            }
        });

        viewHolder.rlRightVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveWindow(viewHolder.chatNameRight, 2, bean.getId(), bean.getBody().getCnt(), position);
                return true;
            }
        });

        //图片消息长按弹出保存界面
        viewHolder.imageMsgLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveWindow(viewHolder.chatNameLeft, 2, bean.getId(), bean.getBody().getCnt(), position);
                return true;
            }
        });

        viewHolder.imageMsgRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveWindow(viewHolder.chatNameRight, 2, bean.getId(), bean.getBody().getCnt(), position);
                return true;
            }
        });


        //语音消息长按弹出保存界面
        viewHolder.llLeftVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveWindow(viewHolder.chatNameLeft, 1, bean.getId(), bean.getBody().getCnt(), position);
                return true;
            }
        });

        viewHolder.llRightVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveWindow(viewHolder.chatNameRight, 1, bean.getId(), bean.getBody().getCnt(), position);
                return true;
            }
        });



        // The same view, now holding this row's data, is returned so the ListView can recycle it
        // again.
        return convertView;
    }


    /**
     * 设置Voice为已读取
     */
    private void setVoiceRead(String msgId, final View notPlay){
        // Sends a PUT to chat/audioread with the token and message id. On success the unread
        // marker is hidden again; on failure the server message is shown as a toast.
        SetMsgReadParams params = new SetMsgReadParams();
        params.set_t(token);
        params.setId(msgId);
        RookieHttpUtils.executePut(context, "chat/audioread", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                notPlay.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //显示保存/删除消息窗口
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showSaveWindow(View view, final int type, final String msgId, final String idhash, final int position){
        // Builds a wrap-content popup from save_chat_message. A transparent background, outside
        // touch and focus make it close on a tap outside. It appears just above and to the left of
        // the name view.
        View view_Alert = LayoutInflater.from(context).inflate(R.layout.save_chat_message, null);
        final PopupWindow popupWindow = new PopupWindow(view_Alert, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // This four-argument showAsDropDown needs API 19, which is why the method is marked
        // KITKAT. The offsets move the popup 50 px left and 100 px up from the anchor.
        popupWindow.showAsDropDown(view, -50, -100, Gravity.TOP);

        TextView tv_changeMyVoiceType = (TextView) view_Alert.findViewById(R.id.tv_changeMyVoiceType);
        TextView tv_saveMyMessage = (TextView) view_Alert.findViewById(R.id.tv_saveMyMessage);
        TextView tv_answerMessage = (TextView) view_Alert.findViewById(R.id.tv_answerMessage);

        View lineView = view_Alert.findViewById(R.id.lineView);
        // Type 0 (text) shows the copy option and the divider. Types 1 and 2 hide both, and
        // tv_changeMyVoiceType is hidden for every type.
        if (0 == type) {//文字消息
            tv_changeMyVoiceType.setVisibility(View.GONE);
            tv_answerMessage.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }else if (1 == type){//语音消息
            tv_changeMyVoiceType.setVisibility(View.GONE);
            tv_answerMessage.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }else if (2 == type){//视频图片也是图片
            tv_changeMyVoiceType.setVisibility(View.GONE);
            tv_answerMessage.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        tv_changeMyVoiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_saveMyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This option deletes the message on the server, using the id and the position
                // captured when the row was bound.
                deleteMsg(msgId, position);
                popupWindow.dismiss();
            }
        });
        tv_answerMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text passed in as idhash, which the callers fill with the message
                // content.
                copyMsg(idhash);
                popupWindow.dismiss();
            }
        });
    }


    //删除消息
    private void deleteMsg(final String msgId, final int position){
        // Shows a loading dialog and sends a PUT to chat/delete2. On success the row at the
        // captured position is removed locally and the list refreshes; on failure only a toast
        // appears and the list is unchanged.
        DialogManager.showLoading(context);
        DeleteMsgContentParams params = new DeleteMsgContentParams();
        params.set_t(token);
        params.setId(msgId);
        RookieHttpUtils.executePut(context, "chat/delete2", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                DeleteMsgContentParams params1 = (DeleteMsgContentParams)w;
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // The position was captured when the popup opened. Deleting the row shifts every
                // later message's position by one until those rows are bound again.
                list.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 拷贝消息
     * @param msg
     */
    private void copyMsg(String msg){
        // Chooses the clipboard API by SDK level, places the text on the clipboard, and confirms
        // with a toast.
        if (getSDKVersionNumber() >= 11) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(msg);
        } else {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, msg));
        }
        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses the legacy string form of the SDK level and returns 0 if it is not a number.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    //进入主页
    private void initInfo(final String id, final String status) {
        // Loads the user's profile from passport/center to find out the account type, then opens
        // the matching details screen with the id, the status and an empty title; on failure it
        // shows a toast.
        DialogManager.showLoading(context);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(token);
        params.setId(id);
        //根据id进行请求
        RookieHttpUtils.executePut(context, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams params = (GetUserInfoParams)w;
                //判断是不是机构
                Intent intent;
                // Info type "2" opens the institution details screen, and any other value opens
                // the personal one.
                if (params.getInfo().getType().equals("2")){
                    intent = new Intent(context, PersonalMechanismDetailsActivity.class);

                }else {
                    intent = new Intent(context, PersonalDetailsActivity.class);
                }
                intent.putExtra("id", id);
                intent.putExtra("status",status);
                intent.putExtra("title", "");
                context.startActivity(intent);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Holds every child view of chat_item for one row, so getView looks them up only when a row is
     * first inflated.
     */
    class ViewHolder{
        TextView tvChatTime;//时间
        TextView chatNameLeft;
        TextView chatNameRight;
        LinearLayout llShopMsgLayout;//左侧（店铺）
        LinearLayout llConsumerMsgLayout;//右侧（消费者）
        //消费者
        OrderRoundImageView chatConsuemrHeaderRight;
        //店铺(的商铺之类)
        OrderRoundImageView chatShopHeaderLeft;

        //消息
        TextView tvChatMsgLeft;//文字消息
        TextView tvChatMsgRight;//文字消息(右侧自己的)

        //图片视图布局
        LinearLayout llImageMsgLeftLayout;//图片消息布局(左侧)
        ImageView imageMsgLeft;//图片消息（选择图片）
        LinearLayout llImageMsgRightLayout;//图片消息布局(右侧)
        ImageView imageMsgRight;//图片(右侧自己的)

        //系统消息
        TextView tvSysMsg;

        //视频
        RelativeLayout rlLeftVideo;//左侧视频
        RelativeLayout rlRightVideo;//右侧视频
        ImageView ivLeftVideoImg;
        ImageView ivLeftVideoPlay;
        TextView tvVideoTimeLeft;
        ImageView ivRightVideoImg;
        ImageView ivRightVideoPlay;
        TextView tvVideoTimeRight;

        //语音部分
        LinearLayout llLeftVoice;
        LinearLayout llRightVoice;
        ImageView ivLeftVoicePlay;
        ImageView ivRightVoicePlay;

        /**
         * Unread marker for incoming voice messages; its visibility comes from is_read and is
         * cleared on play.
         */
        ImageView ivLeftVoiceNotPlay;
        TextView tvLeftVoiceTime;
        TextView tvRightVoiceTime;

        /**
         * Voice containers whose LinearLayout params width getView rewrites from the clip
         * duration.
         */
        RelativeLayout rlLeftVoiceContainer;
        RelativeLayout rlRightVoiceContainer;
    }


    /**
     * 图片显示配置
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            // 设置图片Uri为空或是错误的时候显示的图片
            .showStubImage(R.mipmap.default_load_img2x)
            .showImageForEmptyUri(R.mipmap.default_load_img2x)
            .showImageOnFail(R.mipmap.default_load_img2x)
                    // 设置下载的图片是否缓存在内存中
            .cacheInMemory(true)
                    // 设置下载的图片是否缓存在SD卡中
            .cacheOnDisc(true)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .build();

}
