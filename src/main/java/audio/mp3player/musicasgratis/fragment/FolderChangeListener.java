package audio.mp3player.musicasgratis.fragment;

import unnamed.FolderSelectListener;
import unnamed.Genre;

/**
 * intercepts the folder on click event and shows the details of the folder
 */
class FolderChangeListener implements FolderSelectListener {
    final FragmentFolder folder;

    FolderChangeListener(FragmentFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onFolderSelected(Genre genre) {
        // The selection is stored before the detail view is shown, so the detail code can read the
        // selected genre from the fragment.
        folder.selectedFolder = genre;
        folder.showFolderSongs(genre);
    }
}
