/*
 * Shows the PlaybackManager's playing list on the player screen and keeps the list positioned at
 * the current track. setupViews reads the playing list once and hands it to showSongs.
 * scrollToCurrentSong can be called again later to redraw the rows and move to the current index.
 * The song popup menu acts on selectedSong through MusicPlayerActivity.
 */
package audio.mp3player.musicasgratis.fragment;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import audio.mp3player.musicasgratis.MusicPlayerActivity;
import audio.mp3player.musicasgratis.R;

import com.ypyproductions.theme.abtractclass.fragment.DBFragment;

import java.util.ArrayList;

import unnamed.Entity;
import unnamed.PlaybackManager;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentPlayerListSongs extends DBFragment implements PopupMenu.OnMenuItemClickListener, Entity {
    public static final String TAG = FragmentPlayerListSongs.class.getSimpleName();
    MusicPlayerActivity activity;
    ListView songList;
    SongAdapter songAdapter;
    /**
     * The track the popup menu acts on. showSongMenu opens even when it is null, and each menu
     * action then does nothing.
     */
    protected Track selectedSong;

    @Override
    public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list_songs, container, false);
    }

    @Override
    public void setupViews() {
        activity = (MusicPlayerActivity) getActivity();
        songList = (ListView) rootView.findViewById(R.id.list_song);
        showSongs(PlaybackManager.getInstance().getPlayingList());
    }

    public void showSongMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.popup_menu_songs_listen);
        popupMenu.getMenu().findItem(R.id.action_share);
        popupMenu.show();
    }

    /**
     * A null or empty list does nothing: the previous adapter and rows stay. Otherwise a new
     * adapter is built each call, and the list then scrolls to the current track.
     */
    public void showSongs(ArrayList<Track> songs) {
        if (songs != null && songs.size() > 0) {
            songAdapter = new SongAdapter(activity, songs, activity.robotoBold,
                    activity.robotoRegular, activity.displayOptions);
            songList.setAdapter(songAdapter);
            songAdapter.setListener(new PlayerSongListener(this));
            scrollToCurrentSong();
        }
    }

    /**
     * Redraws the rows first, then posts the selection to the list's message queue so it runs
     * after the list has handled the change. An index below zero skips the scroll. Without an
     * adapter nothing happens.
     */
    public void scrollToCurrentSong() {
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
            int index = PlaybackManager.getInstance().getCurrentIndex();
            if (index >= 0) {
                songList.post(new SelectPositionTask(this, index));
            }
        }
    }

    /**
     * Each action checks selectedSong first. Editing passes a RefreshPlayerAdapterTask holding
     * this fragment. Returns false for every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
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
                    activity.showEditSongDialog(selectedSong, new RefreshPlayerAdapterTask(this));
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
