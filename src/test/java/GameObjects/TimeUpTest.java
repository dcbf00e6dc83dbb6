/*
 * Ends rounds by setting the timer to zero and checks what follows. The full-screen ad is left by
 * its click or close button, by touch or by keys. The result screen then shows the best score kept
 * in the record store, and a fresh round can follow. FullScreenAd's image is static, so it is
 * fetched once and reused across rounds.
 */
package GameObjects;

import javax.microedition.lcdui.Display;

import org.junit.After;
import org.junit.Test;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Constants;
import MelnoVio.FullScreenAd;
import MelnoVio.GameCanvas;
import MelnoVio.Host;
import MelnoVio.MenuCanvas;
import MelnoVio.Recorder;
import MelnoVio.rms_counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The end of a round: the full-screen ad, the result screen and the best score.
 */
public class TimeUpTest {

    /**
     * The click-through address the full-screen ad is expected to hand to the device when its
     * click button is chosen.
     */
    private static final String AD_URL = "http://ads.example/click?app=demo-app";
    private GameCanvas game;

    @After
    public void backToMenu() {
        Host.leaveRound();
    }

    /** Plays a round until its time is up, with a full-screen ad loaded. */
    private void timeUp() {
        game = Host.startRound();
        FullScreenAd ad = (FullScreenAd) Host.field(game, "fullScreenAd");
        if (FullScreenAd.addImg == null) {
            ad.getAd();
        }
        Host.waitUntil("a full-screen ad is loaded", () -> FullScreenAd.addImg != null, 5000);
        ((DrawMaps) Host.field(game, "drawMaps")).timeLeft = 0;
        Host.waitUntil("the full-screen ad shows", () -> GameCanvas.CurrentScreen == GameCanvas.FsaScreen, 2000);
    }

    private void waitForResult() {
        Host.waitUntil("the result screen shows", () -> GameCanvas.CurrentScreen == GameCanvas.RScreen && !GameCanvas.gameOver, 3000);
    }

    @Test
    public void byTouchClickOpensTheAdAndCloseDismissesItBothOnToTheResult() {
        timeUp();
        Recorder shown = new Recorder();
        game.paint(shown);
        assertTrue(shown.images.contains(FullScreenAd.click));
        assertTrue(shown.images.contains(FullScreenAd.close1));
        int seen = Host.urls.size();
        // The ad is centred vertically, so (screenH + ad height) / 2 is its bottom edge; the click
        // button sits 5 pixels inside that edge at the right. With screenH 320 and a 200-pixel ad,
        // y is 255.
        Host.tap(game.screenW - 5, (game.screenH + FullScreenAd.addImg.getHeight()) / 2 - 5);
        Host.waitForUrl(AD_URL, seen);
        waitForResult();

        // The bottom-right back button leaves the result screen before the next round starts.
        Host.tap(game.screenW - 2, game.screenH - 2);
        timeUp();
        seen = Host.urls.size();
        // (screenH − ad height) / 2 + 5 is just inside the ad's top edge; at the left this is the
        // close button, which opens nothing.
        Host.tap(5, (game.screenH - FullScreenAd.addImg.getHeight()) / 2 + 5);
        waitForResult();
        assertEquals(seen, Host.urls.size());
    }

    @Test
    public void byKeysUpAndDownMoveBetweenTheButtonsAndOkActsOnTheSelectedOne() {
        timeUp();
        int seen = Host.urls.size();
        // UP selects close and DOWN selects click; seen still counts from the first round, which
        // opened nothing.
        Host.key(Constants.UP_KEY);
        Host.key(Constants.OK_KEY);
        waitForResult();
        assertEquals(seen, Host.urls.size());

        Host.tap(game.screenW - 2, game.screenH - 2);
        timeUp();
        Host.key(Constants.DOWN_KEY);
        Host.key(Constants.OK_KEY);
        Host.waitForUrl(AD_URL, seen);
        waitForResult();
    }

    @Test
    public void resultShowsAndKeepsTheBestScoreThenStartPlaysAFreshRound() {
        assertEquals("", rms_counter.Get("never set"));
        timeUp();
        Host.tap(5, (game.screenH - FullScreenAd.addImg.getHeight()) / 2 + 5);
        waitForResult();
        // Changed on the event thread, between two of the game's own paints, which read and
        // write the best score as well.
        Display.getDisplay(ApplicationMidlet.instance).callSerially(() -> {
            rms_counter.Set("HighScore", "30");
            game.score = 12;
        });
        Host.sync();
        Recorder shown = new Recorder();
        game.paint(shown);
        // Strings 1 and 3 are the best score and the current score; a score of 12 leaves the
        // stored 30 alone.
        assertEquals("30", shown.strings.elementAt(1));
        assertEquals("12", shown.strings.elementAt(3));
        assertEquals("30", rms_counter.Get("HighScore"));

        // 40 beats 30, so the next paint both draws 40 and stores it.
        Display.getDisplay(ApplicationMidlet.instance).callSerially(() -> game.score = 40);
        Host.sync();
        shown = new Recorder();
        game.paint(shown);
        assertEquals("40", shown.strings.elementAt(1));
        assertEquals("40", rms_counter.Get("HighScore"));

        Host.tap(game.screenW - 2, game.screenH - 2);
        Host.waitFor(MenuCanvas.class, 2000);
        game = Host.startRound();
        assertEquals(0, game.score);
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
        // The new round starts from zero on the game screen with its timer reset.
        assertTrue(((DrawMaps) Host.field(game, "drawMaps")).timeLeft >= 178);
    }
}
