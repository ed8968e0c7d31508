/*
 * Final subclass of TextLabelBase that passes its label unchanged to the superclass.
 */
package unnamed;

public final class TextLabelSpan extends TextLabelBase {
    public TextLabelSpan(String label) {
        super(label);
    }
}
