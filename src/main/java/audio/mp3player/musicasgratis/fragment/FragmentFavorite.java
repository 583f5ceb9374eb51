/*
 * Screen listing the tracks of the favorite playlist. setupViews shows the playlist's tracks at
 * once when the playlist manager already holds them; otherwise it starts a background load whose
 * FavoriteLoadCallback reports back. The popup menu acts on selectedTrack. Besides play, edit,
 * ringtone, notification and share, it can remove the track from favoritePlaylist, passing
 * ReloadFavoriteTask as the follow-up.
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
import unnamed.Playlist;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentFavorite
  extends DBFragment
  implements PopupMenu.OnMenuItemClickListener, Entity
{
  public static final String TAG = FragmentFavorite.class.getSimpleName();
  MainActivity activity;
  private TextView emptyView;
  /**
   * Read in setupViews. It stays null when the manager has no favorite playlist, and the remove
   * action passes it on as it is.
   */
  Playlist favoritePlaylist;
  private LoadTask loadTask;
  SongAdapter songAdapter;
  Track selectedTrack;
  private ListView trackList;
  private ArrayList<Track> tracks;
  
  /**
   * A null list only shows the empty view. Any other list, even an empty one, gets a new adapter
   * and listener, with the empty view shown when the list is empty.
   */
  void showTracks(ArrayList<Track> loadedTracks)
  {
    tracks = loadedTracks;
    if (loadedTracks != null)
    {
      emptyView.setVisibility(loadedTracks.size() > 0 ? View.GONE : View.VISIBLE);
      trackList.setVisibility(View.VISIBLE);
      songAdapter = new SongAdapter(activity, loadedTracks, activity.robotoBold, activity.robotoLight, activity.bigDisplayOptions);
      trackList.setAdapter(songAdapter);
      songAdapter.setListener(new FavoriteSongListener(this));
      return;
    }
    emptyView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_tracks, container, false);
  }
  
  @Override
  public void setupViews()
  {
    activity = ((MainActivity)getActivity());
    trackList = ((ListView)rootView.findViewById(R.id.list_tracks));
    emptyView = ((TextView)rootView.findViewById(R.id.tv_no_result));
    emptyView.setTypeface(activity.robotoRegular);
    favoritePlaylist = activity.playlistManager.getFavoritePlaylist();
    // Both a missing playlist and a playlist whose tracks are null fall back to loadTracks.
    if (favoritePlaylist != null)
    {
      ArrayList<Track> favoriteTracks = favoritePlaylist.getTracks();
      if (favoriteTracks == null)
      {
        loadTracks();
        return;
      }
      showTracks(favoriteTracks);
      return;
    }
    loadTracks();
  }
  
  public void showSongMenu(View view)
  {
    if (selectedTrack != null)
    {
      PopupMenu popupMenu = new PopupMenu(activity, view);
      popupMenu.setOnMenuItemClickListener(this);
      popupMenu.inflate(R.menu.popup_menu_songs_favorite);
      popupMenu.show();
    }
  }
  
  public void loadTracks()
  {
    // Each call makes a new LoadTask, and only the latest is kept in loadTask.
    loadTask = new LoadTask(new FavoriteLoadCallback(this));
    loadTask.execute();
  }
  
  /**
   * Notifies the current adapter and recomputes the empty view from tracks; it does not fetch the
   * list again.
   */
  public void refreshList()
  {
    if (songAdapter != null) {
      songAdapter.notifyDataSetChanged();
    }
    emptyView.setVisibility((tracks != null) && (tracks.size() > 0) ? View.GONE : View.VISIBLE);
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Each action checks selectedTrack, and the method returns false whatever the item.
    switch (item.getItemId())
    {
    case R.id.action_add_to_play: 
      if (selectedTrack != null) {
        activity.addTrackToQueue(selectedTrack);
      }
      break;
    case R.id.action_edit_song: 
      if (selectedTrack != null) {
        activity.showEditSongDialog(selectedTrack, new RefreshFavoriteTask(this));
      }
      break;
    case R.id.action_set_ringtone: 
      if (selectedTrack != null) {
        activity.setAsRingtone(selectedTrack);
      }
      break;
    case R.id.action_set_notification: 
      if (selectedTrack != null) {
        activity.setAsNotification(selectedTrack);
      }
      break;
    case R.id.action_share: 
      if (selectedTrack != null) {
        activity.shareFile(selectedTrack.getPath());
      }
      break;
    case R.id.action_remove_favorite: 
      if (selectedTrack != null) {
        // Removal uses the favoritePlaylist read in setupViews and hands a ReloadFavoriteTask for
        // this fragment to the manager as the follow-up.
        activity.playlistManager.removeTrackFromPlaylist(activity, selectedTrack, favoritePlaylist, new ReloadFavoriteTask(this));
      }
      break;
    default: 
      break;
    }
    return false;
  }
}
