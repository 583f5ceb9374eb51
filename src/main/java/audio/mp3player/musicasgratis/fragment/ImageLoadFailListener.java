/*
 * Image-loading listener for the player screen. When a track's artwork fails to load, it marks the
 * track as not hidden and shows the default disk drawable in the fragment's track image.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.View;

import audio.mp3player.musicasgratis.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.Track;

class ImageLoadFailListener extends SimpleImageLoadingListener {
    final FragmentPlayerListenMusic fragment;
    final Track song;

    ImageLoadFailListener(FragmentPlayerListenMusic fragmentPlayerListenMusic,
            Track song) {
        this.fragment = fragmentPlayerListenMusic;
        this.song = song;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The superclass handler runs before the fallback image is set.
        super.onLoadingFailed(imageUri, view, failReason);
        song.setHidden(false);
        fragment.trackImage.setImageResource(R.drawable.ic_disk);
    }
}
