/*
 * Each run repaints the menu canvas and fills any missing ad image with tempImg and a fixed URL,
 * and every 25th run requests new ads.
 */
package MelnoVio;

import java.util.TimerTask;

final class MenuAddTask extends TimerTask {

    private MenuCanvas canvas;
    private int counter = 1;

    public MenuAddTask(MenuCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {

        canvas.mypaint();

        if (canvas.addImg == null) {
            canvas.addImg = canvas.tempImg;
            canvas.addURL= "https://www.adstudio.example";
        }

        if (canvas.addImg1 == null) {
            canvas.addImg1 = canvas.tempImg;
            canvas.addURL1= "https://www.adstudio.example";
        }

        // counter starts at 1, so getAdd first fires on run 25; resetting to 0 and then
        // incrementing keeps the period at 25.
        if (counter % 25 == 0) {
            canvas.getAdd();
            counter = 0;
        }
        counter++;
    }
}
