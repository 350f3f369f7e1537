/*
 * Wins level 1 in the emulator with the game's HTTP requests sent to a local score service set as
 * the proxy. It then drives the level complete buttons in turn: the score list, the share link,
 * replay and next level.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;

import scoreservice.ScoreService;

public class LevelCompleteTest {

    @Test
    public void scoresShareReplayNext() throws Exception {
        // Port 0 lets the service take a free port, and the proxy properties point the game's
        // requests at it.
        int port = ScoreService.start(0).getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        Vector<String> shown = new Vector<String>();
        // Collects the text of each message the emulator reports, so the test can find the share
        // link.
        Message.addListener((level, title, text, e) -> shown.add(text));
        Screen screen = Game.play(1);
        Game.winLevel1();
        // The best score saved for level 1 after the win is the total expected both in the list
        // and in the link.
        int total = screen.gs.getHighScore(1);
        Game.button(3);// Facebook
        Game.waitState(Screen.STATE_HIGHSCORE);
        assertEquals(1, screen.flistlength);
        assertEquals("" + screen.Mob_id, screen.gs.getHighScoreName(0));
        assertEquals(total, screen.gs.getTopFiveScore(0));
        Game.tap(screen.Dsc_x + 30, screen.Dsc_y + 30);// OK
        Game.waitState(Screen.STATE_COMPLETE);
        Game.button(4);// Share
        Game.waitFor("the score link handed to the phone", () -> shown.size() > 0);
        assertTrue(shown.get(0), shown.get(0).contains("http://scores.example/scoreservice/facebookservice.php?screenType=1&score="
                + total + "&gameid=1&mobID=" + screen.Mob_id));
        Game.button(1);// Replay
        Game.waitState(Screen.STATE_NEWGAME);
        assertEquals(1, screen.curr_level);
        Game.winLevel1();
        Game.button(2);// Next level
        Game.waitState(Screen.STATE_NEWGAME);
        assertEquals(2, screen.curr_level);
    }
}
