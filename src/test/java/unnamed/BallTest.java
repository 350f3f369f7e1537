/*
 * Checks Ball's movement and hit tests on plain objects, without the emulator: an enemy's angle
 * and orbit, where the player's ball stays, circle contact for enemies and the target, and a power
 * ball's drift for each of twelve start cases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BallTest {

    static Ball enemy(int angle, int direction) {
        // level 1's enemy: circles (50%, 50%) at 54 pixels, radius 12, 7 degrees a step
        return new Ball(50, 50, 360, 640, 1, angle, 54, 12, 7, direction, -1, -1, -1, -1);
    }

    @Test
    public void anEnemyCirclesItsCentre() {
        // turn(0) in the constructor normalises the angle: -725 % 360 is -5, and adding 360 gives
        // 355.
        Ball b = enemy(-725, 1);
        assertEquals(355, b.angle);
        assertEquals(54, Math.hypot(b.bx - 180, b.by - 320), 1);
        b.moveBall(0, false);
        // 355 + 7 = 362, which wraps to 2.
        assertEquals(2, b.angle);
        assertEquals(54, Math.hypot(b.bx - 180, b.by - 320), 1);
        b.moveBall(0, true);
        assertEquals("held", 2, b.angle);
        b.direction = -1;
        b.moveBall(0, false);
        assertEquals(355, b.angle);
        b.radius = 8;
        b.moveBall(0, false);
        assertEquals(8, b.bradius);
        assertEquals(12, b.rad_store);
    }

    @Test
    public void thePlayersBallStaysWhereItIsSent() {
        // Percent positions scale by integer division: 18 * 360 / 100 = 64 and 85 * 640 / 100 =
        // 544.
        Ball b = new Ball(18, 85, 360, 640, 0, 1, 26, 15, 5, 1, -1, -1, -1, -1);
        assertEquals(64, b.bx);
        assertEquals(544, b.by);
        b.x = 100;
        b.moveBall(1, false);
        assertEquals(100, b.bx);
        assertEquals(544, b.by);
    }

    @Test
    public void touching() {
        Ball e = enemy(0, 1);// at (234, 320)
        // Contact is inclusive: the radii sum to 12 + 15 = 27, so a centre 27 away touches and one
        // 28 away does not.
        assertEquals(1, e.checkStrike(234 + 27, 320, 15, 0));
        assertEquals(0, e.checkStrike(234 + 28, 320, 15, 0));
        assertEquals(1, e.checkStrikeUser(234, 320 - 27, 15, 1));
        Ball target = new Ball(85, 14, 360, 640, 2, 0, 0, 34, 0, 0, -1, -1, -1, -1);
        assertEquals(272, target.px);
        assertEquals(55, target.py);
        // The target's hit circle has radius 34, centred at 272 + 34 = 306 and 55 + 34 = 89. With
        // the 15 radius that allows 49 pixels.
        assertEquals(1, target.checkStrikeTarget(306 - 49, 89, 15, 68));
        assertEquals(0, target.checkStrikeTarget(306 - 50, 89, 15, 68));
    }

    @Test
    public void aPowerBallDriftsInFromItsEdge() {
        int x[] = {180, 0, 180, 360, 40, 320, 0, 0, 360, 360, 40, 320};
        int y[] = {0, 320, 640, 320, 0, 0, 40, 600, 600, 40, 640, 640};
        for (int c = 0; c < 12; c++) {
            Ball p = new Ball(x[c], y[c], 360, 640, 3, 1, 41, 41, 0, 0, c, 1, 1, 1);
            p.MovePower(true);
            assertEquals(x[c], p.px);
            double d = Math.hypot(p.px - 180, p.py - 320);
            for (int i = 0; i < 60; i++) {
                p.MovePower(false);
            }
            // Sixty steps of one pixel per axis must bring the ball 30 to 90 pixels nearer to
            // (180, 320).
            assertEquals("case " + c + " nears the middle", 60, d - Math.hypot(p.px - 180, p.py - 320), 30);
            // Radius 41 gives a hit circle of radius 20 centred at px + 20, py + 20. A point 22
            // below that centre lies beyond 20 + 1.
            assertEquals("case " + c, 1, p.checkStrikePower(p.px + 20, p.py + 20, 1, 1));
            assertEquals("case " + c, 0, p.checkStrikePower(p.px + 20, p.py + 42, 1, 1));
        }
    }
}
