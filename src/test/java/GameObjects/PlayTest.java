/*
 * Plays rounds of the running game by touch. Host opens each round from the menu, and cell turns
 * board positions into screen points. The private drawMaps and musicPlayer fields are read to
 * check the board, timer and music. GameCanvas flags such as ready, beginGame, adds and SoundState
 * are static, so after each test the round is left and sound is switched back on.
 */
package GameObjects;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;
import MelnoVio.HelpDisplay;
import MelnoVio.Host;
import MelnoVio.MenuCanvas;
import MelnoVio.Recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A round in the running game, played by touch.
 */
public class PlayTest {

    private GameCanvas game;

    @After
    public void backToMenu() {
        Host.leaveRound();
        GameCanvas.SoundState = true;
    }

    private DrawMaps maps() {
        return (DrawMaps) Host.field(game, "drawMaps");
    }

    private boolean musicPlays() {
        // Only the STARTED state counts as playing; any other player state reads as silent.
        return ((Player) Host.field(game.sounds, "musicPlayer")).getState() == Player.STARTED;
    }

    /** The middle of board cell (col, row) as DrawMap paints it, rows counted from the top. */
    private int[] cell(int col, int row) {
        // Cells are one sprite frame wide and high, and the seven rows end 30 pixels above the
        // screen bottom, shifted by AdsHeightAdjustment. With screenH 320, no adjustment and
        // 30-pixel cells, the top is 80 and cell(0, 6) is (15, 275).
        int width = DrawMaps.Dots_Sprite.getWidth();
        int height = DrawMaps.Dots_Sprite.getHeight();
        int top = game.screenH - 30 + game.AdsHeightAdjustment - 7 * height;
        return new int[] {col * width + width / 2, top + row * height + height / 2};
    }

    @Test
    public void roundStartsFromLevelOneWithTheReadyImageThenPlays() {
        MenuCanvas menu = Host.toMenu();
        Host.tap(10, Host.rowY(menu, 1));
        Host.waitFor(HelpDisplay.class, 2000);
        Host.tap(5, Host.tutorialButtonY());
        Host.waitFor(GameCanvas.class, 2000);
        game = (GameCanvas) Host.current();
        assertTrue(GameCanvas.ready);
        assertFalse(GameCanvas.beginGame);
        assertEquals(0, game.score);
        assertTrue(maps().timeLeft >= 179);
        // Level1 stores cells by row, and its rows 13 to 19 become the seven rows of DrawMaps'
        // column-first grid.
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 7; row++) {
                assertEquals(Level1.grid[row + 13][col], maps().grid[col][row]);
            }
        }
        // The ready image shows first, then play, the banner and the music all begin within three
        // seconds.
        Host.waitUntil("play begins with music", () -> GameCanvas.beginGame && GameCanvas.adds && musicPlays(), 3000);
        assertFalse(GameCanvas.ready);
    }

    @Test
    public void dragOverOneColourClearsAndScoresAndAMixedPathIsDropped() {
        game = Host.startRound();
        DrawMaps maps = maps();
        int secondsLeft = maps.timeLeft;
        // Row 6 starts 5 5 5 5 5 3; the drag comes back over a cell of its path before going on.
        Host.drag(new int[][] {cell(0, 6), cell(1, 6), cell(2, 6), cell(1, 6), cell(2, 6), cell(3, 6)});
        Host.waitUntil("four cells are cleared and refilled", () -> game.score == 4, 2000);
        Recorder shown = new Recorder();
        maps.DrawMap(shown);
        // The first four sprite frames DrawMap paints are the score digits, 0 0 0 4.
        assertArrayEquals(new Object[] {0, 0, 0, 4}, shown.frames.subList(0, 4).toArray());
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 7; row++) {
                assertTrue(maps.grid[col][row] > 0);
            }
        }

        // Columns 4 and 5 were not cleared, so they still hold 5 and 3, and the mixed pair is
        // dropped.
        Host.drag(new int[][] {cell(4, 6), cell(5, 6)});
        // There is no change to wait for, so a fixed pause gives the game time to act before
        // checking that nothing happened.
        Host.pause(300);
        assertEquals(4, game.score);
        assertEquals(5, maps.grid[4][6]);
        // The countdown keeps running during play, and the drags alone take well over a second.
        assertTrue(maps.timeLeft < secondsLeft);
    }

    @Test
    public void bannerTapOpensItsUrlAndPausesUntilABoardTap() {
        game = Host.startRound();
        int seen = Host.urls.size();
        // A tap in the top strip hits the banner. It hands addURL to the device and stops play and
        // music, and paint shows the pause image until a board tap resumes both.
        Host.tap(game.screenW / 2, 5);
        Host.waitForUrl(MenuCanvas.addURL, seen);
        assertFalse(GameCanvas.adds);
        assertFalse(musicPlays());
        Recorder shown = new Recorder();
        game.paint(shown);
        assertTrue(shown.images.contains(game.pause));

        int[] board = cell(3, 3);
        Host.tap(board[0], board[1]);
        assertTrue(GameCanvas.adds);
        assertTrue(musicPlays());
    }

    @Test
    public void soundIconSwitchesSoundOffAndOn() {
        game = Host.startRound();
        // The bottom-left corner is the sound icon. Each tap flips SoundState, stops or restarts
        // the music and swaps the icon that is drawn.
        Host.tap(5, game.screenH - 5);
        assertFalse(GameCanvas.SoundState);
        assertFalse(musicPlays());
        Recorder shown = new Recorder();
        game.paint(shown);
        assertTrue(shown.images.contains(game.SoundOff));

        Host.tap(5, game.screenH - 5);
        assertTrue(GameCanvas.SoundState);
        assertTrue(musicPlays());
        shown = new Recorder();
        game.paint(shown);
        assertTrue(shown.images.contains(game.SoundOn));
    }

    @Test
    public void backStopsMusicAndTimersAndReturnsToMenu() {
        game = Host.startRound();
        Host.tap(game.screenW - 2, game.screenH - 2);
        Host.waitFor(MenuCanvas.class, 2000);
        assertFalse(musicPlays());
        int secondsLeft = maps().timeLeft;
        // Waiting over a second shows the countdown has stopped; a running one would have dropped.
        Host.pause(1300);
        assertEquals(secondsLeft, maps().timeLeft);
    }

    @Test
    public void pauseAndResumeBringBackTheScreenThatWasShowing() throws Exception {
        game = Host.startRound();
        Host.drag(new int[][] {cell(0, 6), cell(1, 6)});
        Host.waitUntil("two cells are cleared", () -> game.score == 2, 2000);
        MIDletAccess host = MIDletBridge.getMIDletAccess(ApplicationMidlet.instance);
        Display display = Display.getDisplay(ApplicationMidlet.instance);

        // Pausing, showing another screen and starting again mimics an interruption such as a
        // call. The screen that was showing must come back, with the round's score and game screen
        // kept.
        host.pauseApp();
        display.setCurrent(new Form("Incoming call"));
        Host.waitFor(Form.class, 2000);
        host.startApp();
        Host.waitFor(GameCanvas.class, 2000);
        assertEquals(2, game.score);
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);

        Host.tap(game.screenW - 2, game.screenH - 2);
        Host.waitFor(MenuCanvas.class, 2000);
        host.pauseApp();
        display.setCurrent(new Form("Incoming call"));
        Host.waitFor(Form.class, 2000);
        host.startApp();
        Host.waitFor(MenuCanvas.class, 2000);
    }
}
