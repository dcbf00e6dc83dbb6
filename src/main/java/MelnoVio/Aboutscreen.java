package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {
public MenuCanvas menuCanvas;
	int canvasHeight = Constants.CANVAS_HEIGHT;	
	private int canvasWidth = Constants.CANVAS_WIDTH;	

	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
    int selected = 1;
    private int menuCount = 1;
	private int firstItem, lastItem;
	private boolean[] itemEnabled;

	public Aboutscreen(MenuCanvas menuCanvas) {
		this.menuCanvas = menuCanvas;
		// Both flags are true, so firstItem is 0 and lastItem is menuCount + 1 (2), giving three
		// selectable rows: 0, 1 and 2.
		itemEnabled = new boolean[] { true, true };
		if (itemEnabled[0]) {
			this.firstItem = 0;
		} else {
			this.firstItem = 1;
		}
		if (itemEnabled[1]) {
			this.lastItem = this.menuCount + 1;
		} else {
			this.lastItem = this.menuCount;
		}
	}
	
  final void paint(Graphics g) {
  			g.setColor(255, 255, 255);
  			g.setFont(font);
  			
  			// Every line is offset by menuCanvas.adOffset and stacked one font height plus 5 pixels apart below
  			// the top banner image, so the text scrolls with the banner offset.
  			g.drawString("Time Twister",  canvasWidth/2, MenuCanvas.addImg.getHeight() + 5 - menuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
  			g.drawString("Version: 1.0.0",  canvasWidth/2, MenuCanvas.addImg.getHeight() + 5 + (1*(font.getHeight() +5)) - menuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
  			g.drawString("Developed By:",  canvasWidth/2, MenuCanvas.addImg.getHeight() + 5 + (2*(font.getHeight() +5)) - menuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
  			g.drawString("Acme Studio",  canvasWidth/2, MenuCanvas.addImg.getHeight() + 5 + (3*(font.getHeight() +5)) - menuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
  			
  			
  			g.setColor(255, 255, 255);
  			// The link sits one text row above the bottom banner; menuCanvas.adOffset is added here rather than
  			// subtracted, so it moves opposite to the top text.
  			g.drawString("Read Privacy policy", canvasWidth / 2, canvasHeight - MenuCanvas.addImg.getHeight() -(font.getHeight() + 5) + menuCanvas.adOffset, Graphics.TOP | Graphics.HCENTER);
  			g.drawImage(LoadingCanvas.back, canvasWidth - LoadingCanvas.back.getWidth(), canvasHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
  			
  			try {
  				// The highlight marks row 0 as the top banner, row menuCount + 1 as the bottom
  				// banner, and otherwise underlines the privacy link text.
  				if (MenuCanvas.addImg != null && selected == 0) {
  					g.setColor(246, 234, 46);

  					g.fillRect(0, MenuCanvas.addImg.getHeight() - menuCanvas.adOffset, canvasWidth, 2);
  				} else if (MenuCanvas.addImg1 != null && selected == menuCount + 1) {
  					g.setColor(246, 234, 46);

  					g.fillRect(0, canvasHeight - MenuCanvas.addImg.getHeight()
  							- 2 + menuCanvas.adOffset, canvasWidth, 2);

  				} else {
  					// No color is set on this branch, so the underline uses the current color,
  					// which is white from the earlier setColor.
  					g.fillRect(canvasWidth / 2 - font.stringWidth(
  							"Read Privacy policy") / 2, canvasHeight
  							- MenuCanvas.addImg.getHeight() - 5 + menuCanvas.adOffset, font
  							.stringWidth("Read Privacy policy"), 2);
  				}
  			} catch (Exception e) {

  			}
  }
	protected final void handleKey(int key) {
	
		switch (key) {
		case Constants.DOWN_KEY:
			
			// Selection wraps around: past lastItem it returns to firstItem, and UP below
			// firstItem goes to lastItem.
			selected += 1;
			if (selected > lastItem) {
				selected = firstItem;
			}
			break;
		case Constants.UP_KEY:
			
			selected -= 1;
			if (selected < firstItem) {
				selected = lastItem;
			}
			break;
			
		case Constants.OK_KEY:
			// Row 0 opens the top banner's URL, row 1 the privacy policy, and row menuCount + 1
			// the bottom banner's URL; a failed request is only logged.
			if(selected == 0) {
			try {

				menuCanvas.midlet.platformRequest(MenuCanvas.addURL);
			} catch (Exception e) {
				System.out.println("Add");
			}
			} else if (selected == 1) {
				try {

					menuCanvas.midlet.platformRequest(Constants.HyperLink);
				} catch (Exception e) {
					System.out.println("Add");
				}
			}  else if (selected == menuCount + 1) {
				try {

					menuCanvas.midlet.platformRequest(MenuCanvas.addURL1);
				} catch (Exception e) {
					System.out.println("Add");
				}
			}
			break;
			
		case Constants.LEFT_SOFT_KEY:
			
			break;

		case Constants.RIGHT_SOFT_KEY:

			// Setting currentScreen back to MENU_SCREEN leaves this screen; the same happens on a tap on the back image.
			MenuCanvas.currentScreen = MenuCanvas.MENU_SCREEN;
			break;

		default:
			break;
		}

	}
  protected final void handlePointer(int x, int y) 
  {
		// This tap region is the bottom banner strip, minus the back image's corner. It is tested
		// first, so such a tap fires OK with whatever row is currently selected. Like paint, the
		// regions allow for menuCanvas.adOffset.
		if(x>0 && x < canvasWidth && y> canvasHeight - MenuCanvas.addImg.getHeight() + menuCanvas.adOffset && y< canvasHeight - LoadingCanvas.back.getHeight()
				|| x> 0 && x< canvasWidth - LoadingCanvas.back.getWidth() && y> canvasHeight - MenuCanvas.addImg.getHeight() + menuCanvas.adOffset && y< canvasHeight) {
				
			handleKey(Constants.OK_KEY);
		} else  if(y >= canvasHeight - MenuCanvas.addImg.getHeight() - (font.getHeight() + 5) + menuCanvas.adOffset && y < canvasHeight - MenuCanvas.addImg.getHeight() + menuCanvas.adOffset) {
			
			handleKey(Constants.OK_KEY);
		} else if(x> 0 && x<canvasWidth && y>0 && y<MenuCanvas.addImg.getHeight() - menuCanvas.adOffset){
		
			handleKey(Constants.OK_KEY);
		} else if(x > canvasWidth - LoadingCanvas.back.getWidth() && y > canvasHeight - LoadingCanvas.back.getHeight()) {
			
			MenuCanvas.currentScreen = MenuCanvas.MENU_SCREEN;
		}
  }
}
