/*
 * Shows one twister at a time from a list chosen by the intent's type, starting at the intent's
 * position. Type 0 shows a title row and a grid, pairing each character with its pinyin. Other
 * types show title and body as one styled text. Previous and next move a cursor and redraw. The
 * store button flips the row's favor string and writes it back through DataManager. initView shows
 * mTitle, which initData reads from the intent, so initData needs to run before initView.
 */
package com.braranix.twister.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braranix.base.BaseActivity;
import com.braranix.base.TrustyManager;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.braranix.base.tools.AppUtils;
import com.braranix.twister.R;
import com.braranix.twister.dao.DataManager;
import com.braranix.twister.dao.Twister;

import java.util.Arrays;
import java.util.List;

public class LearnActivity extends BaseActivity {
	private ScrollView mScrollView;
	private GridView mContentGrid;
	private LinearLayout mTitleLayout;
	private TextView mOtherTv;
	private Button mStoreBtn;
	private QuickAdapter<String> mContentAdapter;
	private List<String> mTiList;
	private List<String> mTpinList;
	private List<String> mCntList;
	private List<String> mCpinList;
	private List<Twister> mTwList = null;
	/**
	 * Index of the shown item in mTwList; the next and previous buttons keep it between 0 and size
	 * - 1.
	 */
	private int mCursor = 0;
	/**
	 * Values 0, 1 and 2 load that type from the database; 3 loads the favourites instead.
	 */
	private int mType = 0;
	private String mTitle = "疯狂绕口令";

	public void onClick(View v) {
	}

	@Override
	public void initData() {
		mType = getIntent().getIntExtra("type", 0);
		if (mType == 3) {
			mTwList = DataManager.getInstance(this).getListByFavor();
		} else {
			mTwList = DataManager.getInstance(this).getListByType(mType);
		}
		mCursor = getIntent().getIntExtra("position", 0);
		mTitle = getIntent().getStringExtra("title");
	}

	@Override
	public void updateView() {
		// Needs an item at mCursor, so an empty list or an intent position past the end throws
		// here.
		Twister twister = mTwList.get(mCursor);
		// The label follows the saved favor string; the store button in holdAnimClick flips it the
		// same way after a toggle.
		mStoreBtn.setText("true".equals(twister.getFavor()) ? R.string.head_info_store_not : R.string.head_info_store);
		if (mType == 0) {
			mScrollView.setVisibility(View.GONE);
			mTitleLayout.setVisibility(View.VISIBLE);
			mContentGrid.setVisibility(View.VISIBLE);
			// Rows of type 0 store characters and pinyin as space-separated tokens, so the i-th
			// character lines up with the i-th syllable. For example, title "a b " and pinyin "x
			// y" both split into two entries.
			mTiList = Arrays.asList(twister.getTitle().split(" "));
			mCntList = Arrays.asList(twister.getWord().split(" "));
			mCpinList = Arrays.asList(twister.getWpinyin().split(" "));
			mTpinList = Arrays.asList(twister.getTpinyin().split(" "));

			// mCpinList is assigned above before replaceAll, because the adapter's convert reads
			// it by row position.
			mContentAdapter.replaceAll(mCntList);
			initTitle();
		} else {
			mScrollView.setVisibility(View.VISIBLE);
			mTitleLayout.setVisibility(View.GONE);
			mContentGrid.setVisibility(View.GONE);
			String content = twister.getTitle() + " \n\n" + twister.getWord();
			// The title length marks a boundary in the text. With a 4-character title, types 0 and
			// 2 style characters 0 to 4 (the title). Type 1 styles from 4 to the end, which covers
			// the separator and the body.
			Spannable contents = getSpannableIssue(content, twister.getTitle().length());
			mOtherTv.setText(contents);
		}
		// Cursor values 3, 7, 11 and so on show a pop-up ad, so one is shown for every fourth
		// index.
		if (mCursor % 4 == 3) {
			TrustyManager.showPopAds(this);
		}

	}

	private void initAdapterView() {
		// convert reads mCpinList at the row's position, so the pinyin list needs at least as many
		// tokens as the character list, or the lookup throws.
		mContentAdapter = new QuickAdapter<String>(this, R.layout.pinyin_layout_items, mCntList) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.pinyin_items_pinyin, mCpinList.get(helper.getPosition()));
				helper.setText(R.id.pinyin_items_hanzi, item);

