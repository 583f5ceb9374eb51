package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

/**
 * Loads folders in the background and then shows the folder list the manager has cached.
 */
class FolderLoadCallback implements LoadTaskListener {
    final FragmentFolder folder;

    FolderLoadCallback(FragmentFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onPreExecute() {
        folder.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        folder.activity.playlistManager.loadFolders(folder.activity);
    }

    @Override
    public void onPostExecute() {
        folder.activity.hideProgress();
        folder.showFolders(folder.activity.playlistManager.getFolders());
    }
}
