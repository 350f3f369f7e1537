/*
 * Checks that values written through one GameScore are read back by a new one and by a new Screen:
 * the best score, a level flag, the device id in slot 27 and the theme flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MemoryTest {

    @Test
    public void whatOneRunKeepsTheNextReads() throws Exception {
        Screen screen = Game.menu();
        assertNotEquals("the device id", 0, screen.Mob_id);
        GameScore gs = new GameScore();
        gs.setHighScore(3, 12000, " ");
        // A lower score given afterwards must not replace 12000.
        gs.setHighScore(3, 9000, " ");
        gs.setlevelLock(3, true);
        gs.setlevelLock(28, true);
        GameScore next = new GameScore();
        assertEquals("the best score", 12000, next.getHighScore(3));
        assertTrue(next.getLevelLock(3));
        assertEquals(screen.Mob_id, next.getHighScore(27));
        Screen restarted = new Screen(360, 640, Game.midlet);
        assertEquals(screen.Mob_id, restarted.Mob_id);
        // Flag 28 being set is read back as theme 2.
        assertEquals("the theme", 2, restarted.img_cnt);
    }
}
