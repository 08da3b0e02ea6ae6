/*
 * Binds a list of account entries to RecyclerView rows, each showing an avatar, a name and an
 * account, with delete and edit buttons. Rows live in an internal list that addData appends to,
 * clear empties and upData replaces, and each of these is followed by a full notifyDataSetChanged.
 * Button taps are not handled here but are forwarded by row position to the OnClickAdapter passed
 * to the constructor.
 */
package com.obveren.radish.ui_new.fg_me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.Accounts;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账号
 */
public class MyAccountsAdapter extends RecyclerView.Adapter<MyAccountsAdapter.BalanceRecordViewHolder> {

    private Context context;
    /**
     * Starts as an empty ArrayList. After upData it is the caller's own list object, so later
     * addData or clear calls change that caller's list too.
     */
    private List<Accounts.ListBean> list;
    OnClickAdapter onClickAdapter;

    public MyAccountsAdapter(Context context,OnClickAdapter onClickAdapter) {
        this.context = context;
        this.list = new ArrayList<>();
        this.onClickAdapter=onClickAdapter;
    }

    public void addData(List<Accounts.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void upData(List<Accounts.ListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public BalanceRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_accounts, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceRecordViewHolder holder, final int position) {
        Accounts.ListBean bean = list.get(position);
        // With no avatar Glide loads a null model, so the image view shows the error image.
        Glide.with(context)
                .load(bean.getAvatar() != null ? bean.getAvatar().getS() : null)
                .placeholder(R.mipmap.default_load_img2x) //设置占位图
                .error(R.mipmap.head) //设置错误图片
                .into(holder.pic);
        holder.name.setText(bean.getName());
        holder.phone.setText(bean.getAccount());
        // The position is captured when the row is bound, so each callback receives the index the
        // row had at that moment.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAdapter.OnDelete(position);
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAdapter.OnEdit(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five child views of item_my_accounts once per inflated row, so binding can
     * reuse them.
     */
    class BalanceRecordViewHolder extends RecyclerView.ViewHolder {

        ImageView pic;
        TextView name, phone;
        Button delete,btnEdit;

        public BalanceRecordViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.pic);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            delete = (Button) itemView.findViewById(R.id.btnDelete);
            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
        }
    }

    /**
     * Implemented by the screen that owns the adapter. Both methods receive the adapter position
     * of the tapped row.
     */
    public interface OnClickAdapter{
        void OnDelete(int position);
        void OnEdit(int position);
    }
}
