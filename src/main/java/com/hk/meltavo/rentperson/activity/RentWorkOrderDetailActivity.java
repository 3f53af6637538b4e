/*
 * Shows one order read-only, in one of two modes picked by the "isUser" extra. When it is true the
 * order is a RentOrderInfo.DataBean under "dateBeen"; otherwise it is a RentWorkOrderInfo.DataBean
 * under "workOrder". initData fills only the field for that mode, and initView branches on isUser
 * again, so the two must stay in step. In both modes the indent type chooses the type label, the
 * address prefix and how the time and date rows are filled.
 */
package com.hk.meltavo.rentperson.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.rentperson.model.RentOrderInfo;
import com.hk.meltavo.rentperson.model.RentWorkOrderInfo;

public class RentWorkOrderDetailActivity extends BaseHeadActivity {

    private TextView tvAddress;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvFee;
    private TextView tvTel;
    private TextView tvLeaveMessage;
    private TextView tvState;
    /**
     * Worker-mode order, set only when isUser is false.
     */
    private RentWorkOrderInfo.DataBean mDataBean;
    private boolean isUser;
    /**
     * User-mode order, set only when isUser is true.
     */
    private RentOrderInfo.DataBean mDataBeen;

    private RelativeLayout rlDate;
    LinearLayout createSite;
    TextView create_address;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_work_order_detail, true);
    }


    @Override
    protected void initData(Bundle saveInstance) {
        // A missing extra counts as false, which selects worker mode.
        isUser = getIntent().getBooleanExtra("isUser",false);
        if(isUser){
            mDataBeen = getIntent().getParcelableExtra("dateBeen");
            Log.i("getIntent()",""+mDataBeen.getCreateSite());
        }else{
            mDataBean = getIntent().getParcelableExtra("workOrder");
        }
    }

    @Override
    protected void findById() {
        create_address = (TextView) findViewById(R.id.create_address);
        createSite = (LinearLayout) findViewById(R.id.createSite);
        // Hidden by default; only indent type 1 has a pickup address, and initView shows the row
        // for that type.
        createSite.setVisibility(View.GONE);

        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvFee = (TextView) findViewById(R.id.tv_fee);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvLeaveMessage = (TextView) findViewById(R.id.tv_leave_message);
        tvState = (TextView) findViewById(R.id.tv_state);

        rlDate = (RelativeLayout) findViewById(R.id.rl_date);
    }

    @Override
    protected void initView() {
        showGreen();
        if(isUser){
            setTitle("订单详情");
            // In user mode only state 1 gets a status message; for other states tvState keeps its
            // layout text.
            if(mDataBeen.getIndentState()==1){
                tvState.setText("对方还没有接单哦！请耐心等待");
            }
            if(mDataBeen.getIndentType()==1){
                tvType.setText("路人送货");
                tvAddress.setText("送货地址:"+mDataBeen.getEndSite());
                create_address.setText("接货地址:"+mDataBeen.getCreateSite());
                createSite.setVisibility(View.VISIBLE);
                tvTime.setText(mDataBeen.getCTime());
                tvDate.setText(mDataBeen.getInviteTime());
            }else if(mDataBeen.getIndentType()==2){
                tvType.setText("师傅到家");
                tvAddress.setText("到家地址:"+mDataBeen.getEndSite());
                // Type 2 has no separate date row, so the invite time and time are joined in
                // tvTime instead.
                rlDate.setVisibility(View.GONE);
                tvTime.setText(mDataBeen.getInviteTime()+" "+mDataBeen.getCTime());
            }else if(mDataBeen.getIndentType()==3){
                tvType.setText("兼职达人");
                tvAddress.setText("工作地址:"+mDataBeen.getEndSite());
                tvTime.setText(mDataBeen.getCTime());
                tvDate.setText(mDataBeen.getInviteTime());
            }
            tvFee.setText(mDataBeen.getTip());
            tvLeaveMessage.setText(mDataBeen.getLeaveWord());
            tvTel.setText(mDataBeen.getPhone());
        }else{
            // The worker title and message depend on the state: 1 pending, 2 accepted, 3
            // completed. For any other state the title is not set here.
            if (mDataBean.getIndentState() == 1) {
                setTitle("待接单详情");
                tvState.setText("您还未接单哦!");
            } else if (mDataBean.getIndentState() == 2) {
                setTitle("已接单详情");
                tvState.setText("您已接单,请等待订单完成");
            } else if (mDataBean.getIndentState() == 3) {
                setTitle("待评价详情");
                tvState.setText("订单已完成,请等待用户评价");
            }
            // Same per-type layout as the user branch, but it reads the worker's order bean.
            if(mDataBean.getIndentType()==1){
                tvType.setText("路人送货");
                create_address.setText("接货地址:"+mDataBean.getCreateSite());
                createSite.setVisibility(View.VISIBLE);

                tvAddress.setText("送货地址:"+mDataBean.getEndSite());
                tvTime.setText(mDataBean.getCTime());
                tvDate.setText(mDataBean.getInviteTime());
            }else if(mDataBean.getIndentType()==2){
                tvType.setText("师傅到家");
                tvAddress.setText("到家地址:"+mDataBean.getEndSite());
                rlDate.setVisibility(View.GONE);
                tvTime.setText(mDataBean.getInviteTime()+" "+mDataBean.getCTime());
            }else if(mDataBean.getIndentType()==3){
                tvType.setText("兼职达人");
                tvAddress.setText("工作地址:"+mDataBean.getEndSite());
                tvTime.setText(mDataBean.getCTime());
                tvDate.setText(mDataBean.getInviteTime());
            }
            tvFee.setText(mDataBean.getTip());
            tvLeaveMessage.setText(mDataBean.getLeaveWord());
            tvTel.setText(mDataBean.getPhone());
        }
    }
}
