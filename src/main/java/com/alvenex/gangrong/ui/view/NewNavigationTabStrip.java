/*
 * Draws one title per equal-width column and a strip under the selected column, with no child
 * views. mIndex decides which title uses the active color, and mStripPosition, a fractional page
 * position, decides where the strip is drawn. Taps go through setTabIndex, which also moves the
 * bound ViewPager. The strip then follows that ViewPager's scroll callbacks, which are passed on
 * to the outside listener after the strip's own state is updated.
 */
package com.alvenex.gangrong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.R;

/**
 * 顶部选项卡: 标题平分宽度, 选中的标题用 activeColor, 下面的指示条用 stripColor 并跟随 ViewPager 滑动.
 * 点击标题切换 ViewPager 的页面; ViewPager 的翻页事件再转给 setOnPageChangeListener 设置的监听器.
 */
public class NewNavigationTabStrip extends View implements ViewPager.OnPageChangeListener {

    /**
     * Starts empty and is never null, so onDraw and onTouchEvent can read its length directly.
     */
    private String[] mTitles = new String[0];
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * 当前选中的下标
     */
    private int mIndex = 0;
    /**
     * 指示条的位置, 以页为单位; 滑动时带小数, 例如 0.5 表示正在第 0 页和第 1 页中间
     */
    private float mStripPosition = 0;

    private int mActiveColor;
    private int mInactiveColor;

    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mStripBounds = new RectF();
    private float mStripHeight;

    public NewNavigationTabStrip(Context context) {
        this(context, null);
    }

    public NewNavigationTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewNavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActiveColor = ContextCompat.getColor(context, R.color.color_1a74ff);
        mInactiveColor = ContextCompat.getColor(context, R.color.color_999999);
        // The strip starts in the active color; setStripColor later changes only the strip, and
        // setActiveColor only the selected title.
        mStripPaint.setColor(mActiveColor);
        mStripPaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // 15sp text and a 2dp strip, converted to pixels for this display.
        mStripHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setTitles(String... titles) {
        mTitles = titles == null ? new String[0] : titles;
        invalidate();
    }

    public void setStripColor(int color) {
        mStripPaint.setColor(color);
        invalidate();
    }

    public void setActiveColor(int color) {
        mActiveColor = color;
        invalidate();
    }

    /**
     * 重新按当前标题绘制.
     */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    /**
     * 绑定 ViewPager 并选中 index. 同一个 ViewPager 重复绑定时不会重复注册监听.
     */
    public void setViewPager(ViewPager viewPager, int index) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }
        // force makes the strip and page reset even when index equals the current mIndex.
        setTabIndex(index, true);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 选中 index. 已经选中时只有 force 为 true 才会重新设置. 绑定了 ViewPager 时同时切到那一页.
     */
    public void setTabIndex(int index, boolean force) {
        if (!force && index == mIndex) {
            return;
        }
        mIndex = index;
        // The strip jumps to the target at once; when a ViewPager is bound, its smooth scroll then
        // reports onPageScrolled, which overwrites this with the live scroll position.
        mStripPosition = index;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, true);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTitles.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN is what makes the view receive the following ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                float tabWidth = (float) getWidth() / mTitles.length;
                // Example: width 600 with three titles gives 200 per tab, so x = 450 picks 2; a
                // release just past the right edge gives 3 and is dropped by the range check.
                int index = (int) (event.getX() / tabWidth);
                if (index >= 0 && index < mTitles.length) {
                    setTabIndex(index, false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTitles.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / mTitles.length;
        int height = getHeight();
        Paint.FontMetrics fm = mTitlePaint.getFontMetrics();
        // Centers the text in the area above the strip: height 48 and strip 2 give 23, and ascent
        // −14 with descent 4 add 5, for a baseline of 28.
        float baseline = (height - mStripHeight) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mTitles.length; i++) {
            mTitlePaint.setColor(i == mIndex ? mActiveColor : mInactiveColor);
            canvas.drawText(mTitles[i] == null ? "" : mTitles[i], tabWidth * i + tabWidth / 2f, baseline, mTitlePaint);
        }
        // 指示条宽度为一个选项卡的一半, 居中在标题下面
        float stripLeft = tabWidth * mStripPosition + tabWidth / 4f;
        // Example: tabWidth 200 and mStripPosition 0.5 give a strip from 150 to 250, halfway
        // between the strips of the first two tabs.
        mStripBounds.set(stripLeft, height - mStripHeight, stripLeft + tabWidth / 2f, height);
        canvas.drawRect(mStripBounds, mStripPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Halfway from page 1 to page 2, position 1 and offset 0.5 give 1.5.
        mStripPosition = position + positionOffset;
        invalidate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The title color switches as soon as the page is selected, possibly before the scroll
        // settles.
        mIndex = position;
        invalidate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Snaps the strip to the selected page once scrolling stops, dropping any leftover
            // fraction.
            mStripPosition = mIndex;
            invalidate();
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
