/*
 * Callback that redraws FragmentPlaylist's song list by notifying its song adapter, and does
 * nothing while that adapter is null.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

class RefreshPlaylistAdapterTask implements Callback {
    final FragmentPlaylist fragment;

    RefreshPlaylistAdapterTask(FragmentPlaylist fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
    }
}
