/*
 * Artist screen built like the album screen: one list of artists, a second list for the chosen
 * artist's songs, and one shared empty-state TextView. Artists come from MusicLibrary's cache or
 * from a background LoadTask that reports through ArtistLoadCallback. showArtistDetail locks the
 * drawer, titles the action bar with the artist name and shows the song list, and
 * closeArtistDetail restores the artist list. Actions in the song popup menu act on selectedSong.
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

import unnamed.Artist;
import unnamed.ColorPlaylistAdapter;
import unnamed.Entity;
import unnamed.LoadTask;
import unnamed.MusicLibrary;
import unnamed.NetworkUtils;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentArtist
  extends DBFragment
  implements PopupMenu.OnMenuItemClickListener, Entity
{
  public static final String TAG = FragmentArtist.class.getSimpleName();
  private ArrayList<Artist> artists;
  private ColorPlaylistAdapter artistAdapter;
  private ListView artistList;
  MainActivity activity;
  SongAdapter songAdapter;
  private ListView detailList;
  private TextView emptyView;
  private LoadTask loadTask;
  protected Artist selectedArtist;
  Track selectedSong;
  
  /**
   * The artist list is only hidden, so closing the detail view brings it back without reloading.
   */
  void showArtistDetail(Artist artist)
  {
    activity.setDrawerLocked(true);
    activity.getSupportActionBar().setTitle(artist.getName());
    detailList.setVisibility(View.VISIBLE);
    artistList.setVisibility(View.GONE);
    showArtistSongs(artist);
  }
  
  /**
   * Each non-empty list gets a new ColorPlaylistAdapter, which, unlike the song adapter, takes no
   * display options. A null or empty list shows the no-artist text and keeps any earlier adapter.
   */
  void showArtists(ArrayList<Artist> loadedArtists)
  {
    artists = loadedArtists;
    if ((artists != null) && (artists.size() > 0))
    {
      emptyView.setVisibility(View.GONE);
      artistAdapter = new ColorPlaylistAdapter(activity, loadedArtists, activity.robotoBold, activity.robotoLight);
      artistList.setAdapter(artistAdapter);
      artistAdapter.setListener(new ArtistSelectListener(this));
      return;
    }
    emptyView.setText(R.string.info_no_artist);
    emptyView.setVisibility(View.VISIBLE);
  }
  
  /**
   * One song adapter serves all artists: the first artist creates it and later artists replace its
   * data through setData.
   */
  private void showArtistSongs(Artist artist)
  {
    ArrayList<Track> tracks = artist.getTracks();
    // closeArtistDetail hides this shared empty view, so the no-song message does not stay over
    // the artist list.
    emptyView.setText(R.string.info_no_song);
    // A null list shows the empty text but keeps the old songs in the adapter.
    emptyView.setVisibility((tracks != null) && (tracks.size() > 0) ? View.GONE : View.VISIBLE);
    if (tracks != null)
    {
      if (songAdapter == null)
      {
        songAdapter = new SongAdapter(activity, tracks, activity.robotoBold, activity.robotoLight, activity.bigDisplayOptions);
        detailList.setAdapter(songAdapter);
        songAdapter.setListener(new ArtistSongListener(this));
      }
      else
      {
        songAdapter.setData(tracks, false);
      }
    }
  }
  
  /**
   * Takes artists from the library cache, or loads them in the background; nothing loads while the
   * external storage is not mounted.
   */
  private void loadArtists()
  {
    if (NetworkUtils.isStorageMounted())
    {
      ArrayList<Artist> loadedArtists = MusicLibrary.getInstance().getArtists();
      if (loadedArtists != null)
      {
        showArtists(loadedArtists);
        return;
      }
      // The LoadTask carries an ArtistLoadCallback that receives this fragment; the task is kept
      // in a field.
      loadTask = new LoadTask(new ArtistLoadCallback(this));
      loadTask.execute();
    }
  }
  
  @Override
  public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_artist_home, container, false);
  }
  
  @Override
  public void setupViews()
  {
    // The host must be a MainActivity, because fonts, display options and managers are read from
    // it.
    activity = ((MainActivity)getActivity());
    artistList = ((ListView)rootView.findViewById(R.id.list_artist));
    detailList = ((ListView)rootView.findViewById(R.id.list_detail_artist));
    emptyView = ((TextView)rootView.findViewById(R.id.tv_no_result));
    emptyView.setTypeface(activity.robotoRegular);
    loadArtists();
  }
  
  /**
   * Shows the artist song menu anchored to the given view, but only when a song is selected.
   */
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
   * Returns true when the song list was showing and has been swapped back, and false if the artist
   * list was already visible.
   */
  public boolean closeArtistDetail()
  {
    if (detailList.getVisibility() == View.VISIBLE)
    {
      detailList.setVisibility(View.GONE);
      artistList.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
      return true;
    }
    return false;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Each action checks selectedSong, and returning false for every item leaves the click
    // unconsumed.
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
        // A RefreshArtistTask for this fragment is passed to the edit dialog as its follow-up
        // callback.
        activity.showEditSongDialog(selectedSong, new RefreshArtistTask(this));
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
