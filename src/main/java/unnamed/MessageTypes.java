package unnamed;

/**
 * Maps the method code that the runtime passes to {@code dynamicMethod} to the index of the
 * method to invoke. The runtime passes the method's ordinal plus one (0 stands for no method).
 */
public final class MessageTypes {
    private MessageTypes() {
    }

    public static int getMessageType(int method) {
        return method - 1;
    }
}
