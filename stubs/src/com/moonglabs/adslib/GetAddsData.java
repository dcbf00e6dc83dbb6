/*
 * Stand-in for the ad service's client library, which cannot be had. It uses no network: each
 * request is answered on a thread of its own with a blank image and a click URL on a placeholder
 * host.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData {

    private static final int BANNER_HEIGHT = 50;
    private static final int DEFAULT_SIZE = 200;

    private final String appId;
    private final int width;
    private final int height;
    private final AddsResponce listener;

    /**
     * fullScreen "true" asks for an ad of the given size (a default where a side is 0), anything
     * else for a banner of the given width.
     */
    public GetAddsData(MIDlet midlet, String appId, int width, int height, AddsResponce listener,
            String appStore, String fullScreen) {
        this.appId = appId;
        this.width = width > 0 ? width : DEFAULT_SIZE;
        if ("true".equals(fullScreen)) {
            this.height = height > 0 ? height : DEFAULT_SIZE;
        } else {
            this.height = BANNER_HEIGHT;
        }
        this.listener = listener;
    }

    public void getAdsBannerInThread() {
        new Thread(new Runnable() {
            public void run() {
                Vector ad = new Vector();
                ad.addElement(Image.createImage(width, height));
                ad.addElement("http://ads.example/click?app=" + appId);
                listener.adsReceived(ad);
            }
        }).start();
    }
}
