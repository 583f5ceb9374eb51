/*
 * Callback that redraws the player's song list by notifying FragmentPlayerListSongs' adapter, and
 * does nothing while that adapter is null.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

class RefreshPlayerAdapterTask implements Callback {
    final FragmentPlayerListSongs owner;

    RefreshPlayerAdapterTask(FragmentPlayerListSongs fragmentPlayerListSongs) {
        this.owner = fragmentPlayerListSongs;
    }

    @Override
    public void onCallback() {
        if (owner.songAdapter != null) {
            owner.songAdapter.notifyDataSetChanged();
        }
    }
}
