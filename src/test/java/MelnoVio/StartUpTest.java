/*
 * Checks start-up through the Host harness: an ad screen comes first, its Click opens the ad's
 * click URL, and Skip then leads to a loading screen and the menu.
 */
package MelnoVio;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartUpTest {

    @Test
    public void startUpAdThenSplashThenMenu() {
        Host.start();
        assertTrue(Host.current() instanceof WrapperAd);
        Host.waitUntil("the ad offers Click and Skip", () -> Host.hasCommand("Click") && Host.hasCommand("Skip"), 10000);
        // The URL count is taken before Click, so only URLs opened after it are checked.
        int seen = Host.urls.size();
        Host.command("Click");
        Host.waitForUrl("http://ads.example/click?app=demo-app", seen);
        Host.command("Skip");
        Host.waitFor(LoadingCanvas.class, 2000);
        Host.waitFor(MenuCanvas.class, 10000);
    }
}
