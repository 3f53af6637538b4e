/*
 * Keeps one boolean under key "boo" in the "user" preferences file. Each shuju call overwrites it,
 * and jies reads false when it was never written.
 */
package com.hk.meltavo.base;

import android.content.Context;
import android.content.SharedPreferences;

public class shar {
	Context context;

	public shar(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 生成SharedPreferences存储文件，保存用户
	 * 
	 * @param boo
	 */
	public void shuju(boolean boo) {
		SharedPreferences spf = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = spf.edit();
		ed.putBoolean("boo", boo);

		ed.commit();
	}

	/**
	 * 解析存储的Sp文件
	 */
	public boolean jies() {
		SharedPreferences spf = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		boolean b = spf.getBoolean("boo", false);

		return b;
	}
}
