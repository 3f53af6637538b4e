/*
 * Shows a circular menu and, if left alone, opens HomeFrameActivity after about ten seconds.
 * Message 0x112 makes the handler start a new waitThread running run(). run() sleeps 10 s, then
 * sends 0x111 only if zhuantai is still "5" and it is still the current waitThread; 0x111 starts
 * HomeFrameActivity and finishes this screen. Clicking "手机" sets zhuantai to "6" and opens
 * SignInActivity, which stops the jump. onRestart resets zhuantai to "5" and starts a fresh wait.
 */
package com.hk.meltavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.hk.meltavo.R;
import com.hk.meltavo.myself.SignInActivity;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.view.CircleLayout;

public class xuanzhuan_yingdao extends Activity  implements CircleLayout.OnItemSelectedListener,
CircleLayout.OnItemClickListener,Runnable{
	String name;
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what==0x111){
				startActivity(new Intent(xuanzhuan_yingdao.this,
						HomeFrameActivity.class));
				finish();
			}
		if(msg.what==0x112){
			waitThread=new Thread(xuanzhuan_yingdao.this);
			waitThread.start();
		}	
		}
		
	};
	/**
	 * Counted down by runnable once per second from 10; reposting stops when it reaches 0.
	 */
	int daoji=10;
	String zhuantai="5";
	/**
	 * Volatile so the sleeping thread sees the UI thread's reassignment or nulling, which the
	 * identity check in run relies on.
	 */
	private volatile Thread waitThread;
	Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			if(daoji!=0){
				daoji--;
				handler.postDelayed(this, 1000);
			}
			
			
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题行
		StatusBarUtil.setTransparentForImageViewInFragment(xuanzhuan_yingdao.this, null);
		SysApplication.getInstance().addActivity(this);
		setContentView(R.layout.layout_xuanzhuang);
		 handler.postDelayed(runnable, 1000); 
		 CircleLayout circleMenu = (CircleLayout) findViewById(R.id.main_circle_layout);
		    circleMenu.setOnItemSelectedListener(xuanzhuan_yingdao.this);
		    circleMenu.setOnItemClickListener(xuanzhuan_yingdao.this);
		    handler.sendEmptyMessage(0x112);
	}
	@Override
	public void onItemSelected(View view, int position, long id,String namee) {
		name=namee;
	}
	@Override
	public void onItemClick(View view, int position, long id,String name) {
		if (name.equals("手机")){
			zhuantai="6";
			Intent i=new Intent(xuanzhuan_yingdao.this,
					SignInActivity.class);
			startActivity(i);
			
			  
		}else{
			Toast.makeText(getApplicationContext(), "该功能暂时没有开发", Toast.LENGTH_SHORT).show();
		}
		
		
	}
	@Override
	public void run() {
		try {
			Thread.sleep(10000);
			// For example, after onRestart the old thread finds zhuantai back at "5" but is no
			// longer waitThread, so only the new thread can fire.
			if(zhuantai.equals("5") && Thread.currentThread()==waitThread){
				handler.sendEmptyMessage(0x111);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		zhuantai="5";
		handler.sendEmptyMessage(0x112);
	}
	@Override
	protected void onDestroy() {
		// Nulling waitThread makes a still-sleeping thread fail its identity check; removing
		// callbacks drops any queued 0x111 and the countdown.
		waitThread=null;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
