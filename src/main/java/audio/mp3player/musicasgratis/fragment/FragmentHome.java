/*
 * Copies the library's playlists into a local list for the card row. addPlaylist and
 * removePlaylist edit only that local list and then call refreshAdapters, which notifies whichever
 * of the two adapters exist. Because setupViews rebuilds the list from the playlist manager each
 * time it runs, local edits last only until the next setup. onDestroy clears the list and drops
 * the add card.
 */
package audio.mp3player.musicasgratis.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import audio.mp3player.musicasgratis.MainActivity;
import audio.mp3player.musicasgratis.R;

import com.ypyproductions.theme.abtractclass.fragment.DBFragment;

import java.util.ArrayList;

import unnamed.CardAdapter;
import unnamed.ColorSwatch;
import unnamed.Entity;
import unnamed.HomeAdapter;
import unnamed.Playlist;

/**
 * Home screen: a grid of home items and a horizontal row of playlist cards that ends with an add
 * placeholder.
 */
public class FragmentHome extends DBFragment implements Entity {
    public static final String TAG = FragmentHome.class.getSimpleName();
    MainActivity activity;
    private RecyclerView playlistRecycler;
    private CardAdapter playlistAdapter;
    /**
     * The fragment's own list, separate from the manager's, holding the playlists plus the add
     * card. It is null until setupViews runs.
     */
    private ArrayList<Playlist> playlists;
    /**
     * The card marked with setAddCard(true). It is appended last so it always ends the row.
     */
    private Playlist addPlaceholder;
    private LinearLayoutManager layoutManager;
    private DividerItemDecoration divider;

    private TextView nameView;
    private HomeAdapter gridAdapter;
    private GridView gridView;

    private ArrayList<ColorSwatch> homeItems;

    @Override
    public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void setupViews() {
        activity = (MainActivity) getActivity();
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        homeItems = activity.playlistManager.getHomeItems();
        nameView = (TextView) rootView.findViewById(R.id.tv_name_playlist);
        nameView.setTypeface(activity.robotoRegular);
        // With no home items, the grid has no adapter, and refreshAdapters skips it.
        if (homeItems != null && homeItems.size() > 0) {
            gridAdapter = new HomeAdapter(activity, homeItems, activity.robotoRegular);
            gridView.setAdapter(gridAdapter);
            gridAdapter.setListener(new HomeSourceListener(this));
        }
        playlistRecycler = (RecyclerView) rootView.findViewById(R.id.list_playlist);
        // setupViews runs again on the same views each time home is attached again, so the
        // divider is added only once.
        if (divider == null) {
            divider = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
            playlistRecycler.addItemDecoration(divider);
        }
        playlistRecycler.setHasFixedSize(true);
        // A new horizontal layout manager is created on every setupViews call, replacing the
        // previous one.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        playlistRecycler.setLayoutManager(layoutManager);
        // Rebuilt from scratch on each setup, so playlists added through addPlaylist are replaced
        // by whatever the manager returns.
        playlists = new ArrayList<>();
        ArrayList<Playlist> libraryPlaylists = activity.playlistManager.getPlaylists();
        if (libraryPlaylists != null && libraryPlaylists.size() > 0) {
            for (Playlist playlist : libraryPlaylists) {
                playlists.add(playlist);
            }
        }
        // placeholder kept as the last item; new playlists are inserted before it
        addPlaceholder = new Playlist(-2L, "");
        addPlaceholder.setAddCard(true);
        playlists.add(addPlaceholder);
        // With the add card appended the list always has at least one entry, so the card adapter
        // is attached on every setup.
        if (playlists != null && playlists.size() > 0) {
            playlistAdapter = new CardAdapter(activity, playlists, activity.robotoRegular);
            playlistRecycler.setAdapter(playlistAdapter);
            playlistAdapter.setListener(new HomeLoadListener(this));
        }
    }

    /**
     * Inserts before the last entry, which keeps the add card at the end. For example, [A, B, add]
     * has size 3, so the new playlist goes to index 2 and the list becomes [A, B, new, add]. The
     * add card must still be in the list: after onDestroy clears it, the index would be -1. A null
     * playlist only triggers a refresh.
     */
    public void addPlaylist(Playlist playlist) {
        if (playlist != null) {
            playlists.add(playlists.size() - 1, playlist);
        }
        refreshAdapters();
    }

    public void refreshAdapters() {
        if (playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first entry equal to the given playlist. An unknown playlist leaves the list
     * unchanged, but the adapters are notified either way.
     */
    public void removePlaylist(Playlist playlist) {
        if (playlist != null) {
            playlists.remove(playlist);
        }
        refreshAdapters();
    }

    /**
     * Empties the shared list so the card adapter has no rows left. It also drops the add card,
     * which the next setupViews recreates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playlists != null) {
            playlists.clear();
        }
        addPlaceholder = null;
    }
}
