/*
 * Shows the fragment_truck_user_order layout as a plain fragment. Creation inflates the view and
 * returns it without binding any data, and resume writes a log line before the default handling.
 */
package com.hk.meltavo.car.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hk.meltavo.R;

public class TruckConfirmedFragment extends Fragment {
    ListView listView;
    private RecyclerView rv_truck_user_order;
    /**
     * Each call returns a new fragment with no arguments bundle, so nothing from status is kept on
     * the instance.
     */
    public static TruckConfirmedFragment newInstance(int status) {

        TruckConfirmedFragment favoritsFragment = new TruckConfirmedFragment();

        return favoritsFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_truck_user_order, container, false);

        return view;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }





    @Override
    public void onResume() {
        Log.i("sss","ss");
        super.onResume();
    }

    /**
     * Has an empty body, so calling it with any order type leaves this fragment unchanged.
     */
    public void setCurrentOrderType(int orderType) {
    }
}
