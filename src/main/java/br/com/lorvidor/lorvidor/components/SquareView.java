/*
 * Lays out children like a RelativeLayout, then forces the view square by copying the measured
 * width into the height.
 */
package br.com.lorvidor.lorvidor.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareView extends RelativeLayout {
    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // The height spec is ignored here, so a 200px width gives 200x200.
        setMeasuredDimension(width, width);
    }
}
