/*
 * A ViewPager whose finger paging is gated by one flag: while isScroll is false, both onTouchEvent
 * and onInterceptTouchEvent return false without reaching ViewPager, so the pager never drags or
 * steals touches from its children, and setCurrentItem still changes pages.
 */
package com.alvenex.gangrong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以关掉左右滑动的 ViewPager. 默认不能滑动, setScroll(true) 后才能滑动;
 * setCurrentItem 切页不受影响.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean isScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scroll true 可以滑动, false 禁止滑动
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScroll && super.onInterceptTouchEvent(ev);
    }
}
