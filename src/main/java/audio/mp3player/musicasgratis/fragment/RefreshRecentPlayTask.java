/*
 * Callback that redraws FragmentRecentPlayMusic's list through its adapter field, and does nothing
 * while that adapter is null.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.Callback;

class RefreshRecentPlayTask implements Callback {
    final FragmentRecentPlayMusic fragment;

    RefreshRecentPlayTask(FragmentRecentPlayMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
