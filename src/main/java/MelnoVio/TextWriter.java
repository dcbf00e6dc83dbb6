package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Writes a line of text centred on x, in the device's small font.
 */
public class TextWriter {

    /**
     * Built once per writer and set on every paint, so any font the caller set on g is replaced.
     */
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * charWidth and charHeight give the character cell the caller lays out for; the device font
     * brings its own cell, so they only matter to the caller's spacing.
     */
    public void paint(Graphics g, String text, int x, int y, int charWidth, int charHeight) {
        // The Graphics may still carry a font from earlier drawing, so it is set each time.
        g.setFont(font);
        g.drawString(text, x, y, Graphics.HCENTER | Graphics.TOP);
    }
}
