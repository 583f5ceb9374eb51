/*
 * Receives the Genre of a clicked row in FolderAdapter.
 */
package unnamed;

public abstract interface FolderSelectListener {

    public abstract void onFolderSelected(Genre genre);

}
