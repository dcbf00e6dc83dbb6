/*
 * Draws and drives the main menu: a full-screen canvas with a background, a top and a bottom ad
 * banner and five image-backed rows, or one of three sub-screens chosen by the static
 * currentScreen. The selection runs from 0 (top ad) through 1 to 5 (rows) to 6 (bottom ad); keys
 * move it and OK acts on it, while a touch picks a row and fires OK at once. Ad images and URLs
 * start as the bundled placeholder and are replaced through the GetAddsData callbacks. Layout uses
 * the sizes stored in Constants, and any other canvas size switches paint and input to an
 * orientation warning.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

    /**
     * Screen ids compared against currentScreen; paint, keyPressed, pointerPressed and
     * pointerReleased each branch on them, and an id matching none leaves only the background and
     * banners drawn.
     */
    static int MENU_SCREEN = 1;
    private static int HELP_SCREEN = 2;
    private static int ABOUT_SCREEN = 3;
    private static int DISCLAIMER_SCREEN = 4;
    private Timer timer;
    /**
     * Static, so the chosen screen is shared by every MenuCanvas and is not reset when a new one
     * is built; it starts on the menu.
     */
    static int currentScreen = MENU_SCREEN;
    private int canvasHeight = Constants.CANVAS_HEIGHT;
    private int canvasWidth = Constants.CANVAS_WIDTH;
    /**
     * Replaced in the constructor by the scaled row image height, so this 30 only holds until
     * then.
     */
    private int itemHeight = 30;
    private int itemGap = 0;
    private int itemCount = 5;
    private int menuTop;
    /** selectedItem 1 indicates first item of menu */
    private int selectedItem = 1;
    /**
     * Index 0 is the top ad, index 1 the bottom ad; each enabled ad adds one stop to the selection
     * (0 or itemCount + 1), and the array is read only once, in the constructor.
     */
    private boolean adEnabled[] = {true, true};
    /**
     * firstItem and lastItem bound selectedItem for the wraparound in keyPressedMenu; with both
     * ads enabled the range is 0 to 6.
     */
    private int firstItem;
    private int lastItem;
    /**
     * Row images by position; loadResources puts the same scaled image in every slot, so rows
     * differ only in which of the two arrays paint draws from.
     */
    private Image[] itemImages = new Image[itemCount];
    private Image[] selectedItemImages = new Image[itemCount];
    /*
     * Background image
     */
    public static Image BackGround;
    /*
     * Temperory add
     */
    public static Image tempImg;
    /*
     * Stores the add image downloaded from server for the top ad
     */
    public static Image addImg = null;
    /*
     * Stores the add image downloaded from server for the bottom ad
     */
    public static Image addImg1 = null;
    /*
     * Stores the url of the add downloaded from server for the top ad
     */
    public static String addURL = "";

    /*
     * Stores the url of the add downloaded from server for the bottom ad
     */
    public static String addURL1 = "";
    ApplicationMidlet midlet;
    /**
     * Pixels by which both banners are pushed past the screen edges (20 when the canvas is at most
     * 240 high, else 0); menuTop, paint and pointerPressed all shift by it the same way, so they
     * must change together.
     */
    int adOffset = 0;
    /*
     * Ads Manager link
     */
    private GetAddsData addsData = null;
    private final HelpScreen helpScreen;
    private final Aboutscreen aboutScreen;
    private final DisclamerScreen disclaimerScreen;
    /*
     * holds whether the current screen size matches the original orientation
     */
    private boolean orientationSupported = true;
    private WrapperAd wrapperAd;
    private Image backgroundImage;
    private Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Row i is labelled menuItems[0][i] and is selected when selectedItem is i + 1; only the first
     * inner array is read.
     */
    private String[][] menuItems = {
        {"Start", "Disclaimer", "Help", "About", "Exit"}
    };

    /**
     * Compares against the sizes in Constants, which LoadingCanvas sets from its own size; only
     * the flag changes and no repaint is requested, so the warning or menu shows at the next
     * paint.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            orientationSupported = true;
        } else {
            orientationSupported = false;
        }
    }

    /**
     * Constructor.
     *
     * @param midlet the application midlet
     */
    public MenuCanvas(ApplicationMidlet midlet) {

        setFullScreenMode(true);
        System.out.println("..............COnstructor is called");
        orientationSupported = true;
        canvasHeight = Constants.CANVAS_HEIGHT;
        canvasWidth = Constants.CANVAS_WIDTH;
        wrapperAd = new WrapperAd(midlet);
        // Short screens hide 20 pixels of each banner, pack rows with no gap and use the small
        // font; taller ones show full banners with 2-pixel gaps and the medium font.
        if (canvasHeight <= 240) {
            adOffset = 20;
            itemGap = 0;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            adOffset = 0;
            itemGap = 2;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }
        this.midlet = midlet;
        // Passes this canvas as the AddsResponce, so the download result arrives through
        // adsReceived or adsReceivedError.
        addsData = new GetAddsData(this.midlet, Constants.MLID, getWidth(), getHeight(), this, Constants.AppStore, "false");
        getAdd();
        helpScreen = new HelpScreen(this);
        aboutScreen = new Aboutscreen(this);
        disclaimerScreen = new DisclamerScreen(this);
        // Must run before the lines below, which read tempImg and itemImages[0] that loadResources
        // sets.
        loadResources();
        // Both banners start as the placeholder so paint and the touch bounds have an image height
        // before any download result.
        addImg = addImg1 = tempImg;
        addURL1 = "https://www.gamestudio.example";
        addURL = "https://www.gamestudio.example";
        itemHeight = itemImages[0].getHeight();
        // Rows start where the top banner ends on screen: a 50-high banner drawn at y = -20 ends
        // at 30, so menuTop is 30.
        menuTop = addImg.getHeight() - adOffset;
        if (timer == null) {
            timer = new Timer();
            // Runs MenuAddTask with this canvas 5 seconds after construction and then every 500
            // ms; the timer is created once per instance.
            timer.schedule(new MenuAddTask(this), 5000, 500);
        }
        if (adEnabled[0]) {
            firstItem = 0;
        } else {
            firstItem = 1;
        }
        if (adEnabled[1]) {
            // lastItem is itemCount + 1 = 6 when the bottom ad is selectable, otherwise 5, the
            // last row.
            lastItem = itemCount + 1;
        } else {
            lastItem = itemCount;
        }
    }

    /**
     * Calls ADs download thread
     */
    public void getAdd() {
        addsData.getAdsBannerInThread();
    }

    private void loadResources() {
        try {


            // Placeholder banner, full canvas width and 50 high; it backs both ads until a
            // download replaces it and again after any failure.
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"),
                    canvasWidth, 50);

            // Rows are scaled to fixed fractions of the canvas: on 240 x 320 that is 100 x 30
            // pixels, and that height becomes itemHeight.
            Image menuItem = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1.png"),
                    (int) (0.4166666666666667 * canvasWidth),
                    (int) (0.09375 * canvasHeight));
            Image menuItemSelected = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1s.png"),
                    (int) (0.4166666666666667 * canvasWidth),
                    (int) (0.09375 * canvasHeight));

            for (int i = 0; i < selectedItemImages.length; i++) {
                System.out.println("Loading " + i);
                this.itemImages[i] = menuItem;
                this.selectedItemImages[i] = menuItemSelected;
            }

            backgroundImage = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"),
                    canvasWidth, canvasHeight);

        } catch (Exception ex) {
            // A failed load is only printed; the images after it stay unset, and the constructor
            // then reads itemImages[0].
            System.out.println(ex.toString());
        }
    }

    public void paint(Graphics g) {

        if (!orientationSupported) {
            // Uses the live size, shadowing the fields, because the stored layout size no longer
            // matches the screen.
            int canvasWidth = getWidth();
            int canvasHeight = this.getHeight();


            // filling  the background.
            g.setColor(0x19, 0x19, 0x19);  // set color is dark
            g.fillRect(0, 0, canvasWidth, canvasHeight);

            g.setColor(0xff, 0xff, 0xff); // making the color normal.

            // The message lines sit at fixed y positions 55 to 115, 20 pixels apart, whatever the
            // screen height.
            g.drawString("screen orientation change", canvasWidth / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", canvasWidth / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", canvasWidth / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", canvasWidth / 2, 115, Graphics.HCENTER | Graphics.TOP);
        } else {

            //drawing background which fills the screen
            g.setColor(0xff, 0xff, 0xff);
            g.fillRect(0, 0, canvasWidth, canvasHeight);

            g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

            //highlighting the top or bottom add when it is selected
            try {
                // A selected banner gets a yellow rectangle drawn before its image and offset by 2
                // pixels, so only a 2-pixel strip below the top ad or above the bottom ad stays
                // visible.
                if (selectedItem == 0) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, -adOffset, addImg.getWidth(), addImg.getHeight() + 2);
                }
                if (selectedItem == itemCount + 1) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, canvasHeight - addImg1.getHeight() - 2 + adOffset, addImg1.getWidth(), addImg1.getHeight());
                }
                //Drawing the add

                g.drawImage(addImg1, 0, canvasHeight - addImg1.getHeight() + adOffset, 0);
                g.drawImage(addImg, 0, -adOffset, 0);
            } catch (Exception e) {
            }
            if (currentScreen == MENU_SCREEN) {

                int cy = menuTop;
                for (int i = 0; i < itemCount; i++) {

                    if (selectedItem == (i + 1)) {
                        // TOP | RIGHT puts the image's right edge on the centre line, so rows sit
                        // in the left half; the label is centred at centre minus half the image
                        // width, which is the image's middle, and vertically on the row.
                        g.drawImage(selectedItemImages[i], canvasWidth / 2, cy, Graphics.TOP | Graphics.RIGHT);
                    } else {
                        g.drawImage(itemImages[i], canvasWidth / 2, cy, Graphics.TOP | Graphics.RIGHT);
                    }
                    g.setFont(menuFont);
                    g.setColor(255, 255, 255);
                    g.drawString(menuItems[0][i], (canvasWidth / 2) - (itemImages[0].getWidth() / 2),
                            cy + itemImages[0].getHeight() / 2 - menuFont.getHeight() / 2,
                            Graphics.HCENTER | Graphics.TOP);
                    // Rows advance by itemHeight + itemGap, the step pointerPressed divides by;
                    // menuTop 30, height 30 and gap 0 give rows at 30, 60, 90, 120 and 150.
                    cy = cy + itemGap + itemHeight;
                }

            } else if (currentScreen == HELP_SCREEN) {
                helpScreen.drawScreen(g);
            } else if (currentScreen == ABOUT_SCREEN) {
                aboutScreen.paint(g);
            } else if (currentScreen == DISCLAIMER_SCREEN) {
                disclaimerScreen.paint(g);
            }
        }
    }

    /**
     * repaint only queues a paint; serviceRepaints then blocks until it has run, so the screen is
     * current when this returns.
     */
    public void mypaint() {
        /*
         * Call back method used to perform updation of ads
         */
        repaint();
        serviceRepaints();
    }

    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            // OK selects; UP and DOWN move the selection with wraparound. The soft keys do nothing
            // here.
            case Constants.RIGHT_SOFT_KEY:
                break;
            case Constants.LEFT_SOFT_KEY:
                break;

            // Rows map by position: row 1 calls midlet.showHelp, rows 2 to 4 switch this canvas to
            // the disclaimer, help or about screen, and row 5 shows the WrapperAd form.
            case Constants.OK_KEY:

                // Selections 0 and 6 open the current top or bottom ad URL through
                // platformRequest; a failure is only printed.
                if (selectedItem == 0) {
                    try {
                        midlet.platformRequest(addURL);
                    } catch (Exception ex) {
                        System.out.println("Add");
                    }

                } else if (selectedItem == 1) {
                    midlet.showHelp();
                } else if (selectedItem == 2) {
                    currentScreen = DISCLAIMER_SCREEN;
                } else if (selectedItem == 3) {
                    currentScreen = HELP_SCREEN;
                } else if (selectedItem == 4) {
                    currentScreen = ABOUT_SCREEN;
                } else if (selectedItem == 5) {
                    wrapperAd.AdsForm(false);
                    Display.getDisplay(midlet).setCurrent(wrapperAd);
                } else if (selectedItem == 6) {
                    try {
                        midlet.platformRequest(addURL1);
                    } catch (Exception ex) {
                        System.out.println("Add");
                    }
                }
                break;

            case Constants.DOWN_KEY:
                System.out.println("selectedMenu =" + selectedItem);
                selectedItem++;
                // Wraps past lastItem to firstItem: with both ads enabled, DOWN from 6 (bottom ad)
                // gives 0 (top ad).
                if (selectedItem > lastItem) {
                    selectedItem = firstItem;
                }
                break;
            case Constants.UP_KEY:
                System.out.println("selectedMenu =" + selectedItem);
                selectedItem--;
                // UP below firstItem wraps to lastItem, for example from 0 to 6.
                if (selectedItem < firstItem) {
                    selectedItem = lastItem;
                }

                break;

        }
    }

    /**
     * Calls the KeyPressed method for the screen which is currently being
     * viewed
     *
     * @param keyCode
     */
    protected void keyPressed(int keyCode) {
        // While the orientation warning is shown every key is ignored and nothing is repainted.
        if (orientationSupported) {
            if (currentScreen == MENU_SCREEN) {
                keyPressedMenu(keyCode);
            } else if (currentScreen == HELP_SCREEN) {
                helpScreen.handleKey(keyCode);
            } else if (currentScreen == ABOUT_SCREEN) {
                aboutScreen.handleKey(keyCode);
            } else if (currentScreen == DISCLAIMER_SCREEN) {
                disclaimerScreen.handleKey(keyCode);

            }
            // Repaints synchronously after every handled key, even when the handler changed
            // nothing.
            mypaint();
        }
    }

    protected void pointerPressed(int x, int y) {
        if (orientationSupported) {
            System.out.println("menu X = " + x + " y = " + y);
            if (currentScreen == MENU_SCREEN) {
                // The top band ends at menuTop; the bottom band starts adOffset below canvasHeight
                // minus the top banner's height.
                if (y < addImg.getHeight() - adOffset) {
                    System.out.println("Top ADS");

                    selectedItem = 0;
                } else if (y >= canvasHeight - addImg.getHeight() + adOffset) {
                    System.out.println("Bottum ADS");
                    selectedItem = itemCount + 1;
                } else if ((y - menuTop) / (itemHeight + itemGap) < itemCount) {
                    // Maps a touch to a menu row using the same spacing as paint.
                    selectedItem = (y - menuTop) / (itemHeight + itemGap) + 1;
                    System.out.println("selectedMenu = " + selectedItem);
                } else {
                    // A touch below the last row, above the bottom ad, selects nothing.
                    return;
                }
                // A tap both selects and activates through the full OK path in keyPressed; y = 95
                // with menuTop 30 and 30-pixel rows gives (95 - 30) / 30 = 2, so selectedItem 3
                // and the help screen.
                keyPressed(Constants.OK_KEY);

            } else if (currentScreen == HELP_SCREEN) {
                // On the help and disclaimer screens a press only logs; those screens get the
                // touch on release through handlePointer.
                if (y < addImg.getHeight()) {
                    System.out.println("Top ADS");
                } else if (y >= helpScreen.canvasHeight - addImg.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            } else if (currentScreen == ABOUT_SCREEN) {
                // Marks the touched ad or the link on the about screen, where paint puts them
                if (y < addImg.getHeight() - adOffset) {
                    System.out.println("Top ADS");
                    aboutScreen.selected = 0;
                } else if (y >= aboutScreen.canvasHeight - addImg.getHeight() + adOffset) {
                    System.out.println("Bottum ADS");
                    aboutScreen.selected = 2;
                } else if (y >= aboutScreen.canvasHeight - addImg.getHeight() - (aboutScreen.font.getHeight() + 5) + adOffset
                        && y < aboutScreen.canvasHeight - addImg.getHeight() + adOffset) {
                    System.out.println("HyperLink");
                    aboutScreen.selected = 1;
                }
            } else if (currentScreen == DISCLAIMER_SCREEN) {
                if (y < addImg.getHeight()) {
                    System.out.println("Top ADS");
                } else if (y >= disclaimerScreen.canvasHeight - addImg.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            }
            mypaint();
        }

    }

    protected void pointerReleased(int x, int y) {
        if (orientationSupported) {
            // The menu acts on press, so release does nothing there; the other screens receive the
            // release position.
            if (currentScreen == MENU_SCREEN) {
            } else if (currentScreen == HELP_SCREEN) {
                helpScreen.handlePointer(x, y);
            } else if (currentScreen == ABOUT_SCREEN) {
                aboutScreen.handlePointer(x, y);
            } else if (currentScreen == DISCLAIMER_SCREEN) {
                disclaimerScreen.handlePointer(x, y);

            }
            mypaint();
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Callback method for download complete for top and bottom ADS
     *
     * @param store
     */
    public void adsReceived(Vector store) {
        // The Vector must hold the image at index 0 and the URL at index 1, or elementAt throws;
        // both banners get the same pair, and a null image falls back to the placeholder and
        // default URL.
        addImg = (Image) store.elementAt(0);
        addURL = (String) store.elementAt(1);
        addImg1 = (Image) store.elementAt(0);
        addURL1 = (String) store.elementAt(1);
        if (addImg == null) {
            addImg = tempImg;
            addURL = "https://www.gamestudio.example";
        }
        if (addImg1 == null) {
            addImg1 = tempImg;
            addURL1 = "https://www.gamestudio.example";
        }
        mypaint();
    }

    /**
     * Call back method used when the ads download fails; falls back to the
     * default add
     *
     * @param errorCode
     */
    public void adsReceivedError(int errorCode) {
        // Unlike adsReceived this requests no repaint, so the placeholder shows at the next paint.
        try {
            addImg = tempImg;
            addImg1 = tempImg;
            addURL = "https://www.gamestudio.example";
            addURL1 = "https://www.gamestudio.example";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
