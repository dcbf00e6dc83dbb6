/*
 * Requests ad images through GetAddsData and shows one full screen, with a click button to the
 * right and a close button to the left, one of them highlighted by selectedButton. Incoming ads
 * land in addImg1 as a one-slot buffer and move to addImg, the shown ad, whenever addImg is empty.
 * Opening or cancelling sets GameCanvas to RScreen with the game marked over, and clears addImg so
 * a later ad can take its place.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {
	  private GetAddsData adsClient;
	    public static Image addImg = null;
	    public static Image addImg1 = null;
	    /**
	     * click and close are drawn for the selected button, click1 and close1 for the unselected
	     * one.
	     */
	    public static Image click, close, click1, close1;
	    private String pendingUrl = "", adUrl = "";

	    private ApplicationMidlet midlet;
	    /**
	     * 1 selects the click button and 2 the close button; starting at 1 means OK opens the ad.
	     */
	    private int selectedButton = 1;
	    
	    private int screenWidth, screenHeight;

		public FullScreenAd(ApplicationMidlet app) {
			
			this.midlet = app;
			adsClient = new GetAddsData(midlet, Constants.MLID, screenWidth,
		    		screenHeight, this, Constants.AppStore, "true");
			getAdd();
		}
		
		public void getAdd() {
		 new Thread(new AdRefreshRunnable(this)).start();
		}
		
         public void getAd(){
         	
         	// More ads are requested only while a slot is empty; with both full, the call does
         	// nothing.
         	if (addImg == null || addImg1 == null) {
         		adsClient.getAdsBannerInThread();
         		System.out.println("IN GETAD");
         	}
        }
		
		/**
		 * Must run before DrawFullScreenAd or pointerReleased, which read the size and button
		 * images; if one image load throws, the images after it are left unassigned.
		 */
		public void LoadImages(int width, int height){
			this.screenHeight = height;
			this.screenWidth = width;
			try {
				click = LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/click.png"),50, 50);
				close = LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/close.png"),50, 50);
				click1 = LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/click1.png"), 50, 50);
				close1= LoadingCanvas.scaleImage(Image.createImage("/res/fullAdIcon/close1.png"),50, 50);
			} catch (Exception e) {
				System.out.println("Full Screen Ad Image Load Error");
			}
		}
		
		public void DrawFullScreenAd(Graphics g){
			System.out.println("IN AD DRAW");
			// addImg must be non-null here. Its height places the buttons: with screenHeight 320,
			// ad height 200 and button 50, the ad spans 60 to 260, click runs from (320+200-50)/2
			// = 235 to 285, centred on the ad's bottom edge, and close ends at (320-200+50)/2 =
			// 85, centred on its top edge.
			g.drawImage(addImg, screenWidth/2, screenHeight/2, Graphics.HCENTER| Graphics.VCENTER);
			if (selectedButton == 1) {
				g.drawImage(click, screenWidth, (screenHeight+addImg.getHeight() - click.getHeight())/2,
						Graphics.RIGHT | Graphics.TOP);
				g.drawImage(close1, 0,
						(screenHeight - addImg.getHeight() + click.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);
			} else {
				g.drawImage(click1, screenWidth, (screenHeight+addImg.getHeight() - click.getHeight())/2,
						Graphics.RIGHT | Graphics.TOP);
				g.drawImage(close, 0,
						(screenHeight - addImg.getHeight() + click.getHeight()) / 2, Graphics.LEFT | Graphics.BOTTOM);
			}
			
		}
		
		public void keyPressed(int keyCode){
			 switch (keyCode) {
			    case Constants.DOWN_KEY:
			    {
			    	HandleDown();
					break;
				}
				
			    case Constants.UP_KEY:
			    {
			    	HandleUp();
					break;
				}

			    case Constants.OK_KEY:
			    {
			    	HandleOKKey();
					break;
				}
				
				case Constants.LEFT_SOFT_KEY:
			    	HandleLeft();
					break;
				case Constants.RIGHT_SOFT_KEY:
			    	HandleRight();					
			    break;

		
			case Constants.ZERO_KEY:
		    case Constants.ONE_KEY:
		    case Constants.TWO_KEY:
		    case Constants.THREE_KEY:
		    case Constants.FOUR_KEY:
		    case Constants.FIVE_KEY:
		    case Constants.SIX_KEY:
		    case Constants.SEVEN_KEY:
		    case Constants.EIGHT_KEY:
		    case Constants.NINE_KEY:
		    break;
			}
		}
		
		/**
		 * Up and down both toggle between the two buttons, so each press moves to the other one.
		 */
		public void  HandleUp(){
			if (selectedButton == 1)
				selectedButton = 2;
			else
				selectedButton = 1;

		}
		
		public void  HandleDown(){
			if (selectedButton == 1)
				selectedButton = 2;
			else
				selectedButton = 1;			
		}
		
		public void  HandleOKKey(){
			if (selectedButton ==1){
				OpenAd();
			}else{
				CancelAd();
			}
		}
		
		 public void HandleLeft(){
		 }
	      public void HandleRight(){
	      }
	        
	    public void  pointerReleased(int x,int y){
	    
			// This hit box matches the drawn click button: with the numbers above, y runs from 235
			// to 285 inside the button's width from the right edge.
			if (x < screenWidth && x> screenWidth - click.getWidth() && y > (screenHeight+addImg.getHeight() - click.getHeight())/2
			&& y < (screenHeight+addImg.getHeight() + click.getHeight()) / 2) {
		
			OpenAd();
	
			}
			if (x < close1.getWidth() && x > 0 && y > (screenHeight - addImg.getHeight() - click.getHeight()) / 2 
			&& y < (screenHeight - addImg.getHeight()) / 2 +  click.getHeight()) {
				CancelAd();
	
			}
	  }
	  
	 public void OpenAd(){
		  try {
			  // Game state changes before the request, so it changes even if platformRequest
			  // throws; addImg is cleared only on success, so the same ad stays up after a
			  // ConnectionNotFoundException.
			  GameCanvas.CurrentScreen = GameCanvas.RScreen;
			  GameCanvas.beginGame = false;
			  GameCanvas.gameOver = true;
			
			  midlet.platformRequest(adUrl);
				addImg = null;
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
	 }
	 
	 public void CancelAd(){
		 // Same game state change as OpenAd but with no URL request; clearing addImg frees the
		 // shown slot, and a buffered ad moves in on the next adsReceived call.
		 GameCanvas.CurrentScreen = GameCanvas.RScreen;
		  GameCanvas.beginGame = false;
		  GameCanvas.gameOver = true;
		 addImg = null;
	 }
		public void adsReceived(Vector v) {

			// Buffer the incoming ad, then promote it to the shown slot when that one is free
			if (addImg1 == null) {
				// Element 0 must be the image and element 1 its URL. When the buffer is already
				// full the incoming ad is dropped: with addImg empty and addImg1 full, the
				// buffered ad is shown and the new one discarded.
				addImg1 = (Image) v.elementAt(0);
				pendingUrl = (String) v.elementAt(1);
			}
			if (addImg1 != null && addImg == null) {
				addImg = addImg1;
				 adUrl = pendingUrl;
				addImg1 = null;
				pendingUrl = "";
			}

			System.out.println("addImg :" + addImg);
			System.out.println("addImg1 :" + addImg1);

		}

	
		/**
		 * Errors are ignored, and both slots keep their current contents.
		 */
		public void adsReceivedError(int errorCode) {

		}

}
