package unnamed;

import android.view.MenuItem;

/**
 * Lifecycle callbacks for an action mode: create, prepare, item click, destroy.
 */
public interface ActionModeCallback {
    public boolean onCreateActionMode(ClickCallback actionMode, ActionMenu menu);

    public boolean onActionItemClicked(ClickCallback actionMode, MenuItem menuItem);

    public void onDestroyActionMode(ClickCallback actionMode);

    public boolean onPrepareActionMode(ClickCallback actionMode, ActionMenu menu);

}
