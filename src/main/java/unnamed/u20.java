package unnamed;

/**
 * Shrunk name of {@link GeneratedMessageBuilder2}, for builders of {@link w20} messages.
 */
public class u20 extends GeneratedMessageBuilder2 {

    public u20(w20 defaultInstance) {
        super(defaultInstance);
    }
}
