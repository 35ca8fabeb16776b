/*
 * Broadcasts RecyclerView adapter change events to the observers in the mObservers list inherited
 * from android.database.Observable. Each notify method walks that list from the last index down to
 * zero and passes its arguments unchanged to the matching AdapterDataObserver callback, and
 * hasObservers reports whether the list is non-empty.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

public final class AdapterDataObservable extends Observable {
    public final boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Iterating backwards means an observer that unregisters itself during its callback only
        // shifts entries already visited, so none are skipped. Any registered object that is not
        // an AdapterDataObserver fails the cast.
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) mObservers.get(size)).onChanged();
        }
    }

    /**
     * A move always reports one item: (3, 7) reaches observers as onItemRangeMoved(3, 7, 1).
     */
    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) mObservers.get(size)).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) mObservers.get(size)).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) mObservers.get(size)).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) mObservers.get(size)).onItemRangeRemoved(positionStart, itemCount);
        }
    }
}
