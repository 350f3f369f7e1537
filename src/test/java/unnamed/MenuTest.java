/*
 * Walks the main menu in the emulator: Play and Back, Settings opened and closed again, then Exit,
 * which must end the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    @Test
    public void playSettingsAndExit() {
        Game.menu();
        Game.tap(230, 360);// Play
        Game.waitState(Screen.SELECT_LEVEL);
        Game.tap(45, 610);// Back
        Game.waitState(Screen.STATE_MENU);
        Game.tap(45, 615);// Settings
        Game.waitState(Screen.STATE_SETTING);
        Game.tap(45, 615);// Settings again
        Game.waitState(Screen.STATE_MENU);
        Game.tap(314, 615);// Exit
        // Exit counts as done once the emulator's current MIDlet is no longer this one.
        Game.waitFor("the MIDlet destroyed", () -> MIDletBridge.getCurrentMIDlet() != Game.midlet);
    }
}
