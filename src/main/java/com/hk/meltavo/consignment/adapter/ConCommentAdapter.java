/*
 * Fills comment rows from a list of ConCommentInfo held by reference from the caller. Each row
 * shows the comment text, the nickname, the creation time followed by a fixed spec label of "无",
 * and the avatar loaded through Glide. A follow-up comment block is shown only when that text is
 * not null. A click listener can be stored through setOnItemClickListener, but binding here does
 * not attach it to any view.
 */
package com.hk.meltavo.consignment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.consignment.model.ConCommentInfo;
import com.hk.meltavo.view.CircleImageView;

import java.util.ArrayList;

public class ConCommentAdapter extends RecyclerView.Adapter<ConCommentAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;    //声明一个接口
    private ArrayList<ConCommentInfo> mConCommentInfos;
    private Context mContext;

    //绑定数据源（构造函数）
    public ConCommentAdapter(Context mContext, ArrayList<ConCommentInfo> mConCommentInfos) {
        this.mConCommentInfos = mConCommentInfos;
        this.mContext = mContext;
    }

    //创建ViewHolder,每个Item的创建
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_con_conmment, parent, false);
        return new ViewHolder(v);
    }

    //数据填充，每个item的数据填充
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ConCommentInfo conCommentInfo = mConCommentInfos.get(position);
        holder.tvContent.setText(conCommentInfo.getLeave_word());
        holder.tvName.setText(conCommentInfo.getNick_name());
        // The spec part is fixed text, not read from the comment.
        holder.tvTimeSpec.setText(conCommentInfo.getCreate_time() + "   规格：" + "无");

        //追加评论
        if (conCommentInfo.getLeave_word_superaddition() != null) {
            holder.tvOtherContent.setText(conCommentInfo.getLeave_word_superaddition());
            // Both branches set visibility because holders are recycled; otherwise a row could
            // keep the follow-up block from an earlier comment.
            holder.llOtherContent.setVisibility(View.VISIBLE);
        } else {
            holder.llOtherContent.setVisibility(View.GONE);
        }

        Glide.with(mContext)
                .load(conCommentInfo.getHead_image())
                .into(holder.civHead);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, so changes to that list must be
        // followed by a notify call.
        return mConCommentInfos.size();
    }


    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llOtherContent;
        TextView tvName;
        TextView tvContent;
        TextView tvTimeSpec;
        TextView tvOtherContent;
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

    //创建一个回调接口
    public interface OnItemClickListener {
        /**
         * Callback with position, checked state and clicked view; the adapter only stores the
         * listener.
         */
        void onClick(int position, boolean isChecked, View view);
    }


    //在Activity中设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
