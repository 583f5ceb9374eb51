/*
 * Load-task steps for the artist list. It shows loading, loads artists through the activity's
 * playlist manager in the background step, then hides progress and passes the manager's artists to
 * the fragment.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.LoadTaskListener;

class ArtistLoadCallback implements LoadTaskListener {
    final FragmentArtist fragment;

    ArtistLoadCallback(FragmentArtist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.activity.showLoading();
    }

    @Override
    public void doInBackground() {
        fragment.activity.playlistManager.loadArtists(fragment.activity);
    }

    @Override
    public void onPostExecute() {
        fragment.activity.hideProgress();
        fragment.showArtists(fragment.activity.playlistManager.getArtists());
    }
}
