package MelnoVio;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartUpTest {

    @Test
    public void startUpAdThenSplashThenMenu() {
        Host.start();
        assertTrue(Host.current() instanceof WrapperAd);
        Host.waitFor(LoadingCanvas.class, 20000);
        Host.waitFor(MenuCanvas.class, 10000);
    }
}
