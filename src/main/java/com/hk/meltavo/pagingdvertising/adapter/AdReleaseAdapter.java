/*
 * Binds a list of published ads to the rows of a RecyclerView, one row per AdBaseInfo. Each row is
 * filled by branching on the ad's integer type (1 to 4), casting its payload to the matching
 * model, and writing a title, a summary line, prices, view visibility and a set of tag strings
 * into the holder. Each row's two action buttons report the row position plus an action code (1 or
 * 2) to one shared listener. That listener must be set through setOnItemClickListener before a
 * button is tapped. The list is kept by reference, so the item count follows whatever the caller
 * does to it.
 */
package com.hk.meltavo.pagingdvertising.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.model.VehicleInfo;
import com.hk.meltavo.pagingdvertising.model.AdBaseInfo;
import com.hk.meltavo.pagingdvertising.model.BuildingInfo;
import com.hk.meltavo.pagingdvertising.model.RecruitInfo;
import com.hk.meltavo.pagingdvertising.model.ResellInfo;
import com.hk.meltavo.view.tag.FlowLayout;
import com.hk.meltavo.view.tag.TagAdapter;
import com.hk.meltavo.view.tag.TagFlowLayout;

import java.util.List;

public class AdReleaseAdapter extends RecyclerView.Adapter<AdReleaseAdapter.ViewHolder> {
    /**
     * Used only to inflate the tag views; the rows themselves are inflated with the parent's
     * context.
     */
    private Context mContext;
    private List<AdBaseInfo> adBaseInfos;
    /**
     * Null until setOnItemClickListener is called; the button handlers read this field when
     * tapped, not when bound.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Stores the caller's list itself, not a copy, so later changes to it only show after the
     * adapter is notified.
     */
    public AdReleaseAdapter(Context context ,List<AdBaseInfo> adBaseInfos) {
        this.mContext = context;
        this.adBaseInfos = adBaseInfos;
    }

