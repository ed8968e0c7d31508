/*
 * Builder subclass that passes its GeneratedMessage straight to GeneratedMessageBuilder's
 * constructor.
 */
package unnamed;

public final class ServiceWrapper
        extends GeneratedMessageBuilder {

    public ServiceWrapper(GeneratedMessage message) {
        super(message);
    }
}
