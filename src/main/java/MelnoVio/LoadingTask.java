/*
 * Timer task that redraws the loading canvas through mypaint on each run.
 */
package MelnoVio;

import java.util.TimerTask;

final class LoadingTask extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingTask(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.mypaint();
    }
}
