/*
 * Two public static int identifiers; not final, so they can be reassigned at runtime.
 */
package unnamed;

public abstract class AccessibilityStrings {
    public static int							a11y_minutes=2131689472;
    public static int							a11y_seconds=2131689473;
}
