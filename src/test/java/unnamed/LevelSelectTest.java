/*
 * Checks level select in the emulator. A won level shows stars and its number, a locked one shows
 * no number and ignores taps, and Back returns to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LevelSelectTest {

    // pixels of one colour in level m's button
    static int count(Screen screen, Image shot, int m, int color) {
        // Each button is sampled over a 65 by 60 area at its position. The mask drops the alpha
        // byte before the colour is compared.
        int rgb[] = new int[65 * 60];
        shot.getRGB(rgb, 0, 65, screen.LVL_X[m], screen.LVL_Y[m], 65, 60);
        int n = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) == color) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void openAndLockedLevels() {
        Screen screen = Game.menu();
        // Only level 1 is marked won, so level 2 shows its number and level 3 stays locked.
        screen.gs.setHighScore(1, 30000, " ");
        screen.gs.setlevelLock(1, true);// level 1 won with three stars
        Game.tap(230, 360);// Play
        Game.waitState(Screen.SELECT_LEVEL);
        Image shot = Image.createImage(360, 640);
        screen.paint(shot.getGraphics());
        // Three stars of 14 by 14 gold pixels each make exactly 588 pixels, so every star must be
        // drawn whole.
        assertEquals("three stars", 3 * 14 * 14, count(screen, shot, 1, 0xFFD700));
        assertEquals("no stars", 0, count(screen, shot, 2, 0xFFD700));
        assertTrue("number 1", count(screen, shot, 1, AFont.COLOR) > 0);
        assertTrue("number 2", count(screen, shot, 2, AFont.COLOR) > 0);
        assertEquals("locked", 0, count(screen, shot, 3, AFont.COLOR));
        Game.level(3);
        Game.frames(3);
        assertEquals("a locked level does not start", Screen.SELECT_LEVEL, screen.currentState);
        Game.tap(45, 610);// Back
        Game.waitState(Screen.STATE_MENU);
        Game.tap(230, 360);
        Game.waitState(Screen.SELECT_LEVEL);
        Game.level(2);
        Game.waitState(Screen.STATE_NEWGAME);
        assertEquals(2, screen.curr_level);
    }
}
