/*
 * Checks Sound directly. Nothing plays with sound off, a play-once request for the current tune
 * keeps its player, and a looping request replaces it. The end of a tune closes its player and
 * opens a fresh one for the same file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;

import org.junit.Test;

public class SoundTest {

    @Test
    public void tunes() throws Exception {
        Sound sound = new Sound();
        sound.sound_0N("menu.mid", 1, 0);
        assertNull("sound off plays nothing", sound.midiPlayer);
        sound.sound_0N("menu.mid", 0, 1);
        Player once = sound.midiPlayer;
        assertEquals(Player.STARTED, once.getState());
        sound.sound_0N("menu.mid", 0, 1);
        assertSame("the current tune goes on", once, sound.midiPlayer);
        sound.sound_0N("menu.mid", 1, 1);
        assertNotSame("loop 1 starts it anew", once, sound.midiPlayer);
        // stop leaves the replaced player prefetched; it is dropped, not closed.
        assertEquals("the old player stopped, not closed", Player.PREFETCHED, once.getState());
        sound.sound_0N("GameOver.mid", 0, 1);
        Player ended = sound.midiPlayer;
        // the end of a tune played once closes its player: Screen's stop() and start() need another
        ((MetaEventListener) ended).meta(new MetaMessage(47, new byte[0], 0));
        assertEquals(Player.CLOSED, ended.getState());
        assertNotSame(ended, sound.midiPlayer);
        assertEquals("GameOver.mid", sound.tune);
    }
}
