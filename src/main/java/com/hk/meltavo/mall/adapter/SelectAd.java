/*
 * A BaseAdapter for a list-style view that shows each dingzhi entry's getLinkurl text. It
 * highlights at most one selected position with a different background and text color.
 * changeSelected stores the chosen position and asks for a redraw, and getView compares each
 * position it draws against that stored value. Views are reused through a holder that is kept in
 * each row view's tag.
 */
package com.hk.meltavo.mall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.model.dingzhi;

import java.util.List;

public class SelectAd extends BaseAdapter {

    Context context;
    List<dingzhi> list;
    /**
     * The initial value is 100, so no row is highlighted while the list has 100 or fewer entries
     * (positions 0 to 99). With more entries, row 100 starts highlighted.
     */
    int mSelectsss = 100;
    public SelectAd(Context context, List<dingzhi> list) {
        this.context = context;
        this.list = list;
        // The list must not be null, because size() is called here during construction.
        Log.i("info","list有没有数据"+list.size());
    }

    @Override
    public int getCount() {
        return list.size();
    }


    /**
     * The redraw happens only when the position actually changes, so selecting the same row again
     * skips notifyDataSetChanged.
     */
    public void changeSelected(int positon) {
        if (positon != mSelectsss) {
            mSelectsss = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // supplied; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shangcheng_ab, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
            viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous row's highlight.
        if (mSelectsss == position) {
            viewHolder.relative.setBackgroundResource(R.drawable.yuanjia_lan_xiao);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.lanshe));
            } else {
            viewHolder.relative.setBackgroundResource(R.drawable.yuanjiatoxian_hui);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.huishe));
        }
        viewHolder.title.setText(list.get(position).getLinkurl());
        return convertView;
    }


    class  ViewHolder{
        public TextView title;
        public RelativeLayout relative;

    }
}
