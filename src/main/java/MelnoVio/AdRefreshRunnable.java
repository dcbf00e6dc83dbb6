/*
 * Loops forever, calling getAd on the ad and then sleeping ten seconds; exceptions from either
 * step are ignored.
 */
package MelnoVio;

final class AdRefreshRunnable implements Runnable {

    private final FullScreenAd ad;

    AdRefreshRunnable(FullScreenAd ad) {
        this.ad = ad;
    }

    public final void run() {
        for (;;) {
            try {
                ad.getAd();
                Thread.sleep(10 * 1000);
            } catch (Exception e) {
            }
        }
    }
}
