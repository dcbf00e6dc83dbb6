/*
 * Shows a full-screen ad fetched through GetAddsData, then hands control back to
 * ApplicationMidlet. AdsForm resets the tick count, starts a 500 ms timer whose WrapperAdTask
 * animates a loading message, and requests a banner via getAdsBannerInThread. The answer arrives
 * through adsReceived or adsReceivedError. An image adds Click plus either Skip or Exit, while a
 * missing image or an error leaves at once through resumeScreen or exit, as chosen by nextOnError.
 * The timer is stopped on an image, a missing image, an error or a timeout, and a null timer makes
 * later callbacks return early.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements CommandListener,AddsResponce {

    ApplicationMidlet midlet;
    private Image adImage = null;
    public GetAddsData getAds;
    private Command clickCommand;
    private Command skipCommand;
    private Command exitCommand;
    private String adUrl;
    private String[] loadingMessages = {"Loading Data.", "Loading Data..", "Loading Data..."};
    boolean nextOnError = true;
    /**
     * Cached canvas size used by paint; sizeChanged and AdsForm keep it current.
     */
    private int width = getWidth();
    private int height = getHeight();

    public void sizeChanged(int w, int h) {
        height = h;
        width = w;
    }
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Shared with WrapperAdTask, which increments it; it drives both the loading dots and the
     * 30-tick timeout.
     */
    int tickCount = 0;

    public WrapperAd(ApplicationMidlet main) {
        this.midlet = main;
        // The canvas size at construction is what gets passed to the ad request.
        getAds = new GetAddsData(midlet, Constants.MLID, width, height, this, Constants.AppStore, "true");
    }

    /**
     * Must run before an answer can be accepted, since adsReceived and adsReceivedError ignore
     * callbacks while the timer is null.
     */
    public void AdsForm(boolean next) {
        tickCount = 0;
        width = getWidth();
        height = getHeight();
        nextOnError = next;
        startTimer();
        getAds.getAdsBannerInThread();
    }

    protected void paint(Graphics g) {
        // The nokia1 store gets black text on white; every other store gets white text on black.
        if (Constants.AppStore.equals("nokia1")) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, width, height);

        g.setFont(font);
        if (Constants.AppStore.equals("nokia1")) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        if (adImage != null) {
            g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // The text cycles through one, two and three dots as ticks pass; for example tick 4
            // gives 4 % 3 = 1, two dots.
            g.drawString(loadingMessages[tickCount % 3], width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public void startTimer() {
        // The guard stops a repeated AdsForm from scheduling a second timer; the first tick comes
        // after 500 ms, then one every 500 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new WrapperAdTask(this), 500, 500);
        }
    }

    void stopTimer() {
        if (timer != null) {
            // Nulling the field lets startTimer create a fresh timer and makes late ad callbacks
            // return early.
            timer.cancel();
            timer = null;
        }
    }

    public void adsReceived(Vector data) {
        // An answer after the 30-tick timeout has moved on (and stopped the timer) is dropped.
        if (timer == null) return;
        // Element 0 is the image and element 1 is the click URL, which is kept for the Click
        // command.
        adImage = (Image) data.elementAt(0);
        adUrl = (String) data.elementAt(1);
        if (adImage != null) {
            repaint();
            serviceRepaints();
            try {
                // Commands from an earlier ad are removed first so that a second delivery leaves
                // no duplicates; any failure here is ignored.
                removeCommand(clickCommand);
                removeCommand(skipCommand);
                removeCommand(exitCommand);
            } catch (Exception e) {
            }
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.CANCEL, 2);
            exitCommand = new Command("Exit", Command.EXIT, 3);

            // nextOnError chooses where leaving goes: resumeScreen() through Skip, or exit() through Exit.
            if (nextOnError) {
                addCommand(clickCommand);
                addCommand(skipCommand);
            } else {
                addCommand(clickCommand);
                addCommand(exitCommand);
            }
            setCommandListener(this);
        } else {
            // A response without an image is handled like an error, leaving straight away.
            if (nextOnError) {
                midlet.resumeScreen();
            } else {
                midlet.exit();
            }
        }
        // Stopping here ends the loading animation and the timeout countdown.
        stopTimer();
    }

    /**
     * Makes the same exit choice as a missing image.
     */
    public void adsReceivedError(int error) {
        if (timer == null) return;
        if (nextOnError) {
            midlet.resumeScreen();
        } else {
            midlet.exit();
        }
        stopTimer();
    }

    public void commandAction(Command c, Displayable d) {
        // Commands are matched by identity against the fields assigned in adsReceived.
        if (c == clickCommand) {
            try {
                // Opens the ad URL through the device; if no connection is found the trace is
                // printed and the ad stays on screen.
                midlet.platformRequest(adUrl);
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (c == skipCommand) {
            midlet.resumeScreen();

        }
        if (c == exitCommand) {
            midlet.exit();

        }
    }
}
