package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class LoseTest {

    // sends the player's ball to a point on the level 1 enemy's circle and waits for Game Over
    static void lose(Screen screen) {
        Game.waitState(Screen.STATE_NEWGAME);
        Game.tap(155, 368);
        Game.waitFor("the ball to stop", () -> screen.currentState == Screen.STATE_NEWGAME || screen.gover);
        if (!screen.gover) {
            Game.tap(155, 368);// again: the ball stops short of where it is sent
        }
        Game.waitFor("the balls to explode", () -> screen.b[0].BALL_STATE == Ball.STATE_EXPLOSION);
        Game.waitState(Screen.GAME_OVER);
    }

    @Test
    public void touchingAnEnemyEndsTheLevel() {
        Screen screen = Game.play(1);
        lose(screen);
        assertEquals("no best score", 0, screen.gs.getHighScore(1));
        assertFalse("level 2 stays locked", screen.gs.getLevelLock(1));
        Game.button(1);// Retry
        Game.waitState(Screen.STATE_NEWGAME);
        assertEquals(Ball.STATE_BALL, screen.b[0].BALL_STATE);
        assertEquals(1, screen.curr_level);
        lose(screen);
        Game.button(0);// Level select
        Game.waitState(Screen.SELECT_LEVEL);
    }
}
