/*
 * Holds one static integer identifier, assigned once in the static initializer.
 */
package unnamed;

public abstract class ActionBarIntegers {
    public static int abc_action_bar_embed_tabs;

    static {
        abc_action_bar_embed_tabs = 2130968576;
    }
}
