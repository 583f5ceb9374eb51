/*
 * Runs the app's main screen: a home grid of colored category tiles, a navigation drawer, list
 * screens shown in a content frame, a small now-playing bar tied to the shared PlaybackManager, a
 * banner ad and an App Indexing session. onCreate builds these in a fixed order: home tiles,
 * content view, image loader, small controls, ad, drawer and fragments, then it shows the current
 * or first track. Tiles and drawer entries share one 1-based id scheme that showMenuScreen,
 * updateHomeCounts and showPlaylist switch on. List screens are found again by string tags.
 * Playback callbacks refresh the small bar, and back or up first closes open details, then returns
 * to home.
 */
package audio.mp3player.musicasgratis;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import audio.mp3player.musicasgratis.fragment.FragmentAlbum;
import audio.mp3player.musicasgratis.fragment.FragmentAllMusic;
import audio.mp3player.musicasgratis.fragment.FragmentArtist;
import audio.mp3player.musicasgratis.fragment.FragmentFavorite;
import audio.mp3player.musicasgratis.fragment.FragmentFolder;
import audio.mp3player.musicasgratis.fragment.FragmentHome;
import audio.mp3player.musicasgratis.fragment.FragmentPlaylist;
import audio.mp3player.musicasgratis.fragment.FragmentRecentAddMusic;
import audio.mp3player.musicasgratis.fragment.FragmentRecentPlayMusic;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ypyproductions.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import unnamed.ColorSwatch;
import unnamed.DrawerItem;
import unnamed.EventDispatcher;
import unnamed.MediaArtDownloader;
import unnamed.MusicLibrary;
import unnamed.NetworkUtils;
import unnamed.PlaybackListener;
import unnamed.PlaybackManager;
import unnamed.Playlist;
import unnamed.Prefs;
import unnamed.ServiceListener;
import unnamed.Track;
import unnamed.ActivityTransition;
import unnamed.Logger;
import unnamed.StringUtils;

public class MainActivity extends DBFragmentActivity implements PlaybackListener,ServiceListener{
    
    public static final String TAG=MainActivity.class.getSimpleName();
    
    public static final Uri EMPTY_URI=Uri.parse("");
    
    /**
     * Drawer entries in the order addDrawerItem receives them; selectMenuItem scans this list by
     * id to mark the selection.
     */
    private ArrayList<DrawerItem>menuItems=new ArrayList<DrawerItem>();
    
    /**
     * Both URIs are built once in onCreate and reused by onStart and onStop, so the App Indexing
     * end call describes the same view action as its start.
     */
    public Uri appIndexAppUri;
    
    public Uri appIndexWebUri;
    
    private DrawerLayout drawerLayout;
    
    private RelativeLayout leftLayout;
    
    /**
     * Container of the small now-playing bar; updateSmallPlayer makes it visible once a track
     * exists, and setupAd gives it one of the two layout-param variants below.
     */
    private LinearLayout childListenLayout;
    
    private Button smallPlayButton;
    
    private Button smallNextButton;
    
    private Button smallPrevButton;
    
    private TextView smallSongText;
    
    private TextView smallSingerText;
    
    private ImageView smallTrackImage;
    
    private SeekBar smallSeekBar;
    
    private LinearLayout menuLayout;
    
    private AdView adView;
    
    private RelativeLayout smallControlLayout;
    
    /**
     * Created and set up in setupDrawer before the ActionBarDrawerToggle is built.
     */
    DrawerToggleHelper drawerHelper;
    
    public DisplayImageOptions smallDisplayOptions;
    
    public DisplayImageOptions bigDisplayOptions;
    
    /**
     * Fixed-height params pinned to the parent's bottom, applied when no banner is added because
     * the device is offline.
     */
    private RelativeLayout.LayoutParams hiddenAdLayoutParams;
    
    /**
     * Used by setDrawerLocked, onConfigurationChanged, onPostCreate and onOptionsItemSelected;
     * those checks assume setupDrawer has run.
     */
    ActionBarDrawerToggle drawerToggle;
    
    /**
     * The params object the layout inflated, captured in bindSmallControls and reapplied when a
     * banner is added.
     */
    private RelativeLayout.LayoutParams shownAdLayoutParams;
    
    private GoogleApiClient googleApiClient;
    
    /**
     * Read from the launching intent's boolean extra "type", defaulting to true; when false,
     * setupAd skips the interstitial counter entirely.
     */
    private boolean showAdOnStart=true;
    
