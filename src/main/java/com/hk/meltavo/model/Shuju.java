/*
 * Activity subclass holding four package-private static strings, shared across instances.
 */
package com.hk.meltavo.model;

import android.app.Activity;

public class Shuju extends Activity {

	static String renshu;
	static String midi_didian;
	static String time;
	static String shangche;

}
