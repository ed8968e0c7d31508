package unnamed;

/**
 * Another name of {@link BaseList}.
 */
public abstract class AbstractProtoList extends BaseList {

    protected AbstractProtoList(boolean isMutable) {
        super(isMutable);
    }
}
