/*
 * Binds a list of Playlist objects to RecyclerView cards for a DBFragmentActivity. The
 * RecyclerView hooks onCreateViewHolder and onBindViewHolder hand off to createCardHolder, which
 * inflates and styles a card once, and to bindCard, which fills it for one position. Each bind
 * attaches a CardClickListener that looks up the adapter's listener at click time, so setListener
 * may be called before or after cards are shown.
 */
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

public class CardAdapter
        extends RecyclerView.Adapter
        implements Entity {
    public static final String tag = CardAdapter.class.getSimpleName();
    /**
     * Kept by reference, not copied: positions index straight into this list, and a null list
     * shows no cards.
     */
    private ArrayList<Playlist> items;
    private DBFragmentActivity activity;
    private Typeface typeface;

    /**
     * Package-private so CardClickListener can read it when a click happens; while it is null,
     * clicks are ignored.
     */
    CardSelectListener listener;

    public CardAdapter(DBFragmentActivity hostActivity, ArrayList<Playlist> playlists, Typeface titleFont) {

        this.activity = hostActivity;
        this.typeface = titleFont;
        this.items = playlists;

    }

    public CardViewHolder createCardHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the parent's layout params but
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_card_playlist, parent, false);
        CardViewHolder holder = new CardViewHolder(view);
        holder.title.setTypeface(this.typeface);
        return holder;

    }

    /**
     * The add card hides the title and uses a fixed color and add icon; the others show the
     * title and use getColor as the icon background color.
     */
    public void bindCard(CardViewHolder holder, int position) {

        Playlist playlist = this.items.get(position);
        holder.title.setText(Html.fromHtml(playlist.getName()));
        // A new listener per bind captures this position's playlist, so a recycled holder reports
        // the item it now shows.
        holder.root.setOnClickListener(new CardClickListener(this, playlist));
        holder.title.setVisibility(playlist.isAddCard() ? View.GONE : View.VISIBLE);
        holder.icon.setImageResource(playlist.isAddCard() ? R.drawable.ic_playlist_add_white_36dp : R.drawable.ic_queue_music_white_48dp);
        holder.iconLayout.setBackgroundColor(playlist.isAddCard() ? this.activity.getResources().getColor(R.color.playlist_color) : playlist.getColor());

    }

    public void setListener(CardSelectListener selectListener) {

        this.listener = selectListener;

    }

    @Override
    public int getItemCount() {

        return this.items != null ? this.items.size() : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindCard((CardViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createCardHolder(parent, viewType);

    }

}
