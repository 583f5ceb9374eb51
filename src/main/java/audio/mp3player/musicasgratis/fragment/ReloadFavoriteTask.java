/*
 * Callback that reloads FragmentFavorite's content by calling its loadTracks.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

class ReloadFavoriteTask implements Callback {
    final FragmentFavorite fragment;

    ReloadFavoriteTask(FragmentFavorite fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        fragment.loadTracks();
    }
}
