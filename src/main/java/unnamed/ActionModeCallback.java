package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Callbacks for an action mode's lifecycle: create, prepare, item click and destroy, each given
 * the mode it concerns.
 */
public interface ActionModeCallback {
    void onDestroyActionMode(ActionMode paramActionMode);

    boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem);

    boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu);

    boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu);
}
