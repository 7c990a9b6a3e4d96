/*
 * Shows the settings and help text from BaseContancts and may show a pop-up ad. A featured-apps
 * button appears only when TrustyManager reports ads on. Clicks either close the screen or open
 * the offers.
 */
package com.braranix.base.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.braranix.base.BaseActivity;
import com.braranix.base.BaseContancts;
import com.braranix.base.R;
import com.braranix.base.TrustyManager;

/**
 * <p>Title: SettingsActivity </p>
 * <p>Description: 设置、帮助 页 </p>
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.settings_activity_main);
        TextView tv = (TextView)findViewById(R.id.settings_msg_info);
        tv.setText(Html.fromHtml(BaseContancts.SETTINGS_INFO));
        TrustyManager.showPopAds(this);
    }



    @Override
    public void updateView() {
        // The button is only made visible here and is never hidden again.
        if(TrustyManager.isAdsOn(this)) {
            findViewById(R.id.settings_btn_jingpin).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void holdAnimClick(View view) {
        // Ids other than these two buttons are ignored.
        if (view.getId() == R.id.settings_btn_back) {
            finish();
        } else if (view.getId() == R.id.settings_btn_jingpin) {
            TrustyManager.showOffers(this);
        }
    }
}
