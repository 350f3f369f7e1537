/*
 * Drives settings in the emulator. Sound toggles SOUND_VAR and stops or restarts the menu tune's
 * player, help returns by OK, and theme 2, once chosen and confirmed, sets img_cnt to 2 with only
 * flag 28 of flags 26 to 28 set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class SettingsTest {

    static void settings() {
        Game.tap(45, 615);
        Game.waitState(Screen.STATE_SETTING);
        Game.frames(3);// the buttons appear one a frame
    }

    @Test
    public void soundHelpTheme() {
        Screen screen = Game.menu();
        settings();
        Game.tap(45, 550);// Sound
        Game.frames(2);
        assertEquals("sound off", 0, screen.SOUND_VAR);
        // Sound off stops the player without closing it, which leaves it prefetched.
        assertEquals(Player.PREFETCHED, screen.sound.midiPlayer.getState());
        Game.tap(45, 550);
        Game.frames(2);
        assertEquals("sound on", 1, screen.SOUND_VAR);
        // Sound on must leave the menu tune's player started again.
        assertEquals(Player.STARTED, screen.sound.midiPlayer.getState());
        Game.tap(45, 615);// Settings again
        Game.waitState(Screen.STATE_MENU);

        settings();
        Game.tap(45, 490);// Help
        Game.waitState(Screen.STATE_HELP);
        Game.tap(screen.ok_x + 30, screen.OK_Y + 30);
        Game.waitState(Screen.STATE_MENU);

        settings();
        Game.tap(45, 430);// Theme
        Game.waitState(Screen.STATE_BGROUND);
        // The theme is stored as three flags, one per theme, with exactly one of them set.
        Game.tap(screen.bg_x[2] + 30, screen.bg_y + 30);
        Game.tap(screen.Bg_icox[0] + 30, screen.Bg_icoy + 30);// OK
        Game.waitState(Screen.STATE_MENU);
        assertEquals(2, screen.img_cnt);
        assertFalse(screen.gs.getLevelLock(26));
        assertFalse(screen.gs.getLevelLock(27));
        assertTrue(screen.gs.getLevelLock(28));
    }
}
