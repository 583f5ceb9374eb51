package unnamed;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import audio.mp3player.musicasgratis.DBFragmentActivity;
import audio.mp3player.musicasgratis.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter showing one card per Playlist. The list is held by reference, not copied,
 * so changes made through it appear on the next bind.
 */
public class CardAdapter
        extends RecyclerView.Adapter
        implements Entity {
    public static final String tag = CardAdapter.class.getSimpleName();
    private ArrayList<Playlist> items;
    private DBFragmentActivity activity;
    private Typeface typeface;

    CardSelectListener listener;

    public CardAdapter(DBFragmentActivity paramDBFragmentActivity, ArrayList<Playlist> paramArrayList, Typeface paramTypeface) {

        this.activity = paramDBFragmentActivity;
        this.typeface = paramTypeface;
        this.items = paramArrayList;

    }

    /**
     * Inflates against the parent with attachToRoot false, which lets RecyclerView attach the view
     * itself while keeping the parent's layout params.
     */
    public CardViewHolder createCardHolder(ViewGroup paramViewGroup, int paramInt) {
        View localView = LayoutInflater.from(this.activity).inflate(R.layout.item_card_playlist, paramViewGroup, false);
        CardViewHolder localCardViewHolder = new CardViewHolder(localView);
        localCardViewHolder.title.setTypeface(this.typeface);
        return localCardViewHolder;

    }

    /**
     * Favorite entries hide the title and use a fixed color and add icon; the others show the
     * title and use getSortOrder as the icon background color.
     */
    public void bindCard(CardViewHolder paramCardViewHolder, int paramInt) {

        Playlist localPlaylist = (Playlist) this.items.get(paramInt);
        // The name is parsed as HTML, so markup in it is rendered rather than shown literally.
        paramCardViewHolder.title.setText(Html.fromHtml(localPlaylist.getName()));
        paramCardViewHolder.root.setOnClickListener(new CardClickListener(this, localPlaylist));
        // 8 and 0 are View.GONE and View.VISIBLE.
        paramCardViewHolder.title.setVisibility(localPlaylist.isFavorite() ? 8 : 0);
        paramCardViewHolder.icon.setImageResource(localPlaylist.isFavorite() ? R.drawable.ic_playlist_add_white_36dp : R.drawable.ic_queue_music_white_48dp);
        paramCardViewHolder.iconLayout.setBackgroundColor(localPlaylist.isFavorite() ? this.activity.getResources().getColor(R.color.playlist_color) : localPlaylist.getSortOrder());

    }

    /**
     * May be null; clicks are then ignored.
     */
    public void setListener(CardSelectListener paramCardAdapter$CardSelectListener) {

        this.listener = paramCardAdapter$CardSelectListener;

    }

    @Override
    public int getItemCount() {

        // A null list shows as empty.
        return this.items != null ? this.items.size() : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {

        bindCard((CardViewHolder) paramViewHolder, paramInt);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {

        return createCardHolder(paramViewGroup, paramInt);

    }

}
