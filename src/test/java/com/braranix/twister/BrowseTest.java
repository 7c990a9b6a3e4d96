package com.braranix.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braranix.twister.ui.LearnActivity;
import com.braranix.twister.ui.TwListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test gets a fresh Robolectric application, so the menu is reached again from the launcher
 * every time.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	private Activity menu;

	@Before
	public void setUp() throws Exception {
		// This must run before launch, or DataManager keeps the database opened by an earlier
		// test.
		Screens.freshDatabase();
		menu = Screens.launch();
	}

	/** Clicks the view and starts the screen it asks for. */
	static Activity open(Activity from, View view) throws Exception {
		Screens.click(view);
		return Screens.follow(from);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The texts of the list's rows, as its adapter shows them. */
	static List<String> rows(Activity list) {
		ListView listView = list.findViewById(R.id.twlist_listview);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			// A null recycled view makes the adapter build a new row for every position, so rows
			// that would be off screen are read too.
			View row = listView.getAdapter().getView(i, null, listView);
			rows.add(((TextView) row.findViewById(R.id.twlist_item_title)).getText().toString());
		}
		return rows;
	}

	/** Opens the learn screen at the given row of the list. */
	static Activity learn(Activity list, int row) throws Exception {
		ListView listView = list.findViewById(R.id.twlist_listview);
		View item = listView.getAdapter().getView(row, null, listView);
		// The title view itself is clicked. If its listener starts nothing, follow throws "started
		// nothing".
		item.findViewById(R.id.twlist_item_title).performClick();
		return Screens.follow(list);
	}

	/** A shown character with the pinyin above it, as "字/pinyin". */
	private static String pair(View cell) {
		// Punctuation stays with its character on both lines, so a cell can read "皮./pí.".
		return ((TextView) cell.findViewById(R.id.pinyin_items_hanzi)).getText() + "/"
				+ ((TextView) cell.findViewById(R.id.pinyin_items_pinyin)).getText();
	}

	/**
	 * One pair per child of the title row, in layout order.
	 */
	private static List<String> titlePairs(Activity learn) {
		ViewGroup title = learn.findViewById(R.id.twister_main_title);
		List<String> pairs = new ArrayList<String>();
		for (int i = 0; i < title.getChildCount(); i++) {
			pairs.add(pair(title.getChildAt(i)));
		}
		return pairs;
	}

	/**
	 * All grid cells through the adapter, whether or not the grid has laid them out.
	 */
	private static List<String> gridPairs(Activity learn) {
		GridView grid = learn.findViewById(R.id.twister_main_content);
		Adapter adapter = grid.getAdapter();
		List<String> pairs = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			pairs.add(pair(adapter.getView(i, null, grid)));
		}
		return pairs;
	}

	@Test
	public void classicListShowsEveryEntryWithItsId() throws Exception {
		Activity list = open(menu, menu.findViewById(R.id.menu_btn_01));
		assertEquals(TwListActivity.class, list.getClass());
		assertEquals("经典绕口令", text(list, R.id.twister_mid_tv));
		List<String> rows = rows(list);
		assertEquals(6, rows.size());
		// Classic rows read as the id, "、", then the title with a space between characters.
		assertEquals("1 、四 和 十", rows.get(0));
		assertEquals("6 、黑 化 肥", rows.get(5));

		Screens.click(list.findViewById(R.id.twister_btn_back));
		assertTrue(list.isFinishing());
	}

	/**
	 * The learn screen opens at row 1 of the classic list, the second entry.
	 */
	@Test
	public void learnShowsEachCharacterUnderItsPinyinAndPagesToBothEnds() throws Exception {
		Activity list = open(menu, menu.findViewById(R.id.menu_btn_01));
		Activity learn = learn(list, 1);
		assertEquals(LearnActivity.class, learn.getClass());
		assertEquals("经典绕口令", text(learn, R.id.twister_mid_tv));
		// Classic entries show the character grid and hide the plain-text scroll view.
		assertEquals(View.VISIBLE, learn.findViewById(R.id.twister_main_content).getVisibility());
		assertEquals(View.GONE, learn.findViewById(R.id.twister_main_scroll).getVisibility());
		assertEquals(List.of("吃/chī", "葡/pú", "萄/táo"), titlePairs(learn));
		List<String> grid = gridPairs(learn);
		// One cell per character of the body: 17 here, the last one carrying the full stop.
		assertEquals(17, grid.size());
		assertEquals(List.of("吃/chī", "葡/pú", "萄/táo", "不/bù", "吐/tǔ"), grid.subList(0, 5));
		assertEquals("皮./pí.", grid.get(16));

		View previous = learn.findViewById(R.id.twister_bottom_preview);
		View next = learn.findViewById(R.id.twister_bottom_next);
		// From entry 1, the first click goes back to entry 0. The second leaves it there, so
		// paging stops at the first entry rather than wrapping.
		Screens.click(previous);
		Screens.click(previous);
		assertEquals(List.of("四/sì", "和/hé", "十/shí"), titlePairs(learn));
		// From entry 0, five clicks reach entry 5, the last one. The sixth stays there.
		for (int i = 0; i < 6; i++) {
			Screens.click(next);
		}
		assertEquals(List.of("黑/hēi", "化/huà", "肥/féi"), titlePairs(learn));
		// Paging refills the grid as well as the title.
		assertEquals("灰,/huī,", gridPairs(learn).get(4));

		Screens.click(learn.findViewById(R.id.twister_btn_back));
		assertTrue(learn.isFinishing());
	}

	@Test
	public void hardAndEnglishListsShowTheirEntriesAsText() throws Exception {
		Activity hard = open(menu, menu.findViewById(R.id.menu_btn_02));
		assertEquals(List.of("八百标兵", "红凤凰"), rows(hard));
		Activity learn = learn(hard, 0);
		// Hard and English entries use the scroll view instead of the grid. Its text is the title,
		// a space, two newlines, then the body.
		assertEquals(View.GONE, learn.findViewById(R.id.twister_main_content).getVisibility());
		assertEquals(View.VISIBLE, learn.findViewById(R.id.twister_main_scroll).getVisibility());
		assertTrue(text(learn, R.id.twister_main_tv).startsWith("八百标兵 \n\n八百标兵奔北坡"));

		// menu is reused. getNextStartedActivity takes each started intent off its queue, so the
		// earlier open does not come back here.
		Activity english = open(menu, menu.findViewById(R.id.menu_btn_03));
		assertEquals("英文绕口令", text(english, R.id.twister_mid_tv));
		assertEquals(List.of("Peter Piper", "Sea Shells", "Woodchuck"), rows(english));
		learn = learn(english, 2);
		assertEquals("Woodchuck \n\nHow much wood would a woodchuck chuck if a woodchuck could chuck wood?",
				text(learn, R.id.twister_main_tv));
	}
}
