/*
 * Passes a chosen home item's color swatch straight to the fragment's activity, which handles it
 * as a color menu click.
 */
package audio.mp3player.musicasgratis.fragment;

import unnamed.ColorSwatch;
import unnamed.HomeSelectListener;

/**
 * forwards the selected home item to the activity
 */
class HomeSourceListener implements HomeSelectListener {
    final FragmentHome fragment;

    HomeSourceListener(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHomeItemSelected(ColorSwatch swatch) {
        fragment.activity.onColorMenuItemClick(swatch);
    }
}
