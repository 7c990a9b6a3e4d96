package com.braranix.twister;

import static com.braranix.twister.BrowseTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.braranix.base.TrustyManager;
import com.braranix.base.wp.c.FileUtil;
import com.braranix.base.wp.c.PopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Context app;

	@Before
	public void setUp() throws Exception {
		Screens.freshDatabase();
		app = RuntimeEnvironment.getApplication();
	}

	private List<View> windows() {
		// Pop-ups are added straight to the window manager rather than to the activity's views, so
		// they are looked up here.
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		return wm.getViews();
	}

	private static PopupView popup(List<View> windows) {
		for (View window : windows) {
			if (window instanceof PopupView) {
				return (PopupView) window;
			}
		}
		return null;
	}

	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = webView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void menuBackAsksBeforeClosing() throws Exception {
		Activity menu = Screens.launch();
		// Back on the menu asks first instead of closing at once.
		menu.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出疯狂绕口令吗？", shadowOf(dialog).getTitle());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// Cancel only dismisses the dialog, and the menu keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle(100);
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void popupShowsTheAdPageClosesOnBackAndHandsDownloadsOn() throws Exception {
		// Mounted external storage is needed for the unfile flag checked after the pop-up closes.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity menu = Screens.launch();
		// One banner child is expected with ads on. noNetworkMeansNoAds expects zero.
		assertEquals(1, ((LinearLayout) menu.findViewById(R.id.menu_adlayout)).getChildCount());
		assertNull(popup(windows()));
		// The pop-up is delayed: there is none right after launch, and one is expected by 2000 ms.
		Screens.idle(2000);
		PopupView popup = popup(windows());
		WebView page = webView(popup);
		// un carries the activity's simple class name, as passed by TrustyManager.showPopAds.
		assertEquals("http://localhost:8080/popup?app=com.braranix.twister&un=MenuActivity",
				shadowOf(page).getLastLoadedUrl());
		// Links stay in the pop-up (and its bridge) only on the ad server; others go to the browser.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost:8080/apps");
		assertEquals("http://localhost:8080/apps", shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://example.com/");
		assertEquals("http://localhost:8080/apps", shadowOf(page).getLastLoadedUrl());
		assertEquals("http://example.com/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		// Back is expected to close the pop-up window and write "false" to the unfile flag.
		popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(popup(windows()));
		File flag = new File(Environment.getExternalStorageDirectory(), "unfile");
		assertEquals("false", FileUtil.readUtf(flag.getPath()));

		TrustyManager.showPopAds(menu);
		popup = popup(windows());
		shadowOf(webView(popup)).getDownloadListener().onDownloadStart(
				"http://localhost:8080/apps/%E7%BB%95.apk", "", "", "application/vnd.android.package-archive", 10);
		assertNull(popup(windows()));
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		assertEquals("绕.apk", shadowOf(downloads.getRequest(0)).getTitle());
	}

	@Test
	public void noNetworkMeansNoAds() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the network off, isAdsOn is false, so neither the pop-up nor any banner appears.
		Screens.networkOff();
		assertFalse(TrustyManager.isAdsOn(app));
		Activity menu = Screens.launch();
		Screens.idle(2000);
		assertNull(popup(windows()));
		assertEquals(0, ((LinearLayout) menu.findViewById(R.id.menu_adlayout)).getChildCount());
		Activity list = open(menu, menu.findViewById(R.id.menu_btn_01));
		assertEquals(0, ((LinearLayout) list.findViewById(R.id.twlist_top_ads)).getChildCount());
		assertEquals(0, ((LinearLayout) list.findViewById(R.id.twlist_ads)).getChildCount());
	}

	@Test
	public void listOffersButtonOpensTheOffers() throws Exception {
		Activity menu = Screens.launch();
		Activity list = open(menu, menu.findViewById(R.id.menu_btn_01));
		assertEquals("精 品", BrowseTest.text(list, R.id.twister_btn_store));
		Screens.click(list.findViewById(R.id.twister_btn_store));
		Intent offers = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, offers.getAction());
		// Offers open as an ACTION_VIEW intent carrying the app's package.
		assertTrue(offers.getDataString().startsWith("http://localhost:8080/offers?app=com.braranix.twister"));
	}
}
