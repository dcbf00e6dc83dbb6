/*
 * Shows a paged help sequence: a title sprite above two stacked help frames joined by an arrow,
 * with Skip and Next buttons and ad banners at the top and bottom. The constructor scales both
 * sprite sheets to the screen. reset lays out the positions paint uses and starts a
 * HelpRepaintTask timer. Next steps through frame pairs and title frames, while Skip, or Next on
 * the last pair, cancels the timer and calls appMidlet.startGame(); taps on either banner open
 * MenuCanvas.addURL instead.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class HelpDisplay extends Canvas {


    private ApplicationMidlet appMidlet;
    private Timer timer =null;
    private Image helpImage;
    private Image skipImage;
    private Image nextImage;
    private Image titleImage;
    private Image arrowImage;
    private Sprite helpSprite;
    private Sprite titleSprite;
    /**
     * adsOffset is 15 on screens under 240 px high, else 0; it shrinks both banner tap bands by
     * that amount.
     */
    private int screenW,screenH,adsOffset;
    /**
     * The help sheet is split into 3 columns by 2 rows of frames; the title sheet uses the 3
     * columns in a single row.
     */
    private int
            rows=2,
            columns=3;
    private int sheetHeight,sheetWidth;
    private int selectedMenu=1;
    private int maxMenuItem;
   
   
    /**
     * frameIndex is the lower of the two help frames shown (frameIndex-1 and frameIndex);
     * titleFrame picks the title sprite frame.
     */
    private int frameIndex,titleFrame=0;
    private int helpX,helpY,scrollValue;
    private int skipY;
    private int nextX,nextY;
    private int titleX,titleY;

    private Image backgroundImage;
    
    public HelpDisplay(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        this.appMidlet = appMidlet;
        screenH=getHeight();
        screenW=getWidth();
        if(screenH<240)
            adsOffset=15;
        else
            adsOffset=0;

        // Each frame is a third of the width by a quarter of the height, trimmed to a multiple of
        // columns and rows, then multiplied up to the full sheet. Example: 240x320 gives 80
        // trimmed to 78, a sheet 234 wide; 80 stays 80, a sheet 160 tall; each frame is 78x80.
        sheetWidth=(int)(screenW*0.3333333333333333);
        sheetHeight=(int)(screenH*0.25);
        if(sheetWidth%columns!=0){
            sheetWidth-=sheetWidth%columns;
        }
        if(sheetHeight%rows!=0){
            sheetHeight-=sheetHeight%rows;
        }
        sheetWidth=sheetWidth*columns;
        sheetHeight=sheetHeight*rows;

        try {
            helpImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/help.png"), sheetWidth, sheetHeight);
            skipImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/skip.png"), (int)(screenW*0.4166666666666667), (int)(screenH*0.15625));
            nextImage=LoadingCanvas.scaleImage(Image.createImage("/res/item/next.png"), (int)(screenW*0.4166666666666667), (int)(screenH*0.15625));
            backgroundImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
            arrowImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/arrow.png"), (int)((screenW*0.16666666666666663)/2), (int)(screenH*0.125));
        } catch (IOException ex) {
            System.out.println("Exception in help= "+ex);
        }

        helpSprite = new Sprite(helpImage,sheetWidth/columns,sheetHeight/rows);
        
        // The same trim is reused for the title, but its height comes from the screen width and is
        // not multiplied by rows, so the sheet is one row high. Example: width 240 gives 37.5, cut
        // to 37, trimmed to 36; frames are 78x36.
        sheetWidth=(int)(screenW*0.3333333333333333);
        sheetHeight=(int)(screenW*0.15625);
        if(sheetWidth%columns!=0){
            sheetWidth-=sheetWidth%columns;
        }
        if(sheetHeight%rows!=0){
            sheetHeight-=sheetHeight%rows;
        }
        sheetWidth=sheetWidth*columns;
        try {
            titleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/title.png"), sheetWidth, sheetHeight);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        titleSprite = new Sprite(titleImage,sheetWidth/columns,sheetHeight);
        
     
    }

    final void reset() {

        selectedMenu=1;
        maxMenuItem=2;

        frameIndex = 1;
        scrollValue=0;
        
        // Skip and Next share a top edge, with their bottoms on the bottom banner line; a 320 px
        // screen with adsOffset 0 gives buttons 50 px tall at y 245.
        nextY=skipY=screenH-25+adsOffset-skipImage.getHeight();
        nextX=screenW-nextImage.getWidth();
        

        // The help frames start just below the title, which sits on the top banner line.
        helpX=screenW/2-helpSprite.getWidth()/2;
        helpY=25-adsOffset+titleSprite.getHeight();
        
        titleX=screenW/2-titleSprite.getWidth()/2;
        titleY=25-adsOffset;
        titleFrame=0;

        // A timer is created only when none exists; both exits in pointerPressed cancel it and
        // null it, so the next reset starts a new one.
        if(timer==null){
            timer = new Timer();
            timer.schedule(new HelpRepaintTask(this),10, 70);
        }
    }


    /**
     * The single helpSprite is repositioned and painted twice: once at helpY, and once below the
     * arrow.
     */
    protected void paint(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        try {
            if(selectedMenu==0){
                g.setColor(0,255,0); //green
                g.fillRect(0, (25-adsOffset), MenuCanvas.addImg.getWidth(), 2);
                System.out.println("Helllo upper seletion");
            }
            if(selectedMenu==maxMenuItem+1){
                g.setColor(0,255,0); //green
                g.fillRect(0, (screenH-25-2+adsOffset), MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());

                System.out.println("Helllo down seletion");
            }

            g.drawImage(MenuCanvas.addImg, 0,(25-adsOffset), Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(MenuCanvas.addImg1, 0,(screenH-25+adsOffset), Graphics.TOP | Graphics.LEFT);

        } catch (Exception ex) {}

        g.drawImage(skipImage,0, skipY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(nextImage,nextX, nextY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(arrowImage, screenW/2, helpY+helpSprite.getHeight(), Graphics.TOP | Graphics.HCENTER);

        titleSprite.setFrame(titleFrame);
        titleSprite.setPosition(titleX, titleY);
        titleSprite.paint(g);
        
        // frameIndex 1, 3 or 5 shows frame pairs (0,1), (2,3) and (4,5) of the six-frame sheet.
        helpSprite.setFrame(frameIndex-1);
        helpSprite.setPosition(helpX, helpY);
        helpSprite.paint(g);

        helpSprite.setFrame(frameIndex);
        helpSprite.setPosition(helpX, 
            helpY+helpSprite.getHeight()+arrowImage.getHeight());
        helpSprite.paint(g);
    }
    
    protected void pointerReleased(int x, int y) {
        
    }
    
    /**
     * Checks run in order and each match returns, so the banner bands win over Skip; all bounds
     * are strict, so a tap exactly on an edge misses.
     */
    protected void pointerPressed(int x, int y) {
        if (y > screenH-25+adsOffset && x > 0) {
            selectedMenu=2;
            try {
                // A failing platformRequest is ignored and the press ends there.
                appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ex) {}
            return;
        }
        if (y > 0 && y < 25-adsOffset) {
            selectedMenu=0;
            try {
                appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ex) {}
            return;
        }
        if (x> 0 && x < (0 + skipImage.getWidth()))
            if (y > skipY && y < (skipY + skipImage.getHeight())) {
                // The repaint timer is cancelled before the game starts, so no task keeps
                // repainting this canvas.
                if (timer !=null) {
                    timer.cancel();
                    timer =null;
                }
                 appMidlet.startGame();
                 return;
            }
        if (x > nextX && x < (nextX + nextImage.getWidth()))
            if (y > nextY && y < (nextY + nextImage.getHeight())) {
                 System.out.println("index"+frameIndex);
                // Next advances by one pair: 1 to 3 to 5, with the title frame moving 0 to 1 to 2.
                // At 5, the timer stops and appMidlet.startGame() is called.
                if(frameIndex<5){
                    frameIndex+=2;
                    titleFrame+=1;
                }
                else{ 
                if (timer !=null) {
                    timer.cancel();
                    timer =null;
                }
                    appMidlet.startGame();
        }
                
            }
        
    }


}
