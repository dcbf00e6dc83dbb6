/*
 * Chooses Exit from the menu and checks that the exit ad offers Click and Exit rather than Skip,
 * and that its Exit command destroys the MIDlet.
 */
package MelnoVio;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertFalse;

public class ExitTest {

    @Test
    public void exitShowsTheExitAdThenEndsTheMidlet() {
        MenuCanvas menu = Host.toMenu();
        Host.tap(10, Host.rowY(menu, 5));
        Host.waitFor(WrapperAd.class, 2000);
        Host.waitUntil("the exit ad offers Click and Exit", () -> Host.hasCommand("Click") && Host.hasCommand("Exit"), 10000);
        assertFalse(Host.hasCommand("Skip"));
        Host.command("Exit");
        Host.waitUntil("the MIDlet is destroyed", () -> MIDletBridge.getMIDletContext(ApplicationMidlet.instance) == null, 5000);
    }
}
