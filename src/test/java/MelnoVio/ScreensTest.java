/*
 * Checks the disclaimer, help and about screens: what each paints, which link or banner OK opens
 * first, the ways back to the menu, and how HelpScreen.getTextRows splits text into rows. ok
 * presses OK and waits until the given URL is the newest one handed to the device.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The disclaimer, help text and about screens that the menu draws on its own canvas.
 */
public class ScreensTest {

    private static final String PRIVACY_URL = "http://www.acmestudio.example/privacy-policy.html";
    /**
     * The small monospace font, used to measure rows against a width.
     */
    private final Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private MenuCanvas menu;

    @Before
    public void showMenu() {
        menu = Host.toMenu();
    }

    private Recorder paint() {
        Recorder shown = new Recorder();
        menu.paint(shown);
        return shown;
    }

    private void ok(String url) {
        int seen = Host.urls.size();
        Host.key(Constants.OK_KEY);
        Host.waitForUrl(url, seen);
    }

    @Test
    public void disclaimerShowsItsTextOpensTheBottomBannerAndGoesBack() {
        Host.tap(10, Host.rowY(menu, 2));
        assertTrue(((String) paint().strings.firstElement()).startsWith("This app is for fun"));
        // On the disclaimer, OK starts on the bottom banner.
        ok(MenuCanvas.addURL1);
        Host.key(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.currentScreen);

        Host.tap(10, Host.rowY(menu, 2));
        // The bottom-right corner goes back just as the right soft key does.
        Host.tap(menu.getWidth() - 2, menu.getHeight() - 2);
        assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.currentScreen);
    }

    @Test
    public void helpShowsItsTextWithForcedBreaksOpensTheBottomBannerAndGoesBack() {
        Host.tap(10, Host.rowY(menu, 3));
        Recorder shown = paint();
        assertEquals("How to use application:", shown.strings.elementAt(0));
        assertTrue(((String) shown.strings.elementAt(1)).startsWith("1. Launch"));
        ok(MenuCanvas.addURL1);
        Host.key(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.currentScreen);
    }

    @Test
    public void textRowsBreakAtEachBangAndWrapToTheWidth() {
        // A '!' ends a row even when the width has room to spare.
        assertArrayEquals(new String[] {"Tap the icon.", "Then play"},
            HelpScreen.getTextRows("Tap the ico n. !Then play", font, 1000));

        String text = "This app is for fun and entertainment purpose only, with no guarantee.";
        // At 100 pixels the sentence needs more than two rows, each within the width. Joining them
        // with single spaces gives the text back, so rows break only at spaces and lose no words.
        String[] rows = HelpScreen.getTextRows(text, font, 100);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 100);
            joined.append(i == 0 ? "" : " ").append(rows[i]);
        }
        assertTrue(rows.length > 2);
        assertEquals(text, joined.toString());
    }

    @Test
    public void aboutShowsItsLinesAndKeysWrapOverBannersAndLink() {
        Host.tap(10, Host.rowY(menu, 4));
        Recorder shown = paint();
        assertEquals(5, shown.strings.size());
        assertTrue(shown.strings.contains("Version: 1.0.0"));
        assertTrue(shown.strings.contains("Read Privacy policy"));

        int seen = Host.urls.size();
        // On the link where paint draws it, moved down by the ads' offset like the bottom banner.
        Host.tap(10, menu.getHeight() - MenuCanvas.addImg.getHeight() - 5 - font.getHeight() / 2 + menu.adOffset);
        Host.waitForUrl(PRIVACY_URL, seen);
        // From the link: down past the bottom banner round to the top banner and back, then up.
        Host.key(Constants.DOWN_KEY);
        Host.key(Constants.DOWN_KEY);
        Host.key(Constants.DOWN_KEY);
        ok(PRIVACY_URL);
        // Keys cycle through three stops: top banner, link, bottom banner. Three presses either
        // way return to the link, and one more UP reaches the top banner.
        Host.key(Constants.UP_KEY);
        Host.key(Constants.UP_KEY);
        Host.key(Constants.UP_KEY);
        ok(PRIVACY_URL);
        Host.key(Constants.UP_KEY);
        ok(MenuCanvas.addURL);

        Host.tap(menu.getWidth() - 2, menu.getHeight() - 2);
        assertEquals(MenuCanvas.MENU_SCREEN, MenuCanvas.currentScreen);
    }
}
