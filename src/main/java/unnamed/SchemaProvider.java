package unnamed;

/**
 * Makes the view-model objects of a class.
 */
public interface SchemaProvider {

    ResourceRegistry createSchema(Class modelClass);
}
