/*
 * Splash screen that slides the logo down 100 pixels and fades in the info image, both over two
 * seconds. Half a second after the slide ends it opens the menu and finishes itself.
 */
package com.braranix.twister.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.braranix.base.BaseActivity;
import com.braranix.twister.R;

public class SplashActivity extends BaseActivity {

	@Override
	public void initView() {
		setContentView(R.layout.splash_activity_main);
	}

	@Override
	public void initData() {
		isSplash = true;
	}

	@Override
	public void updateView() {
		ImageView logoView = (ImageView) findViewById(R.id.splash_image_logo);
		ImageView infoView = (ImageView) findViewById(R.id.splash_info_text);

		// Moves from y offset -100 to 0, relative to the view's laid-out position.
		Animation ta = new TranslateAnimation(0, 0, -100, 0);
		Animation aa = new AlphaAnimation(0.0f, 1.0f);

		aa.setDuration(2000);
		ta.setDuration(2000);

		logoView.setAnimation(ta);
		infoView.setAnimation(aa);
		// Only the slide's end triggers navigation; both animations last 2000 ms, so the fade has
		// finished too.
		ta.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				switch2Menu();
			}
		});

	}

	/**
	 * 延时处理，从当前的 activity 跳转到另外一个Activity
	 */ 
	private void switch2Menu() {
		// The extra 500 ms delay keeps the finished splash on screen briefly before the menu
		// opens.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				Intent it = new Intent(SplashActivity.this, MenuActivity.class);
				startActivity(it);
				// finish removes the splash from the back stack, so back from the menu does not
				// return here.
				finish();
			}
		}, 500);
	}

}
