/*
 * Adapter for the multi-select skill list. Each row is a CheckBox whose label comes from mItems
 * and whose checked state comes from mStates at the same index. A user toggle is not stored here
 * but forwarded to the hosting activity's checkedStateChange. The static
 * Xianggangbusiness.multiSelect decides which activity type the host is cast to.
 */
package com.hk.meltavo.cooperate.advertising;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.hk.meltavo.R;
import com.hk.meltavo.cooperate.Xianggangbusiness;
import com.hk.meltavo.cooperate.rent.release.Masterhome;
import com.hk.meltavo.cooperate.rent.release.PartTimeTalent;

import java.util.List;

/**
 * 多选列表(工作能力): 勾选交给打开它的界面的 checkedStateChange,
 * Xianggangbusiness.multiSelect 为 "6" 时是师傅到家, "5" 时是兼职达人
 */
public class MyAdapter extends BaseAdapter {
    /**
     * mItems and mStates are parallel lists and must be the same length; getView indexes mStates
     * by the same position.
     */
    private List<String> mItems;
    /**
     * The adapter only reads these states. Whatever the activity stores through checkedStateChange
     * is what the next getView shows.
     */
    private List<CheckBoxBean> mStates;
    private Activity mActivity;

    public MyAdapter(List<String> items, List<CheckBoxBean> states, Activity activity) {
        mItems = items;
        mStates = states;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. The root of item_check_box must be a CheckBox, because every
        // row is cast to one.
        CheckBox checkBox = (CheckBox) (convertView != null ? convertView
                : mActivity.getLayoutInflater().inflate(R.layout.item_check_box, parent, false));
        // Detaching the old listener first keeps setChecked below from firing the previous row's
        // listener with a stale position when the view is recycled.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(mItems.get(position));
        checkBox.setChecked(mStates.get(position).isChecked());
        // The new listener captures this row's final position, so the callback reports the row the
        // user actually toggled.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If multiSelect is "6", the host must be a Masterhome; any other value casts the
                // host to PartTimeTalent. A host of the other type throws ClassCastException on
                // the first toggle.
                if ("6".equals(Xianggangbusiness.multiSelect)) {
                    ((Masterhome) mActivity).checkedStateChange(position, isChecked);
                } else {
                    ((PartTimeTalent) mActivity).checkedStateChange(position, isChecked);
                }
            }
        });
        return checkBox;
    }
}
