/*
 * Three states, whose ordinals follow the declared order HIDDEN, DISABLED, ENABLED.
 */
package unnamed;

public enum VisibilityState {
	HIDDEN, DISABLED, ENABLED
}
