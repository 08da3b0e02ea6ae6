/*
 * Holds game rows for GameActivity in its own list. addData appends each loaded page and clear
 * empties the list, and both redraw the whole list afterwards. Each row shows a title, a short
 * description and an image loaded with Glide, with one default image used both while loading and
 * on error. Tapping a row opens its URL in an outside app.
 */
package com.obveren.radish.ui.index.life;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.GameParams;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameHolder> {
    private Context context;
    private ArrayList<GameParams.ListBean> list;

    public GameAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * Appends rather than replaces, so pages build up until clear is called; the items are added
     * to this adapter's own list instead of keeping the caller's list.
     */
    public void addData(List<GameParams.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, and without attaching, as
        // RecyclerView expects.
        return new GameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        GameParams.ListBean bean = list.get(position);
        holder.name.setText(bean.getTitle());
        holder.tv_YXJJ.setText(bean.getShort_desc());
        // The image address comes from the avatar's getM() value.
        Glide.with(context).load(bean.getAvatar().getM()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.default_load_img2x).into(holder.iv);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class GameHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView tv_YXJJ;
        ImageView iv;
        LinearLayout ll;

        public GameHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_item);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_YXJJ = (TextView) itemView.findViewById(R.id.tv_YXJJ);
            iv = (ImageView) itemView.findViewById(R.id.imageView);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the game's URL with ACTION_VIEW in whichever app handles that URI. The
                    // row is looked up by its position at tap time, less the list's refresh head.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(getAdapterPosition() - 1).getUrl()));
                    context.startActivity(intent);
                }
            });

        }
    }


}
