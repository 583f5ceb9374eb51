/*
 * Shows MusicLibrary's recently added tracks in a single list. setupViews uses the library's
 * cached list when there is one; otherwise it calls loadSongs. loadSongs starts a LoadTask with a
 * RecentAddLoadCallback that holds this fragment. showSongs builds a new adapter for each list it
 * receives, while refreshSongs only redraws the current rows. The song popup menu passes actions
 * on selectedSong to the activity.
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
import unnamed.MusicLibrary;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentRecentAddMusic extends DBFragment implements PopupMenu.OnMenuItemClickListener, Entity {
    public static final String TAG = FragmentRecentAddMusic.class.getSimpleName();
    MainActivity activity;
    private TextView noResultView;
    private ListView songList;
    SongAdapter songAdapter;
    Track selectedSong;

    private LoadTask loadTask;
    /**
     * The list most recently passed to showSongs, which may be null.
     */
    private ArrayList<Track> songs;

    @Override
    public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_music, container, false);
    }

    @Override
    public void setupViews() {
        activity = (MainActivity) getActivity();
        songList = (ListView) rootView.findViewById(R.id.list_tracks);
        noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
        noResultView.setTypeface(activity.robotoRegular);

        // A null result starts a background load, while any non-null list, even an empty one, is
        // shown directly.
        ArrayList<Track> loadedSongs = MusicLibrary.getInstance().getRecentAddedTracks();
        if (loadedSongs == null) {
            loadSongs();
        } else {
            showSongs(loadedSongs);
        }
    }

    /**
     * Returns early when no song is selected, so the menu never opens without a target.
     */
    public void showSongMenu(View view) {
        if (selectedSong == null) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.popup_menu_songs_recent_listen);
        popupMenu.show();
    }

    /**
     * An empty list shows the message over an empty list with a fresh adapter. A null list only
     * shows the message and leaves the list's visibility and adapter as they were.
     */
    void showSongs(final ArrayList<Track> displayedSongs) {
        this.songs = displayedSongs;
        if (this.songs != null) {
            noResultView.setVisibility(displayedSongs.size() > 0 ? View.GONE : View.VISIBLE);
            songList.setVisibility(View.VISIBLE);
            songAdapter = new SongAdapter(activity, displayedSongs, activity.robotoBold,
                    activity.robotoLight, activity.bigDisplayOptions);
            songList.setAdapter(songAdapter);
            songAdapter.setListener(new RecentAddSongListener(this));
        } else {
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call starts a new task and replaces the stored reference. An earlier task is not
     * cancelled here.
     */
    public void loadSongs() {
        loadTask = new LoadTask(new RecentAddLoadCallback(this));
        loadTask.execute();
    }

    /**
     * Redraws the current rows without reloading from the library. Before any showSongs call it
     * does nothing.
     */
    public void refreshSongs() {
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each action checks selectedSong first. Editing passes a RefreshRecentAddTask holding this
     * fragment. Returns false for every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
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
            case R.id.action_add_to_favorite:
                if (selectedSong != null) {
                    activity.addToPlaylist(selectedSong);
                }
                break;
            case R.id.action_edit_song:
                if (selectedSong != null) {
                    activity.showEditSongDialog(selectedSong, new RefreshRecentAddTask(this));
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
