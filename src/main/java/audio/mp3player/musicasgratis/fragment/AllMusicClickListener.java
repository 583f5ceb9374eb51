/*
 * Click listener that starts a random track through FragmentAllMusic, whatever view it is attached
 * to.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

class AllMusicClickListener implements View.OnClickListener {
    final FragmentAllMusic fragment;

    AllMusicClickListener(FragmentAllMusic fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.playRandomTrack();
    }
}
