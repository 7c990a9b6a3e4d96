/*
 * Stand-in for the ad SDK's cv (device checks), which this project does not have; not the SDK itself.
 */
package com.braranix.base.wp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

public class cv {

	/** Whether a network is available. */
	public static boolean c(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Width of the pop-up's loading box: nine tenths of the screen's. */
	public static int d(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels * 9 / 10;
	}

	/** Height of the pop-up's loading box: nine tenths of the screen's. */
	public static int e(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels * 9 / 10;
	}
}
