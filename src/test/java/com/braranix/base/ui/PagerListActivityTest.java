package com.braranix.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.braranix.base.R;
import com.braranix.base.widget.DragListView;
import com.braranix.twister.Screens;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagerListActivityTest {

	/** Three pages of words, as an app would extend the library. */
	public static class Words extends PagerListActivity {
		int refreshes;
		List<Object> loaded = new ArrayList<Object>();

		@Override
		public void initAdapter() {
			// Page one has 50 rows, so it reaches its end only when scrolled. The other pages have
			// 3 rows and reach it at once.
			mFirstAdapter = words("one", 50);
			mSecondAdapter = words("two", 3);
			mThirdAdapter = words("three", 3);
		}

		private QuickAdapter<String> words(String name, int count) {
			List<String> words = new ArrayList<String>();
			for (int i = 0; i < count; i++) {
				words.add(name + " " + i);
			}
			return new QuickAdapter<String>(this, android.R.layout.simple_list_item_1, words) {
				@Override
				protected void convert(BaseAdapterHelper helper, String item) {
					helper.setText(android.R.id.text1, item);
				}
			};
		}

		@Override
		public void onRefresh(DragListView v) {
			refreshes++;
		}

		@Override
		public void onLoadMore(DragListView v) {
			// Each page's list is tagged with its page index, so loaded records which pages asked
			// for more.
			loaded.add(v.getTag());
			super.onLoadMore(v);
		}
	}

	public static class TwoWords extends Words {
		@Override
		public void initData() {
			// Set in initData, which BaseActivity runs before initView. The pager is therefore
			// built with two pages and opens on the second.
			mColumn = COLUMN_TWO;
			mCurrIndex = 1;
		}
	}

	private static int color(PagerListActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void tappingATabShowsItsPageAndMovesTheCursor() {
		Words words = Robolectric.buildActivity(Words.class).setup().get();
		ViewPager pager = words.findViewById(R.id.pp2_view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, words.findViewById(R.id.pager_index2).getVisibility());

		words.findViewById(R.id.pager_index1).performClick();
		// Gives the page switch and the cursor animation time to run.
		Screens.idle(500);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(0xff333333, color(words, R.id.pp2_title_index0));
		assertEquals(0xff00aa00, color(words, R.id.pp2_title_index1));
		assertEquals(0xff333333, color(words, R.id.pp2_title_index2));

		View cursor = words.findViewById(R.id.pp2_pager_cursor);
		Animation move = cursor.getAnimation();
		Transformation end = new Transformation();
		// Sampled after the idle, the cursor's translation is expected to equal one tab width for
		// index 1.
		move.getTransformation(SystemClock.uptimeMillis(), end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		assertEquals(cursor.getLayoutParams().width, values[Matrix.MTRANS_X], 0.5f);
		assertTrue(cursor.getLayoutParams().width > 0);
	}

	@Test
	public void twoColumnsShowTwoPages() {
		TwoWords words = Robolectric.buildActivity(TwoWords.class).setup().get();
		ViewPager pager = words.findViewById(R.id.pp2_view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.GONE, words.findViewById(R.id.pager_index2).getVisibility());
	}

	private static void touch(View view, int action, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * DOWN at 10 and UP at 600 is 590 px, which RATIO halves to 295. That is expected to exceed
	 * the header height, so releasing starts a refresh.
	 */
	private static void pull(DragListView list) {
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 200);
		touch(list, MotionEvent.ACTION_MOVE, 600);
		touch(list, MotionEvent.ACTION_UP, 600);
	}

	@Test
	public void pullingDownRefreshesOnceAndScrollingToTheEndLoadsMore() {
		Words words = Robolectric.buildActivity(Words.class).setup().get();
		Screens.idle(100);
		// Page lists are found by their page-index tag.
		DragListView list = ((ViewPager) words.findViewById(R.id.pp2_view_pager)).findViewWithTag(0);
		pull(list);
		assertEquals(1, words.refreshes);
		// A second pull while REFRESHING is ignored until onRefreshComplete.
		pull(list);
		assertEquals(1, words.refreshes);
		list.onRefreshComplete();
		pull(list);
		assertEquals(2, words.refreshes);

		// The short second page reached its end at once; the long first one only when scrolled there.
		assertEquals(List.of(1), words.loaded);
		// Selecting near the end brings the footer into view, which triggers page zero's load.
		list.setSelection(list.getCount() - 2);
		Screens.idle(100);
		assertEquals(List.of(1, 0), words.loaded);
	}
}
