/*
 * Runs a tap-to-steer ball game on a fixed 360 by 640 layout: the player guides a ball past moving
 * enemy balls to a target, can collect timed power balls, and gets a score and star rating that
 * grow the fewer ticks the round took. paint picks a screen from currentState, and the paint
 * methods store the button boxes that pointerPressed tests, so a screen must be drawn once before
 * its touches work. Touches only set pressed flags; pointerReleased acts on them and changes
 * currentState. A level starts with ReInit_var, then Set_random copies the level tables into
 * arrays and SetLevel builds the Ball objects, after which the run thread calls SetBALL every 80
 * ms to move, collide, time and score until the round ends. Scores, unlocks, the theme and a
 * device id persist through GameScore, and the inner PostScore fetches score lists over HTTP on
 * its own thread.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

/*
 * MENU INTEGERATED SCREEN
 */
public class Screen extends Canvas implements Runnable {

    boolean appEnd = false;
    /**
     * Passed to the user ball's moveBall on every tick; cleared when a tap-to-move finishes, on
     * resume from the pause panel and in ReInit_var.
     */
    boolean moving = false;
    /**
     * Set by userCheckStrike when the user ball touches an enemy while magic is off; GameScreen
     * then turns every enemy into an explosion and holds them still.
     */
    boolean COLLISION_HAPPENED = false;
    boolean[] node_flag = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        false};

    /**
     * Music player wrapper; PlaySound goes through its sound_0N, while many handlers call stop or
     * start on its midiPlayer directly.
     */
    Sound sound = null;
    /**
     * 1 while music is on, 0 while muted; Draw_settings writes it from soundVar, and SetBALL
     * checks it to choose between a result jingle and stopping the player.
     */
    int SOUND_VAR = 1;
    int LOOP_VAR = 0;
    /**
     * Sound button cycle: 0 idle, 1 muted, 2 unmute requested; the release handler advances it and
     * Draw_settings turns 2 back into 0 once music restarts.
     */
    int soundVar = 0;
    int soundVar1 = 0;
    int pcntr = 0;
    /**
     * Low 32 bits of the clock in milliseconds, taken in SetLevel and multiplied by the enemy
     * index before it goes to each enemy Ball, so enemy 0 gets 0.
     */
    int t = 0;
    int inc_x = 0;
    int inc_y = 0;
    int CONST = 0;
    /**
     * Copies drag_cnt when a tap starts a move, and is zeroed with it when linedda ends the move.
     */
    int FinalDcount = 0;

    int width;
    int height;
    /**
     * Nine-tenths of the play width and height, set in SetLevel; with the 360 by 640 layout they
     * are 324 and 576.
     */
    int fwidth;
    int fheight;
    int halfstar = 0;
    int level_ball = 0;
    int TotalBall = 0;
    int tblink = 0;
    int bl = 0;
    int found = 0;
    int score;
    int lvl_length = 0;
    /**
     * Sent as the game id with every score request and score page address.
     */
    static final int GAME_ID = 1;

    /**
     * While true, pointerPressed ignores every touch; Connecting sets it during a score fetch and
     * clears it when the fetch ends, and resume and ReInit_var clear it too.
     */
    boolean key_lock = false;
    /**
     * Round-over flag; on its own it means the target was reached, together with gcompl it means
     * the round failed by collision or time-out. While set, SetBALL stops moving balls and
     * counting time.
     */
    boolean gover = false;
    /**
     * Set when a touch lands in the play area; the following release reads it to start a move
     * toward press_x, press_y.
     */
    boolean press_flg = false;
    boolean drag_flg = false;
    String tot;

    MIDlet mid;
    /**
     * Length of the enemy Ball array, copied from ematch in SetLevel.
     */
    int noofball;
    /**
     * Grows by one each time SetLevel runs for a level divisible by three and is not reset
     * anywhere in this class.
     */
    int BALL_INC = 1;
    int strt_cnt = 0;
    Date dat;
    /**
     * Ticks played in the current round: SetBALL adds one per tick until the level's limit in
     * User_ball column 7. It drives the score, the power ball schedule and enemy flicker, and
     * ReInit_var zeroes it.
     */
    int time = 0;
    String sr;
    int rel_cnt = 0;
    /**
     * Enemy balls of the current level, one per matching enemy_ball row, rebuilt by SetLevel.
     */
    Ball[] b;
    /**
     * Power balls of the current level, Pcnt of them; only the one at curr_ball moves, is
     * hit-tested and is drawn.
     */
    Ball[] PowerBall;
    Ball buser;
    Ball btarget;

    /**
     * Passed to the current power ball's MovePower; GameScreen sets it on even blink frames during
     * the first 20 frames after the ball is collected.
     */
    boolean movepower = false;
    /**
     * When true the current power ball is skipped in that frame's drawing, which makes it flash.
     */
    boolean blink = false;
    boolean drag = false;
    /**
     * Ticks since the round ended. SetBALL waits for it to pass 40 before the failure screen and
     * 50 before the completion screen, about 3.3 and 4.1 seconds at 80 ms per tick. Explosions
     * grow while it is at most 20.
     */
    int delay = 0;
    /**
     * Number of enemies in the current level. Set_random appends enemy rows at this index and
     * counts it up, so ReInit_var must zero it before each Set_random.
     */
    int ematch = 0;
    int Umatch = 0;
    /**
     * Holds one of the STATE_ values and picks what paint draws, how touches are handled and
     * whether run steps the game.
     */
    int currentState;
    Graphics g;
    /**
     * Power kinds; each value is also the PowerArray column that counts that kind, so the level 7
     * row {7,0,0,0,1,0,1} means one UPOWER_MAGIC ball and one EPOWER_DIAMETER ball.
     */
    static final int UPOWER_SPEED = 1;
    static final int UPOWER_DIAMETER = 2;
    static final int UPOWER_STOP = 3;
    static final int UPOWER_MAGIC = 4;
    static final int EPOWER_SPEED = 5;
    static final int EPOWER_DIAMETER = 6;
    /**
     * Values for currentState and PreviousState; only their distinctness matters, and
     * PreviousState also takes 100 to mark a return from help to the pause panel.
     */
    static final int STATE_LOGO = 0;
    static final int STATE_SPLASH = 1; // Splash screen
    static final int STATE_MENU = 2;
    static final int STATE_NEWGAME = 3;
    static final int STATE_RESUME = 30;
    static final int STATE_PAUSE = 40;
    static final int STATE_HIGHSCORE = 69;
    static final int STATE_SOUNDON = 5;
    static final int STATE_SOUNDOFF = 6;
    static final int STATE_QUIT = 7;
    static final int STATE_COMPLETE = 17;
    static final int GAME_OVER = 18;
    static final int STATE_MOVE = 19;
    /**
     * Level count; Select_level draws this many buttons, and Next on the completion screen does
     * nothing at this level.
     */
    static int MAX_LEVEL = 25;
    static final int STATE_SETTING = 50;
    static final int SELECT_LEVEL = 55;
    static final int STATE_BGROUND = 56;
    static final int BACK_FROMGAME = 57;
    static final int STATE_HELP = 58;
    /**
     * Capacity of the parsed score lists; parse_rec_url clamps each list length from the reply to
     * between 0 and this value.
     */
    static final int MAX_NODE_URL = 10;
    /**
     * Recorded by PostScore when the reply stream cannot be opened.
     */
    static final int STATE_NOT_CONNECTED = 60;
    static final int GLOBAL = 61;
    static final int FACEBOOK = 62;
    int anim = 0;
    /**
     * Passed to every enemy's moveBall; set during the UPOWER_STOP effect and after a collision so
     * exploding enemies stay put.
     */
    public boolean hold_enemies = false;
    /**
     * True from get_urldata until OK is pressed on the score board. While set, Connecting draws
     * the spinner and Level_Complete hides its text and stars.
     */
    public boolean is_conn = false;
    public Image final_img = null;
    /**
     * Raw reply text of the last score fetch; String.valueOf turns a null reply into the text
     * null, and PostScore compares against the literal null text before parsing.
     */
    public String final_str = "null";

    boolean is_done = false;
    boolean is_keylock = false;
    boolean is_download = false;
    public Image down_image[];
    /**
     * Request gate for PostScore: get_urldata sets 1, and PostScore fetches only while it is 1 and
     * sets it to 3 afterwards, so a second run of the same request does not fetch again.
     */
    public int req_no;
    /**
     * Must be 1 for PostScore to fetch and parse score text; both score buttons set it before
     * get_urldata.
     */
    public int req_type;
    /**
     * 1 while an enemy radius is being stepped by a diameter power or its undo; GameScreen then
     * draws a red ring around that enemy.
     */
    int inpower = 0;
    /**
     * Set once a power has been collected and kept until ReInit_var, so the undo branch in
     * GameScreen keeps restoring enemies after the effect ends.
     */
    int inpower1 = 0;
    /**
     * Spinner frame counter; Connecting advances it through 1 to 5 and back to 0.
     */
    int download_count = 0;
    String GName[];
    String GScore[];
    String FName[];
    String FScore[];
    String SplitName[];
    String m_name_esc[];
    String m_url[];
    /**
     * Current score fetch; replaced by each get_urldata call.
     */
    PostScore ps;
    int scoretype = 0;
    /**
     * Frames since the current power ball was collected, counted once per frame. Effects last
     * while it is at most 80; diameter changes and power ball blinking use only the first 20.
     */
    int powerlag = 0;
    /**
     * Star row position on the completion screen, set in the constructor once star1 is loaded:
     * three star widths left of centre at one third of the height.
     */
    int starx = 0;
    int stary = 0;
    int stary1 = 0;
    int PVar = 0;
    GameScore gs;
    /**
     * Bitmap font used for all on-screen text.
     */
    AFont fstrip;
    /**
     * Pressed flags for the settings, exit and play buttons, set on touch in the menu or settings
     * and acted on at release.
     */
    boolean flag_set = false;
    boolean flag_exit = false;
    boolean flag_play = false;
    int set_cntr = 0;
    /**
     * Hit boxes of the menu buttons, rewritten by DrawMainscreen each frame; the settings screen
     * reuses the settings button box for its own back action.
     */
    int play_x = 0;
    int play_y = 0;
    int play_h = 0;
    int set_x = 0;
    int set_y = 0;
    int set_w = 0;
    int set_h = 0;
    int exit_x = 0;
    int exit_y = 0;
    int exit_w = 0;
    int exit_h = 0;
    Image goal, star1, star2, powerImage, strip03, Hscore, focusscore, twistlogo, helpimage, ball, menutitle, userball, bg, blast, ast1, ast2, ast3, ast4, planet, topBar, helpbox, iconstrip, levelbar, levelfont, menubg, menupopup, playbutton, playhelp, popup, star, level, splash, Logo, menubox, menubar, selectionbar, Score, highscore, back, newgame, soundon, soundoff, playagain, complete, Gameover, backshow, bottombar, healthbox, quit, resume_game;
    /**
     * Selects the score board tab: true shows the first list (fblist keys), false the second
     * (glist keys).
     */
    boolean fbook = true;
    boolean Global = false;
    boolean play = false;
    boolean exit = false;
    /**
     * Pressed flags of the pause panel buttons, indexed by RESUME, RESTART and GOTOLEVEL.
     */
    boolean icon_f[] = new boolean[5];
    /**
     * One flag per theme with only the chosen theme true after OK; saved in lock slots 26 to 28
     * and read back in the constructor.
     */
    boolean bg_flag[] = new boolean[3];
    /**
     * Pressed flags of the theme screen's buttons; index 0 is the OK button drawn by DrawBground.
     */
    boolean bg_focus[] = new boolean[2];
    boolean back_flag = false;
    boolean set_flg[] = new boolean[5];//true while a settings button is pressed
    /**
     * Entry m is true once level m has been completed; level m is playable when entry m-1 is true,
     * and entry 0 is set in the constructor so level 1 is always open.
     */
    boolean lvl_lock[] = new boolean[27];
    /**
     * Pressed flags of the result buttons: five on the completion screen and the first two on the
     * failure screen, matched by index to LICON_X.
     */
    boolean lico_focus[] = new boolean[5];
    /**
     * Pressed flags of the level buttons, indexed 1 to MAX_LEVEL; set only for unlocked levels.
     */
    boolean lvl_focus[] = new boolean[26];
    int gb_x = 0;
    int gb_y = 0;
    int fb_x = 0;
    int fb_y = 0;
    /**
     * Pause panel button column: the shared x after the slide-in, with each button's y in Back_y.
     */
    int Back_x;
    int FSc[] = new int[10];//FACEBOOK SCORE
    int GSc[] = new int[10];//GLOBAL SCORE 
    int Back_y[] = new int[5];
    int gamescore = 0;
    int Bg_icox[] = new int[2];
    int Bg_icoy = 0;
    int bg_x[] = new int[3];//theme
    int bg_y = 0;
    int bg_w = 0;
    int bg_h = 0;
    /**
     * Width and height of the result buttons' hit boxes, set when a result screen is drawn.
     */
    int LICON_W = 0;
    int LICON_H = 0;
    /**
     * Top-left corners of level buttons 1 to 25, recorded by Select_level and used both for hit
     * tests and for drawing the focused button on the next frame.
     */
    int LVL_X[];
    int LVL_Y[];
    int ly_cnt = 0;
    int lvl_w = 0;
    int lvl_h = 0;
    int LICON_X[];
    int LICON_Y = 0;
    int n = 0;
    int tcount = 0;
    int Pcnt = 0;
    int PDia_cnt;
    int Pspeed_cnt = 0;
    int Pstop_cnt;
    int PMagic_cnt = 0;
    int star_cnt = 0;
    int set_cnt = 0;
    int Xlock_cnt = 0;
    int Ylock_cnt = 0;
    /**
     * Every position in this class is computed from this fixed 360 by 640 size rather than from
     * the canvas size.
     */
    int screenWidth = 360;
    int screenHeight = 640;
    int DIFF = 24;
    int INC = 10;
    int startx = screenWidth * 4 / 17;
    int starty = screenHeight / 17;
    int starty1 = screenHeight * 1 / 10;
    int BUTT_DIFF = 10;
    int ICON_DIFF = 65;
    int ICON_WIDTH = 68;
    int ICON_IMGDIFF = 91;
    int SETT_DIFF = 120;
    int LVL_DIFF = 72;
    int LICON_DIFF = 65;
    int BG_DIFF = 20;
    int SCORE_DIFF = 30;
    /**
     * Spinner y on the completion and settings screens: 640/3 = 213, plus 30 and 10, gives 253.
     */
    int conn_y = screenHeight / 3 + SCORE_DIFF + BUTT_DIFF;
    int conn_y1 = screenHeight / 3 + SCORE_DIFF + BUTT_DIFF;
    /**
     * Spinner x reference, half the layout width, 180.
     */
    int conn_x = screenWidth / 2;
    int Dsc_x = 0;
    int Dsc_y = 0;
    int sett_x = 2;
    /**
     * y of the next settings button: Draw_settings starts at 520 and moves up 60 per button, so
     * the four buttons land at 520, 460, 400 and 340. It is reset to 520 each time settings open
     * from the menu.
     */
    int setty = screenHeight - 120;
    int sett_y[];
    /**
     * Enemy pixel radii by table code: Set_random maps radius code c (2 to 7) to entry c-2, so
     * code 4 gives 15. Draw_enemy has a sprite slice for each of these six values, each slice
     * twice the radius wide.
     */
    int EBall_Radius[] = {7, 12, 15, 18, 21, 24};
    /**
     * User ball pixel radii: SetLevel maps code 2 or 3 to entry 0 or 1, giving 12 or 15.
     */
    int UBall_Radius[] = {12, 15, 18};

    /**
     * Radius given to the target Ball; the radius column of target_ball is not read.
     */
    int TARGET_RADIUS = 34;
    /**
     * Score thresholds used by StarRating; for example 22000 lies between TWOSTAR and
     * TWOANDHALFSTAR and shows two stars and a half.
     */
    int THREESTAR = 30000;
    int TWOANDHALFSTAR = 25000;
    int TWOSTAR = 20000;
    int ONEANDHALFSTAR = 15000;
    int ONESTAR = 10000;
    int HALFSTAR = 5000;
    int SPEED_FACTOR = 10;
    int RADIUS_FACTOR = 5;
    int DIAMETER_FACTOR = 5;
    /**
     * Milliseconds slept per loop in run, giving about 12 game ticks per second.
     */
    int SLEEP = 80;
    int inc = 0;
    int TOTAL_NODE = 20;
    /**
     * Counter that run raises and lowers by comparing strt_cnt with getSTEP; zeroed when a move
     * ends.
     */
    int FORCE = 0;
    /**
     * Index of the last settings button; the settings loops run from 0 to this value inclusive,
     * covering SOUND 0, HELP 1, BACKGROUND 2 and HSCORE 3.
     */
    int TOTAL_ICON = 3;
    int HELP = 1;
    int BACKGROUND = 2;
    /**
     * Number of pause panel buttons, indexed by RESUME, RESTART and GOTOLEVEL.
     */
    int TOTAL_BACKICON = 3;
    int RESUME = 0;
    int RESTART = 1;
    int GOTOLEVEL = 2;
    int HSCORE = 3;
    int NODE_DIFF = 5;
    /**
     * Column indices into the level tables; RADIINDEX holds the radius code and RADBIGINDEX the
     * second radius value.
     */
    int XINDEX = 1;
    int YINDEX = 2;
    int RADIINDEX = 3;
    int RADBIGINDEX = 4;
    int SINDEX = 5;
    int DIRINDEX = 6;
    /**
     * Set_random picks the row by its position curr_level-1 and reads only columns 1 to 6; their
     * sum is the level's power ball count, two for the level 7 row.
     */
    int PowerArray[][] = {{1, 0, 0, 0, 0, 0, 0}, //INDEX - 0 LEVEL, 1-6 count of each power type
        {2, 0, 0, 0, 0, 0, 0},
        {3, 0, 0, 0, 0, 0, 0},
        {4, 1, 0, 0, 0, 0, 0},
        {5, 0, 1, 0, 0, 0, 0},
        {6, 0, 0, 1, 0, 0, 0},
        {7, 0, 0, 0, 1, 0, 1},
        {8, 1, 0, 0, 0, 1, 0},
        {9, 0, 0, 0, 1, 0, 1},
        {10, 0, 0, 0, 1, 0, 1},
        {11, 0, 1, 0, 0, 1, 0},
        {12, 1, 0, 0, 0, 0, 1},
        {13, 0, 0, 1, 0, 1, 0},
        {14, 0, 0, 0, 1, 1, 0},
        {15, 0, 1, 1, 0, 1, 0},
        {16, 1, 0, 1, 0, 0, 1},
        {17, 0, 0, 1, 1, 1, 0},
        {18, 0, 1, 0, 1, 0, 1},
        {19, 1, 1, 0, 0, 1, 0},
        {20, 0, 0, 1, 1, 1, 1},
        {21, 0, 1, 1, 1, 1, 0},
        {23, 1, 1, 0, 0, 1, 1},
        {24, 1, 0, 1, 0, 1, 1},
        {25, 1, 0, 1, 1, 1, 1},
        {26, 1, 1, 1, 1, 1, 1}};
    /**
     * Set_random copies every row whose first column equals the current level, so the row count
     * for a level is its enemy count, from 1 at level 1 to 14 at levels 24 and 25. x and y go to
     * Ball together with the layout size.
     */
    int enemy_ball[][] = {
        //level x  y  radi radii s dir
        {1, 50, 50, 3, 54, 7, 1},
        {2, 47, 36, 3, 40, 5, 1},
        {2, 58, 57, 5, 60, 7, -1},
        {3, 47, 36, 3, 40, 5, 1},
        {3, 58, 57, 5, 60, 15, -1},
        {3, 70, 72, 4, 30, 8, 1},
        {4, 27, 38, 4, 40, 7, 1},
        {4, 74, 42, 4, 40, 12, -1},
        {4, 49, 62, 4, 40, 7, 1},
        {5, 44, 21, 7, 40, 15, 1},
        {5, 44, 46, 5, 40, 3, -1},
        {5, 85, 46, 4, 60, 9, 1},
        {6, 23, 35, 7, 76, 10, 1},
        {6, 52, 52, 7, 52, 7, -1},
        {6, 71, 71, 5, 52, 10, 1},
        {6, 27, 84, 3, 26, 7, 1},
        {7, 50, 46, 5, 76, 5, 1},
        {7, 50, 46, 5, 26, 3, -1},
        {7, 27, 78, 3, 54, 8, -1},
        {7, 73, 78, 3, 54, 8, 1},
        {8, 45, 36, 5, 40, 5, 1},
        {8, 73, 40, 5, 30, 7, -1},
        {8, 58, 62, 5, 60, 5, -1},
        {8, 51, 79, 5, 54, 10, 1},
        {9, 30, 37, 5, 40, 20, 1},
        {9, 70, 41, 5, 40, 15, 1},
        {9, 47, 56, 5, 40, 10, -1},
        {9, 66, 79, 5, 40, 12, -1},
        {10, 43, 23, 2, 40, 7, 1},
        {10, 35, 41, 2, 40, 8, -1},
        {10, 63, 36, 2, 40, 10, 1},
        {10, 52, 80, 2, 40, 12, 1},
        {11, 50, 53, 3, 40, 7, 1},
        {11, 50, 53, 4, 66, 5, -1},
        {11, 50, 53, 5, 91, 2, 1},
        {11, 80, 88, 4, 29, 10, -1},
        {12, 50, 72, 3, 40, 7, 1},
        {12, 50, 72, 4, 66, 5, -1},
        {12, 50, 72, 5, 91, 4, 1},
        {12, 35, 33, 4, 29, 10, -1},
        {13, 50, 53, 4, 40, 9, 1},
        {13, 50, 53, 5, 66, 7, -1},
        {13, 50, 53, 6, 91, 5, 1},
        {13, 50, 53, 6, 115, 10, -1},
        {14, 50, 39, 4, 40, 9, 1},
        {14, 50, 39, 6, 66, 7, -1},
        {14, 50, 39, 5, 91, 5, 1},
        {14, 50, 39, 6, 115, 3, -1},
        {14, 65, 83, 5, 29, 3, -1},
        {14, 65, 83, 4, 58, 7, 1},
        {15, 50, 39, 3, 40, 2, 1},
        {15, 50, 39, 4, 66, 5, -1},
        {15, 50, 39, 4, 91, 3, 1},
        {15, 50, 39, 5, 115, 3, -1},
        {15, 65, 83, 4, 29, 2, -1},
        {15, 65, 83, 3, 58, 3, 1},
        {16, 46, 32, 3, 50, 4, 1},
        {16, 55, 53, 4, 72, 5, -1},
        {16, 60, 53, 3, 40, 4, -1},
        {16, 66, 67, 5, 66, 8, 1},
        {16, 33, 69, 3, 40, 4, -1},
        {16, 80, 88, 3, 29, 4, 1},
        {17, 46, 32, 3, 50, 5, 1},
        {17, 55, 53, 2, 72, 7, -1},
        {17, 60, 53, 2, 40, 7, -1},
        {17, 66, 67, 5, 66, 9, 1},
        {17, 33, 69, 3, 40, 5, -1},
        {17, 80, 88, 3, 29, 5, 1},
        {18, 46, 32, 3, 50, 5, 1},
        {18, 55, 53, 3, 72, 9, -1},
        {18, 60, 53, 5, 40, 9, -1},
        {18, 66, 67, 5, 66, 7, 1},
        {18, 33, 69, 3, 40, 5, -1},
        {18, 82, 45, 3, 29, 5, 1},
        {19, 46, 32, 3, 50, 5, 1},
        {19, 55, 53, 3, 72, 9, -1},
        {19, 60, 53, 5, 40, 9, -1},
        {19, 66, 67, 5, 66, 7, 1},
        {19, 33, 83, 3, 40, 5, -1},
        {19, 82, 45, 3, 29, 5, 1},
        {20, 46, 32, 3, 50, 5, 1},
        {20, 55, 53, 3, 72, 9, -1},
        {20, 60, 53, 5, 40, 12, -1},
        {20, 66, 67, 5, 66, 7, 1},
        {20, 33, 69, 3, 40, 5, -1},
        {20, 82, 45, 3, 29, 5, 1},
        {21, 18, 72, 3, 29, 10, 1},
        {21, 43, 74, 3, 29, 10, -1},
        {21, 61, 82, 3, 29, 10, 1},
        {21, 81, 87, 3, 29, 10, -1},
        {21, 32, 58, 3, 29, 7, 1},
        {21, 50, 61, 3, 29, 7, -1},
        {21, 70, 70, 3, 29, 7, 1},
        {21, 18, 42, 3, 29, 5, 1},
        {21, 43, 44, 3, 29, 5, -1},
        {21, 61, 50, 3, 29, 5, 1},
        {21, 81, 55, 3, 29, 5, -1},
        {22, 18, 72, 3, 29, 5, 1},
        {22, 43, 74, 3, 29, 5, -1},
        {22, 61, 82, 5, 29, 5, 1},
        {22, 81, 87, 3, 29, 5, -1},
        {22, 32, 58, 3, 29, 10, 1},
        {22, 50, 61, 5, 29, 10, -1},
        {22, 70, 70, 3, 29, 10, 1},
        {22, 18, 42, 3, 29, 9, 1},
        {22, 43, 44, 5, 29, 9, -1},
        {22, 61, 50, 3, 29, 9, 1},
        {22, 81, 55, 3, 29, 9, -1},
        {23, 18, 72, 3, 29, 10, 1},
        {23, 43, 74, 3, 29, 5, -1},
        {23, 61, 82, 3, 29, 10, 1},
        {23, 81, 87, 3, 29, 5, -1},
        {23, 32, 58, 3, 29, 10, 1},
        {23, 50, 61, 3, 29, 5, -1},
        {23, 70, 70, 3, 29, 10, 1},
        {23, 18, 42, 3, 29, 5, 1},
        {23, 43, 44, 3, 29, 10, -1},
        {23, 61, 50, 3, 29, 5, 1},
        {23, 81, 55, 3, 29, 10, -1},
        {24, 18, 72, 2, 29, 5, 1},
        {24, 43, 74, 2, 29, 5, -1},
        {24, 61, 82, 2, 29, 5, 1},
        {24, 81, 87, 2, 29, 5, -1},
        {24, 32, 58, 2, 29, 7, 1},
        {24, 50, 61, 2, 29, 7, -1},
        {24, 70, 70, 2, 29, 7, 1},
        {24, 18, 42, 2, 29, 7, 1},
        {24, 43, 44, 2, 29, 9, -1},
        {24, 61, 50, 2, 29, 9, 1},
        {24, 81, 55, 2, 29, 9, -1},
        {24, 34, 28, 2, 29, 5, 1},
        {24, 54, 31, 2, 29, 5, -1},
        {24, 72, 39, 2, 29, 5, 1},
        {25, 18, 72, 2, 29, 5, 1},
        {25, 43, 74, 2, 29, 5, -1},
        {25, 61, 82, 3, 29, 5, 1},
        {25, 81, 87, 3, 29, 5, -1},
        {25, 32, 58, 2, 29, 7, 1},
        {25, 50, 61, 2, 29, 7, -1},
        {25, 70, 70, 2, 29, 7, 1},
        {25, 18, 42, 3, 29, 7, 1},
        {25, 43, 44, 3, 29, 9, -1},
        {25, 61, 50, 2, 29, 9, 1},
        {25, 81, 55, 2, 29, 9, -1},
        {25, 34, 28, 2, 29, 5, 1},
        {25, 54, 31, 2, 29, 5, -1},
        {25, 72, 39, 3, 29, 5, 1}
    };
    /**
     * Target per level, picked by position curr_level-1; only x and y are read.
     */
    int target_ball[][] = {
        //level x  y  radius
        {1, 85, 14, 15},
        {2, 85, 14, 15},
        {3, 85, 14, 15},
        {4, 85, 14, 15},
        {5, 85, 14, 15},
        {6, 50, 95, 13},
        {7, 50, 95, 13},
        {8, 50, 95, 13},
        {9, 50, 95, 13},
        {10, 50, 95, 13},
        {11, 70, 94, 10},
        {12, 70, 94, 10},
        {13, 70, 94, 10},
        {14, 70, 94, 10},
        {15, 70, 94, 10},
        {16, 16, 94, 10},
        {17, 16, 94, 10},
        {18, 16, 94, 10},
        {19, 16, 94, 10},
        {20, 16, 94, 10},
        {21, 12, 92, 15},
        {22, 12, 92, 15},
        {23, 12, 92, 15},
        {24, 12, 92, 10},
        {25, 12, 92, 10},
    };
    /**
     * User ball per level, picked by position curr_level-1. SetLevel rewrites column 3 in place
     * from code 2 or 3 to 12 or 15, so a replay finds a pixel radius and skips the mapping. Column
     * 7 is the round's tick limit and the dividend in scoreCalc.
     */
    int User_ball[][] = {
        //level x  y  radius-index big-radius speed dir time
        {1, 18, 85, 3, 26, 5, 1, 100000},
        {2, 18, 85, 3, 26, 5, 1, 100000},
        {3, 18, 85, 3, 40, 5, 1, 100000},
        {4, 18, 85, 3, 40, 5, 1, 100000},
        {5, 18, 85, 3, 40, 5, 1, 100000},
        {6, 68, 16, 3, 36, 8, 1, 100000},
        {7, 50, 16, 3, 36, 8, 1, 100000},
        {8, 25, 16, 3, 36, 8, 1, 100000},
        {9, 44, 16, 3, 36, 8, 1, 100000},
        {10, 21, 17, 3, 36, 8, 1, 100000},
        {11, 18, 16, 3, 27, 8, 1, 100000},
        {12, 18, 16, 3, 27, 8, 1, 100000},
        {13, 18, 16, 3, 27, 8, 1, 100000},
        {14, 18, 16, 3, 27, 8, 1, 100000},
        {15, 82, 16, 3, 27, 8, 1, 100000},
        {16, 82, 16, 3, 27, 8, 1, 100000},
        {17, 82, 16, 3, 27, 8, 1, 100000},
        {18, 82, 16, 3, 27, 8, 1, 100000},
        {19, 82, 16, 3, 27, 8, 1, 100000},
        {20, 82, 16, 3, 27, 8, 1, 100000},
        {21, 86, 16, 2, 29, 5, 1, 100000},
        {22, 86, 16, 2, 29, 10, 1, 100000},
        {23, 86, 16, 2, 43, 5, 1, 100000},
        {24, 86, 16, 3, 27, 10, 1, 100000},
        {25, 86, 16, 3, 15, 10, 1, 100000}

    };
    /**
     * Score of each level indexed by level number, recomputed every tick by scoreCalc and zeroed
     * by ReInit_var.
     */
    int Level_score[];
    /**
     * Sum of saved level scores, rebuilt by Level_Complete and sent with score requests.
     */
    int Total_score = 0;
    int High_score = 0;
    /**
     * Entries parsed into each score list, clamped to 0 to MAX_NODE_URL; when both are at most 0
     * the score board shows a failure message.
     */
    int flistlength, glistlength;
    /**
     * Chosen theme index into bground and bgIcon, 0 to 2; restored in the constructor and
     * previewed live on the theme screen.
     */
    int img_cnt = 1;
    /**
     * Number of settings buttons drawn so far; zeroed when settings open so Draw_settings adds
     * them again one per frame.
     */
    int lag = 0;
    int nod_sel = 0;
    /**
     * Counts drag events; copied to FinalDcount when a move starts.
     */
    int drag_cnt = 0;
    boolean ok_flag = false;
    boolean visible = true;
    boolean bnewgame = false;
    boolean bhighscore = false;
    boolean bsoundon = false;
    boolean bsoundoff = false;
    boolean bquit = false;
    boolean bresume = false;
    int starty2[];
    int tar_x[];
    int tar_y[];
    int rand[];
    int Uball_x[];
    int Uball_y[];
    int Uball_speed[];
    int Uball_rad[];
    int Ueball_rad[];
    int Uball_dir[];
    int ball_x[];
    int arr_y[];
    int ball_y[];
    int ball_speed[];
    int eball_rad[];
    int eBig_rad[];
    int UBig_rad[];
    int ball_dir[];
    /**
     * 1-based level number; tables are read at curr_level-1, while Level_score and lvl_lock use it
     * directly.
     */
    int curr_level = 1;
    /**
     * Touch point the user ball moves toward in STATE_MOVE.
     */
    int press_x = 0;
    int press_y = 0;
    boolean level1, level2, level3, level4, level5;
    boolean flip = false;
    boolean backselect = false;
    boolean gameover = false;
    int top, stck;
    int ani_cnt = 0, ani_cnt1 = 0, ani_cnt2 = 0, ani_cnt3 = 0, ani_cnt4 = 0;
    Image flip_img[];
    Image copy[];
    private StringItem item;
    int count = 0;
    Random random, ran;
    int orcasel;
    int ang1;
    int Rel_x = 0, Rel_y = 0;
    int arrx[], arry[];
    boolean PowerFlag[] = new boolean[7];// curr_ball reaches Pcnt (at most 6) once every power ball has come
    public static final int BUFFER_SIZE = 3;
    int x_int = 0;
    int y_int = 0;
    int z_int = 0;
    /**
     * Step per call of MovePowerBall along each axis.
     */
    int INC_Y = 1;
    int INC_X = 1;
    int Array_sel[] = new int[5];
    /**
     * Per power ball arrays indexed by ball number, except InitUpx and InitUpy, which are indexed
     * by entry case 0 to 11; all are sized 20 in the constructor.
     */
    int no[], Var_case[], InitUpx[], InitUpy[], PRad[], PDiam[], PX[], PY[], LPower[], power_type[], Power_count[], x[], y[], angle[];
    /**
     * Steps taken so far by the current linedda move; reset when a move ends or a new touch
     * retargets it.
     */
    int cntr = 0;
    int power_blink = 0;
    /**
     * Index of the power ball in play, chosen from time in GameScreen and reset to 0 by ReInit_var
     * and by Next.
     */
    int curr_ball = 0;
    int lag1 = 0;
    int getcount = 0;
    int getcount1 = 0;
    /**
     * Divisor for drawing enemies: 1 draws every tick, 2 under magic draws only on even ticks so
     * enemies flicker.
     */
    int enemy_blink = 0;
    /**
     * Back button hit box, rewritten by Select_level and GameScreen for their own button
     * positions.
     */
    int back_x = 0;
    int back_y = 0;
    int back_w = 0;
    int back_h = 0;
    /**
     * Set together with gover when the round fails; SetBALL then shows the failure screen instead
     * of the completion screen and saves nothing.
     */
    boolean gcompl = false;
    int SOUND = 0;
    /**
     * Mob_id is the device id kept in high score slot 27 and sent with score requests.
     * PreviousState records where help or the score board was opened from, so their OK returns
     * there.
     */
    int Mob_id = 0, PreviousState = 0;

    /**
     * Order matters: GameScore is opened first because the device id and theme are read from it,
     * and load_gameRes must run before starx uses star1's width. The screen starts in
     * STATE_SPLASH; the w and h arguments are not used for layout.
     */
    Screen(int w, int h, MIDlet m) throws IOException {
        mid = m;
        sound = new Sound();
        if (gs == null) {
            gs = new GameScore();

            // slot 27 keeps a random id for this device
            if (gs.getHighScore(27) == 0) {

                // A saved value of 0 means no id yet, so one between 1 and 1000000000 is drawn and
                // stored once.
                Mob_id = GenerateRandomNumber(1, 1000000000);
                gs.setHighScore(27, Mob_id, " ");

            }

        }
        fstrip = new AFont();
        // Read back from storage so the id stays the same across runs.
        Mob_id = gs.getHighScore(27);
        // lock slots 26-28 remember the chosen theme
        for (int i = 0; i < 3; i++) {
            // If more than one of the three slots is set, the last one wins.
            if (gs.getLevelLock(26 + i)) {
                img_cnt = i;
            }
        }
        // Opens level 1, since a level is playable when the previous level's entry is true.
        lvl_lock[0] = true;
        setFullScreenMode(true);
        load_gameRes();
        starx = screenWidth / 2 - 3 * (star1.getWidth());
        stary = screenHeight / 3;
        // Capacities exceed the tables' needs: 50 slots per enemy array against at most 14 enemies
        // per level, 20 per power array against at most six power kinds.
        tar_x = new int[400];
        tar_y = new int[400];
        arr_y = new int[10];
        ball_x = new int[50];
        ball_y = new int[50];
        ball_speed = new int[50];
        eball_rad = new int[50];
        eBig_rad = new int[50];
        ball_dir = new int[50];
        Level_score = new int[50];
        sett_y = new int[5];
        LVL_X = new int[26];
        LVL_Y = new int[26];
        LICON_X = new int[5];
        no = new int[20];//case
        Var_case = new int[20];
        InitUpx = new int[20];
        InitUpy = new int[20];
        PRad = new int[20];
        PDiam = new int[20];
        PX = new int[20];
        PY = new int[20];
        LPower = new int[20];// power possessed
        power_type = new int[20];//Feasible power ata particular level
        Power_count = new int[20];
        sett_y[0] = setty;
        currentState = STATE_SPLASH;
    }
    int inmagic = 0;
    /**
     * Instance initializers run before the constructor body, so the three theme backgrounds and
     * their icons exist before any paint; a missing resource makes construction throw IOException,
     * which is why the constructor declares it.
     */
    Image bground[] = {Image.createImage("/bg1.png"), Image.createImage("/bg2.png"), Image.createImage("/bg3.png")};
    Image bgIcon[] = {Image.createImage("/bgicon1.png"), Image.createImage("/bgicon2.png"), Image.createImage("/bgicon3.png")};

    /**
     * Builds the Ball objects for a round from the arrays Set_random filled, so it must come after
     * Set_random has counted ematch. Each kind gets its own fifth Ball argument: 1 for enemies, 0
     * for the user ball, 3 for power balls and 2 for the target. The width and height parameters
     * shadow the fields and carry the layout size.
     */
    public void SetLevel(int level, int ranx[], int rany[], int speed[], int erad[], int urad[], int width, int height, int Vcase[], int PcountArray[], int PTypeArray[], int TotalPower, int Px[], int Py[]) {
        if (level % 3 == 0) {
            BALL_INC++;
        }       
        // Not read elsewhere in this class; with 360 by 640 it is 230400 / 50000 = 4 plus the
        // level.
        level_ball = width * height / 50000 + level;
        noofball = ematch;
        fwidth = width - width / 10;//gap from the right hand side wall
        fheight = height - height / 10;//gap from the bottom wall
        // Sized from ematch, which Set_random has just counted.
        b = new Ball[noofball];
        PowerBall = new Ball[TotalPower];
        dat = new Date();
        // Casting the millisecond clock to int keeps only its low 32 bits.
        t = (int) dat.getTime();
        for (int i = 0; i < ematch; i++) {
            // Each enemy gets its table position, the second radius, the mapped pixel radius,
            // speed and direction; the direction comes from the ball_dir field rather than a
            // parameter.
            b[i] = new Ball(ranx[i], rany[i], width, height, 1, i * t, erad[i], urad[i], speed[i], ball_dir[i], -1, -1, -1, -1);
        }
        // Maps a user radius code 2 or 3 to 12 or 15 in the table itself; afterwards the value is
        // no longer 2 or 3, so replays keep it as is.
        if ((User_ball[curr_level - 1][RADIINDEX] == 2) || (User_ball[curr_level - 1][RADIINDEX] == 3)) {
            User_ball[curr_level - 1][RADIINDEX] = UBall_Radius[User_ball[curr_level - 1][RADIINDEX] - 2];
        }
        buser = new Ball(User_ball[curr_level - 1][XINDEX], User_ball[curr_level - 1][YINDEX], width, height, 0, 1, User_ball[curr_level - 1][RADBIGINDEX], User_ball[curr_level - 1][RADIINDEX], User_ball[curr_level - 1][SINDEX], User_ball[curr_level - 1][DIRINDEX], -1, -1, -1, -1);

        for (int i = 0; i < TotalPower; i++) {
            // Power balls start at their entry point and get the entry case, count and kind; 41
            // matches the width of one power sprite slice.
            PowerBall[i] = new Ball(Px[i], Py[i], width, height, 3, 1, 41, 41, 0, 0, Vcase[i], PcountArray[i], PTypeArray[i], TotalPower);
        }
        // The target uses TARGET_RADIUS instead of the table's radius column.
        btarget = new Ball(target_ball[curr_level - 1][XINDEX], target_ball[curr_level - 1][YINDEX], width, height, 2, 0, 0, TARGET_RADIUS, 0, 0, -1, -1, -1, -1);
        betweenX = buser.x * 1000;
    }

    /**
     * Advances every enemy, the user ball and the power ball in play by one step, passing each its
     * hold or move flag. An exception stops the remaining moves for this tick and is ignored.
     */
    public void moveBall() {
        try {
            for (int i = 0; i < ematch; i++) {
                b[i].moveBall(0, hold_enemies);
            }
            buser.moveBall(1, moving);
            if (curr_ball < Pcnt) {
                PowerBall[curr_ball].MovePower(movepower);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws an int, takes its absolute value and reduces it modulo the range width max-min+1
     * before adding min, so both ends can come out; with min 0 and max 11 the width is 12 and a
     * draw of 29 gives 29 % 12 = 5.
     */
    public static int GenerateRandomNumber(int min, int max) {

        Random rand = new Random();
        int ra = Math.abs(rand.nextInt());
        if (ra < 0) {
            ra = -ra;
        }

        ra = ra % (max - min + 1) + min;
        return ra;
    }

    /**
     * Checks each unordered pair of enemies once, since j starts at i and skips i itself: with
     * three enemies the pairs are 0-1, 0-2 and 1-2. When b[i] reports a hit, only b[j] reverses
     * direction.
     */
    public void compCheckStrike() {
        for (int i = 0; i < ematch; i++) {
            for (int j = i; j < ematch; j++) {
                if (j != i) {
                    int k = b[i].checkStrike(b[j].bx, b[j].by, b[j].bradius, 0);
                    if (k == 1) {
                        if (b[j].direction == -1) {
                            b[j].direction = 1;
                        } else {
                            b[j].direction = -1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 1 at the first enemy the user ball touches and 0 otherwise. The collision flag is
     * set only while magic is off, so under magic a touch is reported but causes no explosion.
     */
    public int userCheckStrike() {
        int k = 0;

        for (int j = 0; j < ematch; j++) {
            k = buser.checkStrikeUser(b[j].bx, b[j].by, b[j].bradius, 1);
            if (k == 1) {
                if (inmagic == 0) {
                    COLLISION_HAPPENED = true;
                } else {
                    COLLISION_HAPPENED = false;
                }
                return k;
            }
        }
        return k;
    }

    /**
     * Returns the target's own hit test against the user ball; the enemy sprite strip height is
     * passed as the extra size argument.
     */
    public int userTargetCheck() {
        return btarget.checkStrikeTarget(buser.bx, buser.by, buser.bradius, ball.getHeight());
    }

    /**
     * A hit marks the power ball in play as collected, and GameScreen applies its effect while
     * that flag stays set. Callers must ensure curr_ball is below Pcnt.
     */
    public int userPowerCheck() {
        if (PowerBall[curr_ball].checkStrikePower(buser.bx, buser.by, buser.bradius, 1) == 1) {
            PowerFlag[curr_ball] = true;
            return 1;
        }
        return 0;
    }

    /**
     * Score is the tick limit divided by the ticks played, times ten, in integer arithmetic: with
     * a limit of 100000, 5 ticks give 200000 and 300 ticks give 333 * 10 = 3330. SetBALL
     * increments time before calling, so time is at least 1 here.
     */
    public void scoreCalc(Graphics g) {
        Level_score[curr_level]=((User_ball[curr_level-1][7]/time)*10);
    }

    public void moveUserBall(int x, int y, Graphics g) {
        buser.x = x;
        buser.y = y;
    }

    int betweenX = 0;
    int betweenY = 0;
    int ok_x = 0;
    int OK_Y = 0;

    int ok_y = 0;
    boolean help_focus = false;

    /**
     * Draws the help popup and its OK button and records the OK hit box; nothing is drawn while
     * PreviousState is 100.
     */
    public void HelpScreen(Graphics g) {
        if (PreviousState != 100) {
            ok_y = screenHeight / 2 - popup.getHeight() / 2;
            g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
            g.drawImage(helpimage, screenWidth / 2 - popup.getWidth() / 2 + 2 * BUTT_DIFF, screenHeight / 2 - popup.getHeight() / 2 + 2 * BUTT_DIFF, 0);
            if (!help_focus) {
                g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0, screenWidth / 3 + BUTT_DIFF, ok_y + popup.getHeight() - iconstrip.getHeight() / 2, 0);        //Ok Button on Help Screen
            } else {
                g.drawRegion(iconstrip, 254, 0, 68, iconstrip.getHeight(), 0, screenWidth / 3 + BUTT_DIFF, ok_y + popup.getHeight() - iconstrip.getHeight() / 2, 0);
            }
            g.drawRegion(iconstrip, 800, 0, 37, iconstrip.getHeight(), 0, screenWidth / 3 + 2 * BUTT_DIFF, ok_y + popup.getHeight() - iconstrip.getHeight() / 2, 0);
            // Recorded after drawing so the next touch can be matched against the OK button.
            ok_x = screenWidth / 3 + BUTT_DIFF;
            OK_Y = ok_y + popup.getHeight() - iconstrip.getHeight() / 2;
        }
    }
    /**
     * Length of the ramp in run; strt_cnt is compared with its half and its full value.
     */
    int getSTEP = 0;

    // moves the user ball one step towards (xb, yb); returns to play when done
    void linedda(int xa, int ya, int xb, int yb) {

        // Each call starts again from the ball's current position, takes the longer axis as steps
        // and moves ten times the per-step slope, so a target 100 px right and 50 px down gives
        // increments of 10 and 5 in that frame.
        int dx = xb - xa, dy = yb - ya, steps;

        int x = xa, y = ya;

        if (Math.abs(dx) > Math.abs(dy)) {
            steps = Math.abs(dx);
        } else {
            steps = Math.abs(dy);
        }

        int xincrement, yincrement;
        try {
            // A zero distance makes steps 0 and the division throw, which is caught so the ball
            // stays where it is.
            xincrement=dx*10/steps;
            yincrement=dy*10/steps;
        } catch (ArithmeticException e) {
            xincrement=0;
            yincrement=0;
        }


        // cntr grows by one per call while the remaining distance shrinks by about ten, so a
        // target 100 px away is reached after ten calls; on the next call steps is 0, cntr exceeds
        // it and the move ends.
        if (cntr <= steps) {
            x += xincrement;
            y += yincrement;
            cntr++;
            // The new position is taken only while the centre stays inside the edges by half the
            // radius; otherwise the ball waits but cntr still counts, so the move still ends.
            if (x > buser.radius / 2 && x < screenWidth - buser.radius / 2+5 && y > buser.radius / 2 && y < screenHeight - buser.radius / 2) {
                buser.x = x;
                buser.y = y;

            }
        } else {
            // Ending a move clears the drag counters and hands control back to STATE_NEWGAME,
            // which no longer calls linedda.
            cntr = 0;
            FinalDcount = 0;
            drag_cnt = 0;
            FORCE = 0;
            moving = false;
            currentState = STATE_NEWGAME;
        }

    }

    /**
     * One game tick: move balls, bounce enemies off each other, test power, enemy and target hits,
     * count time and rescore. Once the round is over it only counts delay and then switches
     * screens. The parameter is not read.
     */
    public void SetBALL(int m) {
        if (!gover) {
            moveBall();
            rel_cnt++;
            compCheckStrike();


            // Only test a power ball while one is in play.
            if (curr_ball < Pcnt) {
                userPowerCheck();
            }
            // An enemy touch outside magic fails the round; reaching the target ends it as a win,
            // since gcompl stays false.
            if (userCheckStrike() == 1 && inmagic != 1) {
                gover = true;
                gcompl = true;
                if (SOUND_VAR == 1) {
                    PlaySound("GameOver.mid", 1);
                } else {
                    try {
                        sound.midiPlayer.stop();
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (userTargetCheck() == 1) {
                if (SOUND_VAR == 1) {
                    PlaySound("level_complete.mid", 1);
                } else {
                    try {
                        sound.midiPlayer.stop();
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                    }
                }
                gover=true;
            }
            // Reaching the tick limit without a result fails the round.
            if (time != (User_ball[curr_level - 1][7])) {
                time++;
            } else {
                gover = true;
                gcompl = true;
            }
            strt_cnt++;
            scoreCalc(g);
        }
        // After about 40 ticks of explosion the round state is reset and the failure screen shown.
        if (gcompl) {
            delay++;
            if (delay > 40) {
                ReInit_var();
                currentState = GAME_OVER;
            }
        }
        // A won round saves the level score on every tick of the delay, then stores the level as
        // complete, which unlocks the next level on the select screen, and shows the completion
        // screen.
        if (gover && !gcompl) {
            delay++;
            gs.setHighScore(curr_level, Level_score[curr_level], " ");
            if (delay > 50) {
                lvl_lock[curr_level] = true;
                gs.setlevelLock(curr_level, lvl_lock[curr_level]);
                ReInit_var();
                currentState = STATE_COMPLETE;
            }
        }
    }

    /**
     * Game loop on its own thread: steps the game only while playing or moving, then sleeps SLEEP
     * ms and asks for a repaint, so game state and drawing advance about once per 80 ms. The loop
     * never exits.
     */
    public void run() {
        while (true) {
            if (currentState == STATE_NEWGAME || currentState == STATE_MOVE) {
                SetBALL(1);
            }
            try {
                strt_cnt++;
                // strt_cnt is also counted in SetBALL, so during play it rises by two per loop.
                if (strt_cnt > 0 && strt_cnt < getSTEP / 2) {
                    FORCE++;
                }
                else if (strt_cnt > getSTEP / 2 && strt_cnt <= getSTEP) {
                    FORCE--;
                }
                Thread.sleep(SLEEP);
                repaint();
            } catch (InterruptedException ex) {
                // Do nothing here
            }
        }
    }

    /**
     * Adds the saved scores of levels 1 to curr_level onto the current Total_score.
     */
    public void Totalscore() {
        for (int k = 0; k < curr_level; k++) {
            Total_score += gs.getHighScore(k + 1);
        }
    }
    int bg_blink = 0;

    /**
     * Theme screen: draws the chosen theme as backdrop, the three theme icons in a row 20 px
     * apart, a blinking frame around the chosen one and the OK button. Icon and button positions
     * are recorded for pointerPressed.
     */
    public void DrawBground(Graphics g) {
        int BG_X = screenWidth / 2 - popup.getWidth() / 2 + 10;
        int BG_Y = screenHeight / 2 - popup.getHeight() / 5;
        int b_icox = screenWidth / 3;
        int b_icoy = screenHeight / 2 - popup.getHeight() / 2 + popup.getHeight() - iconstrip.getHeight() / 2;
        g.drawImage(bground[img_cnt], 0, 0, 0);
        g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
        fstrip.drawString(g, "Change Theme", screenHeight / 8, screenHeight / 2 - popup.getHeight() / 2 + BG_DIFF, 0, 1);
        for (int i = 0; i < 3; i++) {
            g.drawImage(bgIcon[i], BG_X, BG_Y, 0);
            bg_x[i] = BG_X;
            bg_y = BG_Y;
            BG_X += bgIcon[0].getWidth() + BG_DIFF;
            // Only the first pass records a button, so only Bg_icox[0] is set here.
            if (i < 1) {
                if (bg_focus[i] != true) {
                    g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0, b_icox + BG_DIFF, b_icoy, 0);        //Ok Button
                }
                Bg_icox[i] = b_icox;
                Bg_icoy = b_icoy;
                b_icox += LICON_DIFF;

            }
        }
        // The frame shows on every second paint, making the chosen theme blink.
        if (++bg_blink % 2 == 0) {
        g.drawRect(bg_x[img_cnt], BG_Y, bgIcon[0].getWidth(), bgIcon[0].getHeight());
        }
        g.drawRegion(iconstrip, 800, 0, 37, iconstrip.getHeight(), 0, Bg_icox[0] + 2 * BG_DIFF, Bg_icoy + BG_DIFF / 3, 0);
    }

    /**
     * Progress display and state switch for a running score fetch. While PostScore is connecting,
     * keys are locked and a two-part animation runs at y conny; once it stops, keys are unlocked
     * and, unless OK has already set conn_state, the score board opens.
     */
    public void Connecting(Graphics g, int conny) {
        // On settings the popup is redrawn as a backdrop because Draw_settings only adds buttons.
        if (currentState == STATE_SETTING && is_conn) {
            g.drawImage(bground[img_cnt], 0, 0, 0);
            g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
        }
        if (is_conn) {
            if (ps.is_connecting == false) {
                key_lock = false;
                if (ps.conn_state != PostScore.STATE_CONNECTION) {
                    currentState = STATE_HIGHSCORE;
                }
                return;
            }
            key_lock = true;
            // Counts 1 to 5 and wraps to 0, six frames per cycle; frames 0, 1 and 5 share one
            // pose, so there are four poses.
            if (++download_count > 5) {
                download_count = 0;
            }
            g.drawRegion(strip03, 94, 0, 105, strip03.getHeight(), 0, screenWidth / 3, conny, 0);
            fstrip.drawString(g, "Fetching Score", screenWidth / 3 - 3 * BUTT_DIFF, conny + 3 * SCORE_DIFF, 0, 1);
            switch (download_count) {
                case 0:
                case 1:
                case 5: {
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - SCORE_DIFF - 8, conny + SCORE_DIFF / 2 + 2, 0);
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - 8, conny + SCORE_DIFF / 2 - 2, 0);
                }
                break;
                case 2: {
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - SCORE_DIFF - 10, conny + SCORE_DIFF / 2 + 5, 0);
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - 10, conny + SCORE_DIFF / 2 + 1, 0);
                }
                break;
                case 3: {
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - SCORE_DIFF - 5, conny + SCORE_DIFF / 2 + 8, 0);
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - 5, conny + SCORE_DIFF / 2 + 3, 0);
                }
                break;
                case 4: {
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - SCORE_DIFF + 2, conny + SCORE_DIFF / 2 + 4, 0);
                    g.drawRegion(strip03, 201, 59, 8, strip03.getHeight() - 59, 0, conn_x - 2, conny + SCORE_DIFF / 2, 0);
                }
                break;
            }
        }
    }

    /**
     * Draws the screen for currentState. STATE_MOVE also advances the user ball here, once per
     * paint, and only until delay turns positive at the end of a round. The score board case has
     * no break, but the default case does nothing.
     */
    public void paint(Graphics g) {

        switch (currentState) {
            case STATE_SPLASH: {

                Draw_splashlogo(g);

            }
            break;
            case STATE_MENU: {

                DrawMainscreen(g);

            }
            break;
            case STATE_NEWGAME: {
                GameScreen(g);

            }
            break;
            case STATE_COMPLETE: {

                Level_Complete(g);
                Connecting(g, conn_y);
            }
            break;
            case GAME_OVER: {
                GameOver(g);

            }
            break;
            case STATE_MOVE: {
                GameScreen(g);

                if (delay <= 0) {
                    linedda(buser.x, buser.y, press_x, press_y);
                }


            }
            break;
            case SELECT_LEVEL: {
                Select_level(g);

            }
            break;
            case STATE_SETTING: {

                Draw_settings(g);
                Connecting(g, conn_y1);

            }
            break;
            case STATE_BGROUND: {

                DrawBground(g);

            }
            break;
            case BACK_FROMGAME: {
                BackFromGame(g);
            }
            break;
            case STATE_HELP: {
                HelpScreen(g);

            }
            break;
            case STATE_HIGHSCORE: {

                DisplayScoreBoard(g);

            }
            default:
                //do nothing
                break;
        }//end of switch statement


    }
    int lvl_cntr = 0;

    /**
     * Level grid: 25 buttons, five per row, 72 px apart from (5,100), so level 7 sits at (77,172).
     * Open levels show their number, closed ones a lock icon, and saved scores add stars.
     * Positions are recorded after drawing, so the focused button and touches use the previous
     * frame's positions; the back button is drawn inside the loop.
     */
    public void Select_level(Graphics g) {
        int lvl_x = 5;
        int lvl_y = 100;

        LOOP_VAR = 0;
        PlaySound("menu.mid", 0);
        g.drawImage(bground[img_cnt], 0, 0, 0);
        fstrip.drawString(g, "Select Level", screenWidth / 4, 10, 0, 1);
        for (int m = 1; m < MAX_LEVEL + 1; m++) {
            // Refreshes unlocks from storage every frame, so a newly completed level shows without
            // a restart.
            lvl_lock[m] = gs.getLevelLock(m);
            if (lvl_focus[m] != true) {
                g.drawRegion(iconstrip, 324, 0, 65, iconstrip.getHeight(), 0, lvl_x, lvl_y, 0);
            } else {
                g.drawRegion(iconstrip, 949, 0, 65, iconstrip.getHeight(), 0, LVL_X[m], LVL_Y[m], 0);
            }
            if (gs.getHighScore(m) > 0) {
                StarRating(g, gs.getHighScore(m), LVL_X[m] + star1.getWidth() / 2, LVL_Y[m] + iconstrip.getHeight() - 2 * star1.getHeight());
            }
            // Level m is open when the level before it has been completed.
            if (lvl_lock[m - 1] == true) {
                fstrip.drawString(g, "" + m, lvl_x + LVL_DIFF / 3, lvl_y + LVL_DIFF / 6, 0, 1);
            } else {
                g.drawRegion(iconstrip, 401, 0, 65, iconstrip.getHeight(), 0, lvl_x, lvl_y, 0);
            }
            LVL_X[m] = lvl_x;
            LVL_Y[m] = lvl_y;
            lvl_x += LVL_DIFF;
            // After every fifth button the row wraps: x back to 5 and y down 72.
            if (m % 5 == 0) {
                lvl_x = 5;
                ly_cnt = m;
                lvl_y += LVL_DIFF;
            }
            if (back_flag != true) {
                g.drawRegion(iconstrip, 0, 0, 91, iconstrip.getHeight(), 0, 0, screenHeight - SETT_DIFF / 2, 0);
            } else {
                g.drawRegion(iconstrip, 93, 0, 91, iconstrip.getHeight(), 0, 0, screenHeight - SETT_DIFF / 2, 0);
            }
            g.drawRegion(iconstrip, 565, 0, 39, iconstrip.getHeight(), 0, 20, screenHeight - iconstrip.getHeight(), 0);        //back arrow
            back_x = 0;
            back_y = screenHeight - SETT_DIFF / 2;
            back_w = 91;
            back_h = iconstrip.getHeight();
            lvl_w = 65;
            lvl_h = iconstrip.getHeight();
        }
    }
    int anim_cntr = 0;
    int ani_x = 0;
    int GAP = 65;

    /**
     * Picks the user sprite slice by rad_store and draws it with its top-left at the centre minus
     * the radius; values other than 12, 15 and 18 are not drawn.
     */
    public void Draw_User(Graphics g) {

        switch (buser.rad_store) {
            case 12: {
                g.drawRegion(userball, 0, 0, 24, userball.getHeight(), 0, buser.bx - buser.bradius, buser.by - buser.bradius, 0);
            }
            break;
            case 15: {
                g.drawRegion(userball, 26, 0, 30, userball.getHeight(), 0, buser.bx - buser.bradius, buser.by - buser.bradius, 0);
            }
            break;
            case 18: {
                g.drawRegion(userball, 58, 0, 36, userball.getHeight(), 0, buser.bx - buser.bradius, buser.by - buser.bradius, 0);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Same scheme for enemies: six slices, each twice its radius wide, so 7 uses 14 px and 24 uses
     * 48 px.
     */
    public void Draw_enemy(Graphics g, int i) {
        switch (b[i].rad_store) {
            case 7: {
                g.drawRegion(ball, 0, 0, 14, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
            }
            break;
            case 12: {
                g.drawRegion(ball, 16, 0, 24, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
            }
            break;
            case 15: {
                g.drawRegion(ball, 41, 0, 30, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
            }
            break;
            case 18: {
                g.drawRegion(ball, 73, 0, 36, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
            }
            break;
            case 21: {
                g.drawRegion(ball, 111, 0, 42, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
            }
            break;
            case 24: {
                g.drawRegion(ball, 156, 0, 48, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
            }
            break;
            default:
                break;
        }
    }

    public void Draw_power(Graphics g) {
    }

    /**
     * Draws one play frame and, while doing so, applies or undoes the collected power on each
     * enemy, advances explosions, picks the power ball in play and sets its blinking. These state
     * changes happen once per paint rather than once per tick.
     */
    public void GameScreen(Graphics g) {
        g.drawImage(bground[img_cnt], 0, 0, 0);
        g.drawRegion(ball, 206, 0, 68, ball.getHeight(), 0, btarget.px, btarget.py, 0);
        for (int i = 0; i < ematch; i++) {
            // Number of frames in which diameter powers change a radius, one pixel per frame.
            int val = 20;

            // apply the active power-up, or undo it once it has run out
            if (PowerFlag[curr_ball]) {
                // powerlag is counted once per frame, on enemy 0. For the first 80 frames the
                // effect is applied: UPOWER_SPEED slows enemies to 2, EPOWER_SPEED speeds them to
                // 20, diameter powers shrink or grow each enemy by one pixel per frame for 20
                // frames, STOP holds them and MAGIC makes touches harmless.
                inpower1 = 1;
                if (i <= 0) {
                    powerlag++;
                }
                if (powerlag <= 80) {

                    if (power_type[curr_ball] == UPOWER_SPEED) {
                        b[i].speed = 2;   //Reduce ENEMY Speed 
                    } else if (power_type[curr_ball] == UPOWER_DIAMETER) {
                        if (powerlag <= val) {
                            inpower = 1;
                            b[i].radius--;
                        } else {
                            inpower = 0;
                        }//Decrease enemy ball Radius
                    } else if (power_type[curr_ball] == UPOWER_STOP) {
                        hold_enemies = true;
                    } else if (power_type[curr_ball] == UPOWER_MAGIC) {
                        inmagic = 1;
                    } else if (power_type[curr_ball] == EPOWER_SPEED) {
                        b[i].speed = 20;
                    } else if (power_type[curr_ball] == EPOWER_DIAMETER) {
                        if (powerlag <= val) {
                            inpower = 1;
                            b[i].radius++;
                        } else {
                            inpower = 0;
                        }
                    }

                } else {
                    // After 80 frames the effect ends and the next frame enters the undo branch.
                    PowerFlag[curr_ball] = false;
                    pcntr = 0;
                }
            } else {
                // Undo: speeds return to speed1, stop and magic are cleared, and radius changes
                // are stepped back one pixel per frame until the radius passes diameter again.
                powerlag = 0;
                power_blink = 0;
                if (inpower1 == 1) {

                    if (power_type[curr_ball] == UPOWER_SPEED) {
                        b[i].speed = b[i].speed1;   //Increase enemyball Speed
                    } else if (power_type[curr_ball] == UPOWER_DIAMETER) {
                        if (b[i].radius <= b[i].diameter) {
                            inpower = 1;
                            b[i].radius++;
                        } else {
                            inpower = 0;
                        }
                    } else if (power_type[curr_ball] == UPOWER_STOP) {
                        hold_enemies = false;
                    } else if (power_type[curr_ball] == UPOWER_MAGIC) {
                        inmagic = 0;
                    } else if (power_type[curr_ball] == EPOWER_SPEED) {
                        b[i].speed = b[i].speed1;
                    } else if (power_type[curr_ball] == EPOWER_DIAMETER) {
                        if (b[i].radius >= b[i].diameter) {
                            inpower = 1;
                            b[i].radius--;
                        } else {
                            inpower = 0;
                        }
                    }

                }

            }
            // The user ball is drawn inside the enemy loop, once per enemy, and is hidden after a
            // failed round.
            if (!gcompl) {
                g.setColor(0, 255, 0);
                g.drawArc(buser.x - buser.radius, buser.y - buser.radius, 2 * buser.radius, 2 * buser.radius, 0, 360);
                Draw_User(g);
            }


            if (inpower == 1) {
                g.setColor(255, 0, 0);
                g.drawArc(b[i].x - b[i].radius, b[i].y - b[i].radius, 2 * b[i].radius, 2 * b[i].radius, 0, 360);
            }



        }
        // A collision outside magic turns every enemy into an explosion and holds them.
        if (COLLISION_HAPPENED && inmagic != 1) {
            for (int i = 0; i < ematch; i++) {
                b[i].BALL_STATE = Ball.STATE_EXPLOSION;
                hold_enemies = true;
            }
        }

        for (int j = 0; j < ematch; j++) {
            if (b[j].BALL_STATE == Ball.STATE_EXPLOSION) {
                // Explosions grow 4 px per frame until delay passes 20, then shrink 4 px per
                // frame.
                if (delay <= 20) {
                    b[j].explosion_radius += 4;
                } else {
                    b[j].explosion_radius -= 4;
                }
            }

        }
        for (int i = 0; i < ematch; i++) {
            if (b[i].BALL_STATE == Ball.STATE_BALL) {
                if (inmagic == 1) {
                    enemy_blink = 2;
                } else {
                    enemy_blink = 1;
                }
                // Under magic enemies are drawn only on even ticks.
                if (time % enemy_blink == 0) {
                    Draw_enemy(g, i);
                }
            } else {
                if (delay % 2 == 0) {
                    g.setColor(200, 0, 0);
                } else {
                    g.setColor(255, 250, 0);
                }
                g.fillArc(b[i].bx - b[i].explosion_radius, b[i].by - b[i].explosion_radius, 2 * b[i].explosion_radius, 2 * b[i].explosion_radius, 0, 360);
            }
        }

        fstrip.drawString(g, "Score:" + Level_score[curr_level], screenWidth / 2, 5, 20, 1);
        fstrip.drawString(g, "Level:" + curr_level, 2, 5, 20, 1);
        // Back button at the bottom right, with its hit box recorded below for pointerPressed.
        if (back_flag != true) {
            g.drawRegion(iconstrip, 0, 0, 91, iconstrip.getHeight(), 0, screenWidth - back_w, screenHeight - SETT_DIFF / 2 + 10, 0);
        } else {
            g.drawRegion(iconstrip, 93, 0, 91, iconstrip.getHeight(), 0, screenWidth - back_w, screenHeight - SETT_DIFF / 2 + 10, 0);
        }

        g.drawRegion(iconstrip, 565, 0, 39, iconstrip.getHeight(), 0, screenWidth - back_w + 25, screenHeight - SETT_DIFF / 2 + 10, 0);
        back_w = 91;
        back_x = screenWidth - back_w;
        back_y = screenHeight - SETT_DIFF / 2 + 10;
        back_h = iconstrip.getHeight();

        // a new power ball becomes current every 200 ticks
        if (curr_ball < Pcnt) {

            // Exactly 200, 400 and the other multiples keep the previous index, while 450 selects
            // ball 2. Once curr_ball reaches Pcnt this block stops updating it.
            if (time < 200) {
                curr_ball = 0;
            } else {
                if (time > 200 && time < 400) {
                    curr_ball = 1;

                } else if (time > 400 && time < 600) {
                    curr_ball = 2;


                } else if (time > 600 && time < 800) {
                    curr_ball = 3;

                } else if (time > 800 && time < 1000) {
                    curr_ball = 4;
                } else if (time > 1000 && time < 1200) {
                    curr_ball = 5;
                } else if (time > 1200 && time < 1400) {
                    curr_ball = 6;
                }

            }

            lag1++;

        }

        // For 20 frames after collection the power ball flashes and keeps moving on even frames;
        // afterwards it is placed at x = 720, beyond the 360 px layout.
        if (PowerFlag[curr_ball]) {

            if (++power_blink % 2 == 0 && powerlag<=20) {
                blink = true;
                movepower=true;
            } else {
                blink = false;
                if (powerlag > 20) {

                    // Past 20 frames the power ball stops moving and inc counts the frames spent
                    // off screen.
                    movepower = false;
                    inc++;

                    // move the used power ball off screen
                    PowerBall[curr_ball].px = 2 * (screenWidth);
                }
            }

        }
        // Draws the power ball in play with the slice for its kind, 41 px wide at offsets 0 to
        // 252, except on blink frames and after the round ends.
        if (blink == false && !gover) {
            switch (power_type[curr_ball]) {

                case UPOWER_SPEED:
                    g.drawRegion(powerImage, 0, 0, 41, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);

                    break;
                case UPOWER_DIAMETER:
                    g.drawRegion(powerImage, 84, 0, 41, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);

                    break;
                case UPOWER_STOP:
                    g.drawRegion(powerImage, 252, 0, 41, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);
                    break;
                case UPOWER_MAGIC:
                    g.drawRegion(powerImage, 168, 0, 41, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);

                    break;
                case EPOWER_SPEED:
                    g.drawRegion(powerImage, 42, 0, 41, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);

                    break;
                case EPOWER_DIAMETER:
                    g.drawRegion(powerImage, 126, 0, 41, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);

                    break;
                default:
                    break;
            }
        }
        // A won round shows the rating text over the play field; StarRating draws no stars while
        // gover is set.
        if (gover && !gcompl) {
            StarRating(g, Level_score[curr_level], screenWidth / 3, 100);
        }
    }

    /**
     * Acts on the flags pointerPressed set, so each button fires on release and only if it was
     * pressed on the same screen. Each handled flag is cleared as the state changes.
     */
    public void pointerReleased(int x1, int y1) {
        int i;
        switch (currentState) {
            case STATE_MENU:
                // Exit hands the MIDlet and two settings tables to two agent classes and returns
                // without changing state.
                if (exit == true) {
                    exit = false;
                    vservConfigHashTable = new Hashtable<String, String>();
                    vservConfigHashTable.put("analyticsName", "BALLMANIA_OVI");
                    vservConfigHashTable.put("propId", "YOUR_PROP_ID");
                    new VservAgent(mid, vservConfigHashTable).showAtEnd();

                    vservConfigHashTable = new Hashtable<String, String>();
                    vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
                    vservConfigHashTable.put("showAt", "both");
                    vservConfigHashTable.put("cancelLabel", "Continue");
                    vservConfigHashTable.put("viewMandatory_end", "true");
                    new VSERV_BCI_CLASS_000(mid, vservConfigHashTable).showAtEnd();
                    return;
                }
                if (flag_play == true) {
                    currentState = SELECT_LEVEL;

                    lag = 0;
                    flag_play = false;
                }
                if (flag_set == true) {
                    lag = 0;
                    setty = screenHeight - 120;

                    currentState = STATE_SETTING;
                    set_cntr = 1;
                    flag_set = false;
                }

                break;

            case STATE_NEWGAME:

                COLLISION_HAPPENED = false;
                // Back opens the pause panel; px and ico_x restart its slide-in.
                if (back_flag == true) {
                    gover = false;
                    px = -100;
                    ico_x = -200;
                    currentState = BACK_FROMGAME;
                    back_flag = false;
                    press_flg = false;
                }

                // A touch in the play area starts a move toward the touch point on release.
                if (press_flg == true) {
                    currentState = STATE_MOVE;

                    FinalDcount = drag_cnt;

                    press_flg = false;

                }


                break;

            case STATE_COMPLETE:
                // Completion buttons by index: 0 level select, 1 replay, 2 next level, 3 fetch the
                // score board, 4 open the score page with the device id. Replay and Next can call
                // Set_random directly because SetBALL already ran ReInit_var before showing this
                // screen.
                for (i = 0; i < 5; i++) {

                    if (lico_focus[i] == true) {
                        if (i == 0) {
                            lico_focus[0] = false;
                            currentState = SELECT_LEVEL;
                        } else if (i == 1) {
                            lico_focus[1] = false;
                            Set_random();
                            currentState = STATE_NEWGAME;

                        } else if (i == 2) {
                            lico_focus[2] = false;
                            curr_ball=0;
                            // At the last level Next does nothing.
                            if (curr_level != MAX_LEVEL) {

                                curr_level++;
                                Set_random();
                                currentState = STATE_NEWGAME;
                            }

                        } else if (i == 3) {   //for facebook                                      
                            req_type = 1;
                            lico_focus[3] = false;
                            PreviousState = STATE_COMPLETE;

                            // The fetch runs on its own thread; Connecting shows progress and then
                            // opens the score board, whose OK returns here through PreviousState.
                            get_urldata("http://scores.example/scoreservice/facebookservice.php?screenType=3&score=" + Total_score + "&gameid=" + Screen.GAME_ID + "&mobID=" + Mob_id + "&NumberOfData=5");

                        } else if (i == 4) {
                            try {
                                // Asks the platform to open the address; the flag is cleared only
                                // when that call returns normally.
                                mid.platformRequest("http://scores.example/scoreservice/facebookservice.php?screenType=1&score=" + Total_score + "&gameid=" + Screen.GAME_ID + "&mobID=" + Mob_id + " ");
                                lico_focus[4] = false;
                            } catch (ConnectionNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                break;
            case GAME_OVER:
                // Failure buttons: 0 level select, 1 retry.
                for (i = 0; i < 2; i++) {

                    if (lico_focus[i] == true) {
                        if (i == 0) {
                            lico_focus[0] = false;
                            currentState = SELECT_LEVEL;
                        } else if (i == 1) {
                            lico_focus[1] = false;
                            Set_random();
                            currentState = STATE_NEWGAME;

                        }
                    }
                }



                break;
            case STATE_MOVE:
                // Releasing during a move stops it: back opens the pause panel, anything else
                // returns to STATE_NEWGAME.
                PlaySound("menu.mid", 0);
                strt_cnt = 0;
                if (back_flag == true) {
                    gover = false;
                    px = -100;
                    ico_x = -200;
                    currentState = BACK_FROMGAME;
                    back_flag = false;
                    press_flg = false;
                } else {
                    currentState = STATE_NEWGAME;
                }
                break;
            case STATE_SETTING:
                if (exit == true) {
                    exit = false;
                    vservConfigHashTable = new Hashtable<String, String>();
                    vservConfigHashTable.put("analyticsName", "BALLMANIA_OVI");
                    vservConfigHashTable.put("propId", "YOUR_PROP_ID");
                    new VservAgent(mid, vservConfigHashTable).showAtEnd();

                    vservConfigHashTable = new Hashtable<String, String>();
                    vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
                    vservConfigHashTable.put("showAt", "both");
                    vservConfigHashTable.put("cancelLabel", "Continue");
                    vservConfigHashTable.put("viewMandatory_end", "true");
                    new VSERV_BCI_CLASS_000(mid, vservConfigHashTable).showAtEnd();
                    return;
                }
                if (flag_play == true) {
                    currentState = SELECT_LEVEL;

                    flag_play = false;
                }

                // Handles the four settings buttons by index, clearing each pressed flag.
                for (i = 0; i <= TOTAL_ICON; i++) {

                    if (set_flg[i] == true) {

                        // Advances the sound cycle: 0 becomes 1 (mute) and 1 becomes 2 (unmute
                        // request); because 1 is tested first, one release moves only one step,
                        // and 2 is left for Draw_settings.
                        if (i == SOUND) {
                            if (soundVar == 1) {
                                soundVar = 2;
                            }
                            if (soundVar == 0) {
                                soundVar = 1;
                            }
                            set_flg[SOUND] = false;
                        }
                        if (i == HSCORE) {
                            set_flg[HSCORE] = false;
                            req_type = 1;
                            PreviousState = STATE_SETTING;

                            get_urldata("http://scores.example/scoreservice/facebookservice.php?screenType=3&score=" + Total_score + "&gameid=" + Screen.GAME_ID + "&mobID=" + Mob_id + "&NumberOfData=5");

                        }
                        if (i == HELP) {
                            if (help_cnt < 1) {
                                help_cnt++;
                            } else {
                                help_cnt = 0;
                            }
                            set_flg[HELP] = false;
                            // PreviousState tells the help OK where to return.
                            currentState = STATE_HELP;
                            PreviousState = STATE_SETTING;
                        }
                        if (i == BACKGROUND) {
                            set_flg[BACKGROUND] = false;
                            currentState = STATE_BGROUND;
                        }


                    }
                }
                // Pressing the settings button again returns to the menu, stopping music when
                // muted and restarting it otherwise.
                if (flag_set == true) {
                    set_cntr++;
                    if (soundVar == 1) {
                        try {
                            sound.midiPlayer.stop();
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }
                    }
                    if (soundVar == 2 || soundVar == 0) {
                        PlaySound("menu.mid", 1);
                    }
                    currentState = STATE_MENU;

                    flag_set = false;

                }
                break;
            case SELECT_LEVEL:

                // ReInit_var must precede Set_random because Set_random appends enemies from
                // ematch.
                for (i = 1; i < MAX_LEVEL + 1; i++) {
                    if (lvl_focus[i] == true) {
                        curr_level = i;
                        lvl_focus[i] = false;
                        ReInit_var();
                        Set_random();

                        currentState = STATE_NEWGAME;

                    }
                }
                if (back_flag == true) {
                    back_flag = false;
                    if (soundVar == 1) {
                        try {
                            sound.midiPlayer.stop();
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }
                    }
                    if (soundVar == 2 || soundVar == 0) {
                        PlaySound("menu.mid", 1);
                    }
                    currentState = STATE_MENU;
                }

                break;
            case STATE_BGROUND:
                for (i = 0; i < 2; i++) {
                    if (bg_focus[i]) {
                        // OK keeps the previewed theme: exactly one bg_flag is set and all three
                        // are saved to lock slots 26 to 28 for the next start.
                        if (i == 0) {
                            bg_focus[i] = false;
                            bg_flag[img_cnt] = true;
                            if (img_cnt == 1) {
                                bg_flag[0] = false;
                                bg_flag[2] = false;
                            } else {
                                if (img_cnt == 2) {
                                    bg_flag[0] = false;
                                    bg_flag[1] = false;
                                } else {
                                    bg_flag[1] = false;
                                    bg_flag[2] = false;
                                }
                            }
                            for (int i1 = 0; i1 < 3; i1++) {
                                gs.setlevelLock(26 + i1, bg_flag[i1]);
                            }
                            if (soundVar == 1) {
                                try {
                                    sound.midiPlayer.stop();
                                } catch (MediaException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (soundVar == 2 || soundVar == 0) {
                                PlaySound("menu.mid", 1);
                            }
                            currentState = STATE_MENU;



                        }

                        // The second button, when focused, returns to the first theme without
                        // saving.
                        if (i == 1) {
                            bg_focus[i] = false;
                            img_cnt = 0;
                            bg_flag[img_cnt] = true;
                            if (soundVar == 1) {
                                try {
                                    sound.midiPlayer.stop();
                                } catch (MediaException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (soundVar == 2 || soundVar == 0) {
                                PlaySound("menu.mid", 1);
                            }
                            currentState = STATE_MENU;

                        }
                    }

                }

                break;
            case BACK_FROMGAME:
                for (i = 0; i < TOTAL_BACKICON; i++) {
                    if (icon_f[i]) {
                        // Resume unlocks keys and stops any move; restart stops music and rebuilds
                        // the level; level select only resets round state and leaves Set_random to
                        // the level screen.
                        if (i == RESUME) {
                            key_lock = false;
                            moving = false;
                            icon_f[RESUME] = false;
                            currentState = STATE_NEWGAME;

                        }
                        if (i == RESTART) {
                            lag1 = 0;
                            icon_f[RESTART] = false;
                            try {
                                sound.midiPlayer.stop();
                            } catch (MediaException ex) {
                                ex.printStackTrace();
                            }
                            ReInit_var();
                            Set_random();
                            currentState = STATE_NEWGAME;

                        }
                        if (i == GOTOLEVEL) {
                            icon_f[GOTOLEVEL] = false;
                            ReInit_var();
                            currentState = SELECT_LEVEL;

                        }
                    }
                }

                break;
            case STATE_HELP:

                // Help OK returns to the pause panel if help was opened from there, marking
                // PreviousState 100, otherwise to the menu with music following the sound cycle.
                if (help_focus) {
                    help_focus = false;
                    if (PreviousState != BACK_FROMGAME) {
                        if (soundVar == 1) {
                            try {
                                sound.midiPlayer.stop();
                            } catch (MediaException e) {
                                e.printStackTrace();
                            }
                        }
                        if (soundVar == 2 || soundVar == 0) {
                            PlaySound("menu.mid", 1);
                        }
                        currentState = STATE_MENU;
                    } else {
                        currentState = BACK_FROMGAME;
                        PreviousState = 100;
                    }
                }
                break;
            case STATE_HIGHSCORE:
                // OK closes the board: is_conn is cleared so Connecting stops, and the previous
                // screen comes back. The break sits inside the if, so a release without OK falls
                // to the default case, which does nothing.
                if (ok_flag) {
                    ok_flag = false;
                    is_conn = false;
                    if (PreviousState == STATE_COMPLETE) {
                        currentState = STATE_COMPLETE;
                    } else {
                        if (soundVar == 1) {
                            try {
                                sound.midiPlayer.stop();
                            } catch (MediaException e) {
                                e.printStackTrace();
                            }
                        }
                        if (soundVar == 2 || soundVar == 0) {
                            PlaySound("menu.mid", 1);
                        }
                        currentState = STATE_MENU;
                    }
                    break;
                }
            default:
                //donothing
                break;

        }
    }
    int help_cnt = 0;
    int PDIFF = 10;
    int px = -100;
    int ico_x = -200;
    int inloop = 0;

    /**
     * Pause panel. The backdrop slides in 20 px per frame from x = -100 to 0 over six frames and
     * is then no longer drawn. The button column starts at -200 and moves 15 px before each button
     * until it reaches at least 20, which takes 15 steps over five frames and leaves it at 25.
     */
    public void BackFromGame(Graphics g) {
        gover = false;
        PlaySound("menu.mid", 0);
        int ico_y = screenHeight / 4;
        if (px <= 0) {
            // slide the panel in from the left
            g.drawImage(playhelp, px, 0, 0);
            px += 2 * PDIFF;
        }
        for (int i = 0; i < TOTAL_BACKICON; i++) {
            if (ico_x < (PDIFF + 10)) {
                ico_x += PDIFF + 5;
            }
            if (icon_f[i] != true) {
                g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
            } else {
                g.drawRegion(iconstrip, 254, 0, 68, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
            }
            // Buttons stack down from a quarter of the height, spaced by the icon height plus 21.
            Back_y[i] = ico_y;
            Back_x = ico_x;
            ico_y += iconstrip.getHeight() + ICON_DIFF / 3;
        }

        fstrip.drawString(g, "  -" + curr_level, Back_x + ICON_WIDTH, 85, 0, 1);
        g.drawRegion(iconstrip, 916, 0, 30, iconstrip.getHeight(), 0, Back_x + ICON_WIDTH / 4, Back_y[RESUME], 0);            //---play-----icon
        g.drawRegion(iconstrip, 756, 0, 40, iconstrip.getHeight(), 0, Back_x + ICON_WIDTH / 4, Back_y[RESTART], 0);          //restart-----icon
        g.drawRegion(iconstrip, 873, 0, 38, iconstrip.getHeight(), 0, Back_x + ICON_WIDTH / 4, Back_y[GOTOLEVEL], 0);
    }

    /**
     * Touch handler: records which button a touch falls on, using the boxes the paint methods
     * stored, and leaves the action to pointerReleased. All tests are strict, so a touch exactly
     * on a box edge misses. Nothing happens while key_lock is set.
     */
    public void pointerPressed(int x1, int y1) {
        int i;
        if (!key_lock) {
            switch (currentState) {
                case STATE_MENU:
                    if (x1 > exit_x && x1 < exit_x + exit_w && y1 > exit_y && y1 < exit_y + exit_h) {
                        exit = true;
                    }
                    if (x1 > play_x && x1 < play_x + play_w && y1 > play_y && y1 < play_y + play_h) {
                        flag_play = true;
                    }

                    if (x1 > set_x && x1 < set_x + set_w && y1 > set_y && y1 < set_y + set_h) {

                        flag_set = true;

                    }
                    break;

                case STATE_NEWGAME:

                    if (x1 > back_x && x1 < back_x + back_w && y1 > back_y && y1 < back_y + back_h) {

                        back_flag = true;
                    }
                    if (back_flag == false) {
                        // Any point inside the layout becomes the move target unless back was hit.
                        if (x1 > 0 && x1 < screenWidth && y1 > 0 && y1 < screenHeight) {
                            press_x = x1;
                            press_y = y1;
                            press_flg = true;
                            rel_cnt = 0;
                        }
                    }
                    break;
                case STATE_COMPLETE:
                    for (i = 0; i < 5; i++) {
                        if (x1 > LICON_X[i] && x1 < LICON_X[i] + LICON_W && y1 > LICON_Y && y1 < LICON_Y + LICON_H) {
                            lico_focus[i] = true;
                        }

                    }

                    break;
                case GAME_OVER:
                    for (i = 0; i < 2; i++) {
                        if (x1 > LICON_X[i] && x1 < LICON_X[i] + LICON_W && y1 > LICON_Y && y1 < LICON_Y + LICON_H) {
                            lico_focus[i] = true;
                        }
                    }

                    break;
                case STATE_MOVE:

                    // A new touch during a move retargets it: cntr restarts and the state returns
                    // to STATE_NEWGAME, so the release starts a fresh move.
                    if (x1 > back_x && x1 < back_x + back_w && y1 > back_y && y1 < back_y + back_h) {

                        back_flag = true;
                    }
                    press_flg = true;
                    cntr = 0;
                    press_x = x1;
                    press_y = y1;
                    press_flg = true;
                    currentState = STATE_NEWGAME;
                    break;
                case STATE_SETTING:
                    // Exit and play use the boxes stored by the menu, and the menu's settings
                    // button box takes the user back.
                    if (x1 > exit_x && x1 < exit_x + exit_w && y1 > exit_y && y1 < exit_y + exit_h) {
                        exit = true;
                    }
                    if (x1 > play_x && x1 < play_x + play_w && y1 > play_y && y1 < play_y + play_h) {
                        flag_play = true;
                    }
                    // Settings buttons share x and width and differ by their recorded y.
                    for (i = 0; i <= TOTAL_ICON; i++) {
                        if (x1 > set_x && x1 < set_x + set_w && y1 > sett_y[i] && y1 < sett_y[i] + set_h) {
                            set_flg[i] = true;
                        }
                    }
                    if (x1 > set_x && x1 < set_x + set_w && y1 > set_y && y1 < set_y + set_h) {
                        flag_set = true;
                    }

                    break;
                case SELECT_LEVEL:
                    for (int m = 1; m < MAX_LEVEL + 1; m++) {
                        if (x1 > LVL_X[m] && x1 < LVL_X[m] + lvl_w && y1 > LVL_Y[m] && y1 < LVL_Y[m] + lvl_h) {
                            // Only unlocked levels take focus.
                            lvl_lock[m] = gs.getLevelLock(m);
                            if (lvl_lock[m - 1]) {
                                lvl_focus[m] = true;
                            }
                        }
                    }
                    if (x1 > back_x && x1 < back_x + back_w && y1 > back_y && y1 < back_y + back_h) {
                        back_flag = true;
                    }
                    break;
                case STATE_BGROUND:
                    for (i = 0; i < 3; i++) {
                        // Touching a theme icon changes img_cnt at once, so the backdrop previews
                        // it; OK saves it.
                        if (x1 > bg_x[i] && x1 < bg_x[i] + bgIcon[0].getWidth() && y1 > bg_y && y1 < bg_y + bgIcon[0].getHeight()) {
                            if (i == 0) {
                                img_cnt = 0;
                            }
                            if (i == 1) {
                                img_cnt = 1;
                            }
                            if (i == 2) {
                                img_cnt = 2;
                            }
                        }
                        if (i < 2) {
                            if (x1 > Bg_icox[i] && x1 < Bg_icox[i] + ICON_WIDTH && y1 > Bg_icoy && y1 < Bg_icoy + iconstrip.getHeight()) {
                                bg_focus[i] = true;
                            }
                        }
                    }
                    break;
                case BACK_FROMGAME:
                    for (i = 0; i < TOTAL_BACKICON; i++) {
                        if (x1 > Back_x && x1 < Back_x + ICON_DIFF && y1 > Back_y[i] && y1 < Back_y[i] + iconstrip.getHeight()) {
                            icon_f[i] = true;
                        }
                    }

                    break;
                case STATE_HELP:
                    if ((x1 > ok_x && x1 < ok_x + ICON_WIDTH) && y1 > OK_Y && y1 < OK_Y + iconstrip.getHeight()) {
                        help_focus = true;
                    }
                    break;
                case STATE_HIGHSCORE:
                    // Touching OK also marks the fetch's conn_state, which Connecting checks
                    // before switching to the board.
                    if ((x1 > Dsc_x && x1 < Dsc_x + ICON_WIDTH) && y1 > Dsc_y && y1 < Dsc_y + iconstrip.getHeight()) {
                        ok_flag = true;
                        ps.conn_state = PostScore.STATE_CONNECTION;
                    }
                    // Tabs: the first box selects the first list, the second box the other.
                    if ((x1 > fb_x && x1 < fb_x + focusscore.getWidth()) && y1 > fb_y && y1 < fb_y + focusscore.getHeight()) {
                        if (!fbook) {
                            fbook = true;
                        }
                    }
                    if ((x1 > gb_x && x1 < gb_x + focusscore.getWidth()) && y1 > gb_y && y1 < gb_y + focusscore.getHeight()) {
                        if (fbook) {
                            fbook = false;
                        }
                    }


                default:
                    break;
            }


        }
    }

    /**
     * Each drag point is counted and handled as a fresh press, so during play the move target
     * follows the finger.
     */
    public void pointerDragged(int x1, int y1) {
        drag_cnt++;
        pointerPressed(x1, y1);
    }

    /**
     * Loads the shared sprite sheets from the application's resources; a missing file throws
     * IOException out of the constructor.
     */
    public void load_gameRes() throws IOException {
        strip03 = Image.createImage("/strip03.png");
        star1 = Image.createImage("/Star1.png");
        star2 = Image.createImage("/Star2.png");

        powerImage = Image.createImage("/powericon.png");

        Hscore = Image.createImage("/highscore.png");
        focusscore = Image.createImage("/focusscore.png");


        twistlogo = Image.createImage("/twistlogo.png");
        helpimage = Image.createImage("/helpimage.png");
        ball = Image.createImage("/balls.png");
        userball = Image.createImage("/userball.png");
        menutitle = Image.createImage("/menutitle.png");
        iconstrip = Image.createImage("/iconstrip.png");
        playbutton = Image.createImage("/playbutton.png");
        playhelp = Image.createImage("/playhelp.png");
        playhelp = Image.createImage("/playhelp.png");
        popup = Image.createImage("/popup.png");
    }
    int splash_cntr = 0;

    /**
     * Shows the logo on white for 50 frames, about four seconds at 80 ms, then starts menu music
     * with the looping flag taken from SOUND_VAR and opens the menu.
     */
    public void Draw_splashlogo(Graphics g) {

        if (splash_cntr < 50) {
            g.setColor(255, 255, 255);
            g.drawRect(0, 0, screenWidth, screenHeight);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.drawImage(twistlogo, (screenWidth / 4), (screenHeight / 3), 0);
        } else {
            if (SOUND_VAR == 1) {
                PlaySound("menu.mid", 1);
            } else {
                PlaySound("menu.mid", 0);
            }
            currentState = STATE_MENU;
        }
        splash_cntr++;

    }
    int f_x = 0;
    int f_y = 0;
    int p_x = 0;
    int p_y = 0;

    /**
     * Completion screen. Stops music each frame, rebuilds Total_score from saved slots 0 to
     * MAX_LEVEL+1, and draws five buttons 65 px apart on the popup's lower edge, recording their
     * boxes. Text and stars are hidden while a score fetch runs so the spinner can show.
     */
    public void Level_Complete(Graphics g) {
        f_x = 0;
        f_y = screenHeight - playbutton.getHeight();
        p_x = screenWidth - 150;
        p_y = f_y;
        try {
            sound.midiPlayer.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        int gscore = 0;
        for (int t = 0; t <= MAX_LEVEL + 1; t++) {
            gscore += gs.getHighScore(t);
                Total_score=gscore;
        }
        g.drawImage(bground[img_cnt], 0, 0, 0);
        int ico_x = screenWidth / 2 - popup.getWidth() / 2;
        int ico_y = screenHeight / 2 - popup.getHeight() / 2 + popup.getHeight() - iconstrip.getHeight() / 2;
        g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
        if (!is_conn) {
            // On the last level the title says Game instead of the level number.
            if (curr_level != MAX_LEVEL) {
                fstrip.drawString(g, "Level -" + curr_level, screenWidth / 2 - popup.getWidth() / 4 + 30, screenHeight / 2 - popup.getHeight() / 2 + 30, 0, 1);
            } else {
                fstrip.drawString(g, " Game ", screenWidth / 2 - popup.getWidth() / 4 + 30, screenHeight / 2 - popup.getHeight() / 2 + 30, 0, 1);
            }
            fstrip.drawString(g, "Complete", screenWidth / 2 - popup.getWidth() / 3 + 40, screenHeight / 2 - popup.getHeight() / 2 + 60, 0, 1);
            fstrip.drawString(g, "Game Score-" + gscore, screenWidth / 2 - popup.getWidth() / 2 + 20, screenHeight / 2 - popup.getHeight() / 2 + 110, 0, 1);        //score is printed
            fstrip.drawString(g, "High Score-" + gs.getHighScore(curr_level), screenWidth / 2 - popup.getWidth() / 2 + 20, screenHeight / 2 - popup.getHeight() / 2 + 160, 0, 1);        //score is printed
        }
        for (int t = 0; t < 5; t++) {
            if (lico_focus[t] != true) {
                g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
            } else {
                g.drawRegion(iconstrip, 254, 0, 68, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
            }
            LICON_X[t] = ico_x;
            LICON_Y = ico_y;
            ico_x += LICON_DIFF;
        }

        g.drawRegion(iconstrip, 873, 0, 38, iconstrip.getHeight(), 0, LICON_X[0] + LICON_DIFF / 5, ico_y, 0); // level select icon

        g.drawRegion(iconstrip, 756, 0, 40, iconstrip.getHeight(), 0, LICON_X[1] + LICON_DIFF / 5, ico_y, 0); // restart icon
        g.drawRegion(iconstrip, 525, 0, 39, iconstrip.getHeight(), 0, LICON_X[2] + LICON_DIFF / 5, ico_y, 0); // Next ICON with lico_focus
        g.drawRegion(strip03, 0, 0, 51, strip03.getHeight(), 0, LICON_X[3] + LICON_DIFF / 6, ico_y - LICON_DIFF / 6, 0);
        g.drawRegion(strip03, 52, 0, 39, strip03.getHeight(), 0, LICON_X[4] + LICON_DIFF / 5, ico_y - LICON_DIFF / 5, 0);

        LICON_W = ICON_WIDTH;
        LICON_H = iconstrip.getHeight();

        if (!is_conn) {
            StarRating(g, gs.getHighScore(curr_level), starx, stary);
        }
    }

    /**
     * Failure screen with two buttons, level select and retry, starting a quarter popup width left
     * of centre; their boxes go into LICON_X and LICON_Y.
     */
    public void GameOver(Graphics g) {
        try {
            sound.midiPlayer.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        g.drawImage(bground[img_cnt], 0, 0, 0);
        int ico_x = screenWidth / 2 - popup.getWidth() / 4;
        int ico_y = screenHeight / 2 - popup.getHeight() / 2 + popup.getHeight() - iconstrip.getHeight() / 2;
        g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
        fstrip.drawString(g, "Level -" + curr_level, screenWidth / 2 - popup.getWidth() / 4 + 30, screenHeight / 2 - popup.getHeight() / 4 + 30, 0, 1);
        fstrip.drawString(g, "Failed", screenWidth / 2 - popup.getWidth() / 3 + 60, screenHeight / 2 - popup.getHeight() / 4 + 60, 0, 1);

        for (int t = 0; t < 2; t++) {
            if (lico_focus[t] != true) {
                g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
            } else {
                g.drawRegion(iconstrip, 254, 0, 68, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
            }
            LICON_X[t] = ico_x;
            LICON_Y = ico_y;
            ico_x += LICON_DIFF;
        }

        g.drawRegion(iconstrip, 873, 0, 38, iconstrip.getHeight(), 0, LICON_X[0] + LICON_DIFF / 5, ico_y, 0); // level select icon
        g.drawRegion(iconstrip, 756, 0, 40, iconstrip.getHeight(), 0, LICON_X[1] + LICON_DIFF / 5, ico_y, 0); // restart icon
        LICON_W = ICON_WIDTH;
        LICON_H = iconstrip.getHeight();

    }

    /**
     * Prepares a level in three steps before SetLevel builds the balls: power kinds and counts
     * from the PowerArray row, a random entry point for each power ball, and enemy data from every
     * matching enemy_ball row. For level 7 this gives power_type {4, 6}, Power_count {1, 1} and
     * Pcnt 2. ematch must be 0 on entry.
     */
    public void Set_random() {
        int cnt = 0;
        int ptr = 0;
        for (int i = 1; i < 7; i++) {
            LPower[i] = PowerArray[curr_level - 1][i];
            cnt += LPower[i];
            if (LPower[i] > 0) {
                power_type[ptr] = i;
                Power_count[ptr] = LPower[i];
                ptr++;
            }
            Pcnt = cnt;
            PRad[i - 1] = 10;
            PDiam[i - 1] = 10;
        }
        // pick a random edge entry point for each power ball
        for (int i = 0; i < Pcnt; i++) {
            // Each case is an edge point: 0 to 3 are the middles of the top, left, bottom and
            // right edges, and 4 to 11 are points 40 px in from a corner along an edge.
            no[i] = GenerateRandomNumber(0, 11);
            Var_case[i] = no[i];
            switch (no[i]) {
                case 0:
                    InitUpx[0] = screenWidth / 2;
                    InitUpy[0] = 0;
                    break;
                case 1:
                    InitUpx[1] = 0;
                    InitUpy[1] = screenHeight / 2;
                    break;
                case 2:
                    InitUpx[2] = screenWidth / 2;
                    InitUpy[2] = screenHeight;
                    break;
                case 3:
                    InitUpx[3] = screenWidth;
                    InitUpy[3] = screenHeight / 2;
                    break;
                case 4:
                    InitUpx[4] = 40;
                    InitUpy[4] = 0;
                    break;
                case 5:
                    InitUpx[5] = screenWidth - 40;
                    InitUpy[5] = 0;
                    break;
                case 6:
                    InitUpx[6] = 0;
                    InitUpy[6] = 40;
                    break;
                case 7:
                    InitUpx[7] = 0;
                    InitUpy[7] = screenHeight - 40;
                    break;
                case 8:
                    InitUpx[8] = screenWidth;
                    InitUpy[8] = screenHeight - 40;
                    break;
                case 9:
                    InitUpx[9] = screenWidth;
                    InitUpy[9] = 40;
                    break;
                case 10:
                    InitUpx[10] = 40;
                    InitUpy[10] = screenHeight;
                    break;
                case 11:
                    InitUpx[11] = screenWidth - 40;
                    InitUpy[11] = screenHeight;
                    break;
                default:
                    InitUpx[0] = 40;
                    InitUpy[0] = 0;
                    break;
            }

            // The point is looked up by case number, so balls that draw the same case share a
            // start.
            PX[i] = InitUpx[no[i]];
            PY[i] = InitUpy[no[i]];
        }

        // Enemy rows for the level are appended in table order at ematch, and the radius code
        // becomes a pixel radius: row {3, 70, 72, 4, 30, 8, 1} gives radius 15, second radius 30,
        // speed 8 and direction 1.
        for (int i = 0; i < enemy_ball.length; i++) {
            if (enemy_ball[i][0] == curr_level) {
                ball_x[ematch] = enemy_ball[i][XINDEX];
                ball_y[ematch] = enemy_ball[i][YINDEX];
                ball_speed[ematch] = enemy_ball[i][SINDEX];
                eball_rad[ematch] = enemy_ball[i][RADBIGINDEX];
                eBig_rad[ematch] = enemy_ball[i][RADIINDEX];
                if ((eBig_rad[ematch] == 2) || (eBig_rad[ematch] == 3) || (eBig_rad[ematch] == 4) || (eBig_rad[ematch] == 5) || (eBig_rad[ematch] == 6) || (eBig_rad[ematch] == 7)) {
                    eBig_rad[ematch] = EBall_Radius[eBig_rad[ematch] - 2];

                }
                ball_dir[ematch] = enemy_ball[i][DIRINDEX];
                ematch++;

            }
        }

        // Hands everything to SetLevel with the fixed layout size.
        SetLevel(curr_level, ball_x, ball_y, ball_speed, eball_rad, eBig_rad, screenWidth, screenHeight, Var_case, Power_count, power_type, Pcnt, PX, PY);
    }

    public void Draw_settings(Graphics g) {
        // one settings button is added per frame
        if (lag <= TOTAL_ICON) {
            // Settings are built one button per frame: each call while lag is at most TOTAL_ICON
            // draws button lag at setty with its icon, records its y and moves setty up 60.
            if (set_flg[lag] != true) {
                g.drawRegion(iconstrip, 0, 0, 91, iconstrip.getHeight(), 0, sett_x, setty, 0);             //BUTTON
            } else {
                g.drawRegion(iconstrip, 93, 0, 91, iconstrip.getHeight(), 0, sett_x, setty, 0);            //BUTTON pressed
            }
            if (lag == SOUND) {
                g.drawRegion(iconstrip, 607, 0, 33, iconstrip.getHeight(), 0, sett_x + 2 * BUTT_DIFF, setty - BUTT_DIFF / 2, 0);            //Sound icon
            }
            if (lag == HELP) {
                g.drawRegion(iconstrip, 642, 0, 30, iconstrip.getHeight(), 0, sett_x + 2 * BUTT_DIFF, setty - BUTT_DIFF / 2, 0);
            }
            if (lag == BACKGROUND) {
                g.drawRegion(iconstrip, 676, 0, 41, iconstrip.getHeight(), 0, sett_x + 2 * BUTT_DIFF, setty - BUTT_DIFF / 2, 0);
            }
            if (lag == HSCORE) {
                g.drawRegion(strip03, 0, 0, 51, strip03.getHeight(), 0, sett_x + 2 * BUTT_DIFF, setty - 2 * BUTT_DIFF + BUTT_DIFF / 2, 0);
            }
            sett_y[lag] = setty;
            setty -= SETT_DIFF / 2;
            set_w = 91;
            set_h = iconstrip.getHeight();
            lag++;

        }
        // The sound cycle is applied every frame: state 1 stops music and overlays the muted icon,
        // state 2 restarts music and returns to 0.
        if (soundVar == 1) {
            SOUND_VAR = 0;
            try {
                sound.midiPlayer.stop();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }

            g.drawRegion(iconstrip, 0, 0, 91, iconstrip.getHeight(), 0, sett_x, sett_y[SOUND], 0);             //BUTTON
            g.drawRegion(iconstrip, 607, 0, 33, iconstrip.getHeight(), 0, sett_x + 2 * BUTT_DIFF, sett_y[SOUND] - BUTT_DIFF / 2, 0);              //Sound icon
            g.drawRegion(iconstrip, 843, 0, 26, iconstrip.getHeight(), 0, sett_x + 2 * BUTT_DIFF, sett_y[SOUND] - BUTT_DIFF / 2, 0);

        } else if (soundVar == 2) {
            soundVar = 0;
            SOUND_VAR = 1;
            try {
                sound.midiPlayer.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
            g.drawRegion(iconstrip, 0, 0, 91, iconstrip.getHeight(), 0, sett_x, sett_y[SOUND], 0);             //BUTTON
            g.drawRegion(iconstrip, 607, 0, 33, iconstrip.getHeight(), 0, sett_x + 2 * BUTT_DIFF, sett_y[SOUND] - BUTT_DIFF / 2, 0);              //Sound icon
        }
    }

    public void PlaySound(String Sfile, int loop) {
        sound.sound_0N(Sfile, loop, SOUND_VAR);
    }
    int play_w = 150;

    /**
     * Menu screen: draws the title, play, settings and exit buttons and records their boxes. It
     * also moves any enemy balls left in b up 100 px per frame, sets their radius to 20 and turns
     * their direction by angle; after ReInit_var ematch is 0 and that loop does nothing.
     */
    public void DrawMainscreen(Graphics g) {
        g.drawImage(bground[img_cnt], 0, 0, 20);
        for (int i = 0; i < ematch; i++) {
            b[i].by -= 100;
            b[i].bradius = 20;
            if ((b[i].angle) > 270 && (b[i].angle) < 350) {
                b[i].direction = -1;
            } else if ((b[i].angle) > 270 && (b[i].angle) > 350) {
                b[i].direction = 1;
            }
        }
        g.drawImage(menutitle, screenWidth / 2 - menutitle.getWidth() / 2, 20, 20);
        if (flag_play) {
            g.drawRegion(playbutton, 0, 0, 150, playbutton.getHeight(), 0, screenWidth - (playbutton.getWidth()) / 2, screenHeight / 2, 0);
        } else {
            g.drawRegion(playbutton, 153, 0, 150, playbutton.getHeight(), 0, screenWidth - (playbutton.getWidth()) / 2, screenHeight / 2, 0);
        }
        g.drawRegion(playbutton, 306, 0, 95, playbutton.getHeight(), 0, screenWidth / 2 - playbutton.getHeight() / 2, screenHeight / 2, 0);

        if (!flag_set) {

            g.drawRegion(iconstrip, 0, 0, 91, iconstrip.getHeight(), 0, 2, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);                          //SETTING ICON          

        } else {

            g.drawRegion(iconstrip, 93, 0, 91, iconstrip.getHeight(), 0, 2, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);            //SETTING ICON PRESSED

        }
        g.drawRegion(iconstrip, 479, 0, 44, iconstrip.getHeight(), 0, 20, screenHeight - iconstrip.getHeight() + BUTT_DIFF / 2, 0);     //setting symbol on menu screen
        if (!exit) {
            g.drawRegion(iconstrip, 0, 0, 91, iconstrip.getHeight(), 0, screenWidth - ICON_IMGDIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);      //EXIT BUTTON             
        } else {
            g.drawRegion(iconstrip, 93, 0, 91, iconstrip.getHeight(), 0, screenWidth - ICON_IMGDIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);       //EXIT BUTTON PRESSED

        }
        g.drawRegion(iconstrip, 719, 0, 35, iconstrip.getHeight(), 0, screenWidth - ICON_DIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF / 2, 0);

        set_x = 2;
        set_y = screenHeight - iconstrip.getHeight() + BUTT_DIFF;
        set_w = 91;
        set_h = iconstrip.getHeight();
        exit_x = screenWidth - ICON_IMGDIFF;
        exit_y = set_y;
        exit_w = set_w;
        exit_h = set_h;

        play_x = screenWidth - (playbutton.getWidth()) / 2;
        play_y = screenHeight / 2;
        play_h = playbutton.getHeight();
    }

    /**
     * Starts a score fetch on its own thread; is_conn makes Connecting show progress and lock
     * keys, and req_no 1 lets PostScore fetch once.
     */
    public void get_urldata(String url) {
        is_conn = true;
        req_no = 1;
        ps = new PostScore(url, true, g, scoretype);
        ps.start();
    }
    String splitname[] = new String[5];
    static Hashtable vservConfigHashTable;

    /**
     * Score board: tab header, then up to five rows of the selected list read back from
     * GameScore's top score slots, the first list from slot 0 and the second right after it. Only
     * each name's first word is shown. With no entries in either list a network failure message
     * appears.
     */
    void DisplayScoreBoard(Graphics g) {

        SplitName = new String[5];
        int sc_x = 20;
        int sc_y = screenHeight / 6;
        int sc1_y = screenHeight / 3;
        g.drawImage(bground[img_cnt], 0, 0, 0);

        g.drawImage(Hscore, sc_x, sc_y, 0);
        if (fbook) {
            g.drawImage(focusscore, sc_x, sc_y + 2 * SCORE_DIFF, 0);
        } else {
            // The unselected tab uses the same image mirrored (transform 2) and shifted one image
            // width right.
            g.drawRegion(focusscore, 0, 0, focusscore.getWidth(), focusscore.getHeight(), 2, sc_x + focusscore.getWidth(), sc_y + 2 * SCORE_DIFF, 0);
        }
        g.drawRegion(strip03, 278, 0, 26, strip03.getHeight(), 0, sc_x + BUTT_DIFF / 2, sc_y + SCORE_DIFF - BUTT_DIFF, 0);   //fb 
        g.drawRegion(strip03, 239, 0, 32, strip03.getHeight(), 0, sc_x + focusscore.getWidth() + BUTT_DIFF / 2, sc_y + SCORE_DIFF - BUTT_DIFF, 0);

        fstrip.drawString(g, "Top Scores", screenWidth / 3, sc_y + SCORE_DIFF, 0, 1);
        fstrip.drawString(g, " Facebook", sc_x + BUTT_DIFF / 2 + SCORE_DIFF, sc_y + 2 * SCORE_DIFF, 0, 1);
        fstrip.drawString(g, "  Global", sc_x + focusscore.getWidth() + BUTT_DIFF / 2 + SCORE_DIFF, sc_y + 2 * SCORE_DIFF, 0, 1);
        fb_x = sc_x;
        fb_y = sc_y + 2 * SCORE_DIFF;
        gb_x = sc_x + focusscore.getWidth();
        gb_y = fb_y;
        if (flistlength <= 0 && glistlength <= 0) {

            fstrip.drawString(g, " NetWork Failure", sc_x + 3 * BUTT_DIFF, sc1_y + 2 * SCORE_DIFF - BUTT_DIFF, 0, 1);
            fstrip.drawString(g, "Unable to Fetch Data", sc_x + 3 * BUTT_DIFF, sc1_y + 3 * SCORE_DIFF - BUTT_DIFF, 0, 1);

        } else {
            if (fbook) {
                for (int i = 0; i < flistlength && i < splitname.length; i++) {
                    String word = " " + gs.getHighScoreName(i);
                    String scr = Integer.toString(gs.getTopFiveScore(i));
                    // Prefixing a space makes element 0 the first word, so " alpha beta" splits
                    // into alpha and beta.
                    SplitName = split(word, " ");
                    splitname[i] = SplitName[0];
                    fstrip.drawString(g, splitname[i], sc_x + BUTT_DIFF, sc1_y, 0, 1);//name is printed
                    fstrip.drawString(g, scr, sc_x + focusscore.getWidth() + BUTT_DIFF / 2 + SCORE_DIFF, sc1_y, 0, 1);//score is printed
                    sc1_y += (SCORE_DIFF + BUTT_DIFF / 2);
                }
            } else {
                for (int i = 0; i < glistlength && i < splitname.length; i++) {
                    String word = " " + gs.getHighScoreName(i + flistlength);
                    String scr = Integer.toString(gs.getTopFiveScore(i + flistlength));
                    SplitName = split(word, " ");
                    splitname[i] = SplitName[0];
                    fstrip.drawString(g, splitname[i], sc_x + BUTT_DIFF, sc1_y, 0, 1);//name is printed
                    fstrip.drawString(g, scr, sc_x + focusscore.getWidth() + BUTT_DIFF / 2 + SCORE_DIFF, sc1_y, 0, 1);//score is printed
                    sc1_y += (SCORE_DIFF + BUTT_DIFF / 2);
                }
            }
        }

        if (!ok_flag) {
            g.drawRegion(iconstrip, 186, 0, 68, iconstrip.getHeight(), 0, sc_x + Hscore.getWidth() / 2 - 2 * BUTT_DIFF, sc_y + Hscore.getHeight() - 2 * BUTT_DIFF, 0);        //Ok Button
        } else {
            g.drawRegion(iconstrip, 254, 0, 68, iconstrip.getHeight(), 0, sc_x + Hscore.getWidth() / 2 - 2 * BUTT_DIFF, sc_y + Hscore.getHeight() - 2 * BUTT_DIFF, 0);
        }
        g.drawRegion(iconstrip, 800, 0, 37, iconstrip.getHeight(), 0, sc_x + Hscore.getWidth() / 2 - BUTT_DIFF, sc_y + Hscore.getHeight() - 2 * BUTT_DIFF, 0);
        // OK box recorded for pointerPressed.
        Dsc_x = sc_x + Hscore.getWidth() / 2 - BUTT_DIFF;
        Dsc_y = sc_y + Hscore.getHeight() - BUTT_DIFF;
    }

    /**
     * Splits on every occurrence of the delimiter and returns the text after each one: a first
     * pass counts delimiters to size the array, a second copies each piece up to the next
     * delimiter. Text before the first delimiter is dropped, so " alpha beta" gives {alpha, beta}
     * and a string without the delimiter gives an empty array.
     */
    public String[] split(String str, String delimiter) {

        int delimiterCount = 0; // finding number of delimiters from string
        String tmpStr = str;
        int index;
        while ((index = tmpStr.indexOf(delimiter)) != -1) {
            tmpStr = tmpStr.substring(index + delimiter.length());
            delimiterCount++;
        }

        String[] splittedList = new String[delimiterCount];
        int counter = 0;
        index = 0;
        tmpStr = str;
        while ((index = tmpStr.indexOf(delimiter)) != -1) {

            int nextIndex = tmpStr.indexOf(delimiter, index + 1);
            if (nextIndex != -1) // if split string is not the last element of the string
            {
                splittedList[counter++] = tmpStr.substring(index + delimiter.length(), nextIndex);
                tmpStr = tmpStr.substring(nextIndex);
            } else // last string
            {
                splittedList[counter++] = tmpStr.substring(index + delimiter.length());
                tmpStr = tmpStr.substring(index + 1);
            }
        }

        return splittedList;
    }

    /**
     * Score fetch worker run on its own thread. As an inner class it writes Screen's fields
     * directly, such as the request gate, reply text, list lengths and GameScore slots, while
     * Screen watches is_connecting to learn when it has finished.
     */
    class PostScore implements Runnable {

        public String url;
        public boolean downloadSuccess = false;
        public boolean type = true;
        public Image down_image = null;
        public Image final_img = null;
        public Image ret_img = null;
        public String ret_str = null;
        int currentState = 0;
        int PreviousState = 0;
        public boolean is_connecting = false;
        public boolean is_conn = false;
        Graphics g_new;
        int Score_type = 0;
        static final int STATE_CONNECTION = 1;
        int conn_state = 0;

        /**
         * Also sets is_keylock and clears is_download on the enclosing screen when created.
         */
        public PostScore(String url, boolean type, Graphics g, int scoretype) {
            is_keylock=true;

            this.url = url;
            this.is_conn = is_conn;
            this.type = type;
            Score_type = scoretype;
            is_download = false;
            g_new = g;
        }

        /**
         * Image requests store the image; text requests fetch only when req_no and req_type are
         * both 1, parse the reply into score lists and then clear is_connecting, which lets
         * Connecting move on. Any exception, such as a malformed number, also clears is_connecting
         * so the spinner stops.
         */
        public void run() {
            try {
                if (type == false) {
                    ret_img = getImageFromUrl(url);
                    is_connecting = false;
                    if (ret_img != null) {
                        downloadSuccess = true;
                        final_img = ret_img;
                    }
                } else {
                    if (req_no == 1) {
                        if (req_type == 1) {
                            final_str = String.valueOf(getStringFromUrl(url));
                            // Marks the request as served so a second run does not fetch again.
                            req_no = 3;
                            if (final_str != "null") {
                                parse_rec_url(final_str, g_new, scoretype);
                            } else {
                                is_connecting = false;
                            }

                        }
                        is_done = true;

                    }
                    is_connecting = false;
                    is_download = true;
                    if (final_str != null) {
                        downloadSuccess = true;
                    }
                }
            } catch (Exception e) {
                is_connecting = false;
                System.err.println("Msg: " + e.toString());
            }
        }

        public void stop() {
        }

        /**
         * Builds an image from the reply text's bytes; failures are printed and give null.
         */
        public Image getImageFromUrl(String url) {
            Image img = null;

            try {
                String imageData = getDataFromUrl(url);
                img = Image.createImage(imageData.getBytes(), 0, imageData.length());
                ret_img = img;


            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return img;
        }

        public boolean get_stat() {
            return is_connecting;
        }

        public boolean get_result() {
            return downloadSuccess;
        }

        public String get_data() {
            return ret_str;
        }

        public Image get_image() {
            return ret_img;
        }

        /**
         * Returns the reply text, or null when the request throws.
         */
        public String getStringFromUrl(String url) {
            String img = null;

            try {
                img = getDataFromUrl(url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return img;
        }

        /**
         * Reads the whole reply as text, one byte per char: with a known length it reads that many
         * bytes, otherwise until end of stream. A non-200 status closes the connection and throws;
         * a stream that cannot be opened records STATE_NOT_CONNECTED and returns null.
         */
        public String getDataFromUrl(String url) throws IOException {
            StringBuffer b = new StringBuffer();
            InputStream is = null;
            HttpConnection c = null;
            long len = 0;
            int ch = 0;

            try {
                c = (HttpConnection) Connector.open(url);
            } catch (Exception e) {
            }
            try {
                is = c.openInputStream();
            } catch (Exception e) {
                currentState = STATE_NOT_CONNECTED;
                PreviousState = STATE_NOT_CONNECTED;

                return null;

            }
            len = c.getLength();
            int rc = c.getResponseCode();
            if (rc != HttpConnection.HTTP_OK) {
                is.close();
                c.close();
                throw new IOException("HTTP response code: " + rc);
            }
            if (len != -1) {
                for (int i = 0; i < len; i++) {
                    if ((ch = is.read()) != -1) {
                        b.append((char) ch);
                    }
                }
            } else {
                while ((ch = is.read()) != -1) {
                    len = is.available();
                    b.append((char) ch);
                }
            }
            is.close();
            c.close();
            return b.toString();
        }

        /**
         * is_connecting is set before the thread starts so the next paint already sees a running
         * fetch.
         */
        public void start() {
            Thread t = new Thread(this);
            try {
                is_connecting = true;
                t.start();
            } catch (Exception e) {
            }
        }

        // reads "key=value#" pairs: list sizes, then names and scores
        public void parse_rec_url(String str, Graphics g_new, int type) {
            // Reply format is key=value pairs ending in #: fblist and glist give list sizes, then
            // fbname0, fbscore0 and globalname0, gscore0 onward. Sizes are clamped to 0 to
            // MAX_NODE_URL; the first list fills GameScore top slots from 0 and the second
            // follows, so with sizes 2 and 3 the second list lands in slots 2 to 4. A missing key
            // or bad number throws to run.
            FName = new String[MAX_NODE_URL];
            GScore = new String[MAX_NODE_URL];
            FScore = new String[MAX_NODE_URL];
            GName = new String[MAX_NODE_URL];
            String fstring = parseString(str, "fblist");
            String gstring = parseString(str, "glist");

            int i = 0, j = 0;
            flistlength = Math.max(0, Math.min(Integer.parseInt(fstring), MAX_NODE_URL));
            glistlength = Math.max(0, Math.min(Integer.parseInt(gstring), MAX_NODE_URL));
            for (i = 0; i < flistlength; i++) {
                String n = "fbname" + i;
                String g = "fbscore" + i;

                FName[i] = parseString(str, n);
                FScore[i] = parseString(str, g);
                FSc[i] = Integer.parseInt(FScore[i]);
                gs.setTopFiveScore(i, FSc[i], FName[i]);

            }
            for (j = 0; j < glistlength; j++) {
                String n1 = "globalname" + j;
                String g1 = "gscore" + j;

                GName[j] = parseString(str, n1);
                GScore[j] = parseString(str, g1);
                GSc[j] = Integer.parseInt(GScore[j]);
                gs.setTopFiveScore(j + flistlength, GSc[j], GName[j]);

            }
            is_keylock=false;

        }

        /**
         * Returns the text after the first occurrence of key str plus one separator character, up
         * to the next #: in a=1#fblist=3# the key fblist yields 3.
         */
        public String parseString(String serverString, String str) {
            int initialLocation = serverString.indexOf(str);
            initialLocation = initialLocation + str.length() + 1;
            int endLocation = serverString.indexOf("#", initialLocation);
            return serverString.substring(initialLocation, endLocation);

        }

        /**
         * Returns the text from the start marker, inclusive, up to the first end marker.
         */
        public String parseString_url(String serverString, String startString, String endString) {
            int initiallocation = serverString.indexOf(startString);
            int endlocation = serverString.indexOf(endString);
            return serverString.substring(initiallocation, endlocation);
        }

    }

    /**
     * Moves power ball i one step in the direction of its entry case, and each case points into
     * the layout: case 0 from the top middle moves down, case 3 from the right middle moves left,
     * case 8 from the right edge near the bottom moves up and left.
     */
    public void MovePowerBall(int i) {
         
        switch (Var_case[i]) {
            case 0:
                PX[i] = PX[i];
                PY[i] = PY[i] + INC_Y;
                break;
            case 1:
                PX[i] = PX[i] + INC_X;
                PY[i] = PY[i];
                break;
            case 2:
                PX[i] = PX[i];
                PY[i] = PY[i] - INC_Y;
                break;
            case 3:
                PX[i] = PX[i] - INC_X;
                PY[i] = PY[i];
                break;
            case 4:
                PX[i] = PX[i] + INC_X;
                PY[i] = PY[i] + INC_Y;
                break;
            case 5:
                PX[i] = PX[i] - INC_X;
                PY[i] = PY[i] + INC_Y;
                break;
            case 6:
                PX[i] = PX[i] + INC_X;
                PY[i] = PY[i] + INC_Y;
                break;
            case 7:
                PX[i] = PX[i] + INC_X;
                PY[i] = PY[i] - INC_Y;
                break;
            case 8:
                PX[i] = PX[i] - INC_X;
                PY[i] = PY[i] - INC_Y;
                break;
            case 9:
                PX[i] = PX[i] - INC_X;
                PY[i] = PY[i] + INC_Y;
                break;
            case 10:
                PX[i] = PX[i] + INC_X;
                PY[i] = PY[i] - INC_Y;
                break;
            case 11:
                PX[i] = PX[i] - INC_X;
                PY[i] = PY[i] - INC_Y;
                break;

        }
    }

    /**
     * Resets round state between rounds. It must run before Set_random, which appends enemies from
     * ematch, and it zeroes the current level's live score. Because curr_ball is set to 0 first,
     * the PowerFlag and power_type clears touch only entry 0.
     */
    public void ReInit_var() {
        gover = false;
        gcompl = false;
        key_lock = false;
        lag1 = 0;
        anim = 0;
        inc = 0;
        tblink = 0;
        inpower = 0;
        inmagic = 0;
        inpower1 = 0;
        pcntr = 0;
        blink = false;
        curr_ball = 0;
        powerlag = 0;
        PowerFlag[curr_ball] = false;
        power_type[curr_ball] = 0;
        ematch = 0;
        delay = 0;
        time = 0;
        hold_enemies = false;
        moving = false;
        movepower = false;
        Level_score[curr_level] = 0;
        COLLISION_HAPPENED = false;
        press_flg = false;

    }

    /**
     * Maps a score to whole stars and a half star, then either shows a blinking praise word after
     * a won round on the play screen or, when no round is over, draws the stars. Ranges are
     * checked top down, so 15000 gives two stars, and 3000 gives half a star with AVERAGE because
     * it is above 2500.
     */
    public void StarRating(Graphics g, int score, int x, int y) {
        int starx1 = x;
        int stary1 = y;
        if (score >= TWOANDHALFSTAR) {
            star_cnt = 3;
            halfstar = 0;
            if (gover && !gcompl) {
                if (time % 2 == 0) {
                    fstrip.drawString(g, "AWESOME!", x, y, 0, 1);
                }
            }
        } else if ((score >= TWOSTAR) && (score < TWOANDHALFSTAR)) {
            star_cnt = 2;
            halfstar = 1;
            if (gover && !gcompl) {
                tblink++;
                if (tblink % 2 == 0) {
                    fstrip.drawString(g, "EXCELLENT !", x, y, 0, 1);
                }
            }
        } else if ((score >= ONEANDHALFSTAR) && (score < TWOSTAR)) {
            star_cnt = 2;
            halfstar = 0;
            if (gover && !gcompl) {
                tblink++;
                if (tblink % 2 == 0) {
                    fstrip.drawString(g, "BRILLIANT !", x, y, 0, 1);
                }
            }
        } else if ((score >= ONESTAR) && (score <= ONEANDHALFSTAR)) {
            star_cnt = 1;
            halfstar = 1;
            if (gover && !gcompl) {
                tblink++;
                if (tblink % 2 == 0) {
                    fstrip.drawString(g, "GREAT !", x, y, 0, 1);
                }
            }
        } else if ((score >= HALFSTAR) && (score < ONESTAR)) {
            star_cnt = 1;
            halfstar = 0;
            if (gover && !gcompl) {
                tblink++;
                if (tblink % 2 == 0) {
                    fstrip.drawString(g, "GOOD !", x, y, 0, 1);
                }
            }
        } else if ((score > 0) && (score < HALFSTAR)) {
            star_cnt = 0;
            halfstar = 1;
            if (gover && !gcompl) {
                tblink++;
                if (tblink % 2 == 0) {
                    if (score > 2500) {
                        fstrip.drawString(g, " AVERAGE !", x, y, 0, 1);
                    } else {
                        fstrip.drawString(g, " POOR !", x, y, 0, 1);
                    }
                }
            }
        }

        // Stars are drawn only while gover is clear, as on the completion and level screens.
        if (!gover) {
            for (int i = 0; i < star_cnt; i++) {
                g.drawImage(star1, starx1, stary1, 20);
                starx1 += star1.getWidth() + BUTT_DIFF / 2;
            }
            if (halfstar == 1) {
                g.drawImage(star2, starx1, stary1, 20);
            }

        }
    }
}
