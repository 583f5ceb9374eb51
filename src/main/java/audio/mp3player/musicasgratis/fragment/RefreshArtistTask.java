/*
 * Callback that redraws FragmentArtist's song list by notifying its adapter, and does nothing
 * while that adapter is null.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

class RefreshArtistTask implements Callback {
    final FragmentArtist fragment;

    RefreshArtistTask(FragmentArtist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
    }
}
