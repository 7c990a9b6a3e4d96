package com.braranix.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.braranix.base.wp.AppConnect;
import com.braranix.base.wp.c.a;
import com.braranix.base.wp.cv;

/**
 * 广告、精品推荐和退出
 */
public class TrustyManager {

	/** 能否显示广告：网络可用时 */
	public static boolean isAdsOn(Context context) {
		return cv.c(context);
	}

	public static void showPopAds(Activity activity) {
		if (isAdsOn(activity)) {
			// The activity's simple class name is passed on. AdsTest expects it as the un
			// parameter of the pop-up page.
			new a().b(activity, activity.getClass().getSimpleName());
		}
	}

	public static void showBannerAd(Activity activity, LinearLayout layout) {
		if (isAdsOn(activity)) {
			AppConnect.getInstance(activity).showBannerAd(activity, layout);
		}
	}

	public static void showMiniAd(Activity activity, LinearLayout layout) {
		if (isAdsOn(activity)) {
			AppConnect.getInstance(activity).showMiniAd(activity, layout);
		}
	}

	/**
	 * Unlike the other ad calls, offers open without an isAdsOn check.
	 */
	public static void showOffers(Activity activity) {
		AppConnect.getInstance(activity).showOffers(activity);
	}

	/** 先询问，确定后关闭应用 */
	public static void exitApp(final Activity activity) {
		// The negative button has a null listener, so it only dismisses the dialog.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.dialog_exit_title)
				.setPositiveButton(R.string.dialog_exit_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This finishes only this activity.
						activity.finish();
					}
				})
				.setNegativeButton(R.string.dialog_exit_cancle, null)
				.show();
	}
}
