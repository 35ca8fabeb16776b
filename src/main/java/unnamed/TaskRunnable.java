/*
 * Runs one of several small tasks chosen by taskId, casting target to the type that task needs, so
 * each id must be paired with the right target. Tasks 2 and 9 repost this same instance to repeat,
 * and they stop once their flags clear. Any id without its own case, such as 5, runs the default
 * pending-action branch. The second constructor always pairs an AnimationHolder with id 8.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import br.com.lorvidor.rd.android.scanner.ZBarScannerActivity;
import br.com.lorvidor.lorvidor.picker.NumberPicker;

import java.util.TimerTask;

public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Only two exceptions, each identified by its exact message, are dropped: the one
                // thrown after onSaveInstanceState and the one for a null host handler. Any other
                // IllegalStateException or NullPointerException is rethrown.
                try {
                    BackFallbackActivity.runPlatformBack((BackFallbackActivity) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                    return;
                }
            case 1:
                // Invalidating after the update requests a redraw with the new state.
                ProgressDrawable progressDrawable = (ProgressDrawable) this.target;
                progressDrawable.update(true);
                progressDrawable.invalidateSelf();
                return;
            case 2:
                FlingScroller flingScroller = (FlingScroller) this.target;
                if (!flingScroller.animating) {
                    return;
                }
                // A pending reset restarts the scroller clock at now, clears stopTime and sets
                // stopValue to 0.5 before this frame.
                if (flingScroller.needsReset) {
                    flingScroller.needsReset = false;
                    ScrollerState scroller = flingScroller.scroller;
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = now;
                    scroller.stopTime = -1L;
                    scroller.deltaTime = now;
                    scroller.stopValue = 0.5f;
                }
                ScrollerState scroller = flingScroller.scroller;
                // Stops once the ramp-down after stopTime has elapsed or shouldAnimate returns
                // false; with animating false, later runs return at the top.
                if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + ((long) scroller.rampDownDuration)) || !flingScroller.shouldAnimate()) {
                    flingScroller.animating = false;
                    return;
                }
                if (flingScroller.needsCancel) {
                    flingScroller.needsCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // ACTION_CANCEL is sent once, so the target view ends the
                    // touch it was tracking.
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    flingScroller.targetView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                // A zero deltaTime means the scroller was never started, and the exception below
                // reports that.
                if (scroller.deltaTime != 0) {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float value = scroller.valueAt(now);
                    long elapsed = now - scroller.deltaTime;
                    scroller.deltaTime = now;
                    // The scroll is elapsed time times velocity times 4v − 4v², which is 0 at v =
                    // 0 and at v = 1 and peaks at 1 for v = 0.5. For example, v 0.25, 16 ms and
                    // velocity 0.5 give 16 × 0.75 × 0.5 = 6 pixels, truncated to int. Reposting on
                    // animation repeats this each frame.
                    float factor = (value * 4.0f) + ((-4.0f) * value * value);
                    flingScroller.listView.scrollListBy((int) ((((float) elapsed) * factor) * scroller.targetVelocityY));
                    View targetView = flingScroller.targetView;
                    targetView.postOnAnimation(this);
                    return;
                }
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            case 3:
                ((ScrollHelper) this.target).setState(0);
                return;
            case 4:
                ThrowHelper.accept(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 6:
                ClearBoundsTask task = (ClearBoundsTask) this.target;
                ZBarScannerActivity activity = task.activity;
                // The bounds view is looked up once and then cached on the activity.
                if (activity.boundsView == null) {
                    activity.boundsView = activity.findViewById(ScannerIds.bounds);
                }
                activity.boundsView.setImageBitmap(null);
                // The stored timer task is cancelled and dropped, so the activity holds no pending
                // clear afterwards.
                TimerTask clearBoundsTask = activity.clearBoundsTask;
                if (clearBoundsTask != null) {
                    clearBoundsTask.cancel();
                    activity.clearBoundsTask = null;
                }
                return;
            case 7:
                ZBarScannerActivity scannerActivity = (ZBarScannerActivity) this.target;
                // Without a camera there is nothing to focus; an exception from autoFocus ends the
                // task without a retry.
                if (scannerActivity.camera == null) {
                    return;
                }
                try {
                    scannerActivity.camera.autoFocus(scannerActivity.refocusCallback);
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    e.toString();
                    return;
                }
            case 8:
                AnimationHolder animationHolder = (AnimationHolder) this.target;
                // A cancelled holder never starts its animator.
                if (animationHolder.cancelled) {
                    return;
                }
                animationHolder.animator.start();
                return;
            case 9:
                NumberPicker numberPicker = (NumberPicker) this.target;
                // Steps the value by one and reposts after repeatDelay while a direction flag is
                // set, with incrementing taking precedence; clearing both flags ends the repeat.
                if (numberPicker.incrementing) {
                    numberPicker.stepValue(numberPicker.value + 1);
                    numberPicker.handler.postDelayed(this, numberPicker.repeatDelay);
                    return;
                } else if (numberPicker.decrementing) {
                    numberPicker.stepValue(numberPicker.value - 1);
                    numberPicker.handler.postDelayed(this, numberPicker.repeatDelay);
                    return;
                } else {
                    return;
                }
            case 10:
                Toast.makeText((Activity) this.target, "Erro ao salvar cartão!", Toast.LENGTH_LONG).show();
                return;
            default:
                PendingAction pendingAction = (PendingAction) this.target;
                // The pending action runs only when its target is non-null and started, visible
                // and enabled are all true; otherwise this run does nothing.
                if (pendingAction.target != null && pendingAction.started && pendingAction.visible && pendingAction.enabled) {
                    pendingAction.execute();
                    return;
                }
                return;
        }
    }

    public TaskRunnable(AnimationHolder animationHolder) {
        this.taskId = 8;
        this.target = animationHolder;
    }
}
