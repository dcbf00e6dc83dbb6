/*
 * Creates the app's screens once in the constructor and switches the display among them, keeping
 * the current one in the static ScreenNo: 0 for the ad form, 1 menu, 2 help, 3 game. Each show
 * method sets ScreenNo before switching, and startApp and resumeScreen both dispatch on it, so a
 * resume returns to the last screen shown.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
	private WrapperAd wrapperAd;
	
	private LoadingCanvas loadingCanvas;
	private MenuCanvas menuCanvas;
	private GameCanvas gameCanvas;
	
	
	static String appId = "";
	static String appStore = "";
	
	public static int ScreenNo = 0;
	private HelpDisplay helpDisplay;
	public static ApplicationMidlet instance;

	public ApplicationMidlet() {
	
		ScreenNo = 0;

		instance = this;
		// getAppProperty reads the named attribute from the application descriptor or manifest;
		// both are read before any screen is built.
		appId = getAppProperty("App-ID");
		appStore = getAppProperty("App-Store");
	
	wrapperAd = new WrapperAd(this);
		loadingCanvas = new LoadingCanvas(this);
		menuCanvas = new MenuCanvas(this);
		helpDisplay = new HelpDisplay(this);
		gameCanvas = new GameCanvas(this);

	}

	public void constructorMainApp() {
		
		

	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * Any failure from platformRequest is swallowed, so callers get no sign that the URL was not
	 * opened.
	 */
	public void iOpenUrl(String url1) {
		System.out.println("oepn URL" + url1);
		try {
			this.platformRequest(url1);
		} catch (Exception e) {
		}
	}

	final void exit() {
		destroyApp(false);
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	public void startApp() {
		if (ScreenNo == 0) {
			wrapperAd.AdsForm(true);
			Display.getDisplay(this).setCurrent(wrapperAd);

		} else if (ScreenNo == 1) {
			showMenu();
			

		} else if (ScreenNo == 2) {
			showHelp();
			

		} else if (ScreenNo == 3) {
			resumeGame();
		}
	}

	final void showHelp() {
		ScreenNo = 2;
		helpDisplay.reset();
		Display.getDisplay(this).setCurrent(helpDisplay);
		
		
		
	}

	final void showMenu() {
		ScreenNo = 1;
		Display.getDisplay(this).setCurrent(menuCanvas);
	}

	final void startGame() {
		ScreenNo = 3;
		// Unlike resumeGame, this resets game state through SetInitialValues before the canvas is
		// shown.
		gameCanvas.SetInitialValues();
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	private void resumeGame() {
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	protected final void resumeScreen() {
		if (ScreenNo == 1) {
			showMenu();
		} else if (ScreenNo == 2) {
			showHelp();
		} else if (ScreenNo == 3) {
			resumeGame();
		} else {
        // Any other ScreenNo, including 0, shows the loading canvas rather than the ad form that
        // startApp shows.
        Display.getDisplay(this).setCurrent(loadingCanvas);
		}
	}

	
}
