/*
 * Callback that redraws FragmentRecentAddMusic's list by notifying its song adapter, and does
 * nothing while that adapter is null.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

class RefreshRecentAddTask implements Callback {
    final FragmentRecentAddMusic fragment;

    RefreshRecentAddTask(FragmentRecentAddMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        if (fragment.songAdapter != null) {
            fragment.songAdapter.notifyDataSetChanged();
        }
    }
}
