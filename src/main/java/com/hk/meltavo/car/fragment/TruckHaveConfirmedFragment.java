/*
 * Inflates the fragment_truck_user_order layout as a plain fragment with no data loading. It also
 * has a factory and an order-type setter, neither of which changes the instance.
 */
package com.hk.meltavo.car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hk.meltavo.R;

public class TruckHaveConfirmedFragment extends Fragment {
    private RecyclerView rv_truck_user_order;
    /**
     * Returns a fresh instance without setArguments, so nothing from status survives recreation.
     */
    public static TruckHaveConfirmedFragment newInstance(int status) {

        TruckHaveConfirmedFragment favoritsFragment = new TruckHaveConfirmedFragment();

        return favoritsFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_truck_user_order, container, false);

        return view;
    }

    public void setCurrentOrderType(int orderType) {
    }
}
