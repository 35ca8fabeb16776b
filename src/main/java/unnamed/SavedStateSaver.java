package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class SavedStateSaver implements SavedStateProvider {

    public final int mode;
    public final Object owner;

    public SavedStateSaver(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            // Mode 0 saves the result registry. Request codes and keys are written as two parallel
            // lists taken from the same map, so their orders line up.
            case 0: {
                HostActivity activity = (HostActivity) obj;
                activity.getClass();
                Bundle bundle = new Bundle();
                ResultRegistry registry = activity.resultRegistry;
                registry.getClass();
                HashMap keyToRequestCode = registry.keyToRequestCode;
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(keyToRequestCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRequestCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                // Pending results are cloned so that later changes to the registry do not alter
                // the saved bundle.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.pendingResults.clone());
                return bundle;
            }
            // Mode 1 loops until the call returns false, then dispatches ON_STOP and saves an
            // empty bundle.
            case 1: {
                androidx.fragment.app.l fragmentActivity = (androidx.fragment.app.l) obj;
                int i2 = androidx.fragment.app.l.D;
                while (androidx.fragment.app.l.u(fragmentActivity.y.a(), LifecycleState.CREATED)) {
                }
                fragmentActivity.z.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            }
            default:
                return ((androidx.fragment.app.p) obj).R();
        }
    }
}
