package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PowerTest {

    @Test
    public void stopHoldsTheEnemiesForAWhile() {
        Screen screen = Game.menu();
        // the last level has six power balls: past the sixth one's turn the level still draws
        screen.gs.setlevelLock(24, true);
        Game.play(25);
        assertEquals(6, screen.Pcnt);
        screen.time = 1300;
        Game.frames(2);
        assertEquals(6, screen.curr_ball);
        screen.paint(Image.createImage(360, 640).getGraphics());
        PauseTest.pause(screen);
        PauseTest.panel(screen, screen.GOTOLEVEL);
        Game.waitState(Screen.SELECT_LEVEL);
        Game.tap(45, 610);// Back
        screen.gs.setlevelLock(5, true);// level 5 won: level 6 has the STOP power
        Game.play(6);
        assertEquals(1, screen.Pcnt);
        assertEquals(Screen.UPOWER_STOP, screen.power_type[0]);
        // chase the power ball; when the level is lost or won first, play it again
        long end = System.currentTimeMillis() + 60000;
        while (!screen.PowerFlag[0]) {
            assertTrue("caught within a minute", System.currentTimeMillis() < end);
            if (screen.currentState == Screen.GAME_OVER || screen.currentState == Screen.STATE_COMPLETE) {
                Game.button(1);// Retry, Replay
            } else if (screen.currentState == Screen.STATE_NEWGAME && !screen.gover) {
                Ball power = screen.PowerBall[0];// kept off the back button below
                Game.tap(Math.max(20, Math.min(340, power.px + 20)), Math.max(20, Math.min(580, power.py + 20)));
            }
            Game.frames(1);
        }
        Game.frames(2);
        assertTrue(screen.hold_enemies);
        int angles[] = new int[screen.ematch];
        for (int i = 0; i < angles.length; i++) {
            angles[i] = screen.b[i].angle;
        }
        Game.frames(10);
        for (int i = 0; i < angles.length; i++) {
            assertEquals("enemy " + i + " held", angles[i], screen.b[i].angle);
        }
        Game.waitFor("the power to run out", () -> !screen.hold_enemies);
        Game.frames(3);
        assertNotEquals("moving again", angles[0], screen.b[0].angle);
    }
}
