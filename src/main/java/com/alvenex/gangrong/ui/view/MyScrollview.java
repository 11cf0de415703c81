/*
 * A ScrollView that reports its vertical scroll offset to one listener while the finger moves, and
 * keeps reporting after release until scrolling stops. Each touch event reports and records the
 * current offset. Lifting the finger schedules a handler check 20 ms later, and each check that
 * finds the offset changed records it and checks again 6 ms later.
 */
package com.alvenex.gangrong.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView
{
    public MyScrollview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private int lastScrollY;
    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener)
    {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (onScrollListener != null)
        {
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollListener
    {
        public void onScroll(int scrollY);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int scrollY = MyScrollview.this.getScrollY();

            // Polling stops once two checks in a row see the same offset: released at 100, then
            // 180, then 180 again gives reports of 180 and 180, and then stops.
            if (lastScrollY != scrollY)
            {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 6);
            }
            if (onScrollListener != null)
            {
                onScrollListener.onScroll(scrollY);
            }
        }
    };
}
