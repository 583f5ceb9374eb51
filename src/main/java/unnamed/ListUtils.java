/*
 * Answers scroll-position questions about a view that is expected to be a RecyclerView.
 * isScrolledToBottom reads the last visible position from a linear or grid layout manager and
 * compares it with the adapter's item count. Callers can use isRecyclerView first, because the
 * cast inside isScrolledToBottom throws for any other view.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ypyproductions.materialdialogs.MaterialDialog;

public class ListUtils {

    public static boolean isScrolledToBottom(View view) {
        boolean result = false;
        RecyclerView list = ((RecyclerView) view);
        final RecyclerView.LayoutManager lm = list.getLayoutManager();
        // Needs an adapter to be set, since its item count is read directly.
        final int itemCount = list.getAdapter().getItemCount();
        int lastVisible;
        if (lm instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof GridLayoutManager) {
            lastVisible = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        } else {
            // Any other layout manager, such as a staggered grid, ends in this exception rather
            // than a guessed answer.
            throw new MaterialDialog.NotImplementedException(
                    "Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any " +
                            "new layout managers."
            );
        }
        // True while the last item is not shown or its view still reaches past the bottom padding
        if (lastVisible != RecyclerView.NO_POSITION) {
            // E.g. 20 items, last visible position 19, last child's bottom at 1010 in a 1000-pixel
            // list with no bottom padding: 1010 > 1000, so the result is true.
            result = (lastVisible != itemCount - 1) ||
                    (list.getChildAt(list.getChildCount() - 1).getBottom() > list.getHeight() - list.getPaddingBottom());
        }
        return result;
    }

    public static boolean isRecyclerView(View view) {
        return (view instanceof RecyclerView);
    }

}
