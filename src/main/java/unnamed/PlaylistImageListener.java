package unnamed;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image load listener for one playlist row, bound to the album and holder it was created for.
 */
class PlaylistImageListener
        extends SimpleImageLoadingListener {

    final PlaylistAdapter adapter;
    final Album item;
    final PlaylistViewHolder holder;

    PlaylistImageListener(PlaylistAdapter adapter, Album album, PlaylistViewHolder viewHolder)
    {
        super();
        this.adapter = adapter;
        this.item = album;
        this.holder = viewHolder;


    }

    // Falls back to the default cover when the image can't be loaded.
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Clearing the art path makes later binds skip the image load for this album and show the
        // fallback drawable directly.
        super.onLoadingFailed(imageUri, view, failReason);
        this.item.setArtPath(null);
        this.holder.cover.setImageDrawable(this.item.getIndex());

    }

}
