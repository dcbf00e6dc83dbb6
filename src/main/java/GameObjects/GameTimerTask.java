/*
 * Drives the game on each 50 ms tick of the Timer started by DrawMaps.startTimer. Each tick it
 * counts down timeLeft, turns the current drag point into board cells added to the DrawMaps
 * selection, and passes a finished drag to checkSelection. It runs on the Timer's own thread and
 * writes the grid, selection and timer fields of its DrawMaps, the same fields DrawMap reads when
 * painting.
 */
package GameObjects;

import MelnoVio.GameCanvas;

import java.util.TimerTask;

final class GameTimerTask
        extends TimerTask {

    private DrawMaps drawMaps;
    /**
     * Ticks since the last second; 20 ticks of 50 ms make one second.
     */
    private int tickCount = 0;

    public GameTimerTask(DrawMaps drawMaps) {
        this.drawMaps = drawMaps;
    }

    public final void run() {

        System.out.println("Hello running");

        // Does nothing unless the screen is Gscreen, or it is RScreen with the game begun, adds
        // true, ready false and the game not over.
        if (GameCanvas.CurrentScreen != GameCanvas.Gscreen && (GameCanvas.CurrentScreen != GameCanvas.RScreen || !GameCanvas.beginGame || !GameCanvas.adds || GameCanvas.ready || GameCanvas.gameOver)) {
            return;
        }

        this.tickCount += 1;
        // timeLeft stops at 0 instead of going negative.
        if (this.tickCount == 20) {
            if (this.drawMaps.timeLeft > 0) {
                this.drawMaps.timeLeft -= 1;
            }
            this.tickCount = 0;
        }

        // While ok is true, the drag point is recorded; otherwise checkSelection tests and clears
        // what was gathered.
        if (GameCanvas.ok) {

            try {
                if (GameCanvas.CurrentScreen == GameCanvas.Gscreen || (GameCanvas.CurrentScreen == GameCanvas.RScreen && GameCanvas.beginGame && GameCanvas.adds && !GameCanvas.gameOver && GameCanvas.ok)) {
                    // With screenH 320, no ads adjustment and 36-pixel dots, the board top is 320
                    // - 30 - 252 = 38, so a SwipeY of 110 gives row (110 - 38) / 36 = 2.
                    this.drawMaps.touchCol = (GameCanvas.SwipeX / this.drawMaps.Dots_Sprite.getWidth());
                    // Maps the y position to a board row from the board's top as DrawMap paints it:
                    // seven rows standing on the 30-pixel bottom strip.
                    this.drawMaps.touchRow = ((GameCanvas.SwipeY - (this.drawMaps.gameCanvas.screenH - 30 + this.drawMaps.gameCanvas.AdsHeightAdjustment - 7 * this.drawMaps.Dots_Sprite.getHeight())) / this.drawMaps.Dots_Sprite.getHeight());
                    // A point outside the 8 by 7 board indexes past the arrays; the exception is
                    // caught below, and the selection stays unchanged for this tick.
                    this.drawMaps.filled[this.drawMaps.touchCol][this.drawMaps.touchRow] = true;
                }
                if (GameCanvas.ok) {
                    // The first cell of a drag is always recorded.
                    if (this.drawMaps.selectedCount == 0) {
                        this.drawMaps.lastCol = this.drawMaps.touchCol;
                        this.drawMaps.lastRow = this.drawMaps.touchRow;
                        this.drawMaps.selectedPositions[0][this.drawMaps.selectedCount] = this.drawMaps.lastCol;
                        this.drawMaps.selectedPositions[1][this.drawMaps.selectedCount] = this.drawMaps.lastRow;
                        this.drawMaps.selectedValues[this.drawMaps.selectedCount] = this.drawMaps.grid[this.drawMaps.lastCol][this.drawMaps.lastRow];
                        this.drawMaps.selectedCount += 1;
                    } else if (this.drawMaps.selectedCount > 0) {
                        // Moving to a cell that differs from the last one in both column and row
                        // breaks the line and drops the whole selection.
                        if (this.drawMaps.lastCol != this.drawMaps.touchCol && this.drawMaps.lastRow != this.drawMaps.touchRow) {
                            this.drawMaps.resetSelection();
                        } else if (this.drawMaps.lastCol != this.drawMaps.touchCol || this.drawMaps.lastRow != this.drawMaps.touchRow) {
                            this.drawMaps.lastCol = this.drawMaps.touchCol;
                            this.drawMaps.lastRow = this.drawMaps.touchRow;
                            this.drawMaps.matchCount = 0;
                            for (int i = 0; i <= this.drawMaps.selectedCount - 1; i++) {
                                if ((this.drawMaps.selectedPositions[0][i] != this.drawMaps.lastCol) || (this.drawMaps.selectedPositions[1][i] != this.drawMaps.lastRow)) {
                                    this.drawMaps.matchCount += 1;
                                }
                            }
                            if (this.drawMaps.matchCount == this.drawMaps.selectedCount) {
                                this.drawMaps.selectedPositions[0][this.drawMaps.selectedCount] = this.drawMaps.lastCol;
                                this.drawMaps.selectedPositions[1][this.drawMaps.selectedCount] = this.drawMaps.lastRow;
                                this.drawMaps.selectedValues[this.drawMaps.selectedCount] = this.drawMaps.grid[this.drawMaps.lastCol][this.drawMaps.lastRow];
                                this.drawMaps.matchCount = 0;
                                this.drawMaps.selectedCount += 1;
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                System.out.println("Exception in place= " + ex);
            }

        } else if (!GameCanvas.ok) {
            this.drawMaps.checkSelection();
        }
        // While cleared is true, each tick moves the flash on one frame; when it reaches frame 2
        // the flash stops and the lit cells are cleared.
        if (this.drawMaps.cleared) {
            DrawMaps.light_Sprite.nextFrame();
            if (DrawMaps.light_Sprite.getFrame() >= 2) {
                this.drawMaps.cleared = false;
                this.drawMaps.clearLights();
            }
        }
        // Refills any blanks still waiting after checkSelection.
        if (this.drawMaps.fill) {
            this.drawMaps.refillGrid();
        }
    }
}
