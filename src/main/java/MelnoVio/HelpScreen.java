/*
 * Draws the help page inside MenuCanvas and handles its input. drawScreen wraps the help text to
 * the canvas width on every call, draws it under the top banner, and adds the back button and
 * yellow strips at the banner edges. handleKey opens MenuCanvas.addURL1 on OK and returns to the
 * menu on the right soft key. handlePointer maps taps on either banner to OK and taps on the back
 * button to the menu. getTextRows is a static word wrapper that also treats "!" right after a
 * space as a forced line break.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

    public MenuCanvas menuCanvas;
    int canvasHeight = Constants.CANVAS_HEIGHT;
    private int canvasWidth = Constants.CANVAS_WIDTH;
    /**
     * Each "!" placed after a space is read by getTextRows as a forced line break and is not
     * drawn.
     */
    private String text =
    "How to use application : "+"!"+
    "1. Launch application by clicking the app ico n. "+"!"+
    " 2. Select Start Game to begi n. "+"!"+
    " 3. Drag finger to match the similar color Clocks vertically/ horizontally." ;

    private String[] textRows;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int y, rowIndex;

    public HelpScreen(MenuCanvas menuCanvas) {
        this.menuCanvas = menuCanvas;
    }

    /**
     * Rows start 10 px below the top banner's height and step down by one font height, at x 2 with
     * anchor 0; addImg is read outside the try, so it has to be non-null here.
     */
    final void drawScreen(Graphics g) {
        g.setColor(255, 255, 255); //white
        textRows = getTextRows(text, font, canvasWidth);
        y =MenuCanvas.addImg.getHeight()+10;
        rowIndex = 0;
        g.setFont(font);
        while (rowIndex < textRows.length) {
            g.drawString(textRows[rowIndex], 2, y, 0);
            y += font.getHeight();
            rowIndex++;
        }
        // The back button is LoadingCanvas.back in the bottom-right corner, the same corner
        // handlePointer tests.
        g.drawImage(LoadingCanvas.back, canvasWidth-LoadingCanvas.back.getWidth(),
                canvasHeight-LoadingCanvas.back.getHeight(),
                Graphics.TOP | Graphics.LEFT);
        
        try {
                
                if(MenuCanvas.addImg!=null){
                    g.setColor(246, 234, 46); //YELLOW
                     // menuCanvas.adOffset shifts the yellow selection strip relative to the banner edge.
                     g.fillRect(0, (MenuCanvas.addImg.getHeight()-menuCanvas.adOffset), canvasWidth, 2);
                }
                
            if(MenuCanvas.addImg1!=null){
                g.setColor(246, 234, 46); //YELLOW
                // The bottom strip sits 2 px above the bottom banner's top edge, shifted by
                // menuCanvas.adOffset.
                g.fillRect(0, (canvasHeight-MenuCanvas.addImg1.getHeight()-2+menuCanvas.adOffset), canvasWidth, 2);
            }

        } catch (Exception ex) {}
    }

    protected final void handleKey(int key) {
        // Only OK and the right soft key act; left, up and down are accepted and ignored, as is
        // any other key.
        switch(key){
        case Constants.LEFT_SOFT_KEY: break;
         case Constants.UP_KEY:  break;
        case Constants.DOWN_KEY:   break;
        case Constants.OK_KEY:
            try{
                menuCanvas.midlet.platformRequest(MenuCanvas.addURL1);
            }catch(Exception ex){System.out.println("Add");}
            break;
        case Constants.RIGHT_SOFT_KEY:
            // The right soft key and a tap on the back button both set currentScreen back to MENU_SCREEN.
            MenuCanvas.currentScreen = MenuCanvas.MENU_SCREEN;
            break;
        }
    }

    protected final void handlePointer(int x, int y) {
       // The two conditions together cover the bottom banner band, except for the back-button
       // corner, which falls through to the last branch. Like paint, the bands allow for menuCanvas.adOffset.
       if((x>0 && x<canvasWidth && y>canvasHeight-MenuCanvas.addImg.getHeight()+menuCanvas.adOffset && y< (canvasHeight-LoadingCanvas.back.getHeight())) ||
           (x>0 && x<canvasWidth-LoadingCanvas.back.getWidth() && y>(canvasHeight-MenuCanvas.addImg.getHeight()+menuCanvas.adOffset) && y< (canvasHeight))){
                handleKey(Constants.OK_KEY);
                return;
       }else if(x>0 && x<canvasWidth && y>0 && y<MenuCanvas.addImg.getHeight()-menuCanvas.adOffset){
                handleKey(Constants.OK_KEY);
                return;
       }else
        if (x > canvasWidth-LoadingCanvas.back.getWidth()
                && y > canvasHeight-LoadingCanvas.back.getHeight()) {
            MenuCanvas.currentScreen = MenuCanvas.MENU_SCREEN;
       }
    }
    /**
     * Splits on single spaces and fills each line while adding the next word, plus one space
     * width, keeps lineWidth within displayWidth. A word too wide for an empty line still goes on
     * that line alone.
     */
    public static String[] getTextRows(String text, Font font, int displayWidth) {
        String sep = "";
        String sep1 = "!"; // marks a forced line break
        Vector linesVector = new Vector();
        StringBuffer lineBuff = new StringBuffer();
        int wordBegin = 0;
        int wordEnd = text.indexOf(' ');
        if (wordEnd == -1) wordEnd = text.length();
         int lineWidth = 0;  // width of what is in the buffer
        int spaceWidth = font.stringWidth(" ");
        // For the last word wordEnd is set to text.length(), so the loop ends through the break
        // below rather than the while test.
        while (wordEnd != -1) {
            String word = text.substring(wordBegin, wordEnd);
             // sep is the character just after the space that ends this word, taken only when at
             // least three characters follow that space; near the end of the text it keeps its
             // last value.
             if(wordEnd<text.length()-3){
             sep= text.substring(wordEnd+1,wordEnd+2);
             }
            sep.trim();
             int wordWidth = font.stringWidth(word);
            lineWidth += wordWidth;
            if (lineBuff.length() > 0) // Buffer contains something
                lineWidth += spaceWidth;
            // Example: in "use application : !1. Launch" the word ":" is followed by "!", so it
            // closes the line, and the next word starts two characters past the space, at "1.".
            if ((lineBuff.length() > 0 && lineWidth > displayWidth) || ((sep1.equalsIgnoreCase(sep))))
            {  // finish the current line
                if ((sep1.equalsIgnoreCase(sep))){
                    lineBuff.append(word);
                }
                linesVector.addElement(lineBuff.toString());
                lineBuff.setLength(0);
                if (!(sep1.equalsIgnoreCase(sep))){
                    lineBuff.append(word);
                }
                lineWidth = wordWidth;
            } else { // do not finish current line
                if (lineBuff.length() > 0) lineBuff.append(' ');
                lineBuff.append(word);
            }
            if (wordEnd == text.length()) break;
            if ((sep1.equalsIgnoreCase(sep))){
                // Skips both the space and the "!" marker.
                wordBegin = wordEnd + 2;
            }else{
                wordBegin = wordEnd + 1;
            }
            wordEnd = text.indexOf(' ', wordBegin);
            if (wordEnd == -1) wordEnd = text.length();
        }
        // Add anything left in the buffer
        if (lineBuff.length() > 0)linesVector.addElement(lineBuff.toString());
        // copyInto fills a String array sized to exactly the number of lines.
        String lines[] = new String[linesVector.size()];
        linesVector.copyInto(lines);
        return lines;
    }
}
