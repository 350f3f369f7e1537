/*
 * Starts the game fresh in the emulator and checks that the splash comes first, then the menu with
 * its tune playing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenMenuWithItsTune() {
        Screen screen = Game.start();
        assertEquals(Screen.STATE_SPLASH, screen.currentState);
        Game.waitState(Screen.STATE_MENU);
        assertEquals("menu.mid", screen.sound.tune);
        assertEquals(Player.STARTED, screen.sound.midiPlayer.getState());
    }
}