    /**
     * Builds one home tile per entry of menuIcons, pairing index i of menuIcons, menuTitles,
     * menuLabels and the array_menu_colors resource, so all four need at least menuIcons.length
     * entries or the loop throws ArrayIndexOutOfBoundsException. The tiles are handed to
     * playlistManager before updateHomeCounts fills in their counts.
     */
    private void setupColorMenu(){
        ArrayList<ColorSwatch>swatches=new ArrayList<ColorSwatch>();
        ColorSwatch colorSwatch;
        int i;
        int swatchCount=menuIcons.length;
        int swatchColors[]=getResources().getIntArray(
                R.array.array_menu_colors);
        String title=null;
        for(i=0;i<swatchCount;i++){
            title=getString(menuTitles[i]);
            // Swatch ids start at 1, matching the ids showMenuScreen switches on and the ids
            // updateHomeCounts uses to pick which count to show.
            colorSwatch=new ColorSwatch(this, i + 1, title, swatchColors[i], menuIcons[i]);
            colorSwatch.setLabel(getString(menuLabels[i]));
            swatches.add(colorSwatch);
        }
        playlistManager.setHomeItems(swatches);
        updateHomeCounts();
    }
    
    /**
     * A counter stored in Prefs gates the interstitial. Starting from 0, the first three calls
     * with showAdOnStart true only raise it to 1, 2 and 3; from the fourth on, while it stays at 3
     * or more, every such call loads the interstitial, and nothing here resets it.
     */
    private void setupAd(){
        if(showAdOnStart){
            if(Prefs.getCount(this) >= 3){
                loadInterstitialAd();
            }else{
                Prefs.setCount(this, Prefs.getCount(this) + 1);
            }
        }
        // The ad area and the small bar's params change together: with a connection the bar keeps
        // its inflated params next to the added banner, and without one the ad area is gone and
        // the bar takes the fixed bottom-aligned params. Both variants come from
        // bindSmallControls, which onCreate calls first.
        RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.layout_ad);
        if(NetworkUtils.isOnline(this)){
            adView=new AdView(this);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            adLayout.addView(adView);
            AdRequest adRequest=new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
            childListenLayout.setLayoutParams(shownAdLayoutParams);
        }else{
            adLayout.setVisibility(View.GONE);
            childListenLayout.setLayoutParams(hiddenAdLayoutParams);
        }
    }
    
    /**
     * Looks up the small bar, wires its play, next, previous and container clicks to listener
     * classes that receive this activity, and tints next and previous white. It must run after
     * setContentView and before setupAd, updateSmallPlayer or any playback callback, since those
     * dereference the fields set here.
     */
    private void bindSmallControls(){
        childListenLayout=(LinearLayout)findViewById(R.id.layout_child_listen);
        smallControlLayout=(RelativeLayout)findViewById(R.id.layout_small_control);
        smallPlayButton=(Button)findViewById(R.id.btn_small_play);
        smallNextButton=(Button)findViewById(R.id.btn_small_next);
        smallPrevButton=(Button)findViewById(R.id.btn_small_prev);
        smallPrevButton.setOnClickListener(new PreviousClickListener(this));
        setTintedDrawable(R.id.btn_small_next, Color.WHITE, R.drawable.ic_skip_next_white_36dp, false);
        setTintedDrawable(R.id.btn_small_prev, Color.WHITE, R.drawable.ic_skip_previous_white_36dp, false);
        childListenLayout.setOnClickListener(new MainActionClickListener(this));
        smallPlayButton.setOnClickListener(new TogglePlaybackClickListener(this));
        smallNextButton.setOnClickListener(new NextClickListener(this));
        smallSongText=(TextView)findViewById(R.id.tv_small_song);
        smallSingerText=(TextView)findViewById(R.id.tv_small_singer);
        smallTrackImage=(ImageView)findViewById(R.id.img_small_track);
        smallSeekBar=(SeekBar)findViewById(R.id.small_seekBar);
        // These casts need the seek bar's progress drawable to be a LayerDrawable whose
        // progressshape layer is a ClipDrawable, or a ClassCastException is thrown. Only that
        // layer takes accentColor, and SRC_ATOP keeps the layer's own alpha, so the clipped shape
        // is preserved.
        LayerDrawable layerDrawable=(LayerDrawable)smallSeekBar.getProgressDrawable();
        ClipDrawable progressClip=(ClipDrawable)layerDrawable
                .findDrawableByLayerId(R.id.progressshape);
        progressClip.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        // This is the params object the layout inflated, not a copy, so reapplying it in setupAd
        // restores the inflated placement.
        shownAdLayoutParams=(RelativeLayout.LayoutParams)childListenLayout.getLayoutParams();
        // The fallback height comes from the height_child_listen_music dimension, converted to
        // whole pixels.
        hiddenAdLayoutParams=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 
                getResources().getDimensionPixelOffset(R.dimen.height_child_listen_music));
        hiddenAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    
    /**
     * Makes sure a current track exists before the full player opens, so it opens on the song the
     * bar shows even if nothing has been played yet; the transition slides it up from the bottom.
     */
    final void openPlayer(){
        loadShownTrack();
        Intent intent=new Intent(MainActivity.this, MusicPlayerActivity.class);
        intent.putExtra("type", true);
        ActivityTransition.start(MainActivity.this, R.anim.slide_in_from_bottom, R.anim.nothing, false,
                intent);
    }
    
    /**
     * With no queue, all tracks are queued. A clone is queued so later edits to the library list do
     * not change the queue; an empty library leaves the queue null.
     */
    final void seedQueue(){
        if(PlaybackManager.getInstance().getPlayingList() == null){
            ArrayList<Track>tracks=playlistManager.getTracks();
            if(tracks != null && tracks.size() > 0){
                PlaybackManager.getInstance().setQueue((ArrayList<Track>)tracks.clone());
            }
        }
    }
    
    /**
     * With no current song, the queue's first is made current, the queue seeded first when there is
     * none: at start, that is the song the small player shows.
     */
    final void loadShownTrack(){
        PlaybackManager manager=PlaybackManager.getInstance();
        if(manager.getCurrentTrack() == null){
            seedQueue();
            if(manager.getPlayingList() != null && manager.getPlayingList().size() > 0){
                manager.loadTrack(manager.getPlayingList().get(0));
            }
        }
    }
    
    /**
     * Sets the status-bar color, panel background and drawer title, creates the helper and the
     * toggle, then adds the library entries followed by the playlist, favorite, settings and
     * equalizer entries.
     */
    private void setupDrawer(){
        drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.main_color));
        leftLayout=(RelativeLayout)findViewById(R.id.left_layout);
        leftLayout.setBackgroundColor(backgroundColor);
        drawerLayout.setDrawerListener(new DrawerListener(this));
        drawerLayout.setDrawerTitle(Gravity.START, getString(R.string.app_name));
        drawerHelper=new DrawerToggleHelper(this);
        drawerHelper.setUp();
        drawerToggle=new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        menuLayout=(LinearLayout)findViewById(R.id.layout_menu);
        // Drawer ids follow the same 1-based numbering as the swatches. The four extra items take
        // drawerCount+1 to drawerCount+4, and showMenuScreen treats these as 7 to 10, which
        // holds only when drawerIcons has six entries.
        int drawerCount=drawerIcons.length;
        int i;
        DrawerItem item;
        for(i=0;i < drawerCount;i++){
            // Drawer entries reuse menuTitles by index, so menuTitles needs at least
            // drawerIcons.length entries.
            item=new DrawerItem(this, i + 1, getString(menuTitles[i]), drawerIcons[i]);
            item.setDividerVisible(false);
            addDrawerItem(item);
        }
        // bo sung them 2 phan tu menu
        addDrawerItem(new DrawerItem(this, drawerCount + 1, getString(R.string.title_playlist),
                R.drawable.ic_queue_music_grey600_24dp));
        item=new DrawerItem(this, drawerCount + 2, getString(R.string.title_favorite),
                R.drawable.ic_favorite_grey600_24dp);
        item.setDividerVisible(true);
        addDrawerItem(item);
        // them 2 phan tu khac
        item=new DrawerItem(this, drawerCount + 3, getString(R.string.title_settings),
                R.drawable.ic_settings_grey600_24dp);
        // Settings and equalizer are added disabled, yet showMenuScreen still handles their ids 9
        // and 10, and the options menu opens the same two activities.
        item.setEnabled(false);
        addDrawerItem(item);
        item=new DrawerItem(this, drawerCount + 4, getString(R.string.title_equalizer),
                R.drawable.ic_equalizer_grey600_24dp);
        item.setEnabled(false);
        addDrawerItem(item);
    }
    
    /**
     * Asks the playlist, artist, album and folder screens, in that order, to close an open detail
     * view. The first one that reports a close unlocks the drawer, restores that section's title
     * and returns true. False means no detail was open, so callers go on to pop the whole screen.
     * Each lookup relies on the tag showMenuScreen used when it added that fragment.
     */
    private boolean closeOpenDetail(){
        FragmentPlaylist fragmentPlaylist=(FragmentPlaylist)getSupportFragmentManager()
                .findFragmentByTag("TAG_PLAYLIST");
        if(fragmentPlaylist != null && fragmentPlaylist.hideDetail()){
            setDrawerLocked(false);
            getSupportActionBar().setTitle(R.string.title_playlist);
            return true;
        }
        FragmentArtist fragmentArtist=(FragmentArtist)getSupportFragmentManager().findFragmentByTag(
                "TAG_ARTIST");
        if(fragmentArtist != null && fragmentArtist.closeArtistDetail()){
            setDrawerLocked(false);
            getSupportActionBar().setTitle(R.string.title_artist);
            return true;
        }
        FragmentAlbum fragmentAlbum=(FragmentAlbum)getSupportFragmentManager().findFragmentByTag(
                "TAG_ALBUM");
        if(fragmentAlbum != null && fragmentAlbum.closeAlbumDetail()){
            setDrawerLocked(false);
            getSupportActionBar().setTitle(R.string.title_album);
            return true;
        }
        FragmentFolder fragmentFolder=(FragmentFolder)getSupportFragmentManager().findFragmentByTag(
                "TAG_FOLDER");
        if(fragmentFolder != null && fragmentFolder.hideDetail()){
            setDrawerLocked(false);
            getSupportActionBar().setTitle(R.string.title_folder);
            return true;
        }
        return false;
    }
    
    /**
     * Shows a themed list dialog whose rows come from R.array.list_share; row clicks go to
     * ContactDialogListener, and setCancelable(true) lets the user dismiss it with back.
     */
    private void showAboutDialog(){
        MaterialDialog dialog=new MaterialDialog(this);
        dialog.setBackgroundColor(backgroundColor);
        dialog.setTitle(R.string.title_about_us);
        dialog.setTextColor(textColor);
        dialog.setItems(R.array.list_share);
        dialog.setPositiveTextColor(textColor);
        dialog.setNegativeTextColor(textColor);
        dialog.setNegativeText(R.string.title_cancel);
        dialog.setCancelable(true);
        dialog.setFonts(robotoBold, robotoLight);
        dialog.setListener(new ContactDialogListener(this));
        dialog.build().show();
    }
    
    /**
     * Returns null when no all-music screen is in the fragment manager; onSearchOpened uses that
     * to decide whether to open one.
     */
    final FragmentAllMusic getAllMusicFragment(){
        return (FragmentAllMusic)getSupportFragmentManager().findFragmentByTag(
                "TAG_ALL_MUSIC");
    }
    
    /**
     * A null track leaves the bar untouched, so it keeps what it showed before. Otherwise the bar
     * is shown and recolored, filled with art, title and artist, and its progress is reset to 0
     * until onPlayProgress reports. Any attached recently-played or recently-added list is then
     * refreshed.
     */
    private void updateSmallPlayer(Track currentTrack){
        if(currentTrack != null){
            if(childListenLayout.getVisibility() != View.VISIBLE){
                childListenLayout.setVisibility(View.VISIBLE);
            }
            smallControlLayout.setBackgroundColor(primaryColor);
            // With a track URI, the art goes through ImageLoader, which onCreate configured with
            // MediaArtDownloader; without one, the default drawable is set directly.
            Uri uri=currentTrack.getUri();
            if(uri != null){
                String path=uri.toString();
                ImageLoader.getInstance().displayImage(path, smallTrackImage, smallDisplayOptions);
            }else{
                smallTrackImage.setImageResource(R.drawable.ic_music_default);
            }
            // Selecting the TextView lets a marquee ellipsize scroll long titles. Titles are
            // parsed as HTML, so entities in stored titles show as characters.
            smallSongText.setSelected(true);
            smallSongText.setText(Html.fromHtml(currentTrack.getTitle()));
            smallSingerText.setText(currentTrack.getArtist());
            smallSeekBar.setProgress(0);
            FragmentRecentPlayMusic recentPlayFragment=(FragmentRecentPlayMusic)getSupportFragmentManager().findFragmentByTag(
                    "TAG_RECENT_PLAY");
            if(recentPlayFragment != null){
                recentPlayFragment.refreshList();
            }
            FragmentRecentAddMusic recentAddFragment=(FragmentRecentAddMusic)getSupportFragmentManager().findFragmentByTag(
                    "TAG_RECENTLY_ADD");
            if(recentAddFragment != null){
                recentAddFragment.refreshSongs();
            }
        }
    }
    
    /**
     * Only queues a detach in the caller's transaction, and nothing happens until the caller
     * commits. Unlike a remove, a detach keeps the home fragment in the fragment manager.
     */
    public void detachHomeFragment(FragmentTransaction ft){
        FragmentHome fragment=(FragmentHome)getSupportFragmentManager().findFragmentById(
                R.id.fragment_home);
        if(fragment != null){
            ft.detach(fragment);
        }
    }
    
    /**
     * Needs menuLayout, so it can run only after setupDrawer has looked it up. Each item's view is
     * appended at full width in call order, and its click listener receives both the activity and
     * the item.
     */
    public void addDrawerItem(DrawerItem item){
        menuItems.add(item);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuLayout.addView(item.getView(), layoutParams);
        item.setClickListener(new QueueItemClickListener(this, item));
    }
    
    /**
     * Tiles and drawer entries share ids, so a tile click also highlights the matching drawer
     * entry through showMenuScreen.
     */
    public void onColorMenuItemClick(ColorSwatch swatch){
        getSupportActionBar().setTitle(swatch.getTitle());
        this.showMenuScreen(swatch.getId());
    }
    
    /**
     * Null playlists and a missing home fragment are ignored; showHomeItem below follows the same
     * rules for adding.
     */
    public void hideHomeItem(Playlist playlist){
        if(playlist != null){
            FragmentHome fragment=(FragmentHome)getSupportFragmentManager().findFragmentById(
                    R.id.fragment_home);
            if(fragment != null){
                fragment.removePlaylist(playlist);
            }
        }
    }
    
    /**
     * With play false only the small bar changes, and openPlayer is ignored. With play true, a
     * track whose id differs from the current one is loaded, and the service gets the PLAY action
     * only if loadTrack succeeds. For the same id, an existing MediaPlayer is left running and the
     * button is matched to isPlaying; with no player, the button shows play and the track is
     * loaded and started again. For example, tapping the song already playing only resyncs the
     * button.
     */
    public void playTrack(Track track,boolean play,boolean openPlayer){
        updateSmallPlayer(track);
        if(play){
            boolean isPlayingTrack=false;
            Track currentTrack=PlaybackManager.getInstance().getCurrentTrack();
            if(currentTrack != null && currentTrack.getId() == track.getId()){
                isPlayingTrack=true;
            }
            Logger.debug(TAG, "=======================>isPlayingTrack=" + isPlayingTrack);
            if(isPlayingTrack == false){
                if(PlaybackManager.getInstance().loadTrack(track))
                    sendServiceAction(".action.PLAY");
            }else{
                MediaPlayer player=PlaybackManager.getInstance().getPlayer();
                if(player != null){
                    smallPlayButton
                            .setBackgroundResource(player.isPlaying() == false ? R.drawable.ic_play_arrow_white_36dp
                                    : R.drawable.ic_pause_white_36dp);
                }else{
                    smallPlayButton.setBackgroundResource(R.drawable.ic_play_arrow_white_36dp);
                    if(PlaybackManager.getInstance().loadTrack(track))
                        sendServiceAction(".action.PLAY");
                }
            }
            if(openPlayer){
                openPlayer();
            }
        }
    }
    
    /**
     * Opens the playlist screen the way showMenuScreen(7) does, but also passes the chosen
     * playlist id as a long under "type" in the fragment's arguments.
     */
    public void showPlaylist(long id){
        this.popFragment(null);
        // 7 is the playlist menu id, the same id showMenuScreen uses for FragmentPlaylist.
        this.selectMenuItem(7);
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        FragmentPlaylist fragment=new FragmentPlaylist();
        Bundle data=new Bundle();
        data.putInt("id_fragment", R.id.fragment_home);
        data.putLong("type", id);
        fragment.setArguments(data);
        pushFragment(fragment);
        ft.add(R.id.content_frame, fragment, "TAG_PLAYLIST");
        this.detachHomeFragment(ft);
        ft.commit();
    }
    
    public void showHomeItem(Playlist playlist){
        if(playlist != null){
            FragmentHome fragment=(FragmentHome)getSupportFragmentManager().findFragmentById(
                    R.id.fragment_home);
            if(fragment != null){
                fragment.addPlaylist(playlist);
            }
        }
    }
    
    /**
     * True locks the drawer closed and hides the hamburger so the toggle acts as an up arrow,
     * while false unlocks the drawer and shows the indicator again.
     */
    public void setDrawerLocked(boolean locked){
        if(locked){
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
        }else{
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
    }
    
    @Override
    public void onPlayStateChanged(boolean playing){
        smallPlayButton.setBackgroundResource(playing == false ? R.drawable.ic_play_arrow_white_36dp
                : R.drawable.ic_pause_white_36dp);
        updateSmallPlayer(PlaybackManager.getInstance().getCurrentTrack());
        updateHomeCounts();
    }
    
    /**
     * Emptiness is read before addToQueue, because after the add the queue is no longer empty and
     * the check could not tell. When the add succeeds into an empty queue, the queue's first entry
     * starts playing without opening the player. A false return shows the second message format
     * and starts nothing.
     */
    public void addTrackToQueue(Track track){
        boolean haveNothingInPlayer=false;
        ArrayList<Track>queuedTracks=PlaybackManager.getInstance().getPlayingList();
        if(queuedTracks == null || queuedTracks.size() == 0){
            haveNothingInPlayer=true;
        }
        
        if(PlaybackManager.getInstance().addToQueue(track)){
            showToast(String.format(getString(R.string.format_add_song_to_play),
                    Html.fromHtml(track.getTitle())));
            if(haveNothingInPlayer){
                playTrack(PlaybackManager.getInstance().getPlayingList().get(0), true, false);
            }
        }else{
            showToast(String.format(getString(R.string.format_add_song_to_current_play),
                    Html.fromHtml(track.getTitle())));
        }
    }
    
    @Override
    public void onSearchQueryChanged(String query){
        if(!StringUtils.isBlank(query)){
            EventDispatcher.getInstance().post(new ShowAllMusicCallback(this, query));
        }
    }
    
    @Override
    public void onSearchQuerySubmitted(String query){
        if(!StringUtils.isBlank(query)){
            EventDispatcher.getInstance().post(new ShowAllMusicFilterCallback(this, query));
        }
    }
    
    /**
     * Ids 1 to 8 each open one list screen over the detached home fragment, after
     * popFragment(null) has run. Ids 9 and 10 launch the settings and equalizer activities. Any
     * other id, such as -1, only pops, updates the selection and commits an empty transaction.
     */
    public void showMenuScreen(int id){
        this.popFragment(null);
        this.selectMenuItem(id);
        Bundle data=null;
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        // Ids 9 and 10 leave data null; their cases never touch it, while every fragment case
        // passes it to setArguments.
        if(id != 9 && id != 10){
            data=new Bundle();
            data.putInt("id_fragment", R.id.fragment_home);
        }
        Fragment fragment;
        // Each fragment case pushes the fragment, adds it under the tag that closeOpenDetail,
        // getAllMusicFragment and updateSmallPlayer look up, and detaches the home fragment in the
        // same transaction. A renamed tag silently stops those lookups from finding it.
        switch(id){
            case 1:
                fragment=new FragmentAllMusic();
                data.putInt("id_fragment", R.id.fragment_home);
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_ALL_MUSIC");
                this.detachHomeFragment(ft);
                break;
            case 2:
                fragment=new FragmentArtist();
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_ARTIST");
                this.detachHomeFragment(ft);
                break;
            case 3:
                fragment=new FragmentAlbum();
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_ALBUM");
                this.detachHomeFragment(ft);
                break;
            case 4:
                fragment=new FragmentFolder();
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_FOLDER");
                this.detachHomeFragment(ft);
                break;
            case 5:
                fragment=new FragmentRecentPlayMusic();
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_RECENT_PLAY");
                this.detachHomeFragment(ft);
                break;
            case 6:
                fragment=new FragmentRecentAddMusic();
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_RECENTLY_ADD");
                this.detachHomeFragment(ft);
                break;
            case 7:
                fragment=new FragmentPlaylist();
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_PLAYLIST");
                this.detachHomeFragment(ft);
                break;
            case 8:
                fragment=new FragmentFavorite();
                fragment.setArguments(data);
                pushFragment(fragment);
                ft.add(R.id.content_frame, fragment, "TAG_FAVORITE");
                this.detachHomeFragment(ft);
                break;
            // Settings is started with true and equalizer with false as the fourth argument, the
            // same pairing onOptionsItemSelected uses.
            case 9:
                ActivityTransition.start(this, R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left, true,
                        new Intent(this, SettingActivity.class));
                break;
            case 10:
                ActivityTransition.start(this, R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left, false,
                        new Intent(this, EqualizerActivity.class));
                break;
            default:
                break;
        }
        ft.commit();
    }
    
    /**
     * Closes the drawer if it is open, then marks entries whose id equals position and unmarks the
     * rest. Since ids start at 1, passing -1 clears every selection, which back and up navigation
     * do on the way home.
     */
    public void selectMenuItem(int position){
        if(drawerLayout.isDrawerOpen(leftLayout)){
            drawerLayout.closeDrawer(leftLayout);
        }
        if(menuItems != null && menuItems.size() > 0){
            for(DrawerItem item:menuItems){
                int menuId=item.getId();
                if(menuId == position){
                    item.setSelected(true);
                }else{
                    item.setSelected(false);
                }
            }
        }
    }
    
    @Override
    public void onPlayProgress(int position){
        Track currentTrack=PlaybackManager.getInstance().getCurrentTrack();
        if(position > 0 && currentTrack != null){
            float progress=0;
            progress=((float)position / (float)currentTrack.getDuration()) * 100f;
            smallSeekBar.setProgress((int)progress);
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(drawerToggle != null){
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so nothing it reaches may look up views. It ends in
        // updateHomeCounts, which only touches the home fragment if one is already attached.
        setupColorMenu();
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle(R.string.title_home);
        // The app URI combines the package name with the web path, and the pair feeds the App
        // Indexing view action in onStart and onStop.
        appIndexAppUri=Uri
                .parse("android-app://"
                        + getPackageName()
                        + "/http/media-app.example/musicplayer");
        appIndexWebUri=Uri.parse("http://media-app.example/musicplayer/");
        // Marks the app online in Prefs; onBeforeExit sets it back to false.
        Prefs.setOnline(this,true);
        // ImageLoader-----------------------------------------
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(400, 400) 
                .diskCacheExtraOptions(400, 400, null)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .imageDownloader(new MediaArtDownloader(this))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .writeDebugLogs() 
                .build();
        // There is one global ImageLoader, so it has to be initialized before any displayImage
        // call, including updateSmallPlayer's further down. Cached images are limited to 400 by
        // 400 pixels, and the disk cache holds 50 × 1024 × 1024 = 52,428,800 bytes under
        // MD5-derived file names. Tasks run first in, first out at priority NORM_PRIORITY − 2 = 3,
        // and MediaArtDownloader fetches the images.
        ImageLoader.getInstance().init(config);
        // Both option sets cache in memory and on disk and honor EXIF orientation. They differ in
        // the loading placeholder, and the big set draws through a RoundedBitmapDisplayer with a
        // 1000-pixel corner radius; onDestroy nulls both.
        smallDisplayOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_rec_music_default).resetViewBeforeLoading(false).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
        
        bigDisplayOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_music_default).resetViewBeforeLoading(false)
                .cacheInMemory(true).displayer(new RoundedBitmapDisplayer(1000)).cacheOnDisk(true)
                .considerExifParams(true).build();
        
        // A launcher can pass "type" false to skip the interstitial logic in setupAd.
        Intent intent=getIntent();
        if(intent != null){
            showAdOnStart=intent.getBooleanExtra("type", true);
        }
        screenName="MainScreen";
        setPlaying(true);
        bindSmallControls();
        // banner
        setupAd();
        // The drawer is built before the initial playTrack call below and before any menu
        // selection, because selectMenuItem and setDrawerLocked use drawerLayout and
        // drawerToggle.
        setupDrawer();
        initFragments();
        registerPlayerListener(this);
        // update small music controller
        Track track=PlaybackManager.getInstance().getCurrentTrack();
        if(track != null){
            // Without a player (the song was stopped) the song is only shown, not started again.
            playTrack(track, PlaybackManager.getInstance().getPlayer() != null, false);
        }else{
            // With no current track, the first library track is shown but not played; a null or
            // empty list leaves the bar as inflated.
            ArrayList<Track>tracks=playlistManager.getTracks();
            if(tracks != null && tracks.size() > 0){
                playTrack(tracks.get(0), false, false);
            }
        }
        // Built last in onCreate but first used in onStart, which runs after onCreate returns.
        googleApiClient=new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        setupSearch(menu, R.id.action_search,this);
        return true;
    }
    
    @Override
    protected void onDestroy(){
        // The banner exists only when setupAd found a connection, hence the null check before
        // destroy.
        super.onDestroy();
        bigDisplayOptions=null;
        smallDisplayOptions=null;
        if(adView != null){
            adView.destroy();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // back button
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(searchView != null && !searchView.isIconified()){
                searchView.setIconified(true);
                return true;
            }
            if(closeOpenDetail()){
                return true;
            }else{
                if(popFragment(null)){
                    selectMenuItem(-1);
                    setDrawerLocked(false);
                    getSupportActionBar().setTitle(R.string.title_home);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(drawerToggle.onOptionsItemSelected(item)){
            return true;
        }
        int id=item.getItemId();
        if(id == R.id.action_settings){
            ActivityTransition.start(MainActivity.this, R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, true,
                    new Intent(MainActivity.this, SettingActivity.class));
            return true;
        }else if(id == R.id.action_about_us){
            showAboutDialog();
            return true;
        }else if(id == R.id.action_equalizer){
            ActivityTransition.start(MainActivity.this, R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, false,
                    new Intent(MainActivity.this, EqualizerActivity.class));
            return true;
        }else if(id == android.R.id.home){// handle close button
            if(closeOpenDetail()){
                return true;
            }else{
                if(popFragment(null)){
                    selectMenuItem(-1);
                    setDrawerLocked(false);
                    getSupportActionBar().setTitle(R.string.title_home);
                    return true;
                }
            }
        }else if(id == R.id.action_search){
            // Expands the search view in place of the default handling; the item counts as handled
            // even when searchView is null.
            if(searchView != null){
                searchView.setIconified(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        // Syncs the toggle's indicator with the drawer state once restored state has been applied.
        super.onPostCreate(savedInstanceState);
        if(drawerToggle != null)
            drawerToggle.syncState();
    }
    
    @Override
    protected void onStart(){
        // Connects the client and starts the App Indexing view. onStop builds an identical Action
        // so end matches start, and it calls end before disconnecting, while the client is still
        // connected.
        super.onStart();
        googleApiClient.connect();
        Action viewAction=Action.newAction(Action.TYPE_VIEW,
                getString(R.string.title_app_index), appIndexWebUri, appIndexAppUri);
        AppIndex.AppIndexApi.start(googleApiClient, viewAction);
    }
    
    @Override
    public void onStop(){
        Action viewAction=Action.newAction(Action.TYPE_VIEW,
                getString(R.string.title_app_index), appIndexWebUri, appIndexAppUri);
        AppIndex.AppIndexApi.end(googleApiClient, viewAction);
        googleApiClient.disconnect();
        super.onStop();
    }
    
    @Override
    public void onBeforeExit(){
        super.onBeforeExit();
        Prefs.setOnline(MainActivity.this, false);
        try{
            if(PlaybackManager.getInstance().getPlayer() == null){
                // stop service
                PlaybackManager.getInstance().clear();
                // release music library
                MusicLibrary.getInstance().release();
                // release Image Loader
                ImageLoader.getInstance().stop();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Gives each tile the size of the playlistManager list that matches its id: 1 all tracks, 2
     * artists, 3 albums, 4 folders, 5 recently played, 6 recently added. Tiles with other ids keep
     * their count. Each tile has its own try, so a failing list, such as a null one throwing
     * NullPointerException, does not stop later tiles. The home fragment is refreshed once, after
     * the loop.
     */
    public void updateHomeCounts(){
        for(ColorSwatch swatch:playlistManager.getHomeItems()){
            try{
                if(swatch.getId() == 1){
                    swatch.setCount(playlistManager.getTracks().size());
                    continue;
                }else if(swatch.getId() == 2){
                    swatch.setCount(playlistManager.getArtists().size());
                    continue;
                }else if(swatch.getId() == 3){
                    swatch.setCount(playlistManager.getAlbums().size());
                    continue;
                }else if(swatch.getId() == 4){
                    swatch.setCount(playlistManager.getFolders().size());
                    continue;
                }else if(swatch.getId() == 6){
                    swatch.setCount(playlistManager.getRecentAddedTracks().size());
                    continue;
                }else if(swatch.getId() == 5){
                    swatch.setCount(playlistManager.getRecentPlayedTracks().size());
                    continue;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        refreshHome();
    }
    
    /**
     * Does nothing when no home fragment is found, as when this runs from onCreate before the
     * layout exists.
     */
    public void refreshHome(){
        FragmentHome fragmentHome=(FragmentHome)getSupportFragmentManager().findFragmentById(
                R.id.fragment_home);
        if(fragmentHome != null){
            fragmentHome.refreshAdapters();
        }
    }
    
    @Override
    public void onSearchOpened(){
        if(getAllMusicFragment() == null){
            this.showMenuScreen(1);
        }
        FragmentAllMusic allMusicFragment=this.getAllMusicFragment();
        if(allMusicFragment != null){
            allMusicFragment.showCachedTracks();
        }
        getSupportActionBar().setTitle(menuTitles[0]);
    }
    
    @Override
    public void onSearchClosed(){
        FragmentAllMusic allMusicFragment=this.getAllMusicFragment();
        if(allMusicFragment != null){
            allMusicFragment.showCachedTracks();
        }
    }
    
    @Override
    public void onPlaybackStopped(){
        smallPlayButton.setBackgroundResource(R.drawable.ic_play_arrow_white_36dp);
    }
    
    @Override
    public void onLoading(){
        
    }
    
    @Override
    public void onLoadingDismissed(){
        
    }
    
    @Override
    public void onPlayError(){
        
    }
    
    @Override
    public void onQueueChanged(){
        
    }
}
