/*
 * Timer tick for WrapperAd: it counts ticks, gives up on the ad after 30 ticks (15 seconds at 500
 * ms) by leaving through resumeScreen or exit, and repaints the loading text.
 */
package MelnoVio;

import java.util.TimerTask;

final class WrapperAdTask extends TimerTask {

    private WrapperAd wrapper;

    public WrapperAdTask(WrapperAd wrapper) {
        this.wrapper = wrapper;
    }

    public final void run() {
        wrapper.tickCount++;

        // Stop waiting for the ad after 30 ticks and move on
        if (wrapper.tickCount >= 30) {
            if (wrapper.nextOnError) {
                wrapper.midlet.resumeScreen();
            } else {
                wrapper.midlet.exit();
            }
            wrapper.stopTimer();

        }
        wrapper.repaint();
        wrapper.serviceRepaints();
    }
}
