package com.braranix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.braranix.base.R;

/**
 * 下拉刷新、滑到底部加载更多的 ListView
 */
public class DragListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshLoadingMoreListener {
		void onRefresh(DragListView v);

		void onLoadMore(DragListView v);
	}

	/** 手指移动距离与头部露出距离之比 */
	private static final int RATIO = 2;
	/**
	 * Header states: DONE means hidden. PULL_TO_REFRESH means partly shown. RELEASE_TO_REFRESH
	 * means pulled past its full height. REFRESHING means fully shown until onRefreshComplete.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private final View mHeadView;
	private final View mArrowView;
	private final View mHeadProgress;
	private final TextView mTipsTv;
	private final View mFootProgress;
	private final TextView mLoadMoreTv;
	private final int mHeadHeight;

	private OnRefreshLoadingMoreListener mListener;
	private int mState = DONE;
	/**
	 * The Y where the pull began. -1 means no pull is being tracked.
	 */
	private float mStartY = -1;
	private boolean mLoadingMore = false;
	private boolean mHasMore = true;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeadView = inflater.inflate(R.layout.drag_listview_head, this, false);
		mArrowView = mHeadView.findViewById(R.id.head_arrowImageView);
		mHeadProgress = mHeadView.findViewById(R.id.head_progressBar);
		mTipsTv = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		// The header is measured unconstrained before layout, so its height is known for the
		// negative top padding that hides it.
		mHeadView.measure(0, 0);
		mHeadHeight = mHeadView.getMeasuredHeight();
		// Header and footer are not selectable, but they count in getCount and in the totals
		// passed to onScroll.
		addHeaderView(mHeadView, null, false);

		View footView = inflater.inflate(R.layout.drag_listview_footer, this, false);
		mFootProgress = footView.findViewById(R.id.loading_layout);
		mLoadMoreTv = (TextView) footView.findViewById(R.id.load_more_tv);
		mLoadMoreTv.setText("加载更多");
		addFooterView(footView, null, false);

		setState(DONE);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshLoadingMoreListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull is tracked only if the gesture starts with the first row at the top.
				mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// If a scroll reaches the top partway through a gesture, tracking starts from that
				// point.
				if (mStartY < 0 && getFirstVisiblePosition() == 0) {
					mStartY = ev.getY();
				}
				// While refreshing, pulls are ignored, so onRefresh is not called again until
				// onRefreshComplete.
				if (mStartY >= 0 && mState != REFRESHING) {
					// Example: 300 px of finger travel with RATIO 2 gives an offset of 150. With a
					// 100 px header, that is RELEASE_TO_REFRESH with a top padding of 50.
					int offset = (int) (ev.getY() - mStartY) / RATIO;
					if (offset > 0) {
						setState(offset > mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						mHeadView.setPadding(0, offset - mHeadHeight, 0, 0);
					} else if (mState != DONE) {
						setState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mState == RELEASE_TO_REFRESH) {
					setState(REFRESHING);
					if (mListener != null) {
						mListener.onRefresh(this);
					}
				} else if (mState == PULL_TO_REFRESH) {
					setState(DONE);
				}
				mStartY = -1;
				break;
			default:
				break;
		}
		// Events still reach ListView, so the list scrolls normally during a pull.
		return super.onTouchEvent(ev);
	}

	private void setState(int state) {
		mState = state;
		mArrowView.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		mHeadProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == RELEASE_TO_REFRESH) {
			mTipsTv.setText("松开刷新");
		} else if (state == REFRESHING) {
			mTipsTv.setText("正在刷新...");
			// Zero padding shows the whole header, and -mHeadHeight hides it exactly.
			mHeadView.setPadding(0, 0, 0, 0);
		} else {
			mTipsTv.setText("下拉刷新");
		}
		if (state == DONE) {
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		}
	}

	/** 刷新完成，收起头部 */
	public void onRefreshComplete() {
		setState(DONE);
	}

	/** 加载更多完成；hasMore 为 false 时不再加载 */
	public void onLoadMoreComplete(boolean hasMore) {
		mLoadingMore = false;
		// Once hasMore is false, onScroll never loads again for this view.
		mHasMore = hasMore;
		mFootProgress.setVisibility(View.GONE);
		mLoadMoreTv.setText(hasMore ? "加载更多" : "没有更多了");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires once per batch, because mLoadingMore stays true until onLoadMoreComplete. The
		// totals include the footer. A list that fits on screen triggers this on its first
		// laid-out scroll callback; visibleItemCount > 0 skips callbacks that come before any row
		// is shown.
		if (mListener != null && mHasMore && !mLoadingMore && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			mLoadingMore = true;
			mFootProgress.setVisibility(View.VISIBLE);
			mLoadMoreTv.setText("正在加载...");
			mListener.onLoadMore(this);
		}
	}
}
