/*
 * Binds RentMyRelease.DataBean entries to rows inflated from item_rent_my_release, one published
 * listing per row. getType sets the title, decides whether the night-time fields are shown, and
 * decides how the skill string fills the tag views tv_tab_2 and tv_tab_3. Rank, day-time fare, day
 * site and introduction are filled the same way for every type. The update and take-down views
 * report the row position with code 1 or 2 to the listener from setOnItemClickListener, which must
 * be set before either view is tapped.
 */
package com.hk.meltavo.rentperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.cooperate.rent.entity.RentMyRelease;

import java.util.ArrayList;

public class RentReleaseAdapter extends RecyclerView.Adapter<RentReleaseAdapter.ViewHolder> {


    /**
     * The constructor stores this list as passed and does not keep the Context argument.
     */
    private ArrayList<RentMyRelease.DataBean> mSecKillInfos;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * type is 1 for tv_release_update and 2 for tv_release_down.
         */
        void onClick(int pos, int type);

        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RentReleaseAdapter(Context context, ArrayList<RentMyRelease.DataBean> data) {
        mSecKillInfos = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_my_release, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Type 1 shows the night line as night time, two spaces, night fare and "￥/次"; for
        // example, time "20:00" and fare 15 give "20:00  15￥/次". tv_tab_2 gets the whole skill
        // string without splitting, and tv_tab_3 gets getVisitsTo.
        if (mSecKillInfos.get(position).getType() == 1) {
            holder.title.setText("路人送货");
            holder.night_goods_name.setText(mSecKillInfos.get(position).getNightTime() + "  " + mSecKillInfos.get(position).getNightFare() + "￥/次");
            holder.night_site.setText(mSecKillInfos.get(position).getNightSite());

            holder.tv_tab_3.setText(mSecKillInfos.get(position).getVisitsTo());

            holder.night_goods_name.setVisibility(View.VISIBLE);
            holder.night_site.setVisibility(View.VISIBLE);
            holder.tv_tab_3.setVisibility(View.VISIBLE);
            holder.tv_tab_2.setText(mSecKillInfos.get(position).getSkill());
        }

        if (mSecKillInfos.get(position).getType() == 2) {
            holder.title.setText("师傅到家");
            holder.night_goods_name.setText(mSecKillInfos.get(position).getNightTime() + "  " + mSecKillInfos.get(position).getNightFare() + "￥/次");
            holder.night_site.setText(mSecKillInfos.get(position).getNightSite());
            holder.night_goods_name.setVisibility(View.VISIBLE);
            holder.night_site.setVisibility(View.VISIBLE);
            holder.tv_tab_3.setVisibility(View.GONE);
            holder.tv_tab_2.setText(mSecKillInfos.get(position).getSkill());

            // For types 2 and 3 the skill string holds comma-separated tags, so getSkill must not
            // be null here. The first tag, padded with spaces, goes into tv_tab_2, and the second
            // tag, if present, goes into tv_tab_3, which was hidden just above. "a,b" gives " a "
            // and " b ", while "a" leaves tv_tab_3 hidden, and any tag after the second is not
            // shown.
            String[] split = mSecKillInfos.get(position).getSkill().split(",");
            holder.tv_tab_2.setText(" " + split[0] + " ");

            if (split.length > 1) {
                holder.tv_tab_3.setText(" " + split[1] + " ");
                holder.tv_tab_3.setVisibility(View.VISIBLE);

            }

        }

        // Type 3 hides both night fields and then splits the skill string the same way as type 2,
        // so tv_tab_3 becomes visible only when a second tag exists.
        if (mSecKillInfos.get(position).getType() == 3) {
            holder.title.setText("兼职达人");
            holder.night_goods_name.setVisibility(View.GONE);
            holder.night_site.setVisibility(View.GONE);

            holder.tv_tab_3.setText(mSecKillInfos.get(position).getVisitsTo());
            holder.tv_tab_3.setVisibility(View.GONE);
            String[] split = mSecKillInfos.get(position).getSkill().split(",");
            holder.tv_tab_2.setText(" " + split[0] + " ");

            if (split.length > 1) {
                holder.tv_tab_3.setText(" " + split[1] + " ");
                holder.tv_tab_3.setVisibility(View.VISIBLE);

            }

        }

        // These fields are set for every type, and the day-time line uses the same "time  fare￥/次"
        // pattern as the night line.
        holder.tv_tab_1.setText(mSecKillInfos.get(position).getRank());
        holder.tv_goods_name.setText(mSecKillInfos.get(position).getDaytimeFrame() + "  " + mSecKillInfos.get(position).getDayFare() + "￥/次");


        holder.daysite.setText(mSecKillInfos.get(position).getDaytimeSite());

        holder.Personal_introduction.setText(mSecKillInfos.get(position).getIntroduce());


        // Both handlers capture the position at bind time and call the listener directly.
        holder.tv_release_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 2);
            }
        });

        holder.tv_release_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, 1);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSecKillInfos.size();
    }


    /**
     * Looks up each child view once per inflated row, so every bind only sets text and visibility
     * on these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView tv_tab_1;
        TextView tv_tab_2;
        TextView tv_tab_3;

        TextView tv_goods_name;
        TextView daysite;
        TextView night_goods_name;
        TextView night_site;
        TextView Personal_introduction;
        TextView tv_release_update;
        TextView tv_release_down;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            daysite = (TextView) itemView.findViewById(R.id.daysite);
            night_goods_name = (TextView) itemView.findViewById(R.id.night_goods_name);
            night_site = (TextView) itemView.findViewById(R.id.night_site);
            Personal_introduction = (TextView) itemView.findViewById(R.id.Personal_introduction);
            tv_release_update = (TextView) itemView.findViewById(R.id.tv_release_update);
            tv_release_down = (TextView) itemView.findViewById(R.id.tv_release_down);
            title = (TextView) itemView.findViewById(R.id.title);
            tv_tab_1 = (TextView) itemView.findViewById(R.id.tv_tab_1);
            tv_tab_2 = (TextView) itemView.findViewById(R.id.tv_tab_2);
            tv_tab_3 = (TextView) itemView.findViewById(R.id.tv_tab_3);

        }


    }
}
