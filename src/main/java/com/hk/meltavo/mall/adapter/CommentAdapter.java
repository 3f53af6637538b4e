/*
 * Binds a list of CommentInfo to item_comment rows: name, comment text, a line joining time and
 * spec, an optional follow-up block, and the avatar, which Glide loads with the context given to
 * the constructor. The adapter keeps the caller's list itself rather than a copy. After the caller
 * changes that list, the matching notify call is needed before the count and rows agree.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.mall.model.CommentInfo;
import com.hk.meltavo.view.CircleImageView;

import java.util.ArrayList;

/**
 * 商城商品评价列表
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private ArrayList<CommentInfo> mCommentInfos;
    private Context mContext;

    public CommentAdapter(Context context, ArrayList<CommentInfo> commentInfos) {
        mCommentInfos = commentInfos;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentInfo commentInfo = mCommentInfos.get(position);
        holder.tvName.setText(commentInfo.getNick_name());
        holder.tvContent.setText(commentInfo.getLeave_word());
        // Joins create time and sku spec with three spaces and the label; for example, time T and
        // spec Red give "T   规格：Red".
        holder.tvTimeSpec.setText(commentInfo.getCreate_time() + "   规格：" + commentInfo.getSku_attr());
        //追加评论
        if (commentInfo.getLeave_word_superaddition() != null) {
            holder.tvOtherContent.setText(commentInfo.getLeave_word_superaddition());
            holder.llOtherContent.setVisibility(View.VISIBLE);
        } else {
            // Rows are reused, so the block must be hidden here; otherwise a row that earlier
            // showed a follow-up would keep it. An empty but non-null string still shows the
            // block, only with no text.
            holder.llOtherContent.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(commentInfo.getHead_image()).into(holder.civHead);
    }

    @Override
    public int getItemCount() {
        return mCommentInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llOtherContent;
        TextView tvName, tvContent, tvTimeSpec, tvOtherContent;
        CircleImageView civHead;

        public ViewHolder(View itemView) {
            super(itemView);
            llOtherContent = (LinearLayout) itemView.findViewById(R.id.ll_other_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTimeSpec = (TextView) itemView.findViewById(R.id.tv_timeSpec);
            tvOtherContent = (TextView) itemView.findViewById(R.id.tv_other_content);
            civHead = (CircleImageView) itemView.findViewById(R.id.civ_head);
        }
    }
}
