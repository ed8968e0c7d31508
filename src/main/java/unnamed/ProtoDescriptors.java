package unnamed;

/**
 * The serializer the schema registry hands to the schemas it makes.
 */
public abstract class ProtoDescriptors {

    public static final ProtoSerializer SERIALIZER = ProtoSerializer.INSTANCE;
}
