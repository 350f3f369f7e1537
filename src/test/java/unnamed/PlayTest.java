/*
 * Plays level 1 in the emulator. The enemy must move on its 54 pixel circle around the middle of
 * the screen, the win must store a best score and the won flag, and level 2 must then start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {

    @Test
    public void winLevel1() {
        Screen screen = Game.play(1);
        Ball enemy = screen.b[0];
        int angle = enemy.angle;
        Game.frames(3);
        assertNotEquals("the enemy circles", angle, enemy.angle);
        // (180, 320) is 50% of the 360 by 640 screen.
        double d = Math.hypot(enemy.x - 180, enemy.y - 320);
        assertEquals("on its orbit around (50%, 50%)", 54, d, 1.5);
        Game.winLevel1();
        int best = screen.gs.getHighScore(1);
        assertTrue("best score kept", best > 0);
        assertTrue("level 1 won", screen.gs.getLevelLock(1));
        Game.button(0);// Level select
        Game.waitState(Screen.SELECT_LEVEL);
        Game.level(2);
        Game.waitState(Screen.STATE_NEWGAME);
        assertEquals(2, screen.curr_level);
    }
}
