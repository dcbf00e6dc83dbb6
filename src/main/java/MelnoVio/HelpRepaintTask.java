/*
 * Timer task whose every run asks the help display to repaint itself.
 */
package MelnoVio;

import java.util.TimerTask;

final class HelpRepaintTask extends TimerTask {

    private HelpDisplay display;

    public HelpRepaintTask(HelpDisplay display) {
        this.display = display;
    }

    public final void run() {
        display.repaint();
    }
}
