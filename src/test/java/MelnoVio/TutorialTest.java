/*
 * Drives the help tutorial by taps. From the second menu row, a bottom-left tap opens the menu's
 * add URL and three right-hand taps step into the game; on a second visit, a left-hand tap goes
 * there at once.
 */
package MelnoVio;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TutorialTest {

    @Test
    public void nextGoesThroughThreePagesThenStartsTheGameAndSkipStartsItAtOnce() {
        MenuCanvas menu = Host.toMenu();
        Host.tap(10, Host.rowY(menu, 1));
        Host.waitFor(HelpDisplay.class, 2000);
        int seen = Host.urls.size();
        Host.tap(5, menu.getHeight() - 2);
        Host.waitForUrl(MenuCanvas.addURL, seen);

        int nextX = menu.getWidth() - 5;
        Host.tap(nextX, Host.tutorialButtonY());
        Host.tap(nextX, Host.tutorialButtonY());
        assertEquals(2, ApplicationMidlet.ScreenNo);
        Host.tap(nextX, Host.tutorialButtonY());
        Host.waitFor(GameCanvas.class, 2000);

        // A bottom-right tap leaves the game for the menu.
        Host.tap(menu.getWidth() - 2, menu.getHeight() - 2);
        Host.waitFor(MenuCanvas.class, 2000);
        Host.tap(10, Host.rowY(menu, 1));
        Host.waitFor(HelpDisplay.class, 2000);
        Host.tap(5, Host.tutorialButtonY());
        Host.waitFor(GameCanvas.class, 2000);
    }
}
