/*
 * Lists orders fetched from the server for one item type and lets the driver bid on one of them.
 * onCreateView reads the type from the arguments and the driver id from DENGLI_I.jies(), binds a
 * vertical RecyclerView to an adapter over mTruckOtherOrders, and then calls notifyData to load
 * the rows. Tapping a row opens a MyDialog with that order's fare. The value entered there is sent
 * by confirmPrice, and a successful bid closes the host activity.
 */
package com.hk.meltavo.car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.adapter.TruckOtherOrderAdapter;
import com.hk.meltavo.car.model.TruckOtherOrder;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.dialog.MyDialog;

import java.util.ArrayList;

public class TruckGrabOtherOrderFragment extends Fragment {

    /**
     * Item type from the arguments, sent as item_type and also appended to the request tag.
     */
    private int type;
    private String driverId;
    /**
     * The list handed to the adapter when it is created; later loads refill it in place rather
     * than assign a new list.
     */
    private ArrayList<TruckOtherOrder> mTruckOtherOrders;
    private TruckOtherOrderAdapter mTruckOtherOrderAdapter;
    private MyDialog myDialog;
    private boolean isUserVisible;

    /**
     * Stores type under the key "type", which onCreateView reads back, because arguments survive
     * fragment recreation and plain fields do not.
     */
    public static TruckGrabOtherOrderFragment newInstance(int type) {
        TruckGrabOtherOrderFragment hijackOthersOrderFragment = new TruckGrabOtherOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        hijackOthersOrderFragment.setArguments(bundle);
        return hijackOthersOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_grab_other_order, container, false);
        type = getArguments().getInt("type");
        String[] jies = new DENGLI_I(getActivity()).jies();
        // The fifth element of that array is used as driverId in both request URLs.
        driverId = jies[4];
        RecyclerView rv_car_other_order = (RecyclerView) view.findViewById(R.id.rv_car_other_order);
        mTruckOtherOrders = new ArrayList<>();
        mTruckOtherOrderAdapter = new TruckOtherOrderAdapter(getActivity(), mTruckOtherOrders);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_car_other_order.setLayoutManager(linearLayoutManager);

        rv_car_other_order.setAdapter(mTruckOtherOrderAdapter);

        mTruckOtherOrderAdapter.setOnItemClickListener(new TruckOtherOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position) {
                myDialog = new MyDialog(getActivity(), mTruckOtherOrders.get(position).getFare(), 3);
                myDialog.show();
                myDialog.setOnSettingListener(new MyDialog.EditListener() {
                    @Override
                    public void onSetting(String content) {
                        myDialog.dismiss();
                        // content must parse as a double, otherwise Double.valueOf throws
                        // NumberFormatException; position indexes the list as it stands when the
                        // dialog is confirmed.
                        confirmPrice(mTruckOtherOrders.get(position).getItemId(), Double.valueOf(content));
                    }
                });
            }
        });
        notifyData();
        return view;
    }

    private void confirmPrice(int itemId, double money) {
        // Builds a GET query. For example, itemId 12 and money 350 give
        // addItemIndentAuction.do?itemId=12&auction_number=350.0&driverId=<driverId>, since a
        // double is concatenated with its decimal part.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen"
                + "/items/addItemIndentAuction.do?"
                + "itemId=" + itemId
                + "&auction_number=" + money
                + "&driverId=" + driverId;
        HttpUtil.doGet(path, "BID_PRICE", null, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(getActivity(), "您竞价的订单已成功，请等待客服以你联系！", Toast.LENGTH_SHORT).show();
                // After a successful bid the whole host activity closes, not only this fragment.
                getActivity().finish();
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(getActivity(), "竞价失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStateError() {

            }
        });
    }


    private void notifyData() {
        // Queries all orders for this driver and type. The tag includes the type, so type 2 gives
        // truck_other_order2 and fragments for different types use different tags.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen"
                + "/items/queryItemIndentAll.do?"
                + "driverId=" + driverId
                + "&item_type=" + type;
        HttpUtil.doPostCon(path, "truck_other_order" + type, null, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // An empty body leaves the current list and adapter untouched.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ArrayList<TruckOtherOrder> truckOtherOrders = gson.fromJson(result, new TypeToken<ArrayList<TruckOtherOrder>>() {
                    }.getType());
                    // Clear followed by addAll keeps the list object passed to the adapter's
                    // constructor, and notifyDataSetChanged then makes the adapter redraw with the
                    // new rows.
                    mTruckOtherOrders.clear();
                    mTruckOtherOrders.addAll(truckOtherOrders);
                    mTruckOtherOrderAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Errors are only logged, and the list keeps whatever it showed before.
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {

            }
        });
    }
}
