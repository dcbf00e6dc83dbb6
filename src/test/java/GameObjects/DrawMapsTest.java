/*
 * Checks how the board clears, drops, refills and scores, on a DrawMaps built over the live
 * GameCanvas. Board edits stay off the running game's board, but points go to the shared game
 * score. select fills the selection arrays as a drag would. board snapshots the grid. digits reads
 * the score and timer digits that DrawMap paints.
 */
package GameObjects;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameCanvas;
import MelnoVio.Host;
import MelnoVio.Recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The board's rules, on a board of its own beside the running game's.
 */
public class DrawMapsTest {

    private GameCanvas game;
    private DrawMaps maps;

    @Before
    public void newBoard() {
        Host.toMenu();
        // The canvas is read from ApplicationMidlet's private field, and its score is zeroed so
        // each test counts points from nothing.
        game = (GameCanvas) Host.field(ApplicationMidlet.instance, "gameCanvas");
        game.score = 0;
        maps = new DrawMaps(game);
    }

    /**
     * Cells are {col, row} pairs. The first selectedPositions array takes columns and the second
     * takes rows, index by index, and selectedCount says how many entries are live.
     */
    private void select(int[][] cells) {
        for (int i = 0; i < cells.length; i++) {
            maps.selectedPositions[0][i] = cells[i][0];
            maps.selectedPositions[1][i] = cells[i][1];
            maps.selectedValues[i] = maps.grid[cells[i][0]][cells[i][1]];
        }
        maps.selectedCount = cells.length;
    }

    private int[][] board() {
        // Each column is copied so the snapshot shares no arrays with maps.grid and cannot change
        // along with it.
        int[][] copy = new int[8][];
        for (int col = 0; col < 8; col++) {
            copy[col] = maps.grid[col].clone();
        }
        return copy;
    }

    @Test
    public void twoOrMoreEqualCellsAreClearedAndAnythingElseIsDropped() {
        // Level1's bottom row is 5 5 5 5 5 3 4 1.
        select(new int[][] {{0, 6}, {1, 6}});
        maps.checkSelection();
        assertTrue(maps.cleared);
        assertEquals(2, game.score);
        assertEquals(0, maps.selectedCount);

        maps.cleared = false;
        int[][] before = board();
        // A 5 beside a 3 is a mixed pair, and a lone 5 is fewer than two cells, so both are
        // dropped and score, count and board stay as they were.
        select(new int[][] {{4, 6}, {5, 6}});
        maps.checkSelection();
        select(new int[][] {{4, 6}});
        maps.checkSelection();
        assertFalse(maps.cleared);
        assertEquals(2, game.score);
        assertEquals(0, maps.selectedCount);
        assertArrayEquals(before, maps.grid);
    }

    @Test
    public void cellsFallOverTheGapsAndTheGapsAtTheTopAreRefilled() {
        // Zeros are gaps: the five filled cells sink to rows 2 to 6 in order, and the two top rows
        // get new values, one point each.
        maps.grid[0] = new int[] {1, 2, 3, 0, 5, 6, 0};
        maps.checkSelection();
        assertArrayEquals(new int[] {1, 2, 3, 5, 6}, Arrays.copyOfRange(maps.grid[0], 2, 7));
        assertTrue(maps.grid[0][0] >= 1 && maps.grid[0][0] <= 8);
        assertTrue(maps.grid[0][1] >= 1 && maps.grid[0][1] <= 8);
        assertEquals(2, game.score);
    }

    @Test
    public void refillFillsEveryGapWithOneToEightNeverTheSameAsThePreviousAndScores() {
        for (int col = 0; col < 8; col++) {
            Arrays.fill(maps.grid[col], 0);
        }
        maps.refillGrid();
        // previous carries over from the bottom of one column to the top of the next, so no two
        // neighbours in that reading order match; 8 × 7 gaps give 56 points.
        int previous = 0;
        for (int col = 0; col < 8; col++) {
            for (int row = 0; row < 7; row++) {
                int value = maps.grid[col][row];
                assertTrue(value >= 1 && value <= 8);
                assertNotEquals(previous, value);
                previous = value;
            }
        }
        assertEquals(56, game.score);
        assertFalse(maps.fill);
    }

    /**
     * Only the second DrawMap's frames are read. Its first seven are four score digits, then
     * timeLeft as three decimal digits, so 135 gives 1, 3, 5 and 95 gives 0, 9, 5.
     */
    private Object[] digits(int secondsLeft) {
        maps.timeLeft = secondsLeft;
        maps.DrawMap(new Recorder());
        Recorder shown = new Recorder();
        maps.DrawMap(shown);
        return shown.frames.subList(0, 7).toArray();
    }

    @Test
    public void scoreDigitsCarryAndTimerDigitsFollowTheSecondsLeft() {
        // Seven gaps and then five make a score of 12. The later seven, seven and five make 31,
        // carrying into the tens digit.
        maps.grid[0] = new int[] {0, 0, 0, 0, 0, 0, 0};
        maps.refillGrid();
        maps.grid[1] = new int[] {0, 0, 0, 0, 0, 4, 4};
        maps.refillGrid();
        assertArrayEquals(new Object[] {0, 0, 1, 2, 1, 3, 5}, digits(135));
        assertArrayEquals(new Object[] {0, 0, 1, 2, 0, 9, 5}, digits(95));

        maps.grid[2] = new int[] {0, 0, 0, 0, 0, 0, 0};
        maps.refillGrid();
        maps.grid[3] = new int[] {0, 0, 0, 0, 0, 0, 0};
        maps.grid[4] = new int[] {0, 0, 0, 0, 0, 4, 4};
        maps.refillGrid();
        assertEquals(31, game.score);
        assertArrayEquals(new Object[] {0, 0, 3, 1, 0, 9, 5}, digits(95));
    }
}
