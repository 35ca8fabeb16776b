package me.dm7.barcodescanner.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import unnamed.ColorIds;
import unnamed.DimenIds;

/**
 * Draws a dimmed mask around frame framingRect and corner brackets on it. When laserEnabled is true, it also draws a
 * blinking line across the middle.
 */
public class ViewFinderView extends View {
    // Alpha steps of the blinking laser line
    public static final int[] LASER_ALPHAS = new int[]{0, 64, 128, 192, 255, 192, 128, 64};
    public Rect framingRect;
    public int laserAlphaIndex;
    public boolean squareViewFinder;
    public boolean laserEnabled;
    /**
     * Inset applied to every side of the frame. It is 0 unless changed.
     */
    public int frameInset;
    public final Paint laserPaint;
    public final Paint maskPaint;
    public final Paint borderPaint;
    public int borderLineLength;

    public ViewFinderView(Context context) {
        super(context);
        int laserColor = this.getResources().getColor(ColorIds.viewfinder_laser);
        int maskColor = this.getResources().getColor(ColorIds.viewfinder_mask);
        int borderColor = this.getResources().getColor(ColorIds.viewfinder_border);
        int borderWidth = this.getResources().getInteger(DimenIds.viewfinder_border_width);
        int borderLength = this.getResources().getInteger(DimenIds.viewfinder_border_length);
        this.frameInset = 0;
        this.laserPaint = new Paint();
        this.laserPaint.setColor(laserColor);
        this.laserPaint.setStyle(Paint.Style.FILL);
        this.maskPaint = new Paint();
        this.maskPaint.setColor(maskColor);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(borderWidth);
        this.borderPaint.setAntiAlias(true);
        this.borderLineLength = borderLength;
    }

    // Computes the framing rectangle from the view size and the screen orientation
    public final synchronized void updateFramingRect() {
        // Recomputed whenever the size changes. The result is stored in framingRect, which onDraw reads.
        Point size = new Point(this.getWidth(), this.getHeight());
        int orientation = this.getResources().getConfiguration().orientation;
        int frameWidth;
        int frameHeight;
        if (this.squareViewFinder) {
            // Square frame when squareViewFinder is true. The side is 62.5% of the width when the orientation is portrait, else
            // of the height; for example, width 1080 gives 675 x 675.
            frameWidth = (int) ((orientation != Configuration.ORIENTATION_PORTRAIT ? this.getHeight() : this.getWidth()) * 0.625F);
            frameHeight = frameWidth;
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Height first, then width at 1.4 times. For example, height 1000 gives 625 high and
            // 875 wide.
            frameHeight = (int) (this.getHeight() * 0.625F);
            frameWidth = (int) (frameHeight * 1.4F);
        } else {
            // For example, width 1080 gives 810 wide and 607 high, because 607.5 is truncated.
            frameWidth = (int) (this.getWidth() * 0.75F);
            frameHeight = (int) (frameWidth * 0.75F);
        }

        // An oversize frame is shrunk to the view minus 50 px, leaving 25 px each side once
        // centred. For example, 875 in an 800-wide view becomes 750.
        if (frameWidth > this.getWidth()) {
            frameWidth = this.getWidth() - 50;
        }

        if (frameHeight > this.getHeight()) {
            frameHeight = this.getHeight() - 50;
        }

        // Centred with integer division, so an odd leftover pixel falls to the right or bottom.
        int left = (size.x - frameWidth) / 2;
        int top = (size.y - frameHeight) / 2;
        int inset = this.frameInset;
        // A positive frameInset shrinks every side, so the width becomes frameWidth - 2 * frameInset.
        this.framingRect = new Rect(left + inset, top + inset, left + frameWidth - inset, top + frameHeight - inset);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // framingRect stays null until updateFramingRect() runs from onSizeChanged, so nothing is drawn before the first
        // size is known.
        if (this.framingRect == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect frame = this.framingRect;
        // Four bands cover everything outside the frame. The +1 on bottom and right leaves the
        // frame's own edge rows unmasked.
        canvas.drawRect(0.0F, 0.0F, width, frame.top, this.maskPaint);
        canvas.drawRect(0.0F, frame.top, frame.left, frame.bottom + 1, this.maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, this.maskPaint);
        canvas.drawRect(0.0F, frame.bottom + 1, width, height, this.maskPaint);
        Path path = new Path();
        // Each bracket runs borderLineLength px along both edges from its corner.
        path.moveTo(frame.left, frame.top + this.borderLineLength);
        path.lineTo(frame.left, frame.top);
        path.lineTo(frame.left + this.borderLineLength, frame.top);
        canvas.drawPath(path, this.borderPaint);
        path.moveTo(frame.right, frame.top + this.borderLineLength);
        path.lineTo(frame.right, frame.top);
        path.lineTo(frame.right - this.borderLineLength, frame.top);
        canvas.drawPath(path, this.borderPaint);
        path.moveTo(frame.right, frame.bottom - this.borderLineLength);
        path.lineTo(frame.right, frame.bottom);
        path.lineTo(frame.right - this.borderLineLength, frame.bottom);
        canvas.drawPath(path, this.borderPaint);
        path.moveTo(frame.left, frame.bottom - this.borderLineLength);
        path.lineTo(frame.left, frame.bottom);
        path.lineTo(frame.left + this.borderLineLength, frame.bottom);
        canvas.drawPath(path, this.borderPaint);
        if (this.laserEnabled) {
            // laserAlphaIndex walks through LASER_ALPHAS and wraps after 8 steps. At 80 ms per redraw, one blink cycle
            // takes 640 ms.
            this.laserPaint.setAlpha(LASER_ALPHAS[this.laserAlphaIndex]);
            this.laserAlphaIndex = (this.laserAlphaIndex + 1) % LASER_ALPHAS.length;
            // The line spans middle-1 to middle+2, so it is 3 px tall and inset 2 px on the left
            // and 1 px on the right.
            int middle = frame.top + frame.height() / 2;
            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, this.laserPaint);
            // Only the frame plus a 10 px margin is redrawn. The blink keeps going as long as laserEnabled
            // stays true.
            this.postInvalidateDelayed(80L, frame.left - 10, frame.top - 10, frame.right + 10, frame.bottom + 10);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.updateFramingRect();
    }
}
