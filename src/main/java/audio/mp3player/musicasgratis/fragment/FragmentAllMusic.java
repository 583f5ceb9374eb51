/*
 * Screen listing every track, with a floating button that plays a random one. setupViews wires the
 * views, then shows the library's cached tracks or starts a background LoadTask. showTracks builds
 * a fresh adapter and song listener for whatever list it receives, whether loaded, cached or found
 * by a search. The tracks field holds the list last shown and refreshList recomputes the empty
 * state from it, while selectedTrack is the song the popup menu acts on.
 */
package audio.mp3player.musicasgratis.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import java.util.Random;

import unnamed.Entity;
import unnamed.LoadTask;
import unnamed.Logger;
import unnamed.MusicLibrary;
import unnamed.PlaybackManager;
import unnamed.SongAdapter;
import unnamed.StringUtils;
import unnamed.Track;

public class FragmentAllMusic
  extends DBFragment
  implements PopupMenu.OnMenuItemClickListener, Entity
{
  public static final String TAG = FragmentAllMusic.class.getSimpleName();
  MainActivity activity;
  TextView emptyView;
  View progressView;
  private LoadTask loadTask;
  private FloatingActionButton randomButton;
  private Random random;
  SongAdapter songAdapter;
  Track selectedTrack;
  private ListView trackList;
  ArrayList<Track> tracks;
  
  /**
   * A null list only shows the empty view and leaves the list and the old adapter as they were. An
   * empty list still gets an adapter, with the empty view shown.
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
      songAdapter.setListener(new AllMusicSongListener(this));
      return;
    }
    emptyView.setVisibility(View.VISIBLE);
  }
  
  /**
   * When nothing is queued, a copy of the shown songs becomes the queue, so later additions or
   * removals in the adapter's list do not reach it. The index comes from nextInt(size), for
   * example 0 to 4 for five tracks, and that track is recorded as recently added before it plays.
   */
  final void playRandomTrack()
  {
    ArrayList<Track> playingList = PlaybackManager.getInstance().getPlayingList();
    if ((playingList == null) && (songAdapter != null))
    {
      playingList = (ArrayList<Track>)songAdapter.getSongs().clone();
      PlaybackManager.getInstance().setQueue(playingList);
    }
    // Nothing plays if there is neither a playing list nor an adapter, or if the list is empty.
    if ((playingList != null) && (playingList.size() > 0))
    {
      int i = random.nextInt(playingList.size());
      activity.playlistManager.addRecentAddedTrack(activity, playingList.get(i));
      activity.playTrack(playingList.get(i), true, false);
    }
  }
  
  @Override
  public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_all_music, container, false);
  }
  
  @Override
  public void setupViews()
  {
    activity = ((MainActivity)getActivity());
    trackList = ((ListView)rootView.findViewById(R.id.list_tracks));
    emptyView = ((TextView)rootView.findViewById(R.id.tv_no_result));
    emptyView.setTypeface(activity.robotoRegular);
    progressView = rootView.findViewById(R.id.progress_bar);
    randomButton = ((FloatingActionButton)rootView.findViewById(R.id.btn_random));
    randomButton.setOnClickListener(new AllMusicClickListener(this));
    // The single state spec {0} matches every state, so the button is tinted with accentColor
    // whatever its state.
    randomButton.setBackgroundTintList(new ColorStateList(new int[][] { { 0 } }, new int[] { activity.accentColor }));
    // A null result means the library has no tracks cached yet, which triggers the background
    // load.
    ArrayList<Track> loadedTracks = MusicLibrary.getInstance().getTracks();
    if (loadedTracks == null) {
      loadTracks();
    } else {
      showTracks(loadedTracks);
    }
    // random is assigned last, so playRandomTrack depends on setupViews having finished.
    random = new Random();
  }
  
  public void showSongMenu(View view)
  {
    if (selectedTrack != null)
    {
      PopupMenu popupMenu = new PopupMenu(activity, view);
      popupMenu.setOnMenuItemClickListener(this);
      popupMenu.inflate(R.menu.popup_menu_songs);
      popupMenu.show();
    }
  }
  
  public void searchTracks(String query)
  {
    // An empty query shows an empty list, not all tracks.
    if (StringUtils.isEmpty(query))
    {
      showTracks(new ArrayList<Track>());
      return;
    }
    ArrayList<Track> foundTracks = activity.playlistManager.search(query);
    Logger.debug(TAG, "================>startGetData=" + (foundTracks != null ? foundTracks.size() : 0));
    // runOnUiThread runs the display step at once when already on the UI thread and posts it there
    // otherwise, so the adapter is only touched on the UI thread.
    activity.runOnUiThread(new ShowSongsTask(this, foundTracks));
  }
  
  public void loadTracks()
  {
    // Each call starts a new LoadTask and keeps only the newest one in the field.
    // AllMusicLoadCallback reports back to this fragment.
    loadTask = new LoadTask(new AllMusicLoadCallback(this));
    loadTask.execute();
  }
  
  public void showCachedTracks()
  {
    // Reads the playlist manager's track list, whereas setupViews reads MusicLibrary's.
    showTracks(activity.playlistManager.getTracks());
  }
  
  /**
   * Redraws the rows to show in-place changes to the current tracks and resets the empty view from
   * the tracks field; it does not fetch the list again.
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
    // Each action checks selectedTrack again, and the method returns false for every item.
    switch (item.getItemId())
    {
    case R.id.action_add_to_play: 
      if (selectedTrack != null) {
        activity.addTrackToQueue(selectedTrack);
      }
      break;
    case R.id.action_add_to_playlist: 
      if (selectedTrack != null) {
        activity.showAddToPlaylistDialog(selectedTrack);
      }
      break;
    case R.id.action_add_to_favorite: 
      if (selectedTrack != null) {
        activity.addToPlaylist(selectedTrack);
      }
      break;
    case R.id.action_edit_song: 
      if (selectedTrack != null) {
        activity.showEditSongDialog(selectedTrack, new RefreshAllMusicTask(this));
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
    case R.id.action_delete_song: 
      if (selectedTrack != null) {
        // Deletion goes through a confirm dialog built from the title, message, OK and cancel
        // strings, with a DeleteSongTask for this fragment passed along.
        activity.showMaterialDialog(R.string.title_confirm, R.string.info_delete_songs, R.string.title_ok, R.string.title_cancel, new DeleteSongTask(this));
      }
      break;
    case R.id.action_share: 
      if (selectedTrack != null) {
        activity.shareFile(selectedTrack.getPath());
      }
      break;
    default: 
      break;
    }
    return false;
  }
}
