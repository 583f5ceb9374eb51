package audio.mp3player.musicasgratis.fragment;

import unnamed.FolderSelectListener;
import unnamed.Genre;

/**
 * intercepts the folder on click event and shows the details of the folder
 */
class FolderChangeListener implements FolderSelectListener {
    final FragmentFolder fragment;

    FolderChangeListener(FragmentFolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFolderSelected(Genre genre) {
        // The selection is stored before the detail view is shown, so the detail code can read the
        // selected genre from the fragment.
        fragment.selectedFolder = genre;
        fragment.showFolderSongs(genre);
    }
}
