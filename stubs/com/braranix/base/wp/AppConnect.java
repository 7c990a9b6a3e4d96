/*
 * Stand-in for the ad SDK's AppConnect, which this project does not have; not the SDK itself. Its ads
 * are web views on the ad server that an.d() names, and its offers page opens there too.
 */
package com.braranix.base.wp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** The query parameters that name this app and the ad's un. */
	public String getParamsUn(Context context, String un) {
		return "app=" + Uri.encode(context.getPackageName()) + "&un=" + Uri.encode(un);
	}

	public void showBannerAd(Context context, LinearLayout layout) {
		layout.addView(adView(context, "banner"));
	}

	public void showMiniAd(Context context, LinearLayout layout) {
		layout.addView(adView(context, "mini"));
	}

	public void showOffers(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(an.d() + "offers?" + getParamsUn(context, "offers")));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private WebView adView(Context context, String kind) {
		WebView view = new WebView(context);
		view.loadUrl(an.d() + kind + "?" + getParamsUn(context, kind));
		return view;
	}
}
