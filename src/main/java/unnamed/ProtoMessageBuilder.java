/*
 * Builder for a lite message that hands the given message to its superclass constructor.
 */
package unnamed;

public final class ProtoMessageBuilder extends GeneratedMessageLiteBuilder implements
        MessageLiteOrBuilder
{
    public ProtoMessageBuilder(final GeneratedMessageLite message)
    {
        super(message);
    }
}
