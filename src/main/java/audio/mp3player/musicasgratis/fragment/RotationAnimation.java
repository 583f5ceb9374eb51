/*
 * Rotation that can begin part-way through and freezes while the player fragment reports paused.
 * On each frame it sets the start time once, then keeps rewriting it during a pause so the elapsed
 * time stays fixed.
 */
package audio.mp3player.musicasgratis.fragment;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class RotationAnimation extends RotateAnimation {
    private boolean started;
    final FragmentPlayerListenMusic fragment;
    final int startOffset;

    RotationAnimation(FragmentPlayerListenMusic fragmentPlayerListenMusic,
            float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
            int pivotYType, float pivotYValue, int startOffset) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType,
                pivotYValue);
        this.fragment = fragmentPlayerListenMusic;
        this.startOffset = startOffset;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        if (!started) {
            started = true;
            // Example: with startOffset 500, a first frame at time 10000 sets the start to 9500,
            // so the rotation begins half a second in.
            setStartTime(currentTime - startOffset);
        }
        // While paused, keep shifting the start time so the rotation stays put.
        if (fragment.paused
                && fragment.pausedPosition == 0) {
            fragment.pausedPosition = currentTime - getStartTime();
        }
        if (fragment.paused) {
            setStartTime(currentTime - fragment.pausedPosition);
        }
        return super.getTransformation(currentTime, outTransformation);
    }
}
