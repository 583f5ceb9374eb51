/*
 * Declares two callbacks with no arguments, one for an action view expanding and one for it
 * collapsing.
 */
package unnamed;

public abstract interface ActionViewExpandListener {
    public abstract void onActionViewExpanded();

    public abstract void onActionViewCollapsed();

}
