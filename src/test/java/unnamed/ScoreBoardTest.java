/*
 * Opens the high score screen three times: with nothing listening on the proxy port, with a server
 * whose reply lacks the lists, and with the score service. The first two must leave both lists
 * empty, and OK must still return to the menu each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import scoreservice.ScoreService;

public class ScoreBoardTest {

    static void highScores(Screen screen) {
        Game.tap(45, 615);// Settings
        Game.waitState(Screen.STATE_SETTING);
        Game.frames(3);
        Game.tap(45, 370);// High scores
        Game.waitState(Screen.STATE_HIGHSCORE);
    }

    @Test
    public void failureThenTheBoard() throws Exception {
        // Binding port 0 and closing the socket gives a port with, most likely, nothing listening,
        // so the score request fails to connect.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        Screen screen = Game.menu();
        highScores(screen);
        assertEquals("NetWork Failure", 0, screen.flistlength + screen.glistlength);
        Game.tap(screen.Dsc_x + 30, screen.Dsc_y + 30);// OK
        Game.waitState(Screen.STATE_MENU);

        // a reply without the lists is a failure too, and OK still works
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Replies 200 with the two bytes "ok" to any path, a body without the lists.
        other.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        other.start();
        System.setProperty("http.proxyPort", "" + other.getAddress().getPort());
        highScores(screen);
        assertEquals("NetWork Failure", 0, screen.flistlength + screen.glistlength);
        Game.tap(screen.Dsc_x + 30, screen.Dsc_y + 30);
        Game.waitState(Screen.STATE_MENU);
        other.stop(0);
        System.setProperty("http.proxyPort", "" + port);

        // The score service now listens on the port the proxy properties still name.
        ScoreService.start(port);
        // Posts one score of 700 for id 42 first. Each list then holds that entry and this
        // device's own entry with score 0.
        new URL("http://scores.example/scoreservice/facebookservice.php?screenType=1&score=700&gameid=1&mobID=42").openStream().close();
        highScores(screen);
        assertEquals(2, screen.flistlength);
        assertEquals(2, screen.glistlength);
        assertEquals("42", screen.gs.getHighScoreName(0));
        assertEquals(700, screen.gs.getTopFiveScore(0));
        assertEquals("" + screen.Mob_id, screen.gs.getHighScoreName(1));
        assertEquals(0, screen.gs.getTopFiveScore(1));
        // The first list's two entries take indexes 0 and 1, and the second list's entries follow
        // from index 2.
        assertEquals("42", screen.gs.getHighScoreName(2));// Global after the Facebook list
        Game.tap(screen.gb_x + 30, screen.gb_y + 20);// Global
        // Tapping the other tab clears fbook without leaving the screen.
        assertFalse(screen.fbook);
        Game.tap(screen.Dsc_x + 30, screen.Dsc_y + 30);
        Game.waitState(Screen.STATE_MENU);
    }
}
