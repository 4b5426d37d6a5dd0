/** Stand-in for QMUI's QMUIVerticalTextView (library not served for the support library): draws its text one character per line, top to bottom. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class QMUIVerticalTextView extends TextView {

    public QMUIVerticalTextView(Context context) {
        super(context);
    }

    public QMUIVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIVerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String[] characters() {
        CharSequence text = getText();
        String s = text == null ? "" : text.toString();
        String[] result = new String[s.codePointCount(0, s.length())];
        for (int i = 0, offset = 0; i < result.length; i++) {
            int end = s.offsetByCodePoints(offset, 1);
            result[i] = s.substring(offset, end);
            offset = end;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int lineHeight = fm.descent - fm.ascent;
        float widest = 0;
        String[] chars = characters();
        for (String c : chars) {
            widest = Math.max(widest, paint.measureText(c));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = chars.length * lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int lineHeight = fm.descent - fm.ascent;
        String[] chars = characters();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // This stub lays the characters out in one column and lets any that pass the bottom edge
        // run off the view, whereas QMUI's vertical text view wraps them into further columns.
        int y = getPaddingTop() + Math.max(0, (contentHeight - chars.length * lineHeight) / 2) - fm.ascent;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (String c : chars) {
            canvas.drawText(c, centerX - paint.measureText(c) / 2f, y, paint);
            y += lineHeight;
        }
    }
}
