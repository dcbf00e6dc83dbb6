/*
 * Drives the menu canvas through the emulator. It covers the splash that hands over to the menu,
 * key and touch selection over its rows and two banners, the placeholder for a failed banner, the
 * warning while the screen is turned, and the start-up ad's loading text and give-up. MenuCanvas's
 * screen number is static, so each test first returns to the menu screen.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuTest {

    private static final String AD_URL = "http://ads.example/click?app=demo-app";
    /** MenuCanvas's private screen numbers. */
    private static final int HELP_SCREEN = 2;
    private static final int DISCLAIMER_SCREEN = 4;
    private MenuCanvas menu;

    @Before
    public void showMenu() {
        menu = Host.toMenu();
    }

    @Test
    public void splashDrawsTheAddressThenHandsOverToMenuButWaitsWhileTheSizeDiffers() {
        ApplicationMidlet midlet = ApplicationMidlet.instance;
        LoadingCanvas splash = new LoadingCanvas(midlet);
        Display.getDisplay(midlet).setCurrent(splash);
        Host.waitFor(LoadingCanvas.class, 2000);
        Recorder shown = new Recorder();
        splash.paint(shown);
        assertTrue(shown.strings.contains("www.gamestudio.example"));

        // Swapping width and height mimics a turned screen. Twelve paints later the splash still
        // shows its warning and is still current. Restoring the size lets it move on to the menu.
        splash.sizeChanged(menu.getHeight(), menu.getWidth());
        for (int i = 0; i < 12; i++) {
            shown = new Recorder();
            splash.paint(shown);
        }
        assertEquals("SIZE NOT SUPORTED.", shown.strings.lastElement());
        assertSame(splash, Host.current());

        splash.sizeChanged(menu.getWidth(), menu.getHeight());
        Host.waitFor(MenuCanvas.class, 10000);
    }

    @Test
    public void keysWrapThroughBannersAndItemsAndOkActs() {
        Recorder shown = new Recorder();
        menu.paint(shown);
        assertTrue(shown.strings.containsAll(java.util.Arrays.asList("Start", "Disclaimer", "Help", "About", "Exit")));

        Host.tap(10, Host.rowY(menu, 2));
        assertEquals(DISCLAIMER_SCREEN, MenuCanvas.currentScreen);
        // The right soft key goes back to the menu, where Disclaimer is still selected.
        Host.key(Constants.RIGHT_SOFT_KEY);
        // Disclaimer (2) up to Start, the top banner, round to the bottom banner and back down.
        Host.key(Constants.UP_KEY);
        Host.key(Constants.UP_KEY);
        int seen = Host.urls.size();
        Host.key(Constants.OK_KEY);
        Host.waitForUrl(MenuCanvas.addURL, seen);
        // UP from the top banner wraps to the bottom banner, DOWN wraps back to the top banner,
        // and DOWN again reaches Start.
        Host.key(Constants.UP_KEY);
        Host.key(Constants.DOWN_KEY);
        Host.key(Constants.DOWN_KEY);
        Host.key(Constants.OK_KEY);
        Host.waitFor(HelpDisplay.class, 2000);
    }

    @Test
    public void tapActsOnTheRowUnderIt() {
        Host.tap(10, Host.rowY(menu, 3));
        assertEquals(HELP_SCREEN, MenuCanvas.currentScreen);
        Host.key(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.currentScreen);

        int seen = Host.urls.size();
        Host.tap(10, menu.getHeight() - 5);
        Host.waitForUrl(MenuCanvas.addURL1, seen);
        // Below the last row, above the bottom ad, a tap does nothing.
        Host.tap(10, Host.rowY(menu, 6));
        // There is nothing to wait for, so the pause comes before checking that only the bottom
        // banner's URL arrived.
        Host.pause(300);
        assertEquals(seen + 1, Host.urls.size());

        Host.tap(10, Host.rowY(menu, 1));
        Host.waitFor(HelpDisplay.class, 2000);
    }

    @Test
    public void failedBannerFallsBackToThePlaceholder() {
        // An error puts the placeholder in both banners and the fallback address in addURL.
        menu.adsReceivedError(1);
        assertSame(MenuCanvas.tempImg, MenuCanvas.addImg);
        assertSame(MenuCanvas.tempImg, MenuCanvas.addImg1);
        assertEquals("https://www.gamestudio.example", MenuCanvas.addURL);

        // A reply whose image is null counts as a failure for the bottom banner, and the URL it
        // carries is ignored.
        Vector noImage = new Vector();
        noImage.addElement(null);
        noImage.addElement(AD_URL);
        menu.adsReceived(noImage);
        assertSame(MenuCanvas.tempImg, MenuCanvas.addImg1);
        assertEquals("https://www.gamestudio.example", MenuCanvas.addURL1);
    }

    @Test
    public void orientationWarningWhileTheSizeDiffers() {
        menu.sizeChanged(menu.getHeight(), menu.getWidth());
        Recorder shown = new Recorder();
        menu.paint(shown);
        Host.tap(10, Host.rowY(menu, 3));
        // The size is restored before the assertions, so a failure still leaves the menu upright
        // for later tests; the tap on the Help row had no effect.
        menu.sizeChanged(menu.getWidth(), menu.getHeight());
        assertTrue(shown.strings.contains("screen orientation change"));
        assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.currentScreen);
    }

    @Test
    public void startUpAdThatFailsOrNeverAnswersMovesOn() {
        WrapperAd ad = new WrapperAd(ApplicationMidlet.instance);
        // The dots grow from one to three and then start again, so tickCount 3 paints like 0.
        for (int tick = 0; tick < 4; tick++) {
            ad.tickCount = tick;
            Recorder shown = new Recorder();
            ad.paint(shown);
            assertEquals(new String[] {"Loading Data.", "Loading Data..", "Loading Data...", "Loading Data."}[tick],
                shown.strings.firstElement());
        }

        Display.getDisplay(ApplicationMidlet.instance).setCurrent(ad);
        Host.waitFor(WrapperAd.class, 2000);
        // A single timer run from tick 29 is enough for an ad that never answered to give up and
        // show the menu.
        ad.tickCount = 29;
        new WrapperAdTask(ad).run();
        Host.waitFor(MenuCanvas.class, 2000);

        Display.getDisplay(ApplicationMidlet.instance).setCurrent(ad);
        Host.waitFor(WrapperAd.class, 2000);
        ad.tickCount = 0;
        ad.startTimer();
        // An error reply also moves on to the menu.
        ad.adsReceivedError(1);
        Host.waitFor(MenuCanvas.class, 2000);
    }
}
