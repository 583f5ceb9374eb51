/*
 * Album screen with two stacked lists that share one empty-state TextView: the album list and,
 * once an album is chosen, that album's songs. setupViews finds the views and loads albums either
 * from the playlist manager's cache or from a background LoadTask whose callback receives this
 * fragment. showAlbumDetail swaps to the song list, locks the drawer and titles the action bar,
 * and closeAlbumDetail swaps back. The song popup menu acts on selectedSong, which must be set
 * before showSongMenu is called, or no menu appears.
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

import unnamed.Album;
import unnamed.Entity;
import unnamed.LoadTask;
import unnamed.NetworkUtils;
import unnamed.PlaylistAdapter;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentAlbum
  extends DBFragment
  implements PopupMenu.OnMenuItemClickListener, Entity
{
  public static final String TAG = FragmentAlbum.class.getSimpleName();
  private ArrayList<Album> albums;
  private PlaylistAdapter albumAdapter;
  private ListView albumList;
  MainActivity activity;
  SongAdapter songAdapter;
  private ListView detailList;
  private TextView emptyView;
  private LoadTask loadTask;
  protected Album selectedAlbum;
  /**
   * Song the popup menu acts on. showSongMenu and every menu action do nothing while it is null.
   */
  Track selectedSong;
  
  /**
   * Switches to detail mode. The album list is only hidden, not cleared, so closeAlbumDetail can
   * show it again without reloading.
   */
  void showAlbumDetail(Album album)
  {
    activity.setDrawerLocked(true);
    activity.getSupportActionBar().setTitle(album.getName());
    detailList.setVisibility(View.VISIBLE);
    albumList.setVisibility(View.GONE);
    showAlbumSongs(album);
  }
  
  /**
   * A non-empty list gets a fresh adapter and selection listener on each call. A null or empty
   * list shows the no-album text instead and leaves any earlier adapter in place.
   */
  void showAlbums(ArrayList<Album> loadedAlbums)
  {
    albums = loadedAlbums;
    if ((albums != null) && (albums.size() > 0))
    {
      emptyView.setVisibility(View.GONE);
      albumAdapter = new PlaylistAdapter(activity, loadedAlbums, activity.robotoBold, activity.robotoLight, activity.bigDisplayOptions);
      albumList.setAdapter(albumAdapter);
      albumAdapter.setListener(new AlbumSelectListener(this));
      return;
    }
    emptyView.setText(R.string.info_no_album);
    emptyView.setVisibility(View.VISIBLE);
  }
  
  /**
   * One song adapter serves every album: the first album creates it and later albums swap their
   * tracks in through setData. The shared empty view gets the no-song text here, and
   * closeAlbumDetail hides it so the message does not stay over the album list.
   */
  private void showAlbumSongs(Album album)
  {
    ArrayList<Track> tracks = album.getTracks();
    emptyView.setText(R.string.info_no_song);
    emptyView.setVisibility((tracks != null) && (tracks.size() > 0) ? View.GONE : View.VISIBLE);
    // A null track list leaves the previous album's songs in the adapter, with the empty text
    // shown over them.
    if (tracks != null)
    {
      if (songAdapter == null)
      {
        songAdapter = new SongAdapter(activity, tracks, activity.robotoBold, activity.robotoLight, activity.bigDisplayOptions);
        detailList.setAdapter(songAdapter);
        songAdapter.setListener(new AlbumSongListener(this));
      }
      else
      {
        songAdapter.setData(tracks, false);
      }
    }
  }
  
  /**
   * Uses the manager's cached albums if present, otherwise loads them in the background; with no
   * storage mounted nothing loads and the empty view stays as inflated.
   */
  private void loadAlbums()
  {
    if (NetworkUtils.isStorageMounted())
    {
      ArrayList<Album> loadedAlbums = activity.playlistManager.getAlbums();
      if (loadedAlbums != null)
      {
        showAlbums(loadedAlbums);
        return;
      }
      // The field keeps only the latest task. AlbumLoadCallback receives this fragment so it can
      // report the loaded albums.
      loadTask = new LoadTask(new AlbumLoadCallback(this));
      loadTask.execute();
    }
  }
  
  @Override
  public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_album_home, container, false);
  }
  
  @Override
  public void setupViews()
  {
    // The host must be a MainActivity, because fonts, display options and the playlist manager are
    // read from it.
    activity = ((MainActivity)getActivity());
    albumList = ((ListView)rootView.findViewById(R.id.list_album));
    detailList = ((ListView)rootView.findViewById(R.id.list_detail_album));
    emptyView = ((TextView)rootView.findViewById(R.id.tv_no_result));
    emptyView.setTypeface(activity.robotoRegular);
    loadAlbums();
  }
  
  public void showSongMenu(View view)
  {
    if (selectedSong != null)
    {
      PopupMenu popupMenu = new PopupMenu(activity, view);
      popupMenu.setOnMenuItemClickListener(this);
      popupMenu.inflate(R.menu.popup_menu_songs_artist);
      popupMenu.show();
    }
  }
  
  /**
   * Returns true when the detail list was visible and has been swapped back to the albums. Returns
   * false, changing nothing, when the album list was already showing.
   */
  public boolean closeAlbumDetail()
  {
    if (detailList.getVisibility() == View.VISIBLE)
    {
      detailList.setVisibility(View.GONE);
      albumList.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
      return true;
    }
    return false;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Each action checks selectedSong again. The method returns false for every item, so the click
    // is never reported as consumed.
    switch (item.getItemId())
    {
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
        // A RefreshAlbumTask for this fragment is passed to the edit dialog as its follow-up
        // callback.
        activity.showEditSongDialog(selectedSong, new RefreshAlbumTask(this));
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
    default: 
      break;
    }
    return false;
  }
}
