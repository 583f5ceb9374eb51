/*
 * Load-task steps for the recently added list. It shows loading, loads recently added tracks
 * through the playlist manager in the background step, then hides progress and passes those tracks
 * to FragmentRecentAddMusic.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

class RecentAddLoadCallback implements LoadTaskListener {
    final FragmentRecentAddMusic fragment;

    RecentAddLoadCallback(FragmentRecentAddMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        fragment.activity.playlistManager.loadRecentAddedTracks(fragment.activity);
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        fragment.showSongs(fragment.activity.playlistManager.getRecentAddedTracks());
    }
}
