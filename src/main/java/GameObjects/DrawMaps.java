/*
 * Holds and paints an 8-column by 7-row board of coloured dots for a timed drag-to-match game,
 * with a score and countdown strip above it. The constructor sizes every sprite from the screen
 * and then calls reset, which loads the board from Level1.grid and zeroes the score and timer. A
 * GameTimerTask, started by startTimer, records the cells of a drag into selectedPositions and
 * selectedValues and calls checkSelection once the drag ends. A run of equal values is blanked,
 * the blanks are pulled to the top of each column, and refillGrid gives them new random values and
 * adds to the score. DrawMap reads grid, filled and lit on every frame, and calculateSelectionitem
 * sends each tap either to a button or to the board.
 */
package GameObjects;

import MelnoVio.FullScreenAd;
import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;
import MelnoVio.MenuCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawMaps
        extends Canvas {

    /**
     * Board cell under the latest drag point, computed by GameTimerTask; lastCol and lastRow hold
     * the cell most recently added to the selection.
     */
    int touchCol;
    int touchRow;
    int lastCol;
    int lastRow;
    /**
     * Number of cells in the current drag selection, which is also the next free index in
     * selectedValues and selectedPositions.
     */
    int selectedCount;
    private Image dotsImage;
    private int screenWidth;
    private int screenHeight;
    private int cellWidth;
    private int cellHeight;
    /**
     * The dots and fill sheets are 3 by 3 grids of frames, and the flash strip has three frames,
     * so these counts shape the sheet sizes in the constructor.
     */
    private int frameCols = 3;
    private int frameRows = 3;
    private int dotX;
    private int dotY;
    /**
     * Order of the three flash frames; GameTimerTask stops the flash once the frame index reaches
     * 2.
     */
    private int[] frameSequence = {
        0, 1, 2
    };
    private Image fillImage;
    private Image flashImage;
    
    private Image scoreImage;
    private Image numbersImage;
    /**
     * These are static so GameTimerTask can step light_Sprite through DrawMaps; each DrawMaps that
     * is constructed replaces them.
     */
    public static Sprite Dots_Sprite;
    public static Sprite fill_sprite;
    public static Sprite light_Sprite;
    public static Sprite scoreFont_Sprite;
    /**
     * Decimal score digits, most significant first, kept apart from gameCanvas.score and advanced
     * one point at a time by refillGrid.
     */
    private int scoreDigit1;
    private int scoreDigit2;
    private int scoreDigit3;
    private int scoreDigit4;
    private int scoreDigit5;
    /**
     * Digits of timeLeft shown in the strip; DrawMap recomputes them from timeLeft after it paints
     * them.
     */
    private int timerHundreds;
    private int timerTens;
    private int timerUnits;
    /**
     * Seconds left, set to 180 by reset and decremented by GameTimerTask once every 20 ticks.
     */
    int timeLeft;
    private int scoreX;
    private int scoreY;
    private int timerX;
    private int timerY;
    /**
     * Set by checkSelection when any board cell is 0, and cleared by refillGrid once those blanks
     * hold new values.
     */
    public boolean fill;    
    
    /**
     * Scratch count that GameTimerTask uses to test whether the touched cell is already in the
     * selection.
     */
    int matchCount = 0;
    boolean[][] filled;// cells drawn with the fill sprite
    /**
     * Set on the cells just matched and cleared by clearLights when the flash animation ends.
     */
    private boolean[][] lit;// cells drawn with the flash sprite
    /**
     * True while the flash over the just-matched cells is running; GameTimerTask sets it back to
     * false.
     */
    boolean cleared = false;
    /**
     * Non-null only between startTimer and stopTimer, which stops a second schedule from starting.
     */
    private Timer timer;// timer
    GameCanvas gameCanvas;
    /**
     * Indexed [column][row], with row 0 being the top row drawn; 0 means empty, and 1 to 9 pick a
     * sprite frame.
     */
    int[][] grid;//store all grid position
    int[] selectedValues;//values of selected items
    /**
     * Row 0 holds columns and row 1 holds rows; unused slots hold 9, which is out of range for
     * both.
     */
    int[][] selectedPositions;//store selected item position

    public DrawMaps(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
        this.screenWidth = gameCanvas.getWidth();
        this.screenHeight = gameCanvas.getHeight();

        // Board cell size: a width of one eighth of the screen, and one eighth of the height left
        // after taking off 50 pixels and adding AdsHeightAdjustment.
        this.cellWidth = this.screenWidth / 8;
        this.cellHeight = (this.screenHeight - 50 + this.gameCanvas.AdsHeightAdjustment) / 8;

        // Rounds each cell size down to a multiple of 3; for example, a 40-pixel width becomes 39.
        if (this.cellWidth % this.frameCols != 0) {
            this.cellWidth -= this.cellWidth % this.frameCols;
        }
        if (this.cellHeight % this.frameRows != 0) {
            this.cellHeight -= this.cellHeight % this.frameRows;
        }

        try {
            // The flash strip holds three frames side by side, so it is three cells wide and one
            // cell high.
            this.flashImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/flash.png"), this.cellWidth * 3,
                    this.cellHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // From here on, cellWidth and cellHeight are the size of the whole 3 by 3 sheet, so each
        // frame below comes out exactly one cell in size.
        this.cellWidth *= this.frameCols;
        this.cellHeight *= this.frameRows;

        try {
            this.dotsImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/dots.png"), this.cellWidth,
                    this.cellHeight);
            this.fillImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/fill.png"), this.cellWidth,
                    this.cellHeight);
            this.scoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/score.png"), this.screenWidth,
                    (int) (this.screenHeight * 0.078125D));

        } catch (IOException e) {
            e.printStackTrace();
        }

        this.Dots_Sprite = new Sprite(this.dotsImage, this.cellWidth / this.frameCols, this.cellHeight / this.frameRows);

        this.fill_sprite = new Sprite(this.fillImage, this.cellWidth / this.frameCols, this.cellHeight / this.frameRows);

        // Each flash frame is a third of the strip width; the sequence 0, 1, 2 drives the frame
        // index that GameTimerTask checks.
        this.light_Sprite = new Sprite(this.flashImage, this.flashImage.getWidth() / 3, this.flashImage.getHeight());
        this.light_Sprite.setFrameSequence(this.frameSequence);

        // cellWidth and cellHeight are reused for the digit strip; with a 240-pixel screen width
        // the width first comes out as 13.
        this.cellWidth = (int) (this.screenWidth * 0.05681818181818182D);
        this.cellHeight = (int) (this.screenHeight * 0.046875D);

        // Rounds the digit width down to a multiple of 10 (13 becomes 10), then makes the strip
        // ten digits wide, which is 100 pixels in that example.
        if (this.cellWidth % 10 != 0) {
            this.cellWidth -= this.cellWidth % 10;
        }
        this.cellWidth *= 10;
        try {
            this.numbersImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/numbers.png"), this.cellWidth,
                    this.cellHeight);
        } catch (IOException ex) {
            System.out.println("Exceptio in font= " + ex);
        }

        // Ten frames, so DrawMap can set frame n to show the digit value n.
        this.scoreFont_Sprite = new Sprite(this.numbersImage, this.cellWidth / 10, this.cellHeight);

        // Eight columns by seven rows, so a selection holds at most 56 cells.
        this.grid = new int[8][7];
        this.filled = new boolean[8][7];
        this.lit = new boolean[8][7];
        this.selectedValues = new int[56];
        this.selectedPositions = new int[2][56];

        reset();
    }

    public void reset() {
        // Copies rows 13 to 19 of Level1.grid, read as [row][column], into the board, transposing
        // as it goes; source row 13 becomes board row 0 at the top.
        int[][] gridItems = Level1.grid;

        for (int i = 0; i < 8; i++) {
            for (int j = 19; j > 12; j--) {
                this.grid[i][j - 13] = gridItems[j][i];
            }

        }

        clearFilled();

        clearLights();

        this.scoreDigit1 = 0;
        this.scoreDigit2 = 0;
        this.scoreDigit3 = 0;
        this.scoreDigit4 = 0;
        this.scoreDigit5 = 0;

        this.timerTens = 8;//for 80
        this.timerUnits = 0;//for 80
        this.timerHundreds = 1;// for 180
        // Must agree with the three digits above, because DrawMap paints the digits before it
        // recomputes them from timeLeft.
        this.timeLeft = 180;

        // Score and timer digits sit at fixed fractions of the width and are centred vertically in
        // the score strip, whose top is at 30 minus AdsHeightAdjustment.
        this.scoreX = (int) (this.screenWidth * 0.29D);
        this.scoreY = 30 - this.gameCanvas.AdsHeightAdjustment + (this.scoreImage.getHeight() / 2 - this.scoreFont_Sprite.getHeight() / 2);

        this.timerX = (int) (this.screenWidth * 0.8D);
        this.timerY = 30 - this.gameCanvas.AdsHeightAdjustment + (this.scoreImage.getHeight() / 2 - this.scoreFont_Sprite.getHeight() / 2);

        this.dotX = 0;
        // This starting position is replaced on every DrawMap call.
        this.dotY = (30 - this.gameCanvas.AdsHeightAdjustment - this.Dots_Sprite.getHeight());

        this.lastCol = 0;
        this.lastRow = 0;
        this.selectedCount = 0;
        this.matchCount = 0;

        // resetSelection also clears filled again and sets every unused position slot to 9.
        resetSelection();
        this.cleared = false;
    }

    /**
     * Unmarks every cell highlighted during a drag.
     */
    private void clearFilled() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 7; j++) {
                this.filled[i][j] = false;
            }
        }
    }

    /**
     * Called by reset, and by GameTimerTask when the flash animation ends.
     */
    final void clearLights() {
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 7; j++) {
                this.lit[i][j] = false;
            }
        }
    }

    /**
     * Drops the current drag, clearing the highlights, the recorded positions and values, and the
     * counters. It runs when a drag leaves its row or column, when a drag ends without a match,
     * and after each refill.
     */
    final void resetSelection() {
        clearFilled();

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 56; j++) {
                // 9 is past both the column limit 8 and the row limit 7, so the bounds test in
                // checkSelection skips these slots.
                this.selectedPositions[i][j] = 9;
            }
        }

        for (int i = 0; i < 56; i++) {
            this.selectedValues[i] = 0;
        }
        this.lastCol = 0;
        this.lastRow = 0;
        this.selectedCount = 0;
        this.matchCount = 0;
    }

    /**
     * Paints the score strip, its digits and the board for one frame. It also updates the timer
     * digits and handles time running out, so that handling happens only while this method is
     * being called.
     */
    public void DrawMap(Graphics g) {
        g.drawImage(this.scoreImage, 0, 30 - this.gameCanvas.AdsHeightAdjustment, Graphics.TOP | Graphics.LEFT);

        System.out.println("a= " + this.scoreDigit1 + " b = " + this.scoreDigit2 + " c = " + this.scoreDigit3 + " d = " + this.scoreDigit4 + " e = " + this.scoreDigit5);
        try {
            // Paints scoreDigit2 to scoreDigit5 from left to right, each one digit width further
            // right.
            this.scoreFont_Sprite.setFrame(this.scoreDigit2);
            this.scoreFont_Sprite.setPosition(this.scoreX, this.scoreY);
            this.scoreFont_Sprite.paint(g);
            this.scoreFont_Sprite.setFrame(this.scoreDigit3);
            this.scoreFont_Sprite.setPosition(this.scoreX + this.scoreFont_Sprite.getWidth(), this.scoreY);
            this.scoreFont_Sprite.paint(g);
            this.scoreFont_Sprite.setFrame(this.scoreDigit4);
            this.scoreFont_Sprite.setPosition(this.scoreX + 2 * this.scoreFont_Sprite.getWidth(), this.scoreY);
            this.scoreFont_Sprite.paint(g);
            this.scoreFont_Sprite.setFrame(this.scoreDigit5);
            this.scoreFont_Sprite.setPosition(this.scoreX + 3 * this.scoreFont_Sprite.getWidth(), this.scoreY);
            this.scoreFont_Sprite.paint(g);
        } catch (Exception ex) {
            System.out.println("Exception = " + ex);
        }
        try {
            // Hundreds, tens and units, each one digit width further right from timerX.
            this.scoreFont_Sprite.setFrame(this.timerHundreds);
            this.scoreFont_Sprite.setPosition(this.timerX, this.timerY);
            this.scoreFont_Sprite.paint(g);
            this.scoreFont_Sprite.setFrame(this.timerTens);
            this.scoreFont_Sprite.setPosition(this.timerX + this.scoreFont_Sprite.getWidth(), this.timerY);
            this.scoreFont_Sprite.paint(g);
            this.scoreFont_Sprite.setFrame(this.timerUnits);
            this.scoreFont_Sprite.setPosition(this.timerX + 2 * this.scoreFont_Sprite.getWidth(), this.timerY);
            this.scoreFont_Sprite.paint(g);
        } catch (Exception ex) {
            System.out.println("Exception = " + ex);
        }

        // Digits are computed after painting, so the strip shows the value from the previous call.
        // For 157 this gives units 7 and tens 5 (hundreds 1 below); for 42 it gives units 2, tens
        // 4 and hundreds 0.
        if (this.timeLeft >= 100) {
            this.timerUnits = ((this.timeLeft - 100) % 10);
            this.timerTens = ((this.timeLeft - 100) / 10);
        } else {
            this.timerUnits = (this.timeLeft % 10);
            this.timerTens = (this.timeLeft / 10);
        }

        this.timerHundreds = (this.timeLeft / 100);

        // At zero, the screen switches to FsaScreen only when FullScreenAd.addImg is loaded; the
        // music is stopped whenever sound is on.
        if (this.timeLeft <= 0) {

            if (FullScreenAd.addImg != null) {
                GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
            }

            if (GameCanvas.SoundState) {
                this.gameCanvas.sounds.stopMusic();
                this.gameCanvas.sounds.stopMusicFire();
            }
            
        }

        this.dotX = 0;
        // The bottom board row sits directly above the 30-pixel strip at the foot of the screen,
        // adjusted for ads, and each later row is one sprite height higher.
        this.dotY = (this.screenHeight - 30 + this.gameCanvas.AdsHeightAdjustment - this.Dots_Sprite.getHeight());

        
        // Rows run from 6 down to 0, so row 6 is drawn lowest and row 0 at the top, which matches
        // the row arithmetic in GameTimerTask.
        for (int i = 6; i >= 0; i--) {
            for (int j = 0; j < 8; j++) {
                // Values 1 to 9 pick frames 0 to 8 of the dots sheet, or of the fill sheet when
                // the cell is in the current drag; a lit cell gets the current flash frame on top.
                if (this.grid[j][i] == 1) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(0);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(0);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 2) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(1);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(1);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 3) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(2);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(2);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 4) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(3);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(3);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 5) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(4);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(4);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 6) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(5);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(5);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 7) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(6);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(6);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 8) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(7);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(7);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else if (this.grid[j][i] == 9) {
                    if (!this.filled[j][i]) {
                        this.Dots_Sprite.setFrame(8);
                        this.Dots_Sprite.setPosition(this.dotX, this.dotY);
                        this.Dots_Sprite.paint(g);
                    } else if (this.filled[j][i]) {
                        this.fill_sprite.setFrame(8);
                        this.fill_sprite.setPosition(this.dotX, this.dotY);
                        this.fill_sprite.paint(g);
                    }
                    if (this.lit[j][i]) {
                        this.light_Sprite.setPosition(this.dotX, this.dotY);
                        this.light_Sprite.paint(g);
                    }
                    this.dotX += this.Dots_Sprite.getWidth();
                } else {
                    this.dotX += this.Dots_Sprite.getWidth();
                }
            }
            this.dotY -= this.Dots_Sprite.getHeight();
           this.dotX = 0;
        }
    }

    /**
     * Draws nothing; the drawing is done by DrawMap, using a Graphics passed in by its caller.
     */
    protected void paint(Graphics g) {
    }

    /**
     * Records the drag point for GameTimerTask, which turns it into a board cell on its next tick.
     */
    public void pointerDragged(int x, int y) {
        GameCanvas.SwipeX = x;
        GameCanvas.SwipeY = y;
    }

    /**
     * Sends a tap to an action by screen region; the branches are tried in order, so a region
     * matched earlier wins over a later one.
     */
    public void calculateSelectionitem(int x, int y) {

        // A tap in the bottom 30-pixel strip, either anywhere above the back button's top edge or
        // horizontally between the sound and back buttons, stops the music, sets selectedMenu to 2
        // and opens MenuCanvas.addURL. Any exception from platformRequest is ignored.
        if (y > this.screenHeight - 30 + this.gameCanvas.AdsHeightAdjustment && y < this.screenHeight - LoadingCanvas.back.getHeight() || x < this.screenWidth - LoadingCanvas.back.getWidth() && y > this.screenHeight - 30 + this.gameCanvas.AdsHeightAdjustment && x > this.gameCanvas.SoundOff.getWidth()) {
            if (GameCanvas.SoundState) {
                this.gameCanvas.sounds.stopMusic();
                this.gameCanvas.sounds.stopMusicFire();
            }
            this.gameCanvas.selectedMenu = 2;
            GameCanvas.adds = false;
            try {
                this.gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception e) {
            }
        } else if (y > 0 && y < 30 - this.gameCanvas.AdsHeightAdjustment) {
            if (GameCanvas.SoundState) {
                this.gameCanvas.sounds.stopMusic();
                this.gameCanvas.sounds.stopMusicFire();
            }
            this.gameCanvas.selectedMenu = 0;
            GameCanvas.adds = false;
            try {
                this.gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception e) {
            }
        } else if (x > this.screenWidth - LoadingCanvas.back.getWidth() && y > this.screenHeight - LoadingCanvas.back.getHeight()) {
            this.gameCanvas.ShowMenu();
        } else if (x > 0 && x < this.gameCanvas.SoundOff.getWidth() && y > this.screenHeight - this.gameCanvas.SoundOff.getHeight() && y < this.screenHeight) {
            if (GameCanvas.SoundState) {
                GameCanvas.SoundState = false;
            } else {
                GameCanvas.SoundState = true;
            }
            if (!GameCanvas.SoundState) {
                this.gameCanvas.sounds.stopMusic();
                this.gameCanvas.sounds.stopMusicFire();
            } else {
                this.gameCanvas.sounds.playMusic();
            }
        } else if (x > 0 && y > 30 - this.gameCanvas.AdsHeightAdjustment && y < this.screenHeight - 30 + this.gameCanvas.AdsHeightAdjustment) {
            if ((!GameCanvas.ready) && (GameCanvas.CurrentScreen == GameCanvas.Gscreen)) {
                if (GameCanvas.SoundState) {
                    this.gameCanvas.sounds.playMusic();
                }
                GameCanvas.beginGame = true;
                GameCanvas.adds = true;
            }
            if ((GameCanvas.beginGame) && (GameCanvas.adds) && (GameCanvas.CurrentScreen == GameCanvas.Gscreen)) {
                GameCanvas.ok = true;
                GameCanvas.SwipeX = x;
                GameCanvas.SwipeY = y;
            }
        }
    }

    /**
     * Schedules GameTimerTask every 50 ms after a 10 ms delay; a second call does nothing until
     * stopTimer has run.
     */
    public void startTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new GameTimerTask(this), 10L, 50L);
        }
    }

    /**
     * Cancelling and clearing the field lets a later startTimer make a new Timer, since a
     * cancelled Timer cannot schedule again.
     */
    public void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Runs on each timer tick while no drag is active. It clears a selection of two or more equal
     * values and drops any other selection, then pulls blanks to the top of each column and
     * refills them.
     */
    final void checkSelection() {
        int c = 0;
        // c counts neighbours in selection order that have equal values. For 3, 3, 3, c is 2, so a
        // count of 3 equals c + 1 and the run matches; 3, 3, 5 gives c = 1 and the selection is
        // dropped.
        for (int i = 0; (i < this.selectedCount) && (this.selectedCount > 1); i++) {
            if (i != 0 && this.selectedValues[i] == this.selectedValues[(i - 1)]) {
                c++;
            }

        }

        if (this.selectedCount > 1) {
            if (this.selectedCount == c + 1) {
                // Goes one past the last entry, but that slot still holds 9 from resetSelection,
                // so the bounds test skips it. Matched cells are lit for the flash and set to 0
                // for the shift below.
                for (int i = 0; i <= this.selectedCount; i++) {
                    try {
                        if (this.selectedPositions[0][i] < 8 && this.selectedPositions[1][i] < 7) {
                            this.lit[this.selectedPositions[0][i]][this.selectedPositions[1][i]] = true;
                            this.cleared = true;
                            this.grid[this.selectedPositions[0][i]][this.selectedPositions[1][i]] = 0;
                        }
                    } catch (Exception e) {
                        System.out.println("Exception in replace= " + e);
                    }
                }
            } else {
                resetSelection();
            }
        } else {
            resetSelection();
        }
        
        // Remove Blank And Move up
          int j;
        // Move up the Dots
        for (int col = 0; col < 8; col++) {
            // Scanning rows from the top, each blank pulls every value above it down one row and
            // leaves a 0 at row 0. For a column reading 4, 2, 0, 5 from the top, the result is 0,
            // 4, 2, 5.
            for (int row = 0; row < 7; row++) {
                // Check if we found a blank
                if (this.grid[col][row] == 0) {
                    // Shift the dots above the blank down by one cell
                    for (j = row; j > 0; j--) {
                        this.grid[col][j] = this.grid[col][j - 1];
                    }
                    if (j == 0) {
                        this.grid[col][j] = 0;
                    }
                    // Any blank, even one already at row 0, sets fill, so refillGrid runs whenever
                    // the board has an empty cell.
                    this.fill = true;
                }
            }
        }
        // Fill the blanks
        if (this.fill) {
            refillGrid();
        }

    }

    /**
     * Gives every 0 cell a random value from 1 to 8 and scores one point per new value. It plays
     * the fire sound when sound is on, and ends with resetSelection.
     */
    final void refillGrid() {

        int color = 0;
        // All 56 board cells fit in the 64 slots, so color never runs past the end of the array.
        int dotColor[] = new int[64];

        fill = false;

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 7; j++) {
                if (grid[i][j] == 0) {
                    // Get new color
                    do {
                        dotColor[color] = random(1, 9);
                        // If this is the first new color we are done
                        if (color == 0) {
                            break;
                        }
                        // Keep searching until it does not match the previous color
                    } while (dotColor[color] == dotColor[color - 1]);
                    // Assign the new color
                    grid[i][j] = dotColor[color];
                    // Values are placed column by column, top to bottom, and each differs from the
                    // value placed just before it in that order, not from its neighbours on the
                    // board.
                    color++;
                }
            }
        }

        if (GameCanvas.SoundState) {
            this.gameCanvas.sounds.playMusicFire();
        }
        // The numeric score and the digit display both grow by the number of new values.
        this.gameCanvas.score = (this.gameCanvas.score + color);
        // Adds color to the last digit one at a time, carrying into scoreDigit4 each time it passes
        // 9. For example, a score of 7 plus 5 gives 9, then digit5 = 0 and digit4 = 1, then 12.
        for (int j = color; j > 0; j--) {
            if (this.scoreDigit5 < 9) {
                this.scoreDigit5 += 1;
            } else if (this.scoreDigit5 >= 9) {
                this.scoreDigit5 = 0;
                this.scoreDigit4 += 1;
                // Carries ripple upward one digit at a time, and scoreDigit1 receives the carry
                // past 9999.
                if (this.scoreDigit4 == 10) {
                    this.scoreDigit4 = 0;
                    this.scoreDigit3 += 1;
                }
                if (this.scoreDigit3 == 10) {
                    this.scoreDigit3 = 0;
                    this.scoreDigit2 += 1;
                }
                if (this.scoreDigit2 == 10) {
                    this.scoreDigit2 = 0;
                    this.scoreDigit1 += 1;
                }
            }
        }
        // Clears the selection and highlights after the refill, so the next drag starts empty.
        resetSelection();
    }

    /**
     * Returns a value from minRange to maxRange - 1, so random(1, 9) gives 1 to 8. maxRange must
     * be greater than minRange, or the modulo divides by zero.
     */
    public int random(int minRange, int maxRange) {
        Random rand = new Random();
        return (minRange + Math.abs(rand.nextInt()) % (maxRange - minRange));
    }

}
