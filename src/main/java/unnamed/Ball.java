package unnamed;

/*
 * A BALL: THE PLAYER'S (TYPE 0), AN ENEMY (1), THE TARGET (2) OR A POWER BALL (3)
 */
public class Ball {

    static final int STATE_BALL = 0;
    static final int STATE_EXPLOSION = 1;
    // how a power ball drifts from each edge point of Screen.Set_random
    static final int VX[] = {0, 1, 0, -1, 1, -1, 1, 1, -1, -1, 1, -1};
    static final int VY[] = {1, 0, -1, 0, 1, 1, 1, -1, -1, 1, -1, -1};

    int x, y;// the centre
    int bx, by, bradius;// where it is drawn and hit
    int px, py;// top-left of the target and of a power ball
    int cx, cy, orbit;// the circle an enemy runs on
    int radius, diameter, rad_store;
    int speed, speed1, direction, angle;
    int vcase;
    int BALL_STATE = STATE_BALL;
    int explosion_radius;

    public Ball(int x, int y, int width, int height, int type, int angle, int orbit, int radius, int speed, int direction, int vcase, int pcount, int ptype, int totalPower) {
        if (type == 3) {
            this.x = x;
            this.y = y;
            px = x;
            py = y;
        } else {
            this.x = x * width / 100;
            this.y = y * height / 100;
            px = this.x - radius;
            py = this.y - radius;
        }
        cx = this.x;
        cy = this.y;
        this.orbit = orbit;
        this.radius = radius;
        diameter = radius;
        rad_store = radius;
        explosion_radius = radius;
        this.speed = speed;
        speed1 = speed;
        this.direction = direction;
        this.angle = angle;
        this.vcase = vcase;
        if (type == 1) {
            turn(0);
        }
        bx = this.x;
        by = this.y;
        bradius = radius;
    }

    // an enemy turns step degrees on its circle
    void turn(int step) {
        angle = ((angle + step) % 360 + 360) % 360;
        x = cx + (int) (orbit * Math.cos(Math.toRadians(angle)));
        y = cy + (int) (orbit * Math.sin(Math.toRadians(angle)));
    }

    // who 0 is an enemy, 1 the player's ball; hold keeps an enemy still
    public void moveBall(int who, boolean hold) {
        if (who == 0 && !hold) {
            turn(speed * direction);
        }
        bx = x;
        by = y;
        bradius = radius;
    }

    public void MovePower(boolean hold) {
        if (!hold) {
            px += VX[vcase];
            py += VY[vcase];
        }
    }

    // 1 when the circles (x1, y1, r1) and (x2, y2, r2) touch
    static int touch(int x1, int y1, int r1, int x2, int y2, int r2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        return dx * dx + dy * dy <= (r1 + r2) * (r1 + r2) ? 1 : 0;
    }

    public int checkStrike(int x, int y, int r, int type) {
        return touch(x, y, r, bx, by, bradius);
    }

    public int checkStrikeUser(int x, int y, int r, int type) {
        return touch(x, y, r, bx, by, bradius);
    }

    public int checkStrikePower(int x, int y, int r, int type) {
        return touch(x, y, r, px + radius / 2, py + radius / 2, radius / 2);
    }

    public int checkStrikeTarget(int x, int y, int r, int size) {
        return touch(x, y, r, px + size / 2, py + size / 2, size / 2);
    }
}
