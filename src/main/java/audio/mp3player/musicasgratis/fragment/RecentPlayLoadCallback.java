/*
 * Load-task steps for the recently played list. It shows loading, loads recently played tracks in
 * the background step, then hides progress and passes the manager's recent tracks to
 * FragmentRecentPlayMusic.showSongs.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

class RecentPlayLoadCallback implements LoadTaskListener {
    final FragmentRecentPlayMusic fragment;

    RecentPlayLoadCallback(FragmentRecentPlayMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        fragment.activity.playlistManager.loadRecentPlayedTracks(fragment.activity);
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        fragment.showSongs(fragment.activity.playlistManager.getRecentPlayedTracks());
    }
}
