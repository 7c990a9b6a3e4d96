package com.braranix.twister;

import static com.braranix.twister.BrowseTest.learn;
import static com.braranix.twister.BrowseTest.open;
import static com.braranix.twister.BrowseTest.rows;
import static com.braranix.twister.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braranix.twister.dao.DataManager;
import com.braranix.twister.ui.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	private Activity menu;

	@Before
	public void setUp() throws Exception {
		Screens.freshDatabase();
		menu = Screens.launch();
	}

	/**
	 * Storing flips the button to "取消收藏" and toasts "收藏".
	 */
	private void store(int menuButton, int row) throws Exception {
		Activity learn = learn(open(menu, menu.findViewById(menuButton)), row);
		Screens.click(learn.findViewById(R.id.twister_btn_store));
		assertEquals("取消收藏", text(learn, R.id.twister_btn_store));
		assertEquals("收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storedEntriesAndOnlyThemAreFavouritesAlsoAfterRestart() throws Exception {
		// With no favourites, this button only shows a toast and starts nothing.
		Screens.click(menu.findViewById(R.id.menu_btn_04));
		assertEquals("当前没有收藏的内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());

		store(R.id.menu_btn_01, 0);
		store(R.id.menu_btn_03, 1);

		// Started again: the bundled database is not copied over the saved marks.
		Screens.freshDatabase();
		// This reruns the application's start-up as on a real restart. It comes after
		// freshDatabase so DataManager reopens the database.
		RuntimeEnvironment.getApplication().onCreate();
		menu = Screens.launch();
		Activity favourites = open(menu, menu.findViewById(R.id.menu_btn_04));
		assertEquals("我的收藏", text(favourites, R.id.twister_mid_tv));
		// Favourite rows show the title without the classic list's id prefix.
		assertEquals(List.of("四 和 十", "Sea Shells"), rows(favourites));

		Activity learn = learn(favourites, 0);
		// A second click unstores the entry. The button and the toast swap their texts back.
		Screens.click(learn.findViewById(R.id.twister_btn_store));
		assertEquals("收藏", text(learn, R.id.twister_btn_store));
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Sea Shells"), rows(open(menu, menu.findViewById(R.id.menu_btn_04))));
	}

	@Test
	public void importAddsNanduPairsAsHardEntries() throws Exception {
		// Opened here first: DataManager's first call is not safe from two threads at once.
		DataManager data = DataManager.getInstance(RuntimeEnvironment.getApplication());
		Screens.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
		// Waits at most 100 × 50 ms = 5 s for type 1 to reach five entries: two bundled plus three
		// imported. A timeout does not fail here; it shows in the assertion below.
		for (int i = 0; i < 100 && data.getListByType(1).size() < 5; i++) {
			Thread.sleep(50);
		}
		Activity hard = open(menu, menu.findViewById(R.id.menu_btn_02));
		assertEquals(List.of("八百标兵", "红凤凰", "司机买雌鸡", "化肥会挥发", "石狮子"), rows(hard));
		Activity learn = learn(hard, 4);
		assertEquals("石狮子 \n\n山前有四十四棵死涩柿子树，山后有四十四只石狮子。", text(learn, R.id.twister_main_tv));
	}
}
