/*
 * Shows the current track's title, artist and artwork on the player screen and spins the artwork.
 * The spin length is based on the track's duration, and the player's position is handed to the
 * animation. updateTrackInfo reads the current track from PlaybackManager. needsReload decides
 * whether a call reloads the art and restarts the spin, or only updates the paused flag.
 * resetState sets needsReload so the next update reloads. onDestroy cancels the animation.
 */
package audio.mp3player.musicasgratis.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import audio.mp3player.musicasgratis.MusicPlayerActivity;
import audio.mp3player.musicasgratis.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ypyproductions.theme.abtractclass.fragment.DBFragment;

import unnamed.Entity;
import unnamed.Logger;
import unnamed.PlaybackManager;
import unnamed.StringUtils;
import unnamed.Track;

public class FragmentPlayerListenMusic extends DBFragment implements Entity {
    public static final String TAG = FragmentPlayerListenMusic.class.getSimpleName();

    private MusicPlayerActivity activity;

    ImageView trackImage;
    private TextView songNameView;
    private TextView singerNameView;

    /**
     * Set to true by setupViews and resetState. It is cleared only when updateTrackInfo commits to
     * loading art, so an incomplete attempt is retried on the next call.
     */
    private boolean needsReload;
    private RotateAnimation rotateAnimation;
    private DisplayImageOptions displayOptions;
    /**
     * Updated from the player's playing state in startRotation and from handlePlay in
     * updateTrackInfo.
     */
    boolean paused;
    long pausedPosition = 0L;

    /**
     * Any running animation is cleared and cancelled first, so only one rotation is ever attached
     * to the image.
     */
    private void startRotation(long duration) {
        if (rotateAnimation != null) {
            trackImage.clearAnimation();
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        // one full turn for every 30 seconds of the track
        float toDegrees = (int) (duration / 30000.0F) * 360;
        int currentPosition = 0;
        // Errors while reading the player are printed and ignored, leaving the position at 0.
        try {
            MediaPlayer mediaPlayer = PlaybackManager.getInstance().getPlayer();
            if (mediaPlayer != null) {
                currentPosition = mediaPlayer.getCurrentPosition();
                paused = !mediaPlayer.isPlaying();
            } else {
                currentPosition = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The player's position in milliseconds, or 0 when there is no player, goes to
        // RotationAnimation together with this fragment. The animation pivots on the image's
        // centre.
        rotateAnimation = new RotationAnimation(this, 0.0F, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, currentPosition);
        rotateAnimation.setDuration(duration);
        trackImage.startAnimation(rotateAnimation);
    }

    @Override
    public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_listen_music, container, false);
    }

    @Override
    public void setupViews() {
        activity = (MusicPlayerActivity) getActivity();
        trackImage = (ImageView) rootView.findViewById(R.id.img_track);
        songNameView = (TextView) rootView.findViewById(R.id.tv_current_song);
        singerNameView = (TextView) rootView.findViewById(R.id.tv_current_singer);
        songNameView.setTypeface(activity.robotoBold);
        singerNameView.setTypeface(activity.robotoRegular);
        singerNameView.setTextColor(activity.accentColor);
        // Uses a RoundedBitmapDisplayer with a large corner radius and shows ic_disk while
        // loading. Images are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.ic_disk).cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(1000)).considerExifParams(true).build();
        // Forces the first update to load the art and start the rotation.
        needsReload = true;
        updateTrackInfo(false);
    }

    /**
     * Returns early when there is no current track. Once art has been loaded, a call only updates
     * the paused flag from handlePlay and zeroes pausedPosition when paused. Otherwise a track
     * with a path loads its art or the disk icon. In that case needsReload is cleared and the spin
     * started only for a positive duration, so a zero duration keeps retrying on later calls.
     */
    public void updateTrackInfo(boolean handlePlay) {
        Track track = PlaybackManager.getInstance().getCurrentTrack();
        if (track == null) return;
        singerNameView.setSelected(true);
        songNameView.setSelected(true);
        songNameView.setText(String.format(getString(R.string.format_current_song), track.getTitle()));
        singerNameView.setText(String.format(getString(R.string.format_current_singer), track.getArtist()));
        if (!needsReload) {
            paused = !handlePlay;
            Logger.debug(TAG, "=======>mPaused=" + paused);
            if (paused) {
                pausedPosition = 0L;
            }
            return;
        }
        if (!StringUtils.isEmpty(track.getPath())) {
            Uri uri = track.getUri();
            if (uri != null) {
                ImageLoader.getInstance().displayImage(uri.toString(), trackImage, displayOptions);
            } else {
                trackImage.setImageResource(R.drawable.ic_disk);
            }
            long duration = track.getDuration();
            if (duration > 0) {
                needsReload = false;
                startRotation(duration);
            }
            return;
        }
        // Without a path, the track's URI string is used as the image source.
        String uriString = track.getUri().toString();
        // An empty URI or a hidden track gets the disk icon and keeps needsReload set.
        if (StringUtils.isEmpty(uriString) || track.isHidden()) {
            trackImage.setImageResource(R.drawable.ic_disk);
            return;
        }
        // Cleared before loading so repeat calls don't restart the load. Load failures go to an
        // ImageLoadFailListener that holds this fragment and the track.
        needsReload = false;
        ImageLoader.getInstance().displayImage(uriString, trackImage,
                displayOptions, new ImageLoadFailListener(this, track));
        long duration = track.getDuration();
        if (duration > 0) {
            startRotation(duration);
        }
    }

    /**
     * Makes the next updateTrackInfo call reload the art and restart the rotation.
     */
    public void resetState() {
        needsReload = true;
        paused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        displayOptions = null;
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }


}
