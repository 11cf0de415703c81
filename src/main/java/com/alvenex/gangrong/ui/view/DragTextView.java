/*
 * Text view the user drags inside its parent. During the gesture it moves by layout(), clamped to
 * the parent's bounds, and on release it stores its position as RelativeLayout margins. It needs a
 * ViewGroup parent and RelativeLayout.LayoutParams. The down and up callbacks fire on every touch
 * start and release, drags included.
 */
package com.alvenex.gangrong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class DragTextView extends AppCompatTextView {
    private final String TAG = "MyDragTextView";
    private int mLastX;
    private int mLastY;
    RelativeLayout.LayoutParams params;

    private OnClickInTo onClickInTo;

    private OnClickUp onClickUp;

    public DragTextView(Context context) {
        super(context);
    }

    public DragTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pWidth = ((ViewGroup) getParent()).getWidth();
        int pHeight = ((ViewGroup) getParent()).getHeight();

        // Raw screen coordinates are used because the view moves under the finger, which would
        // shift coordinates measured relative to it.
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        params = (RelativeLayout.LayoutParams) getLayoutParams();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                if (onClickInTo!=null){
                    onClickInTo.onClick();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // All four edges shift by the finger's change since the last event, then get
                // clamped. For example, with parent width 1080 and view width 200, l 950 gives r
                // 1150, which is clamped to r 1080 and l 880.
                int dx = x - mLastX;
                int dy = y - mLastY;
                int l = getLeft() + dx;
                int b = getBottom() + dy;
                int r = getRight() + dx;
                int t = getTop() + dy;

                //下面判断移动是否超出屏幕
                if (l < 0) {
                    l = 0;
                    r = l + getWidth();
                }
                if (t < 0) {
                    t = 0;
                    b = t + getHeight();
                }
                if (r > pWidth) {
                    r = pWidth;
                    l = r - getWidth();
                }
                if (b > pHeight) {
                    b = pHeight;
                    t = b - getHeight();
                }
                layout(l, t, r, b);

                mLastX = x;
                mLastY = y;
            }
            break;
            case MotionEvent.ACTION_UP: {
                // The next layout pass undoes layout(), so the final spot is saved as margins;
                // right and bottom are the gaps left to the parent's edges.
                params.setMargins(getLeft(), getTop(), pWidth - getLeft() - getWidth(), pHeight - getTop() - getHeight());
                setLayoutParams(params);
                if (onClickUp!=null){
                    onClickUp.onClick();
                }
            }
            break;
            default:
                break;
        }
        // Every event is consumed and super.onTouchEvent is never called, so MOVE and UP keep
        // arriving but ordinary click listeners on this view never fire.
        return true;
    }

    public void setOnClickInTo(OnClickInTo onClickInTo){
        this.onClickInTo=onClickInTo;
    }

    public void setOnClickUp(OnClickUp onClickUp){
        this.onClickUp=onClickUp;
    }

    public interface OnClickInTo{
        void onClick();
    }

    public interface OnClickUp{
        void onClick();
    }
}
