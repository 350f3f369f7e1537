/*
 * Pauses level 1 from its back button and tries the panel's three choices. Resume keeps the timer
 * and the enemy frozen while paused and then runs on, restart starts the timer over, and the third
 * choice goes to level select.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {

    static void pause(Screen screen) {
        Game.tap(314, 615);// the in-game back button
        Game.waitState(Screen.BACK_FROMGAME);
        Game.frames(5);// the panel slides in
    }

    static void panel(Screen screen, int button) {
        Game.tap(screen.Back_x + 30, screen.Back_y[button] + 30);
    }

    @Test
    public void resumeRestartLevelSelect() {
        Screen screen = Game.play(1);
        Game.frames(10);
        pause(screen);
        // The timer and the first enemy's angle are taken after the pause, so five more frames can
        // show that neither changes.
        int time = screen.time;
        int angle = screen.b[0].angle;
        Game.frames(5);
        assertEquals("paused", time, screen.time);
        assertEquals("paused", angle, screen.b[0].angle);
        panel(screen, screen.RESUME);
        Game.waitState(Screen.STATE_NEWGAME);
        assertTrue("the same level goes on", screen.time > time);
        pause(screen);
        time = screen.time;
        panel(screen, screen.RESTART);
        Game.waitState(Screen.STATE_NEWGAME);
        // A restart resets the level timer, so it must read lower than when the game was paused.
        assertTrue("started anew", screen.time < time);
        assertEquals(1, screen.curr_level);
        pause(screen);
        panel(screen, screen.GOTOLEVEL);
        Game.waitState(Screen.SELECT_LEVEL);
    }
}
