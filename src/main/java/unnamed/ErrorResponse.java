/*
 * A message carrying an int error code and a string error message, each with its own presence bit
 * in bitField0_ (1 and 2). The setters write the value and set the bit. dynamicMethod serves the
 * message runtime with the memoized init byte, the field layout, a new instance, a ServerRequest2
 * builder, the default instance and a lazily created parser shared by all callers.
 */
package unnamed;

import java.util.Objects;

public final class ErrorResponse extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int ERRORCODE_FIELD_NUMBER = 1;
    public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
    private static final ErrorResponse DEFAULT_INSTANCE = new ErrorResponse();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int errorCode_;
    private String errorMessage_;
    private byte memoizedIsInitialized;

    static {
        GeneratedMessage2.registerDefaultInstance(ErrorResponse.class, DEFAULT_INSTANCE);
    }

    public ErrorResponse() {
        // 2 is a value that case 1 never writes, since that case stores only 1 or 0; errorCode_
        // keeps its default of 0.
        this.memoizedIsInitialized = 2;
        this.errorMessage_ = "";
    }

    public static ServerRequest2 newBuilder() {
        return (ServerRequest2)DEFAULT_INSTANCE.createBuilder();
    }

    public final void setErrorCode(ErrorReason value) {
        // Only the reason's retryable flag is kept: a retryable reason stores 1 and any other
        // reason stores 0.
        this.errorCode_ = value.retryable ? 1 : 0;
        this.bitField0_ |= 1;
    }

    public final void setErrorMessage(String value) {
        // A null message throws NullPointerException here, before the presence bit or the field
        // changes.
        Objects.requireNonNull(value);
        this.bitField0_ |= 2;
        this.errorMessage_ = value;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        switch(ProtoUtil.normalize(method)) {
        case 0: {
            return this.memoizedIsInitialized;
        }
        case 1: {
            this.memoizedIsInitialized = (byte)(message != null ? 1 : 0);
            return null;
        }
        case 2: {
            Object[] objs = new Object[]{"bitField0_", "errorCode_", MediaCodecType.TYPE_10, "errorMessage_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
        }
        case 3: {
            return new ErrorResponse();
        }
        case 4: {
            return new ServerRequest2(DEFAULT_INSTANCE);
        }
        case 5: {
            return DEFAULT_INSTANCE;
        }
        case 6: {
            // The volatile read keeps a half-built parser from being seen, and the recheck under
            // the class lock ensures at most one parser is ever assigned.
            MessageParser parser = PARSER;
            if(parser == null) {
                synchronized(ErrorResponse.class) {
                    parser = PARSER;
                    if(parser == null) {
                        parser = new GeneratedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }

            return parser;
        }
        }

        throw null;
    }
}
