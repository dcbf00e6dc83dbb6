/*
 * Runs the in-game canvas. The constructor loads and scales the screen art once. SetInitialValues
 * resets score and state, then starts a repeating GameTimerTask alongside the DrawMaps timer, so
 * it has to run before each round. paint chooses what to draw from the static CurrentScreen: the
 * game board, the result screen with the stored high score, or the full-screen ad. All of that
 * depends on Screen_Size, which sizeChanged clears when the display rotates. Touch and key input
 * are routed by the same screen value to DrawMaps or FullScreenAd, and ShowMenu stops the music
 * and both timers when leaving.
 */
package MelnoVio;

import GameObjects.DrawMaps;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {

    private Timer timer=null;
    public int  screenH=getHeight();
    public int screenW=getWidth();
    /**
     * Vertical shift for the banner strips: 10 on displays under 240 px high, else 0. The back and
     * sound buttons also lose this much height.
     */
    public int AdsHeightAdjustment;
    /**
     * Highlighted slot: 0 marks the top banner and MaxMenuItem+1 the bottom banner, each of which
     * drawMenuImages then draws with a green strip.
     */
    public  int selectedMenu;
    public int MaxMenuItem;
    /**
     * False while the display is rotated away from its startup size; paint then shows only a
     * warning, and pointerPressed and pointerReleased ignore taps.
     */
    public static boolean Screen_Size=false;
    public static boolean beginGame=false;
    public static  boolean adds=false;
    /**
     * True after SetInitialValues, which makes paint overlay readyImage on the board; while false
     * and adds is also false, the pause image is drawn instead.
     */
    public static boolean ready=false;
    public ApplicationMidlet appMidlet;

    public Image Background;
    public Image back;
     public int selectedMenuMaxValue,selectedMenuMinValue;
     
    public static int CurrentScreen=1;
    public static int SwipeX,SwipeY;
        /**
         * Screen ids compared against CurrentScreen: 1 is the game board, 2 the full-screen ad, 3
         * the result screen.
         */
        public static int Gscreen=1,FsaScreen=2,RScreen=3;
    private FullScreenAd fullScreenAd;
    /**
     * Whether the top (index 0) and bottom (index 1) banner slots can be selected;
     * SetInitialValues turns these into selectedMenuMinValue and selectedMenuMaxValue.
     */
    private boolean[] menuSlotEnabled = {true,true};
    
    private Image readyImage;
    private Image gameOverImage;        
       

    public int TempX,Tempy;
    public int MaxCol_man=3;
    public int MaxRow_man=1;
    public int TempscreenW,TempscreenH;


    public int MaxBalls=5;
    public int IndexBall=0;
    public int MAXscore;
    
    public int score;

 
    public int counter=0;
    
    
    public Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);    

    
    
    public Image pause;
    public Image Running_Background;
    public Image SoundOn;
    public Image SoundOff;
   
    public static  boolean boom_Flag;
 
    /**
     * Cleared by SetInitialValues; while true, paint overlays gameOverImage on the board.
     */
    public static boolean gameOver = false;
    public static boolean ok = false;
    public static  boolean SoundState = true;
    private DrawMaps drawMaps;
    public Sounds sounds;   
    
    /**
     * Compares against the size read at construction. Both sides different (a rotation, e.g.
     * 240x320 to 320x240) clears Screen_Size, both the same sets it again, and a change in only
     * one side leaves it as it was.
     */
    protected void sizeChanged(int w, int h) {
        if(w!=screenW && h!=screenH){
            Screen_Size=false;
        }else if(w==screenW && h==screenH){
            Screen_Size=true;
        }
    }

     public GameCanvas(ApplicationMidlet appMidlet) {
         setFullScreenMode(true);
        this.appMidlet=appMidlet;
       
         Screen_Size=true;
        // Re-read after setFullScreenMode(true), since full-screen mode can change the usable
        // canvas size from the values captured at field initialization.
        screenH=getHeight();
        screenW=getWidth();
        // Example: a 176x208 screen gets an adjustment of 10, so the top banner line falls at y 20
        // and the bottom one at y 188 (208-30+10).
        if(screenH<240)
            AdsHeightAdjustment=10;
        else
            AdsHeightAdjustment=0;

        // TempscreenW always holds the shorter side and TempscreenH the longer, whatever the
        // orientation at startup.
        if(screenW<screenH){
            TempscreenW=screenW;
            TempscreenH=screenH;
        }else{
            TempscreenW=screenH;
            TempscreenH=screenW;
        }
        drawMaps=new DrawMaps(this);
            sounds=new Sounds();             
            fullScreenAd=new FullScreenAd(appMidlet);
            try {
                // Each image is scaled to a fraction of the screen; on a 320 px high screen,
                // readyImage and pause are 100 px tall (0.3125) and gameOverImage 120 px (0.375).
                // If a load fails, the exception is printed and the images assigned after it stay
                // null.
                Background=LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
                back=LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int)(screenW*0.20833333333333337), 30-AdsHeightAdjustment);
                readyImage =LoadingCanvas.scaleImage(Image.createImage("/res/item/ready.png"), (int)(screenW*0.8333333333333334), (int)(screenH*0.3125));
                pause =LoadingCanvas.scaleImage(Image.createImage("/res/item/pause.png"), screenW, (int)(screenH*0.3125));                
                gameOverImage =LoadingCanvas.scaleImage(Image.createImage("/res/item/gameover.png"), (int)(screenW*0.8333333333333334), (int)(screenH*0.375));                
                SoundOn=LoadingCanvas.scaleImage(Image.createImage("/res/item/ON.png"), (int)(screenW*0.16666666666666663), 30-AdsHeightAdjustment);
                SoundOff=LoadingCanvas.scaleImage(Image.createImage("/res/item/OFF.png"), (int)(screenW*0.16666666666666663), 30-AdsHeightAdjustment);
            } catch (Exception e) {
                System.out.println("Exception= "+e);
            }
            
           
        
            // Ad art is loaded outside the try, so it is still attempted when the game images
            // failed.
            fullScreenAd.LoadImages(screenW,screenH);
        
    }
        
    /**
     * Clears score, ball index and flags, resets the map, sets the menu selection range and starts
     * both timers. The ready and gameOver values set at the end decide which overlay paint shows
     * first.
     */
    public void SetInitialValues() {
        timer=null;
        
        selectedMenu=1;
        MaxMenuItem=1;
        CurrentScreen=1;
        IndexBall = 0;
        MaxBalls = 5;
        drawMaps.reset();
        adds=false;
        beginGame=false;
        score=0;
       
       
        drawMaps.reset();
        // With both slots enabled and MaxMenuItem at 1, the range runs from 0 to 2; a disabled
        // slot narrows it to 1 or to MaxMenuItem.
        if(menuSlotEnabled[0])
            selectedMenuMinValue=0;
        else
        selectedMenuMinValue=1;
        
        if(menuSlotEnabled[1])
            selectedMenuMaxValue=MaxMenuItem+1;
        else
            selectedMenuMaxValue=MaxMenuItem;

        if (timer==null) {
            timer = new Timer();
       
            // Runs the GameTimerTask after a 50 ms delay, then every 70 ms.
            timer.schedule(new GameTimerTask(this),50,70);
        }
        // DrawMaps runs its own timer, which ShowMenu stops again.
        drawMaps.startTimer();
 
 
        counter=0;
        ready= true;
        gameOver = false;
        ok = false;
        
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    protected void showNotify() {
        super.showNotify();
    }

    
    public void paint(Graphics g) {
          
        if (Screen_Size) {

       
            // The drawing order matters: background, banners, map, then the ready, pause or
            // game-over overlay on top of the board, with the back and sound buttons drawn last.
            if (CurrentScreen == Gscreen) {
            drawBackground(g);
            drawMenuImages(g);
            
            drawMaps.DrawMap(g);

            if (ready)
                g.drawImage(readyImage, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
            
            if (!ready) {
                if (!adds)
                    g.drawImage(pause, screenW / 2, screenH / 2, Graphics.VCENTER
                            | Graphics.HCENTER);

            }

                if (gameOver)
                    g.drawImage(gameOverImage, screenW / 2, screenH / 2, Graphics.VCENTER
                            | Graphics.HCENTER);
                
             


            drawBackButton(g);
            // The sound button sits in the bottom-left corner, flush with the screen bottom, and
            // shows the image for the current SoundState.
            if (!SoundState) {
                g.drawImage(SoundOff, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);

            } else {
                g.drawImage(SoundOn, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
            }
            
            
        }else if(CurrentScreen==RScreen){
            
            // Runs on every paint of the result screen. The stored "HighScore" text is parsed, an
            // empty value counts as 0, and unparsable text leaves MAXscore as it was.
            String MaxScore=rms_counter.Get("HighScore");
            if(MaxScore.length()==0)
                MAXscore=0;
            else
                try{
                    MAXscore=Integer.parseInt(MaxScore);
                }catch(NumberFormatException e){}

            // Example: stored 120 with score 150 saves and shows 150; score 90 keeps 120; a tie
            // rewrites the same value.
            if(MAXscore<=score || MAXscore==0){
                MAXscore=score;
                rms_counter.Set("HighScore", ""+MAXscore);
            }
           
            drawBackground(g);
            g.setColor(255, 255, 255); //white
            g.setFont(GameScreenFont);
            // Four lines stacked one font height apart, ending with the current score at the
            // vertical centre; the hint sits 50 px above the bottom.
            g.drawString("Your Best Score is :", screenW/2, (screenH/2)-(3*GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
            g.drawString(""+MAXscore, screenW/2, (screenH/2)-(2*GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
            g.drawString("Your Current Score is :", screenW/2, (screenH/2)-(GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
            g.drawString(""+score, screenW/2, screenH/2, Graphics.TOP | Graphics.HCENTER);
            
            g.drawString("Press Back to Play Again", screenW/2, (screenH-50)-(GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
            drawMenuImages(g);
            drawBackButton(g);
         }else if (CurrentScreen == FsaScreen) {
                // The ad is drawn over the background, with the banners and back button on top of
                // it.
                drawBackground(g);
                fullScreenAd.DrawFullScreenAd(g);
                drawMenuImages(g);
                drawBackButton(g);

            }
            
        }else{
                   // The last frame is cleared to dark first, as MenuCanvas does, so the white
                   // warning text can be read.
                   int width=getWidth(),height=getHeight();
                   g.setColor(0x19, 0x19, 0x19);
                   g.fillRect(0, 0, width, height);
                   g.setColor(255, 255, 255); //white
                 g.drawString("screen orientation change", width/2, 45+10, Graphics.TOP|Graphics.HCENTER);
                 g.drawString("is not supported", width/2, 65+10, Graphics.TOP|Graphics.HCENTER);
                 g.drawString("Please switch back to", width/2, 85+10, Graphics.TOP|Graphics.HCENTER);
                 g.drawString("previous screen orientation", width/2, 105+10, Graphics.TOP|Graphics.HCENTER);
        }
    }

   
    private void drawBackButton(Graphics g) {
        // Anchored by its top-left corner at the screen size minus the image size, so the image
        // fills the bottom-right corner.
        g.drawImage(back, screenW-back.getWidth(), screenH-(back.getHeight()), Graphics.TOP | Graphics.LEFT);
    }
    

    private void drawBackground(Graphics g) {
        g.drawImage(Background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    
    /**
     * The top banner is anchored by its bottom edge at 30-AdsHeightAdjustment and the bottom
     * banner by its top edge at screenH-30+AdsHeightAdjustment. Any exception, such as from a null
     * banner image, is swallowed so the rest of the frame still paints.
     */
    private void drawMenuImages(Graphics g) {
        try {
            if (selectedMenu == 0) {
                
                g.setColor(0,255,0); //green
                g.fillRect(0, (30-AdsHeightAdjustment), MenuCanvas.addImg.getWidth(), 2);
                System.out.println("Helllo upper seletion");
            }
            if (selectedMenu == MaxMenuItem+1) {
                
                g.setColor(0,255,0); //green
                g.fillRect(0, (screenH-30-2+AdsHeightAdjustment), MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());

                System.out.println("Helllo down seletion");
                }
            
            g.drawImage(MenuCanvas.addImg, 0,(30-AdsHeightAdjustment), Graphics.BOTTOM  | Graphics.LEFT);
            g.drawImage(MenuCanvas.addImg1, 0,(screenH-30+AdsHeightAdjustment), Graphics.TOP  | Graphics.LEFT);

        } catch (Exception e) {
        }
    }

       

    /**
     * repaint queues a paint and serviceRepaints blocks until it has run, so the frame is drawn
     * before this returns.
     */
    public void mypaint() {
            repaint();
            serviceRepaints();
    }
    
    
     /**
      * Stops the music, calls appMidlet.showMenu(), and cancels both timers. timer is set to null so
      * SetInitialValues can reschedule it.
      */
     public void ShowMenu(){
         sounds.stopMusic();
         appMidlet.showMenu();
         drawMaps.stopTimer();
          if (timer!=null) {
            timer.cancel();
            timer=null;
        }
     }
    

    protected void pointerDragged(int x, int y) {
        // Drags go to DrawMaps on every screen, even while Screen_Size is false.
        drawMaps.pointerDragged(x,y);
    }

    protected void pointerPressed(int x, int y) {
          // Taps on the game and result screens go to DrawMaps for hit testing; on the ad screen
          // the press is handed to FullScreenAd.pointerReleased.
          if (Screen_Size) {
        if (CurrentScreen == Gscreen || CurrentScreen == RScreen) {
            drawMaps.calculateSelectionitem(x, y);
        } else if (CurrentScreen == FsaScreen) {
            fullScreenAd.pointerReleased(x, y);
        }
          }
    }

    protected void pointerReleased(int x, int y) {
        if (Screen_Size) {
            // Releases clear ok only while the display is in its startup orientation.
            ok = false;
        }
    }

    protected void keyPressed(int keyCode) {
        // Keys are handled only on the ad screen.
        if (CurrentScreen == FsaScreen) {
            fullScreenAd.keyPressed(keyCode);
        }
    }
    
}
