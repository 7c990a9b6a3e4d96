package com.braranix.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

/**
 * 界面基类：创建时依次 initData、initView、updateView；布局里可点的控件用 android:onClick="onAnimClick"，
 * 点击动画结束后交给 holdAnimClick 处理
 */
public abstract class BaseActivity extends Activity {
	/** 是否为启动页 */
	protected boolean isSplash = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclass hooks run after super.onCreate in a fixed order, so initView and updateView may
		// rely on whatever initData has set.
		super.onCreate(savedInstanceState);
		initData();
		initView();
		updateView();
	}

	public abstract void initData();

	public abstract void initView();

	public abstract void updateView();

	public void onAnimClick(final View view) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.clicks);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The click is handled only once the animation ends, so the action waits for the
				// full animation. holdAnimClick does nothing unless a subclass overrides it.
				holdAnimClick(view);
			}
		});
		view.startAnimation(anim);
	}

	/**
	 * 点击动画结束后调用
	 */
	protected void holdAnimClick(View view) {
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
