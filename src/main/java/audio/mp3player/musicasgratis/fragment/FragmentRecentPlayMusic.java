/*
 * Shows the recently played tracks with a per-song popup menu. setupViews binds the views and
 * either shows the list the playlist manager already holds or starts a LoadTask, whose
 * RecentPlayLoadCallback calls showSongs after loading. Row taps go to RecentPlaySongListener,
 * which sets selectedSong and opens the popup. Menu items then act on selectedSong through
 * MainActivity.
 */
package audio.mp3player.musicasgratis.fragment;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import audio.mp3player.musicasgratis.MainActivity;
import audio.mp3player.musicasgratis.R;

import com.ypyproductions.theme.abtractclass.fragment.DBFragment;

import java.util.ArrayList;

import unnamed.Entity;
import unnamed.LoadTask;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentRecentPlayMusic extends DBFragment implements
        PopupMenu.OnMenuItemClickListener, Entity {
    public static final String TAG = FragmentRecentPlayMusic.class
            .getSimpleName();
    /**
     * Set in setupViews and read by this package's callbacks, so setupViews has to run before any
     * of them fire.
     */
    MainActivity activity;
    private ListView listView;
    private TextView noResultView;
    private LoadTask loadTask;
    private ArrayList<Track> songs;
    /**
     * The track the popup acts on; RecentPlaySongListener sets it before calling showPopupMenu.
     */
    Track selectedSong;
    /**
     * Stays null until showSongs gets a non-null list. refreshList and RefreshRecentPlayTask check
     * it for null first.
     */
    SongAdapter adapter;

    /**
     * A null list only shows the no-result text and keeps any earlier adapter. A non-null list,
     * even an empty one, gets a new adapter and listener.
     */
    void showSongs(ArrayList<Track> loadedSongs) {
        this.songs = loadedSongs;
        if (loadedSongs != null) {
            // Example: with 0 songs the no-result text shows over an empty list; with 3 songs it
            // is hidden.
            this.noResultView.setVisibility(loadedSongs.size() > 0 ? View.GONE
                    : View.VISIBLE);
            this.listView.setVisibility(View.VISIBLE);
            this.adapter = new SongAdapter(activity, loadedSongs,
                    activity.robotoBold, activity.robotoLight,
                    activity.bigDisplayOptions);
            listView.setAdapter(adapter);
            adapter.setListener(new RecentPlaySongListener(this));
        } else {
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_music, container,
                false);
    }

    @Override
    public void setupViews() {
        activity = (MainActivity) getActivity();
        listView = (ListView) rootView.findViewById(R.id.list_tracks);
        noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
        noResultView.setTypeface(activity.robotoRegular);
        // Null means the recent list was never loaded, so it is fetched in the background. An
        // empty list is shown directly.
        ArrayList<Track> loadedSongs = activity.playlistManager
                .getRecentPlayedTracks();
        if (loadedSongs == null) {
            loadSongs();
        } else {
            showSongs(loadedSongs);
        }
    }

    public void showPopupMenu(View view) {
        if (selectedSong != null) {
            PopupMenu popupMenu = new PopupMenu(activity, view);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.inflate(R.menu.popup_menu_songs_recent_listen);
            popupMenu.show();
        }

    }

    /**
     * Each call builds a new LoadTask; the field keeps only the latest one.
     */
    public void loadSongs() {
        loadTask = new LoadTask(new RecentPlayLoadCallback(this));
        loadTask.execute();
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each action is skipped when no song is selected. The method returns false for every
        // item, handled or not.
        switch (item.getItemId()) {
        case R.id.action_add_to_play:
            if (selectedSong != null) {
                activity.addTrackToQueue(selectedSong);
            }
            break;
        case R.id.action_add_to_playlist:
            if (selectedSong != null) {
                activity.showAddToPlaylistDialog(selectedSong);
            }
            break;
        // The favorite action calls addToPlaylist with only the track.
        case R.id.action_add_to_favorite:
            if (selectedSong != null) {
                activity.addToPlaylist(selectedSong);
            }
            break;
        case R.id.action_edit_song:
            if (selectedSong != null) {
                // RefreshRecentPlayTask is passed as the dialog's callback and redraws the list
                // through the adapter.
                activity.showEditSongDialog(selectedSong,
                        new RefreshRecentPlayTask(this));
            }
            break;
        case R.id.action_set_ringtone:
            if (selectedSong != null) {
                activity.setAsRingtone(selectedSong);
            }
            break;
        case R.id.action_set_notification:
            if (selectedSong != null) {
                activity.setAsNotification(selectedSong);
            }
            break;
        case R.id.action_share:
            if (selectedSong != null) {
                activity.shareFile(selectedSong.getPath());
            }
            break;
        }
        return false;
    }
}
