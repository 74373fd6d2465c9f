/*
 * Lists the phases of a swipe gesture, from initial to swiped.
 */
package app.swipe;

public enum SwipeState {
	INITIAL,
	SWIPING_LEFT,
	SWIPING_RIGHT,
	SWIPED
}
