/*
 * Draws a fixed disclaimer as wrapped text under the top banner, with the back image in the
 * bottom-right corner and yellow lines at the banner edges, and maps keys and taps to actions.
 * paint rewraps the text on every call through HelpScreen.getTextRows and shifts it by
 * menuCanvas.adOffset. OK opens MenuCanvas.addURL1; the right soft key or a tap on the back image
 * sets MenuCanvas.currentScreen back to the menu.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen {

	 public MenuCanvas menuCanvas;

		/**
		 * Copied from Constants when the screen is built, so later changes to the canvas size are
		 * not seen here.
		 */
		int canvasHeight = Constants.CANVAS_HEIGHT;
		private int canvasWidth = Constants.CANVAS_WIDTH;
		
		private String text =  "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
       
		private String[] rows;
		private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);
		private int y, rowIndex;
		
		
	  public DisclamerScreen(MenuCanvas menuCanvas) {
	  
	  this.menuCanvas = menuCanvas;
	  
	  }
	  final void paint(Graphics g) {
		  g.setColor(255, 255, 255);  
		  g.drawImage(LoadingCanvas.back, canvasWidth - LoadingCanvas.back.getWidth(), canvasHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
		  
		 
		  
		  	
		  
		  // Rows are rebuilt on every paint to fit canvasWidth, and y and rowIndex are reset just
		  // after, so these fields carry nothing between paints.
		  rows = HelpScreen.getTextRows(text, font, canvasWidth);
		    // Text starts 10 pixels under the top banner and is offset by menuCanvas.adOffset.
		    y = MenuCanvas.addImg.getHeight() + 10 - menuCanvas.adOffset;
			rowIndex = 0;
		  	
		  g.setFont(font);
			while (rowIndex < rows.length) {
				
				
				// Rows start 2 pixels from the left edge; anchor 0 means top-left placement, and
				// each row sits one font height below the last with no extra gap.
				g.drawString(rows[rowIndex], 2, y, 0);
				y += font.getHeight();
				rowIndex++;
				
			}
			try {
				if (MenuCanvas.addImg != null) {
					g.setColor(246, 234, 46);

					g.fillRect(0, MenuCanvas.addImg.getHeight() - menuCanvas.adOffset,
							canvasWidth, 2);

				}
				if(MenuCanvas.addImg1 != null) {
					
					g.setColor(246, 234, 46);

					// The line sits 2 pixels above the bottom banner strip and moves down as
					// adOffset grows, opposite to the top line.
					g.fillRect(0, canvasHeight - MenuCanvas.addImg.getHeight() -2 + menuCanvas.adOffset, canvasWidth, 2);
				}

			} catch (Exception e) {

			}
	   }
	  protected final void handleKey(int key) {
		
		switch (key) {
		// Up and down do nothing, as this screen keeps no selection.
		case Constants.DOWN_KEY:
			
			break;
		case Constants.UP_KEY:
			
			break;
			
		case Constants.OK_KEY:
			try {

				// Failures are caught and only printed, so the screen stays as it is.
				menuCanvas.midlet.platformRequest(MenuCanvas.addURL1);
			} catch (Exception e) {
				System.out.println("Add");
			}
			break;
			
		case Constants.LEFT_SOFT_KEY:
			
			break;

		case Constants.RIGHT_SOFT_KEY:

			MenuCanvas.currentScreen = MenuCanvas.MENU_SCREEN;
			break;

		default:
			break;
		}

	  }
	  
  protected final void handlePointer(int x, int y) 
 {
	
	   // Taps in the bottom banner strip outside the back image corner act like OK; the back image
	   // itself leaves the screen. Like paint, the strips allow for menuCanvas.adOffset.
	   if(x>0 && x < canvasWidth && y> canvasHeight - MenuCanvas.addImg.getHeight() + menuCanvas.adOffset && y< canvasHeight - LoadingCanvas.back.getHeight()
				|| x> 0 && x< canvasWidth - LoadingCanvas.back.getWidth() && y> canvasHeight - MenuCanvas.addImg.getHeight() + menuCanvas.adOffset && y< canvasHeight) {
				
			// The bottom strip test leaves out the back image corner, so a tap there falls through
			// to the last branch.
			handleKey(Constants.OK_KEY);
		} 
	   else if(x> 0 && x<canvasWidth && y>0 && y<MenuCanvas.addImg.getHeight() - menuCanvas.adOffset){
		
			// A tap in the top banner strip also acts as OK, so it too opens MenuCanvas.addURL1.
			handleKey(Constants.OK_KEY);
		} else if(x > canvasWidth - LoadingCanvas.back.getWidth() && y > canvasHeight - LoadingCanvas.back.getHeight()) {
			
			MenuCanvas.currentScreen = MenuCanvas.MENU_SCREEN;
		}
	   
	   }
 

  	  
}
