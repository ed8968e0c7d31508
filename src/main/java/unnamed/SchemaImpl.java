package unnamed;

/**
 * The view-model object {@link ProtoSerializer} makes; it keeps only what {@link ResourceRegistry}
 * keeps.
 */
public final class SchemaImpl extends ResourceRegistry {
}