				helper.setTextColor(R.id.pinyin_items_pinyin, Color.parseColor("#e60012"));
				helper.setTextColor(R.id.pinyin_items_hanzi, Color.parseColor("#000000"));
				// Each grid cell carries its pinyin as a tag, the same way initTitle tags the
				// title cells.
				helper.getView(R.id.pinyin_items_layout).setTag(mCpinList.get(helper.getPosition()));
			}
		};
		mContentGrid.setAdapter(mContentAdapter);

	}

	private void initTitle() {
		// Old title cells are removed first; without this, each navigation would append another
		// title row.
		mTitleLayout.removeAllViews();
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes raw pixels, not dp.
		llp.setMargins(5, 0, 5, 0);
		for (int i = 0; i < mTiList.size(); i++) {
			// Inflating with a null parent drops the root layout params from the XML, so llp
			// supplies them when the view is added.
			View view = LayoutInflater.from(this).inflate(R.layout.pinyin_layout_items, null);
			TextView pinyin = (TextView) view.findViewById(R.id.pinyin_items_pinyin);
			TextView hanzi = (TextView) view.findViewById(R.id.pinyin_items_hanzi);
			// Needs at least as many title pinyin tokens as title characters.
			pinyin.setText(mTpinList.get(i));
			hanzi.setText(mTiList.get(i));
			view.setTag(mTpinList.get(i));
			mTitleLayout.addView(view, llp);
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.learn_activity_main);
		mContentGrid = (GridView) findViewById(R.id.twister_main_content);
		mTitleLayout = (LinearLayout) findViewById(R.id.twister_main_title);
		mOtherTv = (TextView) findViewById(R.id.twister_main_tv);
		mScrollView = (ScrollView) findViewById(R.id.twister_main_scroll);
		mStoreBtn = (Button) findViewById(R.id.twister_btn_store);
		TextView title = (TextView) findViewById(R.id.twister_mid_tv);
		title.setText(mTitle);
		initAdapterView();

		LinearLayout miniLayout = (LinearLayout) findViewById(R.id.learn_top_ads);
		LinearLayout adlayout = (LinearLayout) findViewById(R.id.learn_bottom_ads);
		TrustyManager.showMiniAd(this, miniLayout);
		TrustyManager.showBannerAd(this, adlayout);
	}

	@Override
	protected void holdAnimClick(View view) {
	
		switch (view.getId()) {
		case R.id.twister_btn_back:
			finish();
			break;
		case R.id.twister_bottom_next:
			// At either end of the list the press does nothing, so mCursor never leaves its range.
			if (mCursor < mTwList.size() - 1) {
				mCursor++;
				updateView();
			}
			break;
		case R.id.twister_bottom_preview:
			if (mCursor > 0) {
				mCursor--;
				updateView();
			}
			break;
		case R.id.twister_btn_store:
			// Toggles the string flag, saves the row with insertOrReplace, then sets the button
			// label and toast to match the new state.
			Twister twister = mTwList.get(mCursor);
			boolean isStore = "true".equals(twister.getFavor());
			twister.setFavor(isStore ? "false" : "true");
			DataManager.getInstance(this).updateOne(twister);
			mStoreBtn.setText(isStore ? R.string.head_info_store : R.string.head_info_store_not);
			String msgTxt = isStore ? getString(R.string.head_info_store_not) : getString(R.string.head_info_store);
			showToast(msgTxt);
			break;

		default:
			break;
		}
	}

	private Spannable getSpannableIssue(String issue, int position) {
		Spannable wordToSpan = new SpannableString(issue);
		int start = 0;
		int pos = position;
		// Type 1 styles the body (from the title end to the end of the text); every other type
		// styles the title.
		if (mType == 1) {
			start = position;
			pos = issue.length();
		}
		wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#7f4e01")), start, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// AbsoluteSizeSpan(int) takes pixels, so the value 20 or 25 first goes through
		// AppUtils.getSpFromInt.
		int size = AppUtils.getSpFromInt(this, mType == 1 ? 20 : 25);
		wordToSpan.setSpan(new AbsoluteSizeSpan(size), start, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return wordToSpan;
	}
}
