/*
 * Shows the twister entries of one category, or the favourites when the intent's type is 3, loaded
 * from DataManager in initData and bound to the list by a QuickAdapter in initView. initView reads
 * mTwList, so it relies on initData having filled it first. Each row stores its position as the
 * title view's tag, and onItemClick reads that tag to open LearnActivity with the same type,
 * position and title. updateView sets the header text and the ad areas, and onResume schedules a
 * pop-up ad two seconds later.
 */
package com.braranix.twister.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braranix.base.BaseActivity;
import com.braranix.base.TrustyManager;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.braranix.twister.R;
import com.braranix.twister.dao.DataManager;
import com.braranix.twister.dao.Twister;

import java.util.List;

public class TwListActivity extends BaseActivity {

    private ListView mTwListview; //列表
    private Button mJinPinBtn;  //精品推荐

    private List<Twister> mTwList = null; //本地的列表
    private int mType = 0;  //类别，3 为收藏
    private String mTitle = "疯狂绕口令";

    @Override
    public void initData() {

        mType = getIntent().getIntExtra("type", 0);
        // If the intent has no "title" extra, getStringExtra returns null and replaces the default
        // title.
        mTitle = getIntent().getStringExtra("title");

        if (mType == 3) {
            mTwList = DataManager.getInstance(this).getListByFavor();
        } else {
            mTwList = DataManager.getInstance(this).getListByType(mType);
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.twlist_activity_main);
        this.mTwListview = (ListView) this.findViewById(R.id.twlist_listview);
        this.mJinPinBtn = (Button) this.findViewById(R.id.twister_btn_store);

        QuickAdapter<Twister> adapter = new QuickAdapter<Twister>(this, R.layout.twlist_items_layout, mTwList) {
            @Override
            protected void convert(BaseAdapterHelper helper, Twister item) {
                // Type 0 rows show the id and then the title, e.g. id 12 gives "12 、" followed by
                // the title; any other type, favourites included, shows only the title.
                String str = item.getId() + " 、" + item.getTitle();
                if (mType != 0){
                    str = item.getTitle();
                }
                helper.setText(R.id.twlist_item_title, str);
                // The tag holds the row's index in mTwList, not the entry id, and onItemClick
                // casts it back to Integer.
                helper.getView(R.id.twlist_item_title).setTag(helper.getPosition());
            }
        };
        mTwListview.setAdapter(adapter);

    }

    @Override
    public void updateView() {
        mJinPinBtn.setTextSize(20);
        mJinPinBtn.setText("精 品");

        TextView title = (TextView)findViewById(R.id.twister_mid_tv);
        title.setText(mTitle);

        LinearLayout miniLayout = (LinearLayout) this.findViewById(R.id.twlist_top_ads);
        LinearLayout adlayout = (LinearLayout) this.findViewById(R.id.twlist_ads);
        TrustyManager.showMiniAd(this, miniLayout);
        TrustyManager.showBannerAd(this, adlayout);
    }

    @Override
    protected void holdAnimClick(View v) {
        switch (v.getId()) {
            case R.id.twister_btn_back:
                onBackPressed();
                break;
            case R.id.twister_btn_store: {
                TrustyManager.showOffers(this);
            }
            break;
        }
    }

    public void onItemClick(View v) {  //点击标题，进入详情界面
        // Expects the Integer position tag set in convert.
        int position = (Integer) v.getTag();
        Intent intent = new Intent(this, LearnActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("position", position);
        intent.putExtra("title", mTitle);
        this.startActivity(intent);

    }

    @Override
    protected void onResume() {

        // Every resume posts this again, so returning from LearnActivity schedules another pop-up
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TrustyManager.showPopAds(TwListActivity.this);
            }
        }, 2000);

        super.onResume();
    }
}
