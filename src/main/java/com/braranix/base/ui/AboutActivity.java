/*
 * Builds an about screen with a version row and a grid of app entries shown two per row, each
 * opening a store details page when clicked. initData fills the entry list from a fixed table and
 * drops the entry for the running package. initView sizes the ListView's rows from that list and
 * binds each row to a pair of entries. updateView relies on the views initView found: when
 * TrustyManager reports ads off, it empties the list and hides it. A click reads the entry back
 * from the view's tag and tries a market URI first, then a web page.
 */
package com.braranix.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braranix.base.BaseActivity;
import com.braranix.base.BaseContancts;
import com.braranix.base.R;
import com.braranix.base.TrustyManager;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: AboutActivity </p>
 * <p>Description: 关于 </p>
 */
public class AboutActivity extends BaseActivity {
    /**
     * Found in initView; updateView hides it when ads are off.
     */
    private ListView mPkgListView;
    private Button mAppBackButton = null;
    /**
     * Text label of the top row; its wording is set in updateView depending on the ads state.
     */
    private TextView mToptv;

    /**
     * One app entry: the package name used to build both store links, the label, a drawable
     * resource id for the icon and a size string that is shown with "MB" appended.
     */
    static public class PkgInfo {
        public PkgInfo(String name, String lable, int icon, String size) {
            pkgName = name;
            pkgLable = lable;
            pkgIcon = icon;
            pkgSize = size;
        }
        String pkgName;
        String pkgLable;
        int pkgIcon;
        String pkgSize;
    }

    /**
     * Null until initData runs; the row count, getPkgInfo and the click tags all read from it.
     */
    protected List<PkgInfo> mPkgList;
    /**
     * Replaces any earlier list with a new one holding the same eight fixed entries, in display
     * order.
     */
    protected void initPkgList() {
        mPkgList = new ArrayList<PkgInfo>();
        mPkgList.add(new PkgInfo("com.wendyapp.xiehy","猜猜歇后语",R.drawable.wode_01, "8.7"));
        mPkgList.add(new PkgInfo("com.wendyapp.hanzi","汉字入门",R.drawable.wode_02, "23.4"));
        mPkgList.add(new PkgInfo("com.wendyapp.tang","宝宝学唐诗",R.drawable.wode_03, "10.3"));
        mPkgList.add(new PkgInfo("com.wendyapp.animal","卡通动物园",R.drawable.wode_04, "13.34"));
        mPkgList.add(new PkgInfo("com.math.main","数学大师",R.drawable.wode_05, "3.29"));
        mPkgList.add(new PkgInfo("com.wendyapp.enwords","英语脑力训练",R.drawable.wode_06, "26.1"));
        mPkgList.add(new PkgInfo("com.wendyapp.zipin","拼音识字",R.drawable.wode_07, "1.34"));
        mPkgList.add(new PkgInfo("com.braranix.tangshi","唐诗填空",R.drawable.wode_08, "1.37"));
    }

    /**
     * If no entry matches, cinfo stays null and ArrayList.remove(null) returns false, leaving the
     * list unchanged; if several match, only the last is removed.
     */
    private void removeCurrent() {
        PkgInfo cinfo = null;
        for(PkgInfo info: mPkgList) {
            if (getPackageName().equals(info.pkgName)) {
                cinfo = info;
            }
        }
        mPkgList.remove(cinfo);
    }


    @Override
    public void initData() {
        // The list must exist before removeCurrent scans it.
        initPkgList();
        removeCurrent();
    }

