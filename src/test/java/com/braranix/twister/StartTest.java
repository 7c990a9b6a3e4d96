package com.braranix.twister;

import static org.junit.Assert.assertEquals;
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
	public void splashGivesWayToMenu() throws Exception {
		Activity menu = Screens.launch();
		assertTrue(menu instanceof MenuActivity);
	}
}
