package com.braranix.twister;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.braranix.twister.dao.DataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Drives the app as Android would: from the launcher entry, following each started intent. */
public final class Screens {

	/** DataManager's statics outlive a test: drop them, so the next call opens this test's database. */
	public static void freshDatabase() throws Exception {
		// The names must match DataManager's static fields exactly. A renamed field throws
		// NoSuchFieldException, and an instance field throws on the null target.
		for (String name : new String[] {"instance", "mContext", "mDao", "mDaoMaster", "mDaoSession"}) {
			Field field = DataManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** The manifest's MAIN/LAUNCHER entry. */
	public static Intent launcher() {
		// This is null if the manifest has no launcher entry, and start would then fail.
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** Starts the launcher activity and returns the screen that follows the splash. */
	public static Activity launch() throws Exception {
		Activity splash = start(launcher());
		// 3000 ms covers the splash's two-second animation and the half-second wait after it.
		idle(3000);
		return follow(splash);
	}

	public static Activity start(Intent intent) throws Exception {
		// The intent needs an explicit component naming an Activity subclass. Otherwise this
		// throws.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that from asked for last. */
	public static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return start(next);
	}

	/** Takes the network away, and with it the ads. */
	public static void networkOff() {
		// With no active network info, cv.c reports no network.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Clicks the view and lets its click animation end. */
	public static void click(View view) {
		view.performClick();
		// This advances the paused main looper by 500 ms, running everything due in that time.
		idle(500);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
