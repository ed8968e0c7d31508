package unnamed;

/**
 * A text label.
 */
public class TextLabelBase {
    public final String label;

    public TextLabelBase(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
