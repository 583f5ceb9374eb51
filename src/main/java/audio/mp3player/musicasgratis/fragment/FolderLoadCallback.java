/*
 * Load-task steps for the folder list. It shows loading, loads folders through the activity's
 * playlist manager in the background step, then hides progress and passes the manager's folders to
 * the fragment.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

class FolderLoadCallback implements LoadTaskListener {
    final FragmentFolder fragment;

    FolderLoadCallback(FragmentFolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        fragment.activity.playlistManager.loadFolders(fragment.activity);
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        fragment.showFolders(fragment.activity.playlistManager.getFolders());
    }
}
