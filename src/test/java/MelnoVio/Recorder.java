package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Graphics that keeps what a screen draws (its strings, its images, and the frame number of
 * each sprite frame) and draws nothing.
 */
public class Recorder extends Graphics {

    /**
     * Each Vector keeps draw order, so tests can index into it.
     */
    public final Vector strings = new Vector();
    public final Vector images = new Vector();
    public final Vector frames = new Vector();

    public void drawString(String text, int x, int y, int anchor) {
        strings.addElement(text);
    }

    /**
     * Colour, font and rectangles are dropped, so nothing reaches a real surface.
     */
    public void setColor(int red, int green, int blue) {
    }

    public void setFont(Font font) {
    }

    public void fillRect(int x, int y, int width, int height) {
    }

    public void drawRect(int x, int y, int width, int height) {
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        images.addElement(image);
    }

    public void drawRegion(Image image, int xSource, int ySource, int width, int height, int transform,
            int x, int y, int anchor) {
        // Frames sit side by side in one row, so the index is xSource / width: 90 / 30 gives frame
        // 3. Boxed as Integer so it compares equal to the ints tests expect.
        frames.addElement(Integer.valueOf(xSource / width));
    }
}
