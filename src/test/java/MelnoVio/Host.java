package MelnoVio;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs the game in MicroEmulator's headless mode inside the test JVM (one MIDlet per JVM) and
 * hands it keys, taps and commands through the host's own event queue.
 */
public class Host {

    /**
     * The emulator's message prefix for platformRequest; the text after it is the URL.
     */
    private static final String URL_MESSAGE = "MIDlet requests that the device handle the following URL: ";
    /** Every URL the MIDlet handed to platformRequest, in order. */
    public static final Vector urls = new Vector();

    public interface Condition {
        boolean holds();
    }

    /**
     * Starts the MIDlet once per JVM; the listener is added first, so no URL is missed.
     */
    public static synchronized ApplicationMidlet start() {
        if (ApplicationMidlet.instance == null) {
            Message.addListener((level, title, text, throwable) -> {
                if (text.startsWith(URL_MESSAGE)) {
                    urls.addElement(text.substring(URL_MESSAGE.length()));
                }
            });
            // Runs on its own thread so the wait below can time out. With the "memory" store,
            // saved values such as the best score start empty in every JVM.
            new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "game.jad",
                "--rms", "memory", "MelnoVio.ApplicationMidlet"})).start();
            waitUntil("the MIDlet shows a screen", () -> ApplicationMidlet.instance != null && current() != null, 20000);
        }
        return ApplicationMidlet.instance;
    }

    private static MenuCanvas menu;

    /**
     * Starts the game once, skips the start-up ad, waits out the splash screen, and then shows
     * the menu's own screen.
     */
    public static MenuCanvas toMenu() {
        if (menu == null) {
            start();
            // The start-up ad is skipped only on the first call; later calls just show the menu.
            waitUntil("the start-up ad offers Skip", () -> hasCommand("Skip"), 10000);
            command("Skip");
            waitFor(MenuCanvas.class, 15000);
            menu = (MenuCanvas) current();
        }
        // Reset first, so a test left on help or the disclaimer starts from the menu's list.
        MenuCanvas.currentScreen = MenuCanvas.MENU_SCREEN;
        ApplicationMidlet.instance.showMenu();
        waitFor(MenuCanvas.class, 2000);
        return menu;
    }

    /** The middle of menu row item (1 is Start), laid out as MenuCanvas lays out its rows. */
    public static int rowY(MenuCanvas menu, int item) {
        // A row is 0.09375 of the height, 30 px on a 320 px canvas; with a 50 px banner and
        // adOffset 0, row 1's middle is at 65 and row 5's at 185.
        int rowHeight = (int) (0.09375 * menu.getHeight());
        return MenuCanvas.addImg.getHeight() - menu.adOffset + (item - 1) * rowHeight + rowHeight / 2;
    }

    /** A y inside the tutorial's Skip and Next buttons, just above its bottom banner. */
    public static int tutorialButtonY() {
        int height = current().getHeight();
        // The buttons sit 25 px above the bottom, 15 px lower on screens under 240 px, and y goes
        // 2 px inside: 293 at 320, 208 at 220.
        return height - 25 + (height < 240 ? 15 : 0) - 2;
    }

    /** From the menu: Start, Skip in the tutorial, then waits until the ready image gives way to play. */
    public static GameCanvas startRound() {
        tap(10, rowY(toMenu(), 1));
        waitFor(HelpDisplay.class, 2000);
        tap(5, tutorialButtonY());
        waitFor(GameCanvas.class, 2000);
        waitUntil("play begins", () -> GameCanvas.beginGame && GameCanvas.adds && !GameCanvas.ready, 5000);
        return (GameCanvas) current();
    }

    /** Leaves a round that is still showing by its back button, which returns to the menu. */
    public static void leaveRound() {
        // Does nothing when no round is showing, so it can run after any test.
        if (current() instanceof GameCanvas) {
            GameCanvas game = (GameCanvas) current();
            tap(game.screenW - 2, game.screenH - 2);
            waitFor(MenuCanvas.class, 2000);
        }
    }

    /** Reads a private field, for the game's parts that nothing hands out. */
    public static Object field(Object owner, String name) {
        try {
            // Looks only at the object's own class, so inherited fields are not found.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.instance).getCurrent();
    }

    public static void waitUntil(String what, Condition condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            // The condition is polled every 20 ms and fails only after the deadline has passed.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            pause(20);
        }
    }

    public static void waitFor(final Class screen, long millis) {
        waitUntil(screen.getName() + " shows", () -> screen.isInstance(current()), millis);
    }

    /** Waits until url has been handed to platformRequest since the count given. */
    public static void waitForUrl(final String url, final int since) {
        // Only the newest URL counts, so a later, different request fails the wait.
        waitUntil("the device is asked to open " + url, () -> urls.size() > since && urls.lastElement().equals(url), 5000);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.instance).getDisplayAccess();
    }

    /**
     * Press and release, then sync, so the handlers have run before this returns.
     */
    public static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        sync();
    }

    public static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        sync();
    }

    /** Presses at the first point, drags through the others a game tick or two apart, and lets go. */
    public static void drag(int[][] points) {
        display().pointerPressed(points[0][0], points[0][1]);
        for (int i = 1; i < points.length; i++) {
            // 150 ms between points is a game tick or two.
            pause(150);
            display().pointerDragged(points[i][0], points[i][1]);
        }
        pause(150);
        display().pointerReleased(points[points.length - 1][0], points[points.length - 1][1]);
        sync();
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Chooses the shown screen's command with this label, as the soft key menu does. */
    public static void command(String label) {
        // Acts on the first command with this label and fails if there is none.
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            CommandUI command = (CommandUI) commands.elementAt(i);
            if (command.getCommand().getLabel().equals(label)) {
                display().commandAction(command.getCommand(), current());
                return;
            }
        }
        fail("no command " + label);
    }

    public static boolean hasCommand(String label) {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            if (((CommandUI) commands.elementAt(i)).getCommand().getLabel().equals(label)) {
                return true;
            }
        }
        return false;
    }

    /** Returns once the host's event thread has handled everything queued before this call. */
    public static void sync() {
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the events already queued; five seconds without an answer fails.
        Display.getDisplay(ApplicationMidlet.instance).callSerially(done::countDown);
        try {
            assertTrue("the event thread answers", done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
