/*
 * Load-task steps for the all-music list. It shows the loading indicator, loads tracks through the
 * activity's playlist manager in the background step, then hides progress and hands the manager's
 * tracks to the fragment.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

class AllMusicLoadCallback implements LoadTaskListener {
    final FragmentAllMusic fragment;

    AllMusicLoadCallback(FragmentAllMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        fragment.activity.playlistManager.loadTracks(fragment.activity);
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        fragment.showTracks(fragment.activity.playlistManager.getTracks());
    }
}
