/*
 * TextView drawn turned a quarter turn. It measures with the width and height specs swapped and
 * reports the result swapped back, then rotates the canvas before drawing its text layout. The
 * direction is fixed once in the constructor from the gravity. Bottom vertical gravity gives
 * counterclockwise text, and the gravity is changed to top. Anything else gives clockwise text.
 */
package br.com.lorvidor.rd.android.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {
    public final boolean rotatedClockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int gravity = getGravity();
        // Only bottom vertical gravity is rewritten: the horizontal bits are kept and the vertical
        // part becomes TOP.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotatedClockwise = false;
        } else {
            rotatedClockwise = true;
        }
    }

    @Override
    public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec ){
        // The text is laid out with the height as its width. Text laid out 200 wide and 40 tall
        // then reports 40 wide and 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension( getMeasuredHeight(), getMeasuredWidth() );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();

        if (rotatedClockwise) {
            // Moving the origin to the top-right corner and turning 90 degrees makes the text run
            // downward.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Moving the origin to the bottom-left corner and turning -90 degrees makes the text
            // run upward.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        // Padding is applied inside the rotated frame, so the left padding lies along the text's
        // own baseline direction.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        // The layout is drawn directly instead of through super.onDraw, which would draw the text
        // unrotated.
        getLayout().draw(canvas);
        canvas.restore();
    }
}
