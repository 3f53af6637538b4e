/*
 * Shows a row of comment photo slots. Each slot is either a picked image, loaded from its file
 * path with Glide, or an empty upload placeholder. Tapping a slot reports its position and whether
 * it holds an image to the listener, which must be set before any tap, and only placeholders stay
 * clickable. The close button on an image empties its slot by editing the caller's list in place,
 * appends a placeholder when none is left, and rebinds the following rows so the positions
 * captured by their handlers stay current.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.model.CommentImageInfo;

import java.io.File;
import java.util.ArrayList;

public class CommentImgAdapter extends RecyclerView.Adapter<CommentImgAdapter.ViewHolder> {
    private ArrayList<CommentImageInfo> mCommentImageInfos;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public CommentImgAdapter(Context context, ArrayList<CommentImageInfo> commentImageInfos) {
        mCommentImageInfos = commentImageInfos;
        mContext = context;
    }

    @Override
    public CommentImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CommentImageInfo commentImageInfo = mCommentImageInfos.get(position);
        // A slot that holds a chosen image shows the close button and loads its picture from
        // getPath as a local file.
        if (commentImageInfo.isExist()) {
            holder.iv_close.setVisibility(View.VISIBLE);
            holder.iv_comment.setClickable(false);
            Glide.with(mContext).load(new File(commentImageInfo.getPath())).into(holder.iv_comment);
        } else {
            holder.iv_comment.setClickable(true);
            holder.iv_comment.setImageResource(R.mipmap.ic_mall_up_photo);
            holder.iv_close.setVisibility(View.GONE);
        }

        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, commentImageInfo.isExist(), v);
            }
        });
        // setOnClickListener makes a view clickable again, so clickability is reapplied after
        // registering the listener; without this line, image slots would also respond to taps.
        holder.iv_comment.setClickable(!commentImageInfo.isExist());

        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 gets a fresh placeholder swapped in rather than being removed, so the
                // list keeps its length. For example, [A, B, C] with C closed becomes [A, B,
                // empty].
                if (position == 2) {
                    CommentImageInfo imageInfo = new CommentImageInfo();
                    imageInfo.setExist(false);
                    mCommentImageInfos.set(position, imageInfo);
                    notifyItemChanged(position);
                } else {
                    // If the last slot holds an image, there is no placeholder yet, so one is
                    // appended after the removal: [A, B, C] with A closed gives [B, C, empty].
                    // Otherwise the existing trailing placeholder is kept and the list just
                    // shrinks: [A, empty] with A closed gives [empty].
                    if (mCommentImageInfos.get(mCommentImageInfos.size() - 1).isExist()) {
                        mCommentImageInfos.remove(position);
                        notifyItemRemoved(position);
                        // Rebinding the rows from this position onward updates the positions their
                        // click handlers captured, since each of those rows moved down by one.
                        notifyItemRangeChanged(position, mCommentImageInfos.size());
                        CommentImageInfo imageInfo = new CommentImageInfo();
                        imageInfo.setExist(false);
                        mCommentImageInfos.add(imageInfo);
                        notifyItemInserted(mCommentImageInfos.size() - 1);
                    } else {
                        mCommentImageInfos.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mCommentImageInfos.size());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCommentImageInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            iv_close = itemView.findViewById(R.id.iv_close);
        }

        ImageView iv_close;
    }

    public interface OnItemClickListener {
        void onClick(int position, boolean isExist, View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
