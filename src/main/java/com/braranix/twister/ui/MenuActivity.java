/*
 * Main menu. Buttons 01 to 04 open TwListActivity with the button's text as title and types 0 to
 * 3, where type 3 is the favourites list. Each resume queues a pop-up ad two seconds later, and
 * back leaves through TrustyManager.exitApp.
 */
package com.braranix.twister.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braranix.base.BaseActivity;
import com.braranix.base.TrustyManager;
import com.braranix.twister.R;
import com.braranix.twister.dao.DataManager;

public class MenuActivity extends BaseActivity {

	@Override
	public void initView() {
		setContentView(R.layout.menu_activity_main);
		LinearLayout adlayout = (LinearLayout) findViewById(R.id.menu_adlayout);
		TrustyManager.showBannerAd(this, adlayout);
	}

	@Override
	protected void onResume() {
		// A fresh Handler on the main thread each resume, so each return to this screen queues its
		// own delayed ad.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				TrustyManager.showPopAds(MenuActivity.this);
			}
		}, 2000);
		super.onResume();
	}

	@Override
	public void initData() {
	}

	@Override
	public void updateView() {

	}

	@Override
	protected void holdAnimClick(View view) {
		Intent it = new Intent(this, TwListActivity.class);
		// Each view routed here is cast to TextView, because its text becomes the next screen's
		// title.
		String text = ((TextView) view).getText().toString();
		it.putExtra("title", text);
		switch (view.getId()) {
		case R.id.menu_btn_01:
			it.putExtra("type", 0);
			break;
		case R.id.menu_btn_02:
			it.putExtra("type", 1);
			break;
		case R.id.menu_btn_03:
			it.putExtra("type", 2);
			break;
		case R.id.menu_btn_04:
			it.putExtra("type", 3);
			// Favourites are checked before leaving; with none stored, a toast is shown and
			// nothing starts.
			if (DataManager.getInstance(this).getListByFavor().size() == 0) {
				this.showToast("当前没有收藏的内容");
				return;
			}
			break;
		// Any other id still starts the list screen, with a title but no type extra.
		default:
			break;
		}
		startActivity(it);
	}

	@Override
	public void onBackPressed() {
		TrustyManager.exitApp(MenuActivity.this);
	}
}
