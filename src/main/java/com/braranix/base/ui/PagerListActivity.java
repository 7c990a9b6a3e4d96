/*
 * Abstract base for screens that show two or three swipeable pull-to-refresh lists under a row of
 * tab titles with a sliding cursor. A subclass supplies the adapters in initAdapter. initView then
 * sizes the cursor, inflates one DragListView per page and hands them to a ViewPager. mColumn
 * chooses the layout: COLUMN_TWO builds the third list but leaves it out of the pager and hides
 * its tab. Selecting a page updates mCurrIndex, recolours the titles and slides the cursor, while
 * refresh and load-more finish at once unless overridden.
 */
package com.braranix.base.ui;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braranix.base.BaseActivity;
import com.braranix.base.R;
import com.joanzapata.android.QuickAdapter;
import com.braranix.base.widget.DragListView;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerListActivity extends BaseActivity
        implements DragListView.OnRefreshLoadingMoreListener, ViewPager.OnPageChangeListener{

    /**
     * Only this value switches to two pages; any other mColumn is laid out as three.
     */
    public static final int COLUMN_TWO = 2;
    public List mFirstData;//第1页数据
    public List mSecondData;//第2页数据
    public List mThirdData;//第3页数据
    /**
     * Set by initAdapter before initDragListView attaches them to the lists.
     */
    public QuickAdapter mFirstAdapter;//第1页适配
    public QuickAdapter mSecondAdapter;//第2页适配
    public QuickAdapter mThirdAdapter;//第3页适配
    private ViewPager mViewPager;
    private ImageView mCursorImage;
    private DragListView mFirstView;
    private DragListView mSecondView;
    private DragListView mThirdView;
    /**
     * Pages in display order; the pager's count is its size, 2 or 3.
     */
    private List<DragListView> mPageListView = new ArrayList<DragListView>();
    /**
     * screenW / mColumn, so one tab's width: 1080 px over 3 columns gives 360.
     */
    private int mCursorWidth;//滚动条宽度
    private int mCursorOffset;//初始化偏移
    public int mCurrIndex;//当前页

    /**
     * Must be set before initView, because the cursor width and the page list read it there; it is
     * also a divisor, so it cannot be 0.
     */
    public int mColumn = 3;
    /**
     * Needs at least three entries, since updateView reads index 2 even with two columns.
     */
    public String[] mTitles = {"标题一","标题二","标题三"};

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {
        TextView tv1 = (TextView) findViewById(R.id.pp2_title_index0);
        TextView tv2 = (TextView) findViewById(R.id.pp2_title_index1);
        TextView tv3 = (TextView) findViewById(R.id.pp2_title_index2);

        tv1.setText(mTitles[0]);
        tv2.setText(mTitles[1]);
        tv3.setText(mTitles[2]);

        // The selected title is drawn green and the others dark grey.
        tv1.setTextColor(Color.parseColor(mCurrIndex== 0 ? "#ff00aa00":"#ff333333"));
        tv2.setTextColor(Color.parseColor(mCurrIndex== 1 ? "#ff00aa00":"#ff333333"));
        tv3.setTextColor(Color.parseColor(mCurrIndex== 2 ? "#ff00aa00":"#ff333333"));

        if (mColumn == COLUMN_TWO) {
            findViewById(R.id.pager_index2).setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Order matters: initAdapter must set the adapters before initDragListView attaches them
        // to the lists, and the pager gets its adapter only once the page list is filled.
        setContentView(R.layout.activity_pager_volist);
        //初始化游标图片
        initCursorImage();
        //初始化Adapter
        initAdapter();
        //初始化可拉取刷新的ListView
        initDragListView();
        //初始化ViewPager
        initViewPager();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.pp2_view_pager);
        mViewPager.setAdapter(new ListPagerAdapter());
        // The listener is registered after this call, so setting the initial page does not trigger
        // onPageSelected.
        mViewPager.setCurrentItem(mCurrIndex);
        mViewPager.setOnPageChangeListener(this);
    }


    /**
     * 初始化游标
     */
    private void initCursorImage() {
        mCursorImage = (ImageView) findViewById(R.id.pp2_pager_cursor);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenW = dm.widthPixels;
        mCursorWidth = screenW /mColumn;
        // Because mCursorWidth equals screenW / mColumn, this offset works out to 0, and the
        // matrix leaves the cursor at the left edge.
        mCursorOffset = (screenW /mColumn - mCursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(mCursorOffset, 0);
        mCursorImage.setImageMatrix(matrix);
        // The cursor is one tab wide and 3 px tall.
        mCursorImage.setLayoutParams(new LinearLayout.LayoutParams(mCursorWidth, 3));
    }

    /**
     * 初始化适配器
     */
    public abstract void initAdapter();

    private void initDragListView() {
        mFirstView = (DragListView) LayoutInflater.from(this).inflate(R.layout.pager_draglist, null);
        mSecondView  = (DragListView) LayoutInflater.from(this).inflate(R.layout.pager_draglist, null);
        mThirdView  = (DragListView) LayoutInflater.from(this).inflate(R.layout.pager_draglist, null);

        // The tags are the page indices, so a refresh callback can tell which list it came from.
        mFirstView.setTag(0);
        mSecondView.setTag(1);
        mThirdView.setTag(2);

        mFirstView.setAdapter(mFirstAdapter);
        mSecondView.setAdapter(mSecondAdapter);
        mThirdView.setAdapter(mThirdAdapter);

        mFirstView.setOnRefreshListener(this);
        mSecondView.setOnRefreshListener(this);
        mThirdView.setOnRefreshListener(this);

        mPageListView.add(mFirstView);
        mPageListView.add(mSecondView);
        // With two columns the third list is built but never reaches the pager.
        if (mColumn != COLUMN_TWO) {
            mPageListView.add(mThirdView);
        }
    }

    @Override
    public void onRefresh(DragListView v) {
        // Ends the refresh immediately; subclasses override these callbacks to load data.
        v.onRefreshComplete();
    }

    @Override
    public void onLoadMore(DragListView v) {
        v.onLoadMoreComplete(false);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // one is the distance between tab starts: with a 360 px width and offset 0, moving from
        // page 0 to page 2 slides the cursor from 0 to 720. mCurrIndex is updated before
        // updateView so the title colours follow the new page, and fill-after keeps the cursor at
        // its end position.
        int one = mCursorOffset*(mColumn-1) + mCursorWidth;
        Animation animation = new TranslateAnimation(mCurrIndex * one, one * position, 0, 0);
        mCurrIndex = position;
        updateView();
        animation.setFillAfter(true);
        animation.setDuration(300);
        mCursorImage.startAnimation(animation);
    }

    public void onPageChangeClick(View v) {
        // The clicked view's tag must be a numeric string holding the page index, or parseInt
        // throws.
        String tag = (String)v.getTag();
        mViewPager.setCurrentItem(Integer.parseInt(tag),true);
    }

    /**
     * 适配
     *
     */
    private class ListPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPageListView.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same shared list view that instantiateItem added; it is added again when
            // the page returns.
            container.removeView(mPageListView.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned page object is the view itself, so isViewFromObject can compare by
            // identity.
            container.addView(mPageListView.get(position), 0);
            return mPageListView.get(position);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
