/*
 * AppInfo subtype adding one untyped tag field.
 */
package unnamed;

public final class TagHolder extends AppInfo {
    public Object tag;
}
