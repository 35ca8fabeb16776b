/*
 * Handles back gesture events passed in as backEvent, which is not read; in start mode it walks
 * the dispatcher's callback list from the end and records the most recently added enabled callback
 * as the current one.
 */
package unnamed;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Back gesture events for an OnBackPressedDispatcher. Mode 0 (started) makes the newest enabled
 * callback the one in progress; mode 1 (progress) changes nothing, as the callbacks here do not
 * follow a gesture's progress.
 */
public final class BackGestureProgressHandler implements Function1 {
    public final OnBackPressedDispatcher dispatcher;
    public final int mode;

    public BackGestureProgressHandler(OnBackPressedDispatcher dispatcher, int mode) {
        this.dispatcher = dispatcher;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object backEvent) {
        if (this.mode == 0) {
            // The iterator starts past the last element, so previous() walks from newest to
            // oldest.
            ListIterator<OnBackPressedCallback> it =
                    this.dispatcher.onBackPressedCallbacks.listIterator(this.dispatcher.onBackPressedCallbacks.size());
            OnBackPressedCallback current = null;
            while (current == null && it.hasPrevious()) {
                OnBackPressedCallback callback = it.previous();
                if (callback.enabled) {
                    current = callback;
                }
            }
            // With no enabled callback, null is stored and no callback is in progress. Example:
            // the list [A enabled, B disabled] yields A, because B is skipped first.
            this.dispatcher.currentCallback = current;
        }
        return Unit.INSTANCE;
    }
}
