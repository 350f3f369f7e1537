package unnamed;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
 * Starts the game in the headless emulator and taps its screen through the emulator's event queue.
 */
class Game {

    static GameMidlet midlet;
    static Screen screen;

    static Screen start() {
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "unnamed.GameMidlet"});
        waitFor("the game screen", () -> MIDletBridge.getCurrentMIDlet() instanceof GameMidlet
                && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof Screen);
        midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
        screen = (Screen) Display.getDisplay(midlet).getCurrent();
        return screen;
    }

    // the main menu, the game started once a JVM
    static Screen menu() {
        if (screen == null) {
            start();
        }
        waitState(Screen.STATE_MENU);
        return screen;
    }

    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep(10);
        }
    }

    // waits for the state, then for two frames of it
    static void waitState(int state) {
        waitFor("state " + state + " (now " + screen.currentState + ")", () -> screen.currentState == state);
        frames(2);
    }

    static void frames(int n) {
        sleep(n * screen.SLEEP + 20);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void tap(int x, int y) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        frames(1);
    }

    // from the main menu: Play, then level m
    static Screen play(int m) {
        menu();
        tap(230, 360);
        waitState(Screen.SELECT_LEVEL);
        level(m);
        waitState(Screen.STATE_NEWGAME);
        return screen;
    }

    // taps level m on level select
    static void level(int m) {
        tap(screen.LVL_X[m] + 30, screen.LVL_Y[m] + 30);
    }

    // plays level 1 from its start to the level complete screen: up the left side, then across to the target
    static void winLevel1() {
        waitState(Screen.STATE_NEWGAME);
        tap(64, 100);
        frames(3);
        waitState(Screen.STATE_NEWGAME);
        tap(340, 60);
        waitState(Screen.STATE_COMPLETE);
    }

    // taps button i of the level complete or game over screen
    static void button(int i) {
        tap(screen.LICON_X[i] + 30, screen.LICON_Y + 30);
    }
}
