/*
 * Bundles many small deferred jobs into one Runnable. The constructor fixes a kind and a target,
 * and run casts the target to the type that kind expects and performs that job. A target whose
 * type doesn't match its kind throws ClassCastException at run time. Kinds 0 to 2 and 4 to 8 have
 * their own cases, and every other value, 3 included, goes to the back-orchestrator job.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

public final class TargetRunnable implements Runnable {

    /**
     * This selects the job in run and never changes after construction.
     */
    public final int kind;
    public final Object target;

    public TargetRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BackFallbackActivity) target).invalidateOptionsMenu();
                return;
            case 1: {
                PendingRunnableExecutor executor = (PendingRunnableExecutor) target;
                Runnable runnable = executor.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    // The field is cleared only after the runnable returns, so a later run does
                    // nothing; if the runnable throws, the field stays set.
                    executor.pendingRunnable = null;
                }
                return;
            }
            case 2:
                ComponentRunner.execute((ComponentRunner) target);
                return;
            case 4: {
                // Recreates the activity; on API 26/27 the relaunch is requested through the activity thread.
                final Activity activity = (Activity) this.target;
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing()) {
                    final int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate();
                        return;
                    }
                    // Only API 26 and 27 need the reflective relaunch method; older levels still
                    // need one of the perform-stop methods.
                    final int needsRelaunch = (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) ? 1 : 0;
                    Method relaunchMethod = ActivityRecreateHelper.requestRelaunchActivityMethod;
                    recreateViaThread:
                    {
                        // Any missing reflective piece breaks out of the block to the plain
                        // recreate() at its end.
                        if ((needsRelaunch != 0 && relaunchMethod == null)
                                || (ActivityRecreateHelper.performStopActivityMethod == null
                                && ActivityRecreateHelper.performStopActivityLegacyMethod == null)) {
                            break recreateViaThread;
                        }
                        final Object token;
                        final Object activityThread;
                        final Application application;
                        final RecreationLifecycleCallbacks callbacks;
                        try {
                            token = ActivityRecreateHelper.tokenField.get(activity);
                            if (token == null) {
                                break recreateViaThread;
                            }
                            activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                            if (activityThread == null) {
                                break recreateViaThread;
                            }
                            application = activity.getApplication();
                            callbacks = new RecreationLifecycleCallbacks(activity);
                            // The callbacks are registered before the relaunch, so they can see
                            // the old activity's lifecycle events.
                            application.registerActivityLifecycleCallbacks(callbacks);
                        } catch (Throwable t) {
                            break recreateViaThread;
                        }
                        final Handler mainHandler = ActivityRecreateHelper.mainHandler;
                        try {
                            // This is posted before the relaunch, so it runs on a later main-loop
                            // turn after the relaunch call returns; kind 1 receives the callbacks
                            // and the token.
                            mainHandler.post(new DeferredAction(callbacks, token, 1, 0));
                            try {
                                if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
                                    // The nine arguments must match the reflected method's
                                    // parameters; a mismatch throws, is caught below and ends in
                                    // the plain recreate().
                                    relaunchMethod.invoke(activityThread, new Object[] { token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE });
                                }
                                else {
                                    activity.recreate();
                                }
                            }
                            finally {
                                // Sitting in finally, the kind 2 action, which receives the
                                // application and the callbacks, is posted even when the relaunch
                                // throws.
                                mainHandler.post(new DeferredAction(application, callbacks, 2, 0));
                            }
                            return;
                        }
                        catch (Throwable t) {
                            // Any failure on the reflective path falls through to the plain
                            // recreate() below.
                            break recreateViaThread;
                        }
                    }
                    activity.recreate();
                }
                return;
            }
            case 5: {
                AppProcessLifecycleOwner owner = (AppProcessLifecycleOwner) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // When no activity is resumed, the owner records that a pause was sent and
                // dispatches ON_PAUSE.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }

                // ON_STOP is sent only after a pause has been sent, so the owner never stops
                // without pausing first.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }
            case 6: {
                CnpjFormViews cnpjFormViews = (CnpjFormViews) target;
                Intrinsics.checkNotNullParameter(cnpjFormViews, "$binding");
                // Brings the CEP icon back in place of the progress spinner.
                cnpjFormViews.cepIcon.setVisibility(View.VISIBLE);
                cnpjFormViews.cepProgress.setVisibility(View.GONE);
                return;
            }
            case 7: {
                androidx.fragment.app.Fragment fragment = (CnpjDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Toast.makeText(fragment.getContext(), fragment.getString(StringIds.falha_consulta_cep), Toast.LENGTH_LONG).show();
                return;
            }
            case 8:
                // Setting the alignment again rebuilds the carousel's keylines.
                ((CarouselLayoutManager) target).setCarouselAlignment(((CarouselLayoutManager) target).getCarouselAlignment());
                return;
            default:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
        }
    }
}