    @Override
    public void initView() {
        int count = 0;

        setContentView(R.layout.activity_main_about);

        mAppBackButton = (Button)findViewById(R.id.title_return);
        mAppBackButton.setVisibility(View.VISIBLE);
        mAppBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        TextView tc = (TextView)findViewById(R.id.tvinfo);
        tc.setText("关于");

        View topView = findViewById(R.id.pkg_list_top);
        View bottomView = findViewById(R.id.pkg_list_bottom);

        topView.setBackgroundResource(R.drawable.selector_settings_bg_top);
        bottomView.setBackgroundResource(R.drawable.selector_settings_bg_bottom);
        mToptv = (TextView) topView.findViewById(R.id.setting_list_item_text);
        TextView btTv = (TextView) bottomView.findViewById(R.id.setting_list_item_text);
        TextView btNumTv = (TextView) bottomView.findViewById(R.id.setting_list_item_sum);
        btTv.setText("当前版本:");
        btNumTv.setText(BaseContancts.VERSIONNAME);
        btNumTv.setVisibility(View.VISIBLE);

        // 每行显示两个应用
        List<Integer> tmpData = new ArrayList<Integer>();
        if (mPkgList!= null) {
            // Rows needed for two entries per row, rounded up: 7 entries give 3 + 1 = 4 rows, and
            // 8 give 4 + 0 = 4.
            count = mPkgList.size()/2 + mPkgList.size()%2;
        }
        // The adapter data is just the row indices 0..count-1; convert uses the helper's position,
        // not the item value.
        for (int i =0 ; i < count; i++) {
            tmpData.add(i);
        }
        mPkgListView = (ListView)findViewById(R.id.listview_pkgs);
        QuickAdapter<Integer> pkgAdapter = new QuickAdapter<Integer>(this, R.layout.app_list_items, tmpData) {
            @Override
            protected void convert(BaseAdapterHelper helper, Integer item) {
                // Row p shows entries 2p and 2p+1; with 7 entries the last row asks for index 7,
                // gets null and hides the second cell as INVISIBLE, so the first cell keeps its
                // width.
                PkgInfo pkg1 = getPkgInfo(helper.getPosition() * 2);
                PkgInfo pkg2 = getPkgInfo(helper.getPosition() * 2 + 1);
                View item1 = helper.getView(R.id.appitem1);
                View item2 = helper.getView(R.id.appitem2);
                ImageView icon1 = (ImageView)item1.findViewById(R.id.appitem_icon);
                ImageView icon2 = (ImageView)item2.findViewById(R.id.appitem_icon);
                TextView title1 = (TextView)item1.findViewById(R.id.appitem_title);
                TextView title2 = (TextView)item2.findViewById(R.id.appitem_title);
                TextView dnumer1 = (TextView)item1.findViewById(R.id.appitem_downloadnumer);
                TextView dnumer2 = (TextView)item2.findViewById(R.id.appitem_downloadnumer);
                TextView size1 = (TextView)item1.findViewById(R.id.appitem_normal_appsize);
                TextView size2 = (TextView)item2.findViewById(R.id.appitem_normal_appsize);
                item1.setVisibility(pkg1 != null ? View.VISIBLE: View.INVISIBLE);
                item2.setVisibility(pkg2 != null ? View.VISIBLE: View.INVISIBLE);
                if (pkg1 != null) {
                    // The tag carries the entry to onPkgItemClick.
                    item1.setTag(pkg1);
                    icon1.setImageResource(pkg1.pkgIcon);
                    title1.setText(pkg1.pkgLable);
                    dnumer1.setText("3.5万人在用");
                    size1.setText(pkg1.pkgSize+"MB");
                }
                if (pkg2 != null) {
                    item2.setTag(pkg2);
                    icon2.setImageResource(pkg2.pkgIcon);
                    title2.setText(pkg2.pkgLable);
                    dnumer2.setText("4.5万人在用");
                    size2.setText(pkg2.pkgSize+"MB");
                }
            }
        };
        mPkgListView.setAdapter(pkgAdapter);
    }

    @Override
    public void updateView() {
        // Clearing the list makes getPkgInfo return null for every index.
        if(!TrustyManager.isAdsOn(this)) {
            mPkgList.clear();
            mPkgListView.setVisibility(View.GONE);
            mToptv.setText("官方网站:");
        } else {
            mToptv.setText("我们的精品应用:");
        }
    }

    /**
     * Returns null for any index outside the list, and also while mPkgList is null, because the
     * exception is caught.
     */
    private PkgInfo getPkgInfo(int position) {
        PkgInfo pkg = null;
        try {
            pkg = mPkgList.get(position);
        } catch (Exception e) {
        }
        return pkg;
    }

    /**
     * Views without a PkgInfo tag do nothing. The intent uses FLAG_ACTIVITY_NEW_TASK. If no
     * activity can handle the market URI, startActivity throws and the web page is tried instead.
     */
    public void onPkgItemClick(View view) {
        PkgInfo pkgInfo = (PkgInfo)view.getTag();
        if (pkgInfo != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id="+pkgInfo.pkgName));
            try {
                startActivity(intent);
            } catch (Exception e) {
                openBrowser(pkgInfo.pkgName);
            }
        }
    }

    /**
     * Opens a web details page for the same package; if that also fails, the exception is
     * swallowed and nothing happens.
     */
    protected void openBrowser(String pkgName) {
        Uri uri = Uri.parse("http://apk.hiapk.com/appinfo/"+pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
