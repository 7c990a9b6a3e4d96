package com.braranix.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.braranix.twister.ui.MenuActivity;
import com.braranix.twister.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Screens.freshDatabase();
	}

	@Test
	public void splashGivesWayToMenuAfterItsAnimation() throws Exception {
		// Robolectric runs the logo's two-second animation while the splash comes up; the menu
		// follows half a second after it ends.
		Activity splash = Screens.start(Screens.launcher());
		assertTrue(splash instanceof SplashActivity);
		// 400 ms is still inside the half-second wait after the animation, so nothing is started
		// yet.
		Screens.idle(400);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// 600 ms in total passes that wait. The splash has started the menu and is finishing.
		Screens.idle(200);
		assertTrue(splash.isFinishing());
		Activity menu = Screens.follow(splash);
		assertEquals(MenuActivity.class, menu.getClass());
	}
}
