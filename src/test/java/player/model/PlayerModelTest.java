/*
 * Plain JUnit tests of the video player model around an r2.a0_2 player and a k3.q_2 selector.
 * run() seeds the selector with parameters holding oldVideo and audio, sets the current window to
 * 3, and then runs ApplyTrackSelectionTask with newVideo and a position. Other tests cover
 * BasePlayer.b's accepted arguments, the current-window queries k() and l(), the m() condition and
 * the equality and toString of value classes.
 */
package player.model;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class PlayerModelTest {
    private final r2.a0_2 player = new r2.a0_2();
    private final k3.q_2 selector = new k3.q_2();
    /**
     * oldVideo and newVideo share the second argument 2 and differ only in the list, so in
     * selector.f.a (keyed 2 for video, 1 for audio) newVideo replaces oldVideo and audio stays.
     */
    private final k2.t0 oldVideo = new k2.t0("video", 2, List.of(0));
    private final k2.t0 audio = new k2.t0("audio", 1, List.of(0));
    private final k2.t0 newVideo = new k2.t0("video", 2, List.of(1));

    private void run(boolean resume) {
        // Builds parameters with oldVideo then audio through the k3.i_2 builder and hands them to
        // the selector before each task run.
        selector.h(new k3.j_2(new k3.i_2(new k3.j_2()).d(oldVideo).d(audio)));
        player.currentWindow = 3;
        // The task reads the player's current window, 3, so the seek should go to window 3 at 5000
        // ms.
        new ApplyTrackSelectionTask(new VideoPlayer(player, selector), newVideo, 5000L, resume).run();
    }

    @Test
    public void appliesTheTrackSelectionSeeksAndResumes() {
        run(true);
        assertSame(newVideo, selector.f.a.get(2));
        assertSame(audio, selector.f.a.get(1));
        assertEquals(3, player.o);
        assertEquals(5000L, player.p);
        // With resume true, B() is true after the task.
        assertTrue(player.B());
    }

    @Test
    public void resumesOnlyWhenAskedAndNotOnceDisposed() {
        // With resume false the seek to 5000 still happens, but B() stays false.
        run(false);
        assertEquals(5000L, player.p);
        assertFalse(player.B());

        VideoPlayer disposed = new VideoPlayer(player, selector);
        disposed.dispose();
        // After dispose the task changes nothing: the selection keeps newVideo and the position
        // stays 5000 rather than 9000.
        new ApplyTrackSelectionTask(disposed, oldVideo, 9000L, true).run();
        assertSame(newVideo, selector.f.a.get(2));
        assertEquals(5000L, player.p);
    }

    @Test
    public void orientationHelperAndWindowQueries() {
        d5.t_2 layout = new d5.t_2();
        // Arguments 0 and 1 each give a d5.n_2 holding the layout in b and the argument in e; 2
        // throws IllegalArgumentException.
        d5.n_2 vertical = (d5.n_2) BasePlayer.b(layout, 1);
        assertEquals(1, vertical.e);
        assertSame(layout, vertical.b);
        assertEquals(0, ((d5.n_2) BasePlayer.b(layout, 0)).e);
        assertThrows(IllegalArgumentException.class, () -> BasePlayer.b(layout, 2));

        // With no timeline set, k() and l() are both false.
        assertFalse(player.k());
        assertFalse(player.l());
        k2.q0_2 live = new k2.q0_2();
        live.i = true;
        live.j = "live";
        // Window 0 is a default k2.q0_2 and window 1 has i set and j "live"; both queries follow
        // whichever window is current.
        player.timeline = new k2.r0_2(new k2.q0_2(), live);
        player.currentWindow = 1;
        assertTrue(player.k());
        assertTrue(player.l());
        player.currentWindow = 0;
        assertFalse(player.k());
        assertFalse(player.l());
    }

    @Test
    public void advancesOnlyWhenReadyPlayingAndUnsuppressed() {
        // m() is true only with g0.e at 3, after P(1, true) and with g0.n at 0; each later step
        // breaks one of these and m() turns false.
        player.g0.e = 3;
        assertFalse(player.m());
        player.P(1, true);
        assertTrue(player.m());
        player.g0.n = 1;
        assertFalse(player.m());
        player.g0.n = 0;
        player.g0.e = 2;
        assertFalse(player.m());
    }

    @Test
    public void valuesCompareByFieldsAndExactClass() {
        // Eight fields; equal values must give equal objects and equal hash codes.
        AudioTrackMessage track = new AudioTrackMessage("t1", "English", "en", true, 128000L, null, 2L, "aac");
        AudioTrackMessage same = new AudioTrackMessage("t1", "English", "en", true, 128000L, null, 2L, "aac");
        assertEquals(track, same);
        assertEquals(track.hashCode(), same.hashCode());
        // Differs only in isSelected, which is enough to be unequal.
        assertNotEquals(track, new AudioTrackMessage("t1", "English", "en", false, 128000L, null, 2L, "aac"));
        // The toString prints a null sampleRate as "null" and the longs without a suffix.
        assertEquals("AudioTrackMessage(id=t1, label=English, language=en, isSelected=true, bitrate=128000, "
            + "sampleRate=null, channelCount=2, codec=aac)", track.toString());

        assertEquals(new TexturePlayerIds(1, 2), new TexturePlayerIds(1, 2));
        assertEquals(new TexturePlayerIds(1, 2).hashCode(), new TexturePlayerIds(1, 2).hashCode());
        // Field order matters: (1, 2) and (2, 1) are unequal.
        assertNotEquals(new TexturePlayerIds(1, 2), new TexturePlayerIds(2, 1));
        assertEquals("TexturePlayerIds(playerId=1, textureId=2)", new TexturePlayerIds(1, 2).toString());

        AudioTrackChangedEvent changed = new AudioTrackChangedEvent("t1");
        assertEquals(changed, new AudioTrackChangedEvent("t1"));
        assertEquals(changed.hashCode(), new AudioTrackChangedEvent("t1").hashCode());
        assertNotEquals(changed, new AudioTrackChangedEvent(null));
        // An anonymous VideoPlayerEvent is never equal to an AudioTrackChangedEvent, so equality
        // also requires the same class.
        assertNotEquals(changed, new VideoPlayerEvent() {});
        assertEquals("AudioTrackChangedEvent(selectedTrackId=t1)", changed.toString());
    }
}
