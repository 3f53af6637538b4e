/*
 * Keeps one boolean language choice under "select" in the "language" file. HomeFrameActivity
 * treats true as traditional and false as simplified Chinese, and jies returns false when nothing
 * was saved.
 */
package com.hk.meltavo.base;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageSelect {
	Context context;

	public LanguageSelect(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 生成SharedPreferences存储文件，保存语言选择
	 * 
	 * @param boo
	 */
	public void shuju(boolean boo) {
		SharedPreferences spf = context.getSharedPreferences("language", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = spf.edit();
		ed.putBoolean("select", boo);

		ed.commit();
	}

	/**
	 * 解析存储的Sp文件
	 * 
	 * @return 保存的语言选择，默认 false
	 */
	public boolean jies() {
		SharedPreferences spf = context.getSharedPreferences("language", Context.MODE_PRIVATE);
		boolean b = spf.getBoolean("select", false);

		return b;
	}
}
