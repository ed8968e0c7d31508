/*
 * Holds three named integer attribute identifiers as mutable static fields.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static int nestedScrollViewStyle = 2130904074;
    public static int lStar = 2130903784;
    public static int alpha = 2130903091;
}
