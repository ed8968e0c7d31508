package unnamed;

/**
 * Another name of {@link BaseList}, for lists of objects.
 */
public abstract class FieldSet extends AbstractProtoList {

    protected FieldSet(boolean isMutable) {
        super(isMutable);
    }
}
