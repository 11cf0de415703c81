/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry; the served 2.x renamed the
 * package and the "Loadmore" members): a layout around one content view that starts a refresh
 * when the content is pulled down at its top and a load-more when it is pulled up at its end (or
 * scrolled to the end of a RecyclerView), calls the app's listeners and closes again when the app
 * calls finishRefresh()/finishLoadmore(). Written from the app's call sites.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int ANIMATION_DURATION = 250;
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;

    private int mState = STATE_NONE;

    private View mContent;
    private TextView mHeader;
    private TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;

    private final int mTouchSlop;
    private float mInitialY;
    /** 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int mDragDirection;
    private float mOffset;
    private ValueAnimator mAnimator;

    private final Runnable mAutoRefreshAction = new Runnable() {
        @Override
        public void run() {
            if (mState == STATE_NONE && mEnableRefresh) {
                startRefresh();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(60);
        mFooterHeight = DensityUtil.dp2px(60);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the only child (or the middle one of header, content, footer).
        int count = getChildCount();
        if (count > 0) {
            mContent = getChildAt(count == 3 ? 1 : 0);
        }
        // The header and footer are plain text labels that only change their text, whereas
        // SmartRefreshLayout builds animated header and footer views for them.
        mHeader = newIndicator(Gravity.TOP, mHeaderHeight);
        mFooter = newIndicator(Gravity.BOTTOM, mFooterHeight);
        addView(mHeader, 0);
        addView(mFooter, 0);
        mHeader.setText("下拉刷新");
        mFooter.setText("上拉加载更多");
        applyOffset(0);
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadmore && mEnableLoadmore && mState == STATE_NONE
                            && mLoadmoreListener != null && !recyclerView.canScrollVertically(1)) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    private TextView newIndicator(int gravity, int height) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(0xFF666666);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return view;
    }

    // ------------------------------------------------------------------ API used by the app

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.mLoadmoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        this.mEnableLoadmore = enable;
    }

    @Override
    public void setEnableAutoLoadmore(boolean enable) {
        this.mEnableAutoLoadmore = enable;
    }

    @Override
    public void autoRefresh() {
        autoRefresh(0);
    }

    @Override
    public void autoRefresh(int delayed) {
        removeCallbacks(mAutoRefreshAction);
        postDelayed(mAutoRefreshAction, delayed);
    }

    @Override
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            if (mHeader != null) {
                mHeader.setText("刷新完成");
            }
            animateOffsetTo(0);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            if (mFooter != null) {
                mFooter.setText("加载完成");
            }
            animateOffsetTo(0);
        }
    }

    // ------------------------------------------------------------------ refresh / load more

    private void startRefresh() {
        mState = STATE_REFRESHING;
        if (mHeader != null) {
            mHeader.setText("正在刷新...");
        }
        animateOffsetTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        if (mFooter != null) {
            mFooter.setText("正在加载...");
        }
        animateOffsetTo(-mFooterHeight);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    // ------------------------------------------------------------------ dragging

    private boolean canContentScrollUp() {
        return mContent != null && mContent.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return mContent != null && mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mState != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (dy > mTouchSlop && mEnableRefresh && !canContentScrollUp()) {
                    mDragDirection = 1;
                } else if (dy < -mTouchSlop && mEnableLoadmore && !canContentScrollDown()) {
                    mDragDirection = -1;
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mDragDirection == 0 || mState != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float offset = (ev.getY() - mInitialY) * DRAG_RATE;
                if (mDragDirection > 0) {
                    offset = Math.max(0, Math.min(offset, mHeaderHeight * 2));
                    mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                } else {
                    offset = Math.min(0, Math.max(offset, -mFooterHeight * 2));
                    mFooter.setText(-offset >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                }
                applyOffset(offset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction > 0 && mOffset >= mHeaderHeight) {
                    startRefresh();
                } else if (direction < 0 && -mOffset >= mFooterHeight) {
                    startLoadmore();
                } else {
                    animateOffsetTo(0);
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** Moves the content by offset pixels; the header/footer follow it into view. */
    private void applyOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(offset - mHeaderHeight);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(offset + mFooterHeight);
        }
    }
}
