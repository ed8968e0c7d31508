/*
 * Builder that passes the message it wraps straight to GeneratedMessageBuilder2.
 */
package unnamed;

public final class ProtoWrapper2 extends GeneratedMessageBuilder2 implements MessageOrBuilder
{
    public ProtoWrapper2(final ByteCounted byteCounted) {
        super(byteCounted);
    }
}
