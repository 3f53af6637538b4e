/*
 * Provides a fragment whose view is only the inflated fragment_truck_user_order layout; no data is
 * loaded or bound to it here.
 */
package com.hk.meltavo.car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hk.meltavo.R;

public class TruckUserOrderFragment extends Fragment {
    private RecyclerView rv_truck_user_order;
    public static TruckUserOrderFragment newInstance(int status) {
        return new TruckUserOrderFragment();
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_truck_user_order, container, false);
        return view;
    }
    public void setCurrentOrderType(int statu){

    }
}
