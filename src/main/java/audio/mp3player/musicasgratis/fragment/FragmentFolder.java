/*
 * Lists the playlist manager's folders and, when one is opened, swaps to a second list of that
 * folder's tracks on the same screen. setupViews binds the views and then calls loadFolders.
 * loadFolders shows the manager's cached folder list if it has one; otherwise it starts a LoadTask
 * with a FolderLoadCallback that holds this fragment. showFolderSongs switches to the track list,
 * and hideDetail switches back. The song popup menu acts on selectedSong and passes each action to
 * the activity.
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
import unnamed.FolderAdapter;
import unnamed.Genre;
import unnamed.LoadTask;
import unnamed.NetworkUtils;
import unnamed.SongAdapter;
import unnamed.Track;

public class FragmentFolder extends DBFragment implements PopupMenu.OnMenuItemClickListener, Entity {
    public static final String TAG = FragmentFolder.class.getSimpleName();
    /**
     * Assigned by the cast in setupViews. Every other method here uses it, so they must run after
     * setupViews.
     */
    MainActivity activity;
    private TextView noResultView;
    private ListView folderListView;
    private ListView detailListView;
    SongAdapter songAdapter;
    /**
     * The track the song popup menu acts on. While it is null, showSongMenu returns early and
     * every menu action is skipped.
     */
    Track selectedSong;
    protected Genre selectedFolder;

    private FolderAdapter folderAdapter;
    private ArrayList<Genre> folders;

    /**
     * Holds the most recent background load. Each loadFolders call that finds no cached list
     * replaces it with a new task.
     */
    private LoadTask loadTask;

    @Override
    public View createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder_home, container, false);
    }

    @Override
    public void setupViews() {
        activity = (MainActivity) getActivity();
        folderListView = (ListView) rootView.findViewById(R.id.list_folder);
        detailListView = (ListView) rootView.findViewById(R.id.list_detail_folder);
        noResultView = (TextView) rootView.findViewById(R.id.tv_no_result);
        noResultView.setTypeface(activity.robotoRegular);
        // Runs last because loadFolders may call showFolders, which uses activity and noResultView
        // assigned above.
        loadFolders();
    }

    public void showSongMenu(View view) {
        if (selectedSong == null) {
            return;
        }
        // The menu is anchored to the tapped view, and this fragment receives its item clicks
        // through onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.inflate(R.menu.popup_menu_songs_artist);
        popupMenu.show();
    }

    /**
     * The drawer is locked and the title becomes the folder name while the track list is shown.
     * hideDetail only swaps visibility, so restoring the drawer and title is left to its caller.
     */
    void showFolderSongs(final Genre folder) {
        activity.setDrawerLocked(true);
        activity.getSupportActionBar().setTitle(folder.getName());
        detailListView.setVisibility(View.VISIBLE);
        folderListView.setVisibility(View.GONE);
        showFolderDetail(folder);
    }

    /**
     * The field is set even when the list is null. A null or empty list shows the no-folder
     * message and leaves the previous adapter in place. Otherwise a new FolderAdapter is built on
     * every call.
     */
    void showFolders(final ArrayList<Genre> loadedFolders) {
        this.folders = loadedFolders;
        if (this.folders == null || this.folders.size() <= 0) {
            noResultView.setText(R.string.info_no_folder);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
            folderAdapter = new FolderAdapter(activity, loadedFolders, activity.robotoBold,
                    activity.robotoLight);
            folderListView.setAdapter(folderAdapter);
            folderAdapter.setListener(new FolderChangeListener(this));
        }
    }

    /**
     * One SongAdapter is shared by all folders. The first call creates and attaches it, and later
     * calls swap its rows with setData(tracks, false). With null tracks the adapter is left as it
     * was and only the message is shown.
     */
    private void showFolderDetail(final Genre folder) {
        ArrayList<Track> tracks = folder.getTracks();
        noResultView.setText(R.string.info_no_song);
        // For example, a folder with 0 tracks or a null track list makes the message VISIBLE,
        // while 5 tracks hide it.
        noResultView.setVisibility(tracks != null && tracks.size() > 0 ? View.GONE : View.VISIBLE);
        if (tracks != null) {
            if (songAdapter == null) {
                songAdapter = new SongAdapter(activity, tracks, activity.robotoBold,
                        activity.robotoLight, activity.bigDisplayOptions);
                detailListView.setAdapter(songAdapter);
                songAdapter.setListener(new FolderItemListener(this));
            } else {
                songAdapter.setData(tracks, false);
            }
        }
    }

    /**
     * Returns true only when the track list was showing and has been hidden. A second call in a
     * row returns false, so the caller can tell whether anything changed.
     */
    public boolean hideDetail() {
        boolean canHandle = false;
        if (detailListView.getVisibility() == View.VISIBLE) {
            detailListView.setVisibility(View.GONE);
            folderListView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            canHandle = true;
        }
        return canHandle;
    }

    /**
     * Every action checks selectedSong before using it. The edit dialog gets a FolderDataObserver
     * holding this fragment. The method returns false for every item, handled or not.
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
                    activity.showEditSongDialog(selectedSong, new FolderDataObserver(this));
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

    private void loadFolders() {
        // Without mounted storage nothing loads and the list stays empty, with no empty-state
        // message shown.
        if (!NetworkUtils.isStorageMounted()) {
            return;
        }
        // Any non-null list, even an empty one, is shown at once. Only a null result starts the
        // background load.
        ArrayList<Genre> loadedFolders = activity.playlistManager.getFolders();
        if (loadedFolders != null) {
            showFolders(loadedFolders);
        } else {
            loadTask = new LoadTask(new FolderLoadCallback(this));
            loadTask.execute();
        }
    }
}
