/*
 * Backs a chat list view, one row per message. Each row is inflated once from chat_item, and its
 * subviews are cached in a ViewHolder stored as the view's tag, so a recycled row is only
 * refilled. For every position the adapter loads both avatars from the shared ChatBean with the
 * imageOptions defined below, then formats the message time and shows or hides it by comparing
 * with the previous message. It then picks the shop side, the consumer side or the system line by
 * matching the message's from and to ids against the bean's shop and customer ids. Thumbnails open
 * LargeImageActivity on click, and long-pressing either text bubble opens showDialog to copy its
 * text.
 */
package com.obveren.radish.ui.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.radish.R;
import com.obveren.radish.entity.ChatBean;
import com.obveren.radish.entity.ChatMsgDetailsInfo;
import com.obveren.radish.ui.message.utils.DateUtils;

import java.util.List;

import me.pingwei.rookielib.utils.DisplayHelper;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.widget.OrderRoundImageView;

public class ChatAdapter extends BaseAdapter
{
    /**
     * Messages in display order, owned by the caller. The entry at the previous index decides
     * whether a row's time is shown, so adjacent entries are compared directly.
     */
    private List<ChatMsgDetailsInfo> mMsgDetailsInfos;
    private Context mContext;
    private LayoutInflater mInflater;
    private float screenWidth;
    /**
     * Holds both participants of the conversation: the shop and customer ids that every row is
     * classified by, plus the avatar urls shown on each row.
     */
    private ChatBean mChatBean;

    public ChatAdapter(Context context, ChatBean chatBean, List<ChatMsgDetailsInfo> msgDetailsInfos)
    {
        mContext = context;
        mChatBean = chatBean;
        this.mMsgDetailsInfos = msgDetailsInfos;
        mInflater = LayoutInflater.from(context);
        screenWidth = DisplayHelper.getWindowWidth(context) - DisplayHelper.dip2px(context, 158.0F);
    }


