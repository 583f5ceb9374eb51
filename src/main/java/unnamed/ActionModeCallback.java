/*
 * Declares four callbacks on a support-library ActionMode: create and prepare receive its Menu,
 * item clicks get a MenuItem, and destroy gets only the mode.
 */
package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    void onDestroyActionMode(ActionMode mode);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    boolean onCreateActionMode(ActionMode mode, Menu menu);

    boolean onPrepareActionMode(ActionMode mode, Menu menu);
}
