package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * THE GAME'S TEXT: THE FONT ART IS MISSING, SO A MIDP FONT IN ONE LIGHT COLOUR
 */
public class AFont {

    static final int COLOR = 0xFFFFE0;
    Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

    public void drawString(Graphics g, String text, int x, int y, int anchor, int style) {
        g.setFont(font);
        g.setColor(COLOR);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