    @Override
    public AdReleaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_release, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Starts empty so that a type outside 1 to 4 binds no tags.
        String[] strArray = new String[0];
        AdBaseInfo adBaseInfo = adBaseInfos.get(position);
        // Each branch casts getObject() to the model for its type: type 1 needs a ResellInfo, and
        // any other payload fails at the cast with a ClassCastException.
        if (adBaseInfo.getType() ==1){
            ResellInfo resellInfo = (ResellInfo) adBaseInfo.getObject();
            holder.tv_order_type.setText("生意转让");
            holder.tv_title.setText(resellInfo.getResellTitle());
            holder.tv_info.setText(resellInfo.getCommodityAddress()+" "
                    + resellInfo.getCommodityType()+ " "
                    + resellInfo.getMeasure() +"㎡ "
                    + resellInfo.getToilet());
            // The first price is the monthly rent; the second price line, the transfer fee, is
            // made visible only in this branch.
            holder.tv_aPrice.setText("¥ " +resellInfo.getRent()+"元/月");
            holder.tv_bPrice.setText("转让费:¥ " + resellInfo.getTransferFee()+"万");
            // Every branch sets the visibility of both tv_type and tv_bPrice because holders are
            // recycled across types; leaving one out would keep whatever state the last ad bound
            // here left behind.
            holder.tv_type.setVisibility(View.GONE);
            holder.tv_bPrice.setVisibility(View.VISIBLE);
            // The string is expected to be wrapped by one leading and one trailing character, with
            // "#&" between items. For example, "[a#&b]" yields {"a", "b"}. An empty string
            // yields no tags.
            if (resellInfo.getIncidental().length() <1){
                strArray = new String[0];
            }else {
                strArray = resellInfo.getIncidental().substring(1, resellInfo.getIncidental().length()-1).split("#&");
            }

        }else if (adBaseInfo.getType() ==2){
            holder.tv_order_type.setText("各行招聘");
            RecruitInfo resellInfo = (RecruitInfo) adBaseInfo.getObject();
            // Same wrapped "#&" format as type 1, but with no empty check, so the welfare string
            // must hold at least two characters or substring(1, length - 1) throws.
            strArray = resellInfo.getCorporateWelfare().substring(1, resellInfo.getCorporateWelfare().length()-1).split("#&");
            holder.tv_title.setText(resellInfo.getRecruittitle());
            holder.tv_info.setText(resellInfo.getPublishAddress()+" "
                    + resellInfo.getIndustry()+ " "
                    + resellInfo.getJobTitle());
            holder.tv_aPrice.setText("¥ " + resellInfo.getWages()
                    +"/"+resellInfo.getPayrollSystem());
            holder.tv_type.setVisibility(View.GONE);
            holder.tv_bPrice.setVisibility(View.GONE);
        }else if (adBaseInfo.getType() ==3){
            holder.tv_order_type.setText("车辆买卖");
            VehicleInfo resellInfo = (VehicleInfo) adBaseInfo.getObject();
            holder.tv_title.setText(resellInfo.getRecruitTitle());
            holder.tv_info.setText(resellInfo.getBrand()+" "
                    + resellInfo.getProductionTime()+ " "
                    + resellInfo.getStall() +" "
                    + resellInfo.getDisplacement()+ "L"+" 已行走"
                    + resellInfo.getRunningKilometers() +"公里");
            holder.tv_aPrice.setText("¥" + resellInfo.getPrice() + "万");
            holder.tv_bPrice.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(resellInfo.getVehicleProvenance());
            // Vehicle tags are not parsed from a string; they are the licence plate and the
            // production time, which also appears in the info line.
            strArray = new String[]{resellInfo.getLicenseplate(),resellInfo.getProductionTime()};
        }else if (adBaseInfo.getType() ==4){
            holder.tv_order_type.setText("楼宇租售");
            BuildingInfo resellInfo = (BuildingInfo) adBaseInfo.getObject();
            // The same wrapped "#&" format as type 1; an empty string yields no tags.
            strArray = resellInfo.getIncidental().length() <1 ? new String[0]
                    : resellInfo.getIncidental().substring(1, resellInfo.getIncidental().length()-1).split("#&");
            holder.tv_title.setText(resellInfo.getResellTitle());
            holder.tv_info.setText(resellInfo.getRegion()+" "
                    + resellInfo.getBuildingltype()+ " "
                    + resellInfo.getRoom() +" "
                    + resellInfo.getMeasure() +"㎡ ");
            // Only rentorbuy == 2 uses the lump-sum price format; any other value, including 0
            // from an unset field, falls back to the per-month format.
            if (resellInfo.getRentorbuy() ==2){
                holder.tv_aPrice.setText("¥ " + resellInfo.getRent() + "万");
            }else {
                holder.tv_aPrice.setText("¥ " + resellInfo.getRent() + "/月");
            }

            holder.tv_bPrice.setVisibility(View.GONE);
            holder.tv_type.setText(resellInfo.getHouseSource());
            holder.tv_type.setVisibility(View.VISIBLE);
        }
        // A new TagAdapter is built on every bind, so the tag row shows this position's strArray
        // rather than the recycled holder's previous ad.
        holder.ll_tags.setAdapter(new TagAdapter<String>(strArray) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // The root of item_tag must be a TextView, since the inflated view is cast to one
                // directly.
                TextView tv = (TextView) View.inflate(mContext,R.layout.item_tag,null);
                tv.setText(o);
                return tv;
            }
        });
        // The reported position is the one captured at bind time, not re-read when the button is
        // tapped.
        holder.tv_release_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 marks a tap on tv_release_down.
                mOnItemClickListener.onClick(position,1);
            }
        });
        holder.tv_release_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 2 marks a tap on tv_release_update.
                mOnItemClickListener.onClick(position,2);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the shared list directly, so an empty list shows no rows.
        return adBaseInfos.size();
    }

    /**
     * Looks up every child view once when the holder is created, so that binds do not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_release_update;
        TextView tv_release_down;
        TextView tv_aPrice;
        TextView tv_title;
        TextView tv_bPrice;
        TextView tv_info;
        TextView tv_type;
        TextView tv_order_type;
        TagFlowLayout ll_tags;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_release_update = (TextView) itemView.findViewById(R.id.tv_release_update);
            tv_release_down = (TextView) itemView.findViewById(R.id.tv_release_down);
            tv_aPrice = (TextView) itemView.findViewById(R.id.tv_aPrice);
            tv_aPrice = (TextView) itemView.findViewById(R.id.tv_aPrice);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_bPrice = (TextView) itemView.findViewById(R.id.tv_bPrice);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_order_type = (TextView) itemView.findViewById(R.id.tv_order_type);
            ll_tags = (TagFlowLayout) itemView.findViewById(R.id.ll_tags);

        }
    }

    /**
     * onClick receives the row position and an action code: 1 from tv_release_down, 2 from
     * tv_release_update.
     */
    public interface OnItemClickListener {
        void onClick(int pos, int ipos);
        void onItemClick(int pos);
    }



    /**
     * Replaces the single listener; rows that are already bound pick up the new one because their
     * handlers read the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
