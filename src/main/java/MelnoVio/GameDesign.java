/*
 * An empty class in the MelnoVio package with no members.
 */
package MelnoVio;

public class GameDesign {
}
