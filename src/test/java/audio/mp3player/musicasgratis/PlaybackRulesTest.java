/*
 * Checks PlaybackManager's queue and its moves on the shared singleton, which setUp clears before
 * each test so no queue or current track carries over. It also checks the shuffle and repeat
 * settings that broadcasts to MusicIntentReceiver turn through MusicService. Tracks are built from
 * an id, with matching title and path, and separate Track objects with equal ids are expected to
 * match.
 */
package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import audio.mp3player.musicasgratis.playerservice.MusicIntentReceiver;
import audio.mp3player.musicasgratis.playerservice.MusicService;
import unnamed.PlaybackManager;
import unnamed.Prefs;
import unnamed.Track;

/**
 * The rules playback rests on: which song becomes current on a tap, next and previous, with and
 * without shuffle, and the shuffle and repeat settings the notification and media broadcasts turn.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {
    /**
     * The singleton is shared by all tests, so holding it in a final field does not isolate them;
     * setUp clears it.
     */
    private final PlaybackManager manager = PlaybackManager.getInstance();

    @Before
    public void setUp() {
        manager.clear();
    }

    @Test
    public void onlyQueuedSongsBecomeCurrentMatchedById() {
        // Nothing is queued yet, so loading any track fails.
        assertFalse(manager.loadTrack(track(1)));
        manager.setQueue(tracks(3));
        // Setting a queue selects nothing, so the index stays -1 until a track is loaded.
        assertEquals(-1, manager.getCurrentIndex());
        assertTrue(manager.loadTrack(track(2)));
        assertEquals(1, manager.getCurrentIndex());
        // A track outside the queue is refused, and the current track, id 2, stays.
        assertFalse(manager.loadTrack(track(9)));
        assertEquals(2, manager.getCurrentTrack().getId());
        // Id 9 is accepted once and refused as a duplicate, leaving 3 + 1 = 4 entries.
        assertTrue(manager.addToQueue(track(9)));
        assertFalse(manager.addToQueue(track(9)));
        assertEquals(4, manager.getPlayingList().size());
    }

    @Test
    public void nextAndPreviousInOrderWrapAroundAndStartAtTheFirst() {
        assertNull(manager.moveToNext(false));
        manager.setQueue(new ArrayList<Track>());
        assertNull(manager.moveToPrevious(true));
        manager.setQueue(tracks(3));
        // With no current track, next starts at id 1. After id 3 it wraps to 1, and previous from
        // 1 wraps to 3.
        assertEquals(1, manager.moveToNext(false).getId());
        assertEquals(2, manager.moveToNext(false).getId());
        assertEquals(3, manager.moveToNext(false).getId());
        assertEquals(1, manager.moveToNext(false).getId());
        assertEquals(3, manager.moveToPrevious(false).getId());
        assertEquals(2, manager.moveToPrevious(false).getId());
        assertEquals(2, manager.getCurrentTrack().getId());

        manager.clear();
        manager.setQueue(tracks(3));
        // On a fresh queue, previous also starts at the first track instead of wrapping to the
        // last.
        assertEquals(1, manager.moveToPrevious(false).getId());
        // A new list without the current song: next starts again at its first.
        manager.setQueue(tracks(2));
        manager.loadTrack(track(2));
        // Worked case: the current track is id 2 and the new queue holds only id 1, so next gives
        // 1.
        manager.setQueue(tracks(1));
        assertEquals(1, manager.moveToNext(false).getId());
    }

    @Test
    public void shuffleNeverRepeatsTheCurrentAndReachesEveryOther() {
        manager.setQueue(tracks(1));
        // With a single song, shuffle can only give that same song, which the never-repeat rule
        // allows.
        assertEquals(1, manager.moveToNext(true).getId());
        assertEquals(1, manager.moveToNext(true).getId());
        assertEquals(1, manager.moveToPrevious(true).getId());

        manager.clear();
        manager.setQueue(tracks(4));
        assertEquals(1, manager.moveToNext(true).getId());
        Set<Long> reached = new HashSet<Long>();
        // Alternates 200 next and previous moves. Each must change the current id, and together
        // they must reach all four ids.
        for (int i = 0; i < 200; i++) {
            long current = manager.getCurrentTrack().getId();
            Track next = i % 2 == 0 ? manager.moveToNext(true) : manager.moveToPrevious(true);
            assertNotEquals(current, next.getId());
            reached.add(next.getId());
        }
        assertEquals(4, reached.size());
    }

    @Test
    public void shuffleAndRepeatBroadcastsTurnTheStoredSettings() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicService> service = null;
        String prefix = app.getPackageName();
        // Defaults before any broadcast: shuffle on, repeat off.
        assertTrue(Prefs.isShuffle(app));
        assertFalse(Prefs.isRepeat(app));
        String[] actions = { ".action.SHUFFLE", ".action.REPEAT", ".action.SHUFFLE",
                ".action.REPEAT" };
        for (int i = 0; i < actions.length; i++) {
            // Sent to the receiver by name, as the notification's buttons do.
            app.sendBroadcast(new Intent(prefix + actions[i])
                    .setClass(app, MusicIntentReceiver.class));
            TestApp.idle();
            // The receiver is expected to pass each action on to a started service with the same
            // action.
            Intent command = shadowOf(app).getNextStartedService();
            assertEquals(prefix + actions[i], command.getAction());
            // The service is built once and reused, so every command reaches one instance. Start
            // ids count up from 1.
            if (service == null) {
                service = Robolectric.buildService(MusicService.class, command).create();
            }
            service.withIntent(command).startCommand(0, i + 1);
            // Worked sequence: i = 0 turns shuffle off; i = 1 turns repeat on; i = 2 turns shuffle
            // on; i = 3 turns repeat off.
            assertEquals(i >= 2, Prefs.isShuffle(app));
            assertEquals(i == 1 || i == 2, Prefs.isRepeat(app));
        }
    }

    private static ArrayList<Track> tracks(int count) {
        ArrayList<Track> tracks = new ArrayList<Track>();
        // Ids start at 1, so the track with id n sits at queue index n - 1.
        for (int id = 1; id <= count; id++) {
            tracks.add(track(id));
        }
        return tracks;
    }

    private static Track track(long id) {
        return new Track(id, "Song " + id, new Date(), 3000, "Artist", "Album",
                "/music/" + id + ".mp3");
    }
}
