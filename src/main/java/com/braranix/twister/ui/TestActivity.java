/*
 * Tool code that turns GBK text assets into Twister rows and reworks rows already stored.
 * updateView only runs addNanDuRaokou, on a background thread. It pairs alternate lines of
 * nandu.txt as title and body and stores them as type 1; addEnRaokou does the same for enrao.txt
 * as type 2. readRaokou parses raokou.txt, where "&" lines begin entries. setPinyin spaces out
 * each character and adds tone-marked pinyin. checkPinyin folds punctuation and logs rows whose
 * token counts differ.
 */
package com.braranix.twister.ui;

import android.util.Log;

import com.braranix.base.BaseActivity;
import com.braranix.twister.R;
import com.braranix.twister.dao.DataManager;
import com.braranix.twister.dao.Twister;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class TestActivity extends BaseActivity {
	private StringBuffer mBuffer;
	private List<String> mTiList;

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_main);
	}

	@Override
	public void updateView() {
		// Reading assets and writing the database both run off the main thread here.
		new Thread() {
			@Override
			public void run() {
				addNanDuRaokou();
			}
		}.start();
	}

	private void addNanDuRaokou() {
		mBuffer = new StringBuffer();
		mTiList = new ArrayList<String>();
		InputStream in;
		try {
			in = getAssets().open("nandu.txt");
			// Assets are decoded as GBK; a file in another encoding loads as garbled text with no
			// error raised.
			BufferedReader readbuffer = new BufferedReader(new InputStreamReader(in, Charset.forName("GBK")));
			String line;
			while ((line = readbuffer.readLine()) != null) {
				mTiList.add(line);
			}
			readbuffer.close();
		} catch (Exception e) {
			// If opening or reading throws, the trace is printed and any lines read so far are
			// still stored below.
			e.printStackTrace();
		}

		List<Twister> twList = new ArrayList<Twister>();
		Log.d("wmg", "mTiList.size = " + mTiList.size());
		// lines alternate between title and body
		for (int i = 0; i < mTiList.size() / 2; i++) {
			Twister tw = new Twister();
			tw.setType(1);
			tw.setTitle(mTiList.get(i * 2));
			tw.setWord(mTiList.get(i * 2 + 1));
			twList.add(tw);
		}
		DataManager.getInstance(this).updateAll(twList);

	}

	private void addEnRaokou() {
		mBuffer = new StringBuffer();
		mTiList = new ArrayList<String>();
		InputStream in;
		try {
			in = getAssets().open("enrao.txt");
			BufferedReader readbuffer = new BufferedReader(new InputStreamReader(in, Charset.forName("GBK")));
			String line;
			while ((line = readbuffer.readLine()) != null) {
				mTiList.add(line);
			}
			readbuffer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<Twister> twList = new ArrayList<Twister>();
		Log.d("wmg", "mTiList.size = " + mTiList.size());
		for (int i = 0; i < mTiList.size() / 2; i++) {
			Twister tw = new Twister();
			tw.setType(2);
			tw.setTitle(mTiList.get(i * 2));
			tw.setWord(mTiList.get(i * 2 + 1));
			twList.add(tw);
		}
		DataManager.getInstance(this).updateAll(twList);
	}

	private void readRaokou() {
		mBuffer = new StringBuffer();
		mTiList = new ArrayList<String>();
		InputStream in;
		try {
			in = getAssets().open("raokou.txt");
			BufferedReader readbuffer = new BufferedReader(new InputStreamReader(in, Charset.forName("GBK")));
			String line;
			while ((line = readbuffer.readLine()) != null) {
				// lines starting with "&" are titles; the rest is body text
				if (line.trim().startsWith("&")) {
					mTiList.add(line);
					// Each title adds one "&" and body lines are joined with no separator. For
					// example, lines "&T1", "a", "b", "&T2", "c" give "&ab&c", which splits to
					// ["", "ab", "c"], so title i takes words[i + 1].
					mBuffer = mBuffer.append("&");
				} else {
					mBuffer = mBuffer.append(line);
				}
			}
			readbuffer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<Twister> twList = new ArrayList<Twister>();
		Log.d("wmg", "mTiList.size = " + mTiList.size());
		// split drops trailing empty pieces, so each title needs at least one non-empty body line
		// after it, or words[i + 1] is out of range.
		String[] words = mBuffer.toString().split("&");
		for (int i = 0; i < mTiList.size(); i++) {
			Twister tw = new Twister();
			// Strips every "&" and space from titles; rows from this method get no type.
			tw.setTitle(mTiList.get(i).replaceAll("&", "").replaceAll(" ", ""));
			tw.setWord(words[i + 1].replaceAll(" ", ""));
			twList.add(tw);
		}
		DataManager.getInstance(this).updateAll(twList);
		Log.d("wmg", "mBuffer.size = " + words.length);
	}

	private void setPinyin() {
		Log.d("wmg", "-----> setpinyin begin");
		List<Twister> twList = DataManager.getInstance(this).getAllFromDB();
		for (Twister twister : twList) {
			StringBuffer tiBuffer = new StringBuffer();
			StringBuffer wdBuffer = new StringBuffer();
			// Each character gets a trailing space, so "ab" becomes "a b ", matching the
			// space-separated pinyin that LearnActivity splits by the same delimiter.
			char[] titles = twister.getTitle().toCharArray();
			char[] words = twister.getWord().toCharArray();

			for (char c : titles) {
				tiBuffer.append(c).append(" ");
			}
			for (char c : words) {
				wdBuffer.append(c).append(" ");
			}
			String titlePin = PinyinHelper.convertToPinyinString(twister.getTitle(), " ", PinyinFormat.WITH_TONE_MARK);
			String wordPin = PinyinHelper.convertToPinyinString(twister.getWord(), " ", PinyinFormat.WITH_TONE_MARK);

			// Pinyin is computed from the unspaced text before it is overwritten; a second run
			// would feed the spaced text to the converter.
			twister.setTitle(tiBuffer.toString());
			twister.setWord(wdBuffer.toString());
			twister.setTpinyin(titlePin);
			twister.setWpinyin(wordPin);

			Log.d("wmg", "-----> twister " + twister.getId());
		}
		DataManager.getInstance(this).updateAll(twList);
		Log.d("wmg", "-----> setpinyin end");
	}

	private void checkPinyin() {

		List<Twister> twList = DataManager.getInstance(this).getAllFromDB();

		for (Twister twister : twList) {
			// Works on the spaced text. " ，" (a space plus a full-width comma) becomes "," and
			// joins the token before it, so "a ， b " becomes "a, b " and the comma stops counting
			// as its own token.
			String title = twister.getTitle().replaceAll(" ，", ",").replaceAll("。", ".").replaceAll(" ？", "?").replaceAll(" ；", ";").replaceAll("、", ",").replaceAll(" ：", ":");
			String titlePinyin = twister.getTpinyin().replaceAll(" ，", ",").replaceAll("。", ".").replaceAll(" ？", "?").replaceAll(" ：", ":").replaceAll(" ；", ";").replaceAll("、", ",");
			String word = twister.getWord().replaceAll(" ，", ",").replaceAll("。", ".").replaceAll(" ？", "?").replaceAll(" ：", ":").replaceAll(" ；", ";").replaceAll("、", ",");
			String wordPinyin = twister.getWpinyin().replaceAll(" ，", ",").replaceAll("。", ".").replaceAll(" ？", "?").replaceAll(" ：", ":").replaceAll(" ；", ";").replaceAll("、", ",");

			// split drops the trailing empty string, so the final space left by setPinyin adds no
			// token.
			List<String> ttList = Arrays.asList(title.split(" "));
			List<String> tpinList = Arrays.asList(titlePinyin.split(" "));
			List<String> wdList = Arrays.asList(word.split(" "));
			List<String> wpinList = Arrays.asList(wordPinyin.split(" "));

			twister.setTitle(title);
			twister.setTpinyin(titlePinyin);
			twister.setWord(word);
			twister.setWpinyin(wordPinyin);

			// A mismatch only logs the row id; the row is still saved with the folded text.
			if (ttList.size() != tpinList.size()) {
				Log.e("wmg", "title not equel\n" + twister.getId());
			}
			if (wdList.size() != wpinList.size()) {
				Log.e("wmg", "wdList not equel\n" + twister.getId());
			}
		}
		DataManager.getInstance(this).updateAll(twList);
		Log.e("wmg", "checkPinyin " + " end");
	}
}
