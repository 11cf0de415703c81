/*
 * A round badge drawn by hand: onDraw fills the largest circle that fits the view and centers the
 * count inside it, sizing the text from the circle's radius. setText turns the count into the
 * shown string and calls invalidate, so the next draw uses it.
 */
package com.alvenex.gangrong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvenex.gangrong.R;

/**
 * 红色圆形角标, 中间显示未读数. 超过 99 显示 "99+".
 * 继承 View 而不是 TextView: TextView 的 setText(int) 会把数字当成字符串资源 id.
 */
public class TipView extends View {

    private Paint bgPaint;
    private Paint textPaint;
    /**
     * Starts empty, so a badge drawn before setText shows only the circle.
     */
    private String text = "";

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.red_color));
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 显示的数量, 例如 5 显示 "5", 120 显示 "99+".
     */
    public void setText(int count) {
        text = count > 99 ? "99+" : String.valueOf(count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, bgPaint);
        // 三位的 "99+" 字号缩小一些, 以免超出圆形
        textPaint.setTextSize(text.length() > 2 ? radius * 0.8f : radius * 1.1f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their average from the center
        // puts the middle of the glyphs on the view's vertical center.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, width / 2f, baseline, textPaint);
    }
}
