/*
 * Shows one mall-order tab. newInstance stores the tab type in the fragment arguments, and
 * onCreateView builds the data and the adapter before wiring up the RecyclerView. The list holds
 * 30 default-constructed SecKillInfo objects, and MailOrderAdapter receives the list together with
 * the tab type. Row taps open MallOrderDetailActivity, and button taps are routed by the tab type
 * and the button type either to a Toast or to the logistics or comment screen.
 */
package com.hk.meltavo.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.activity.LogisticsActivity;
import com.hk.meltavo.mall.activity.MallOrderDetailActivity;
import com.hk.meltavo.myself.Mywo.StopPublicCommentActivity;
import com.hk.meltavo.mall.adapter.MailOrderAdapter;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

public class MailOrderFragment extends Fragment {

  private ArrayList<SecKillInfo> mSecKillInfos;

  private MailOrderAdapter mMailOrderAdapter;

  private GRecyclerView rv_order;

  /**
   * Tab type read from the arguments; the button handler switches on it for values 1 to 4, and any
   * other value does nothing on a button tap.
   */
  private int  orderType;
  /**
   * Putting the type in the arguments Bundle keeps it available when the system recreates the
   * fragment, which a constructor parameter would not.
   */
  public static MailOrderFragment newInstance(int type) {
    MailOrderFragment ofg = new MailOrderFragment();

    Bundle args = new Bundle();
    args.putInt("type",type);
    ofg.setArguments(args);
    return ofg;
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_mail_order,container,false);
    // initData must run first, because initView hands the adapter created there to the
    // RecyclerView.
    initData();
    initView(view);
    return view;
  }

  private void initData(){
    mSecKillInfos = new ArrayList<>();

    for (int i = 0; i < 30; i++) {
      SecKillInfo secKillInfo = new SecKillInfo();
      mSecKillInfos.add(secKillInfo);
    }

    // getArguments() is non-null only when the fragment was created through newInstance or given
    // arguments some other way.
    orderType = getArguments().getInt("type");

    mMailOrderAdapter = new MailOrderAdapter(getActivity(),mSecKillInfos,orderType);
  }

  private void initView(View view){
    rv_order = (GRecyclerView)view.findViewById(R.id.rv_order);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv_order.setLayoutManager(layoutManager);
    rv_order.setAdapter(mMailOrderAdapter);
    mMailOrderAdapter.setOnItemClickListener(new MailOrderAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Starts the detail screen with an intent that carries no extras.
        Intent intent = new Intent(getActivity(), MallOrderDetailActivity.class);
        getActivity().startActivity(intent);
      }

      @Override
      public void onClick(int position,int type) {
        // Branches on the tab type, not on the row, while type tells which button fired; with tab
        // 3, type 1 opens LogisticsActivity and any other type shows a Toast.
        switch (orderType){
          case 1:
            //去付款
            Toast.makeText(getActivity(), "去付款界面，没写呢", Toast.LENGTH_SHORT).show();
            break;
          case 2:
            Toast.makeText(getActivity(), "提醒发货", Toast.LENGTH_SHORT).show();
            break;
          case 3:
            if (type == 1){
              //查看物流
              Intent intent = new Intent(getActivity(), LogisticsActivity.class);
              getActivity().startActivity(intent);
            }else{
              Toast.makeText(getActivity(), "确认收货", Toast.LENGTH_SHORT).show();
            }
            break;
          case 4:
            // Tab 4 sends type 1 to the logistics screen and every other type to
            // StopPublicCommentActivity.
            if (type == 1){
              //查看物流
              Intent intent = new Intent(getActivity(), LogisticsActivity.class);
              getActivity().startActivity(intent);
            }else{
              //评价
              Intent intent = new Intent(getActivity(), StopPublicCommentActivity.class);
              getActivity().startActivity(intent);
            }
            break;
        }
      }
    });
  }
}
