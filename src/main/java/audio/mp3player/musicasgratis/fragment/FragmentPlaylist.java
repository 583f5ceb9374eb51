/*
 * Lists the library's playlists under an add-playlist header and swaps to one playlist's tracks
 * when it is opened. readArguments stores a playlist id from the arguments. When that id is
 * positive, showPlaylists opens the playlist directly and hideDetail refuses to leave it.
 * setupViews binds the views, builds the header and calls loadPlaylists. loadPlaylists shows
 * MusicLibrary's cached playlists, or, when there are none, creates the app directory and starts a
 * LoadTask. A playlist menu and a song menu both route to onMenuItemClick.
 */
package audio.mp3player.musicasgratis.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import audio.mp3player.musicasgratis.MainActivity;
import audio.mp3player.musicasgratis.R;

import com.ypyproductions.theme.abtractclass.fragment.DBFragment;

import java.io.File;
import java.util.ArrayList;

import unnamed.Entity;
import unnamed.FileStorage;
import unnamed.LoadTask;
import unnamed.MusicLibrary;
import unnamed.NetworkUtils;
import unnamed.PlaybackManager;
import unnamed.Playlist;
import unnamed.PlaylistListAdapter;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentPlaylist extends DBFragment implements PopupMenu.OnMenuItemClickListener, Entity {
    public static final String TAG = FragmentPlaylist.class.getSimpleName();
    MainActivity activity;
    TextView noResultView;
    private View headerView;
    private ListView playlistListView;
    private ListView detailListView;
    SongAdapter songAdapter;
    PlaylistListAdapter playlistAdapter;
    Track selectedSong;
    /**
     * Target of the playlist menu and the playlist that songs are removed from. showPlaylists also
     * sets it from playlistId.
     */
    protected Playlist selectedPlaylist;
    ArrayList<Playlist> playlists;

    private LoadTask loadTask;
    /**
     * Stays 0 when there are no arguments and becomes -1 when the bundle lacks the key. Any value
     * of 0 or below means no fixed playlist.
     */
    private long playlistId;

    @Override
    public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist_home, container, false);
    }

    @Override
    public void setupViews() {
        activity = (MainActivity) getActivity();
        playlistListView = (ListView) rootView.findViewById(R.id.list_playlist);
        detailListView = (ListView) rootView.findViewById(R.id.list_detail_playlist);
        noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
        noResultView.setTypeface(activity.robotoRegular);
        // setupHeader must run before loadPlaylists, because loadPlaylists can reach
        // showPlaylistDetail, which hides headerView.
        setupHeader();
        loadPlaylists();
    }

    public void showSongMenu(View view) {
        if (selectedSong == null) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.popup_menu_songs_playlist);
        popupMenu.show();
    }

    /**
     * Opens even when no playlist is selected. The playlist actions then do nothing.
     */
    public void showPlaylistMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.popup_menu_playlist);
        popupMenu.show();
    }

    /**
     * Locks the drawer and titles the screen with the playlist name, then hides both the playlist
     * list and the header before filling the track list.
     */
    void showPlaylistDetail(Playlist playlist) {
        activity.setDrawerLocked(true);
        activity.getSupportActionBar().setTitle(playlist.getName());
        detailListView.setVisibility(View.VISIBLE);
        playlistListView.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);
        showPlaylistSongs(playlist);
    }

    /**
     * A null list leaves the previous adapter and rows in place. An empty list attaches an adapter
     * with no rows and shows no message.
     */
    void showPlaylists(ArrayList<Playlist> displayedPlaylists) {
        this.playlists = displayedPlaylists;
        if (this.playlists != null) {
            playlistAdapter = new PlaylistListAdapter(activity, displayedPlaylists, activity.robotoBold,
                    activity.robotoLight);
            playlistListView.setAdapter(playlistAdapter);
            playlistAdapter.setListener(new PlaylistItemListener(this));
            // For example, arguments with type 7 fetch playlist 7 and open it at once. If no
            // playlist has that id, the screen stays on the list.
            if (playlistId > 0) {
                selectedPlaylist = activity.playlistManager.getPlaylistById(playlistId);
                if (selectedPlaylist != null) {
                    showPlaylistDetail(selectedPlaylist);
                }
            }
        }
    }

    /**
     * The flag, the playlist and a SongRemovedTask holding this fragment and the playlist are all
     * passed straight to the activity's dialog.
     */
    final void renamePlaylist(boolean rename, Playlist playlist) {
        activity.showPlaylistDialog(rename, playlist, new SongRemovedTask(this, playlist));
    }

    /**
     * Reuses one SongAdapter for every playlist, creating it on first use and swapping its data
     * afterwards. The message keeps whatever text it already holds, because it is not set here.
     */
    private void showPlaylistSongs(Playlist playlist) {
        ArrayList<Track> displayedSongs = playlist.getTracks();
        noResultView.setVisibility(displayedSongs != null && displayedSongs.size() > 0 ? View.GONE : View.VISIBLE);
        if (displayedSongs != null) {
            if (songAdapter == null) {
                songAdapter = new SongAdapter(activity, displayedSongs, activity.robotoBold,
                        activity.robotoLight, activity.bigDisplayOptions);
                detailListView.setAdapter(songAdapter);
                songAdapter.setListener(new PlaylistSongListener(this));
            } else {
                songAdapter.setData(displayedSongs, false);
            }
        }
    }

    /**
     * Returns false without changing anything when a playlist was opened from the arguments. That
     * keeps the screen on its tracks.
     */
    public boolean hideDetail() {
        boolean canHandle = false;
        if (playlistId <= 0 && detailListView.getVisibility() == View.VISIBLE) {
            detailListView.setVisibility(View.GONE);
            playlistListView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            canHandle = true;
        }
        return canHandle;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            playlistId = bundle.getLong("type", -1);
        }
    }

    /**
     * Redraws the playlist rows and asks the activity to refresh the home screen so its playlist
     * cards stay in step.
     */
    public void refreshPlaylists() {
        if (playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
        activity.refreshHome();
    }

    /**
     * Playlist actions check selectedPlaylist, and song actions check selectedSong. Removing a
     * song from a playlist uses both, and the views are refreshed afterwards by a
     * RefreshPlaylistViewsTask. Returns false for every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_play_playlist:
                if (selectedPlaylist != null) {
                    ArrayList<Track> tracks = selectedPlaylist.getTracks();
                    if (tracks != null && tracks.size() > 0) {
                        // The clone is a shallow copy, so the queue holds its own list of the same
                        // Track objects, and playback starts at the first track.
                        PlaybackManager.getInstance().setQueue((ArrayList<Track>) tracks.clone());
                        activity.playTrack(tracks.get(0), true, true);
                    } else {
                        activity.showToast(R.string.info_nosong_playlist);
                    }
                }
                break;
            case R.id.action_rename_playlist:
                if (selectedPlaylist != null) {
                    renamePlaylist(true, selectedPlaylist);
                }
                break;
            case R.id.action_delete_playlist:
                if (selectedPlaylist != null) {
                    confirmDeletePlaylist(selectedPlaylist);
                }
                break;
            case R.id.action_add_to_play:
                if (selectedSong != null) {
                    activity.addTrackToQueue(selectedSong);
                }
                break;
            case R.id.action_add_to_favorite:
                if (selectedSong != null) {
                    activity.addToPlaylist(selectedSong);
                }
                break;
            case R.id.action_edit_song:
                if (selectedSong != null) {
                    activity.showEditSongDialog(selectedSong, new RefreshPlaylistAdapterTask(this));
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
            case R.id.action_delete_to_playlist:
                if (selectedSong != null) {
                    MusicLibrary.getInstance().removeTrackFromPlaylist(activity, selectedSong, selectedPlaylist,
                            new RefreshPlaylistViewsTask(this));
                }
                break;
        }
        return false;
    }

    /**
     * Passes a RemoveSongTask, holding this fragment and the playlist, to the confirmation dialog.
     */
    private void confirmDeletePlaylist(final Playlist playlist) {
        activity.showMaterialDialog(R.string.title_confirm, R.string.info_delete_playlist,
                R.string.title_ok, R.string.title_cancel, new RemoveSongTask(this, playlist));
    }

    /**
     * The tint goes onto the same Drawable instance the ImageView already holds, so it still takes
     * effect after setImageDrawable. Tapping anywhere on the header goes to a
     * PlaylistClickListener.
     */
    private void setupHeader() {
        headerView = rootView.findViewById(R.id.header_playlist);
        TextView addPlaylistLabel = (TextView) headerView.findViewById(R.id.tv_add_new_playlist);
        addPlaylistLabel.setTypeface(activity.robotoBold);
        ImageView imagePlaylistAdd = (ImageView) rootView.findViewById(R.id.img_add_playlist);
        Drawable drawable = activity.getResources()
                .getDrawable(R.drawable.ic_playlist_add_white_36dp);
        imagePlaylistAdd.setImageDrawable(drawable);
        drawable.setColorFilter(activity.textColor, PorterDuff.Mode.SRC_ATOP);
        headerView.setOnClickListener(new PlaylistClickListener(this));
    }

    private void loadPlaylists() {
        // Without mounted storage the playlists are never loaded and the screen stays empty.
        if (!NetworkUtils.isStorageMounted()) {
            return;
        }
        ArrayList<Playlist> loadedPlaylists = MusicLibrary.getInstance().getPlaylists();
        // Any non-null list, even an empty one, is shown at once. Only null starts a background
        // load.
        if (loadedPlaylists != null) {
            showPlaylists(loadedPlaylists);
        } else {
            // The app's storage directory is created before loading if it does not exist yet. The
            // result of mkdirs is not checked.
            File appDir = FileStorage.getDirectory(activity,
                    activity.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            loadTask = new LoadTask(new PlaylistLoadCallback(this));
            loadTask.execute();
        }
    }
}
