package com.braranix.twister;

import static com.braranix.twister.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braranix.base.ui.AboutActivity;
import com.braranix.base.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private Activity start(Class<? extends Activity> type) throws Exception {
		return Screens.start(new Intent(app, type));
	}

	@Test
	public void aboutShowsVersionAndAppsTwoToARowOpeningTheirPages() throws Exception {
		Activity about = start(AboutActivity.class);
		assertEquals("关于", text(about, R.id.tvinfo));
		View top = about.findViewById(R.id.pkg_list_top);
		View bottom = about.findViewById(R.id.pkg_list_bottom);
		assertEquals("我们的精品应用:", ((TextView) top.findViewById(R.id.setting_list_item_text)).getText());
		assertEquals("当前版本:", ((TextView) bottom.findViewById(R.id.setting_list_item_text)).getText());
		// The version comes from the package info that BaseApplication.onCreate reads.
		assertEquals("1.0", ((TextView) bottom.findViewById(R.id.setting_list_item_sum)).getText());

		ListView apps = about.findViewById(R.id.listview_pkgs);
		// Apps are shown two to a row. Row 3's second cell is the one checked.
		assertEquals(4, apps.getAdapter().getCount());
		View row = apps.getAdapter().getView(3, null, apps);
		View right = row.findViewById(R.id.appitem2);
		assertEquals("唐诗填空", ((TextView) right.findViewById(R.id.appitem_title)).getText());
		assertEquals("1.37MB", ((TextView) right.findViewById(R.id.appitem_normal_appsize)).getText());
		assertEquals(R.drawable.wode_08, shadowOf(((ImageView) right.findViewById(R.id.appitem_icon)).getDrawable()).getCreatedFromResId());

		right.performClick();
		// The market intent is tried first. Without checkActivities, the shadow starts any intent.
		assertEquals(Uri.parse("market://details?id=com.braranix.tangshi"), shadowOf(about).getNextStartedActivity().getData());

		// With no market installed the browser page opens instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apk.hiapk.com/appinfo/com.braranix.tangshi"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "browser";
		info.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);
		right.performClick();
		assertEquals(browser.getData(), shadowOf(about).getNextStartedActivity().getData());
	}

	@Test
	public void settingsShowsFormattedHelpAndOffers() throws Exception {
		Activity settings = start(SettingsActivity.class);
		CharSequence help = ((TextView) settings.findViewById(R.id.settings_msg_info)).getText();
		assertTrue(help.toString().startsWith("疯狂绕口令"));
		// The help text is parsed from HTML: no tags remain, and bold text becomes StyleSpan.
		assertFalse(help.toString().contains("<"));
		assertTrue(((Spanned) help).getSpans(0, help.length(), StyleSpan.class).length > 0);

		View offers = settings.findViewById(R.id.settings_btn_jingpin);
		assertEquals(View.VISIBLE, offers.getVisibility());
		Screens.click(offers);
		assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().startsWith("http://localhost:8080/offers?"));
		Screens.click(settings.findViewById(R.id.settings_btn_back));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void withAdsOffAppsAndOffersAreHidden() throws Exception {
		Screens.networkOff();
		Activity about = start(AboutActivity.class);
		// With ads off, the app list is hidden and the top row switches to the website entry.
		assertEquals(View.GONE, about.findViewById(R.id.listview_pkgs).getVisibility());
		View top = about.findViewById(R.id.pkg_list_top);
		assertEquals("官方网站:", ((TextView) top.findViewById(R.id.setting_list_item_text)).getText());

		Activity settings = start(SettingsActivity.class);
		assertEquals(View.GONE, settings.findViewById(R.id.settings_btn_jingpin).getVisibility());
	}
}
