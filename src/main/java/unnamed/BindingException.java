package unnamed;

/**
 * Binding failures as a BmException subtype that carries only a message.
 */
public final class BindingException extends BmException {
    public BindingException(String message) {
        super(message);
    }
}
