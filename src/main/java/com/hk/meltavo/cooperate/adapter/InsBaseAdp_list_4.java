/*
 * Turns a list of strings into rows of R.layout.layout_zonelist, each row showing one string, and
 * highlights at most one row. changeSelected records the highlighted position and redraws the
 * list. getView then colours that row's title with R.color.lanshe and every other row's title with
 * R.color.huishe. Recycled rows are reused through a ViewHolder kept in the view tag.
 */
package com.hk.meltavo.cooperate.adapter;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hk.meltavo.R;

import java.util.ArrayList;
import java.util.List;

public class InsBaseAdp_list_4 extends BaseAdapter{
    Context context;
    List<String> dingzhi_lists=new ArrayList<>();
    /**
     * Starting at 100 means no row is highlighted until changeSelected runs, unless the list holds
     * more than 100 items, in which case row 100 starts highlighted.
     */
    int mSelectsss=100;
    public InsBaseAdp_list_4(Context context,List<String> mdingzhi_lists) {
        this.context=context;
        // The caller's list replaces the initial empty list by reference. The log line calls
        // size() on the argument, so a null list throws here.
        dingzhi_lists=mdingzhi_lists;
        Log.i("info","list有没有数据"+mdingzhi_lists.size());
    }
    /**
     * Redraws only when the position actually changes; passing the current selection does nothing.
     */
    public void changeSelected(int positon) { //刷新方法
        if(positon != mSelectsss){
            mSelectsss = positon;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return dingzhi_lists.size();
    }
    @Override
    public Object getItem(int position) {
        return dingzhi_lists.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list contents change.
        return position;
    }

    @RequiresApi(api = 23)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A freshly inflated row stores its TextView in the tag, so recycled rows skip
        // findViewById.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.layout_zonelist,parent,false);
            viewHolder.title=(TextView) convertView.findViewById(R.id.dingzhi_biaotis);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.title.setText(dingzhi_lists.get(position));
        // Both branches set a colour because a recycled row may still carry the highlight from the
        // row it showed before.
        if (mSelectsss==position){
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.lanshe));
        }else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.huishe));
        }
        return convertView;
    }
    class ViewHolder {
        public TextView title;
    }
}
