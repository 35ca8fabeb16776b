/*
 * Declares the four action mode lifecycle callbacks: creating and preparing its menu, handling
 * item clicks, and tearing it down.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallback {
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu);

    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem);

    public void onDestroyActionMode(ActionMode actionMode);

    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu);

}
