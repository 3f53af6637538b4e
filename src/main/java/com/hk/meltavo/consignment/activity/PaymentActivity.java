/*
 * Acts as a checkout screen for a consignment order. It lets the user pick one of three payment
 * ways, then posts the payment request. initData reads the user id from SpUtil and the order type,
 * fare and order id from the Intent. onClick keeps payWay and the three radio buttons in step. The
 * pay button calls payOrder, and on success it opens the main screen that matches the order type
 * and finishes.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.activity.MallMainActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;

public class PaymentActivity extends BaseHeadActivity implements View.OnClickListener {
	private TextView tvPay;
	private RelativeLayout rlPoint;
	private RelativeLayout rlCash;
	private RelativeLayout rlWx;
	private RadioButton rbPoint;
	private RadioButton rbCash;
	private RadioButton rbWx;

	/**
	 * Payment code sent as the way parameter: 1 for the point row, 2 for the wx row, 3 for the
	 * cash row.
	 */
	private int payWay;
	/**
	 * Read from SpUtil with a long 0 default, then cast to Long; this requires the stored value to
	 * be a Long.
	 */
	private Long userId;
	private int orderType;// 4为寄卖收购，5为寄卖卖出
	/**
	 * fare and indentId are raw Intent strings, concatenated straight into the URL; a missing
	 * extra appears there as the text null.
	 */
	private String fare;
	private String indentId;

	
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_pantment, true);
		
	}

	@Override
	protected void initData(Bundle saveInstance) {
		// Default way is 1, matching the point option before the user taps anything.
		payWay = 1;
		userId = (Long) SpUtil.get(PaymentActivity.this, "userId", (long) 0);
		orderType = getIntent().getIntExtra("orderType", 0);
		fare = getIntent().getStringExtra("fare");
		indentId = getIntent().getStringExtra("payOrderId");
	}

	@Override
	protected void findById() {
		rlPoint = (RelativeLayout) findViewById(R.id.rl_point);
		rlCash = (RelativeLayout) findViewById(R.id.rl_cash);
		rlWx = (RelativeLayout) findViewById(R.id.rl_wx);
		rbPoint = (RadioButton) findViewById(R.id.rb_point);
		rbCash = (RadioButton) findViewById(R.id.rb_cash);
		rbWx = (RadioButton) findViewById(R.id.rb_wx);
		tvPay = (TextView) findViewById(R.id.tv_pay);
		
	}

	@Override
	protected void initView() {
		showGreen();
		setTitle("收银台");
		rlPoint.setOnClickListener(this);
		rlWx.setOnClickListener(this);
		rlCash.setOnClickListener(this);
		rbPoint.setOnClickListener(this);
		rbCash.setOnClickListener(this);
		rbWx.setOnClickListener(this);
		tvPay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row and its radio share a case, so tapping either one selects the same option.
		// initRadio clears all three before one is checked, so only the chosen one stays checked.
		switch (v.getId()) {
		case R.id.rl_point:
		case R.id.rb_point:
			payWay = 1;
			initRadio();
			rbPoint.setChecked(true);
			break;
		case R.id.rl_cash:
		case R.id.rb_cash:
			payWay = 3;
			initRadio();
			rbCash.setChecked(true);
			break;
		case R.id.rl_wx:
		case R.id.rb_wx:
			payWay = 2;
			initRadio();
			rbWx.setChecked(true);
			break;
		case R.id.tv_pay:
			payOrder();
			break;
		default:
			break;
		}
	}

	
	/**
	 * 支付订单
	 */
	private void payOrder() {
		// The query is built by plain concatenation without encoding; e.g. orderType 4 with the
		// cash option gives item=4 and way=3.
		String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/addUserPaymentIndent.do?" + "item=" + orderType + "&userId=" + userId
				+ "&indent_id=" +indentId + "&fare=" + fare + "&way=" + payWay;
		LogUtil.i(path);
		HttpUtil.doPostCon(path, "con_add_pay", null, new VolleyInterface(this, VolleyInterface.mListener,
				VolleyInterface.mErrorListener) {

			@Override
			public void onSuccess(String result) {
				showShortToastByString("支付成功，可在我的订单中查看");
				
				dismissDialog();
				Intent intent = null;
				// Order type 4 returns to ConMainActivity and 5 to MallMainActivity; finish then
				// removes the checkout screen from the back stack.
				if (orderType == 4) {//寄卖收购
					intent = new Intent(PaymentActivity.this, ConMainActivity.class);
				} else if (orderType == 5) {//寄卖卖出
					intent = new Intent(PaymentActivity.this, MallMainActivity.class);
				}
				startActivity(intent);
				finish();
			}

			@Override
			public void onError(VolleyError error) {
				dismissDialog();
				LogUtil.i(error.toString());
			}

			@Override
			public void onStateError() {
				dismissDialog();

			}
		});
	}
	
	/**
	 * Unchecks all three radios so that the caller can check exactly one.
	 */
	private void initRadio() {
		rbPoint.setChecked(false);
		rbWx.setChecked(false);
		rbCash.setChecked(false);
	}
}
