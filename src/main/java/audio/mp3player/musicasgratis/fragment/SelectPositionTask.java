package audio.mp3player.musicasgratis.fragment;

/**
 * Runnable that moves the player song list's selection to the position fixed at construction when
 * it runs.
 */
class SelectPositionTask implements Runnable {
    final FragmentPlayerListSongs owner;
    final int position;

    SelectPositionTask(FragmentPlayerListSongs fragmentPlayerListSongs,
            int position) {
        this.owner = fragmentPlayerListSongs;
        this.position = position;
    }

    @Override
    public void run() {
        owner.songList.setSelection(position);
    }
}
