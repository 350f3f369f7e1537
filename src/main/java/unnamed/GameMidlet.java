/*
 * Creates one 360 by 640 game screen on the first start, shows it and runs its loop on a new
 * thread; any later start only shows that same screen again.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/*
 * THE MIDLET: SHOWS THE GAME SCREEN AND STARTS ITS LOOP
 */
public class GameMidlet extends MIDlet {

    Screen screen = null;

    protected void startApp() {
        if (screen == null) {
            try {
                screen = new Screen(360, 640, this);
            } catch (IOException e) {
                e.printStackTrace();
                notifyDestroyed();
                return;
            }
            Display.getDisplay(this).setCurrent(screen);
            // The null check means a resume after a pause never starts a second game loop.
            new Thread(screen).start();
        } else {
            Display.getDisplay(this).setCurrent(screen);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
