package unnamed;

import java.nio.charset.Charset;

/**
 * The charset of protobuf strings.
 */
public abstract class ProtoEncoding {

    public static final Charset CHARSET = ProtoCharsets.UTF_8;
}
