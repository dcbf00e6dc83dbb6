/*
 * Stand-in for the ad service's client library, which cannot be had: the listener that the
 * game's ad screens implement to receive an ad.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /**
     * Element 0 is the ad's Image and element 1 its click URL.
     */
    void adsReceived(Vector data);

    void adsReceivedError(int errorCode);
}
