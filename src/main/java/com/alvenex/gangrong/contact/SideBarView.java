/*
 * Draws a vertical strip of index letters, each given an equal slice of the view's height, and
 * maps a touch's y position onto the same slices. Drawing and touch share two pieces of state, the
 * letters list and the choose index. onTouchEvent updates choose and calls invalidate, and onDraw
 * then paints the letter at choose in the selected colour. A listener, if one is set, hears the
 * first letter pressed, each later change while dragging, and the letter under the finger when the
 * gesture ends.
 */
package com.alvenex.gangrong.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvenex.gangrong.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 右侧字母索引条: 字母自上而下平分高度. 按下时回调 onLetterSelected, 手指移到另一个字母时回调
 * onLetterChanged, 抬起或取消时回调 onLetterReleased. 没有 setData 之前显示 A-Z 和 #.
 */
public class SideBarView extends View {

    /**
     * Default index list. setData replaces it as a whole, and its size sets how many slices the
     * height is split into.
     */
    private ArrayList<String> letters = new ArrayList<String>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));

    private LetterSelectListener listener;
    private Paint paint;
    private int normalColor;
    private int selectedColor;
    /**
     * 当前按住的字母下标, -1 表示没有按住
     */
    private int choose = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours are resolved once here, so an existing view keeps the values it read at
        // construction.
        normalColor = ContextCompat.getColor(context, R.color.content_color);
        selectedColor = ContextCompat.getColor(context, R.color.color_1a74ff);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels with the current display metrics, so the letter size follows
        // the system font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * 换成调用方给的字母列表 (按给定顺序显示).
     */
    public void setData(ArrayList<String> letters) {
        // Keeps the caller's list object itself, so later changes to that list show up on the next
        // redraw. A null list becomes an empty one, which makes onDraw draw nothing and sends
        // touches to View's default handling.
        this.letters = letters == null ? new ArrayList<String>() : letters;
        // Clears the highlight because the old index may not exist in the new list.
        choose = -1;
        invalidate();
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = letters.size();
        if (size == 0) {
            return;
        }
        // Equal slices: a 540px-high view with the 27 default letters gives an itemHeight of 20.
        float itemHeight = (float) getHeight() / size;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < size; i++) {
            paint.setColor(i == choose ? selectedColor : normalColor);
            // Centres the text vertically in its slice. ascent is negative and descent positive,
            // so subtracting their average moves the baseline below the slice centre. For i 0 and
            // itemHeight 20 the centre is 10, and the baseline sits a little lower so the glyphs
            // look centred.
            float baseline = itemHeight * i + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(letters.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = letters.size();
        if (size == 0) {
            return super.onTouchEvent(event);
        }
        // Uses the same slicing as onDraw. A y of 105 in a 540px view with 27 letters gives
        // 105/540*27 = 5.25, which truncates to 5, the letter F.
        int index = (int) (event.getY() / getHeight() * size);
        // A drag above or below the view gives an index outside the list. It is clamped to the
        // first or last letter so letters.get cannot throw. For example, a y of -30 gives -1.5,
        // which casts to -1 and is clamped to 0.
        if (index < 0) {
            index = 0;
        } else if (index >= size) {
            index = size - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                choose = index;
                if (listener != null) {
                    listener.onLetterSelected(letters.get(index));
                }
                invalidate();
                // Returning true on DOWN keeps this view receiving the MOVE and UP events of the
                // same gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a change of slice fires onLetterChanged, so moving within one letter's
                // slice raises no repeated callbacks.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    // Reports the letter under the finger at the moment of release, after
                    // clamping, which can differ from the letter highlighted just before. On
                    // CANCEL, the y of the cancel event is used the same way.
                    listener.onLetterReleased(letters.get(index));
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }
}
