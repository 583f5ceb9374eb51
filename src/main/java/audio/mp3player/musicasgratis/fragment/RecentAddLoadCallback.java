package audio.mp3player.musicasgratis.fragment;

import java.util.ArrayList;

import unnamed.LoadTaskListener;
import unnamed.Track;

/**
 * Loads recently added tracks in the background and then shows the list the manager has cached.
 */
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
        ArrayList<Track> songs = fragment.activity.playlistManager.getRecentAddedTracks();
        fragment.showSongs(songs);
    }
}