    @Override
    public int getCount()
    {
        return mMsgDetailsInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mMsgDetailsInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is simply the position, so ids shift whenever messages are inserted or
        // removed ahead of a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ChatMsgDetailsInfo detailsInfo = mMsgDetailsInfos.get(position);
        ViewHolder viewHolder;
        if (convertView == null)
        {
            // Only runs when the list has no recycled row to offer. Every lookup below happens
            // here once per inflated row, not on every bind.
            convertView = mInflater.inflate(R.layout.chat_item, null);
            viewHolder = new ViewHolder();

            //消息时间
            viewHolder.tvChatTime = (TextView) convertView.findViewById(R.id.tv_chat_time);

            //商家发送的消息
            viewHolder.llShopMsgLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_msg_layout);
            //买家发送的消息
            viewHolder.llConsumerMsgLayout = (LinearLayout) convertView.findViewById(R.id.ll_consumer_msg_layout);

            //买家发送消息显示的头像
            viewHolder.chatConsuemrHeaderRight = (OrderRoundImageView) convertView.findViewById(R.id.ori_consumer_header_right);
            //商家(对方消息)显示的头像
            viewHolder.chatShopHeaderLeft = (OrderRoundImageView) convertView.findViewById(R.id.ori_shop_avatar);

            //商家发送的文本消息
            viewHolder.tvChatMsgLeft = (TextView) convertView.findViewById(R.id.tv_chat_msg_text_left);
            //买家发送的文本消息
            viewHolder.tvChatMsgRight = (TextView) convertView.findViewById(R.id.tv_consumer_text_right);
            //系统消息
            viewHolder.tvSysMsg = (TextView) convertView.findViewById(R.id.tv_system_message);


            //图片会话
            viewHolder.llImageMsgLeftLayout = (LinearLayout) convertView.findViewById(R.id.ll_image_msg_layout_left);
            //商家发送的图片消息
            viewHolder.imageMsgLeft = (ImageView) convertView.findViewById(R.id.iv_msg_left);
            viewHolder.llImageMsgRightLayout = (LinearLayout) convertView.findViewById(R.id.ll_image_msg_right);
            //买家发送的图片消息
            viewHolder.imageMsgRight = (ImageView) convertView.findViewById(R.id.iv_msg_right);

            // Keeping the holder as the tag lets the else branch reuse the cached views without
            // calling findViewById again.
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //买家头像
        ImageLoader.getInstance().displayImage(mChatBean.getConsumerAvatar(), viewHolder.chatConsuemrHeaderRight, imageOptions);
        //商家的头像
        ImageLoader.getInstance().displayImage(mChatBean.getShopAvatar(), viewHolder.chatShopHeaderLeft, imageOptions);

        //根据时间的不同显示不同类型的时间显示格式
        String lastTimeStr = detailsInfo.getCreate_time() + "000";
        // Appending "000" multiplies the numeric create_time string by 1000, for example "1500"
        // becomes "1500000", so that it can be read as milliseconds. A create_time that is not all
        // digits makes Long.parseLong throw NumberFormatException.
        if (DateUtils.isToday(lastTimeStr))
        {
            // Messages from today show only "HH:mm". Any other day gets the full "yyyy/MM/dd
            // HH:mm" form.
            viewHolder.tvChatTime.setText(DateUtils.getDateToString4(Long.parseLong(lastTimeStr), "HH:mm"));
        } else
        {
            viewHolder.tvChatTime.setText(DateUtils.getDateToString4(Long.parseLong(lastTimeStr), "yyyy/MM/dd HH:mm"));
        }
        //两条消息间隔超过5分钟显示时间
        String preMsgDataTime = "";
        // The first row has no predecessor, so preMsgDataTime stays empty and that row's time is
        // always made visible.
        if (position > 0)
        {
            ChatMsgDetailsInfo preInfo = mMsgDetailsInfos.get(position - 1);
            preMsgDataTime = preInfo.getCreate_time();
        }
        if (preMsgDataTime == "" || preMsgDataTime.length() == 0)
        {
            viewHolder.tvChatTime.setVisibility(View.VISIBLE);
        } else
        {
            // For later rows the raw create_time strings, without the appended zeros, are passed
            // to isFiveMinDistance. The time is hidden unless that check reports enough gap from
            // the previous message.
            if (!DateUtils.isFiveMinDistance(detailsInfo.getCreate_time(), preMsgDataTime))
            {
                viewHolder.tvChatTime.setVisibility(View.GONE);
            } else
            {
                viewHolder.tvChatTime.setVisibility(View.VISIBLE);
            }
        }
        //from_id:A    to_id:B    --> A给B发消息
        /*
        * 根据布局加载不同的布局
        * */
        if (detailsInfo.getFrom_id().equalsIgnoreCase(mChatBean.getShopId()) && detailsInfo.getTo_id().equalsIgnoreCase(mChatBean.getCustomerId()))
        {
            //商家发送给买家的消息
            viewHolder.llShopMsgLayout.setVisibility(View.VISIBLE);
            // A shop-to-customer message, matched case-insensitively on both ids. The shop layout
            // is shown and the consumer and system views are hidden. A null from or to id throws
            // NullPointerException at the equalsIgnoreCase calls.
            viewHolder.llConsumerMsgLayout.setVisibility(View.GONE);
            viewHolder.tvSysMsg.setVisibility(View.GONE);
            // type_value 0 shows the body text (cnt), and 1 shows an image. For any other value
            // neither branch runs, and the text and image views keep whatever visibility they had.
            if (detailsInfo.getType_value()==0)
            {
                LoggerUtils.e("接受的type_value的值:"+detailsInfo.getType_value());
                viewHolder.tvChatMsgLeft.setText(detailsInfo.getBody().getCnt());
                viewHolder.tvChatMsgLeft.setVisibility(View.VISIBLE);
                viewHolder.llImageMsgLeftLayout.setVisibility(View.GONE);
            }else if (detailsInfo.getType_value()==1)
            {
                LoggerUtils.e("接受的type_value的值:"+detailsInfo.getType_value());
                viewHolder.tvChatMsgLeft.setVisibility(View.GONE);
                // The bubble loads the small image (getMin) through Glide, with the picture mipmap
                // on error. The full url (getUrl) is only used when the thumbnail is clicked.
                viewHolder.llImageMsgLeftLayout.setVisibility(View.VISIBLE);
                //加载图片
                Glide.with(mContext).load(detailsInfo.getBody().getMin()).error(R.mipmap.picture).into(viewHolder.imageMsgLeft);
            }
        } else if (detailsInfo.getFrom_id().equalsIgnoreCase(mChatBean.getCustomerId()) && detailsInfo.getTo_id().equalsIgnoreCase(mChatBean.getShopId()))
        {
            //买家发送给商家的消息
            viewHolder.llShopMsgLayout.setVisibility(View.GONE);
            // Customer-to-shop message: mirrors the shop branch using the right-hand text and
            // image views.
            viewHolder.tvSysMsg.setVisibility(View.GONE);
            viewHolder.llConsumerMsgLayout.setVisibility(View.VISIBLE);
            if (detailsInfo.getType_value()==0)
            {
                LoggerUtils.e("发送的type_value的值:"+detailsInfo.getType_value());
                viewHolder.tvChatMsgRight.setText(detailsInfo.getBody().getCnt());
                viewHolder.tvChatMsgRight.setVisibility(View.VISIBLE);
                viewHolder.llImageMsgRightLayout.setVisibility(View.GONE);
            }else if (detailsInfo.getType_value()==1)
            {
                LoggerUtils.e("发送的type_value的值:"+detailsInfo.getType_value());
                viewHolder.tvChatMsgRight.setVisibility(View.GONE);
                viewHolder.llImageMsgRightLayout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(detailsInfo.getBody().getMin()).error(R.mipmap.picture).into(viewHolder.imageMsgRight);
            }
        } else
        {
            //系统消息处理
            String id;
            // Anything that is not exactly shop-to-customer or customer-to-shop counts as a system
            // message. It is shown only when addressed to the customer id. Otherwise every part of
            // the row is hidden, which leaves an effectively empty row.
            id = detailsInfo.getTo_id();
            if (mChatBean.getCustomerId().equalsIgnoreCase(id))
            {
                viewHolder.llConsumerMsgLayout.setVisibility(View.GONE);
                viewHolder.llShopMsgLayout.setVisibility(View.GONE);
                viewHolder.tvSysMsg.setVisibility(View.VISIBLE);
                viewHolder.tvSysMsg.setText(detailsInfo.getBody().getCnt());
            } else
            {
                viewHolder.llConsumerMsgLayout.setVisibility(View.GONE);
                viewHolder.llShopMsgLayout.setVisibility(View.GONE);
                viewHolder.tvSysMsg.setVisibility(View.GONE);
                viewHolder.tvSysMsg.setText(detailsInfo.getBody().getCnt());
            }
        }

        //商家发的图片点击可以查看
        viewHolder.imageMsgLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both thumbnail listeners are replaced on each bind so that the captured
                // detailsInfo matches the row's current position. They pass the full-size url
                // under "pic_path", the key LargeImageActivity reads from its extras.
                Intent intent = new Intent(mContext,LargeImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pic_path",detailsInfo.getBody().getUrl());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        //买家发给商家的图片的点击也可以查看大图
        viewHolder.imageMsgRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext,LargeImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pic_path",detailsInfo.getBody().getUrl());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // The anonymous listeners need a final reference. They read the TextView text at press
        // time, so they copy whatever the row currently shows.
        final ViewHolder holder = viewHolder;
        //买家发给商家的消息实现长按复制功能
        viewHolder.tvChatMsgRight.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                String content = holder.tvChatMsgRight.getText().toString();
                showDialog(content);
                // Returning false reports the long-click as not consumed, even though the copy
                // dialog has already been opened.
                return false;
            }
        });

        //商家发给买家的消息实现长按复制功能
        viewHolder.tvChatMsgLeft.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                String content = holder.tvChatMsgLeft.getText().toString();
                showDialog(content);
                return false;
            }
        });

        return convertView;
    }

    //图片加载
    public DisplayImageOptions imageOptions = new DisplayImageOptions
            .Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.mipmap.picture)
            .showImageForEmptyUri(R.mipmap.picture)
            .showImageOnFail(R.mipmap.picture)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * Caches one inflated row's views. There is one instance per row view, reused through the view
     * tag each time the row is recycled.
     */
    class ViewHolder
    {
        TextView tvChatTime;    //会话时间
        TextView tvSysMsg;      //系统信息
        TextView tvChatMsgLeft; //会话内容
        TextView tvChatMsgRight;    //会话内容
        OrderRoundImageView chatShopHeaderLeft; //左边头像
        OrderRoundImageView chatConsuemrHeaderRight;    //右边头像
        LinearLayout llShopMsgLayout;   //商家发送的消息
        LinearLayout llConsumerMsgLayout;   //顾客发送的消息
        LinearLayout llImageMsgLeftLayout;  //商家发送的图片
        ImageView imageMsgLeft;
        LinearLayout llImageMsgRightLayout; //顾客发送的图片
        ImageView imageMsgRight;
    }

    /**
     * Builds an AlertDialog around the inflated copy_dialog_layout. Only its tv_copy view is
     * wired: tapping it copies the text, shows a toast and dismisses the dialog.
     */
    public void showDialog(final String content)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view_Alert = LayoutInflater.from(mContext).inflate(R.layout.copy_dialog_layout, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        // The listener is attached after show(). The view is found in the inflated layout object
        // itself, so the lookup does not depend on the dialog's state.
        dialog.show();
        TextView tv_copy = (TextView) view_Alert.findViewById(R.id.tv_copy);
        //实现点击复制功能
        tv_copy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Leading and trailing whitespace is trimmed before the text goes on the
                // clipboard, through the text-only android.text.ClipboardManager API.
                cmb.setText(content.trim());
                cmb.getText();
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }
}
