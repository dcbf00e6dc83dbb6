/*
 * Runs once per timer tick, advancing the ready and game-over phases through static GameCanvas
 * flags, and then repaints the game on every tick.
 */
package MelnoVio;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

    private GameCanvas game;
    private int readyTicks = 0;
    private int gameOverTicks = 0;

    public GameTimerTask(GameCanvas game) {
        this.game = game;
    }

    public final void run() {

        // The phase counters run only while play is not in progress; during play the task only
        // repaints.
        if (!GameCanvas.beginGame || !GameCanvas.adds || GameCanvas.gameOver) {

            if (GameCanvas.gameOver) {
                gameOverTicks++;
                // After 20 game-over ticks the screen switches to RScreen and the flag clears, so
                // the counter starts from zero next time.
                if (gameOverTicks == 20) {
                    GameCanvas.CurrentScreen = GameCanvas.RScreen;
                    gameOverTicks = 0;
                    GameCanvas.gameOver = false;
                }
            } else if (GameCanvas.ready) {
                readyTicks++;
                // After 20 ready ticks play begins: beginGame and adds are set, and music starts
                // if sound is on.
                if (readyTicks == 20) {
                    GameCanvas.ready = false;

                    GameCanvas.beginGame = true;
                    GameCanvas.adds = true;
                    if (GameCanvas.SoundState) {
                        game.sounds.playMusic();
                    }
                }
            }

        }
        game.mypaint();
    }
}
