package unnamed;

import java.util.Arrays;

/**
 * Linear system of the layout solver: it makes the variables, registered by id in the shared
 * cache that the rows read them from.
 */
public final class LinearSystem {
    public final ConnectionOptions cache;
    /** Last id handed out; ids start at 1. */
    public int variablesId;
    /** Set when substituting left a row with no variables, so simple definitions need a pass. */
    public boolean hasSimpleDefinition;

    public LinearSystem(ConnectionOptions cache) {
        this.cache = cache;
        if (cache.indexedVariables == null) {
            cache.indexedVariables = new SolverCache[32];
        }
    }

    /** A new error variable of the given strength, registered under the next id. */
    public SolverCache createErrorVariable(int strength) {
        SolverCache variable = new SolverCache(SolverCache.ERROR);
        variable.id = ++variablesId;
        variable.strength = strength;
        SolverCache[] indexed = (SolverCache[]) cache.indexedVariables;
        if (variable.id >= indexed.length) {
            indexed = Arrays.copyOf(indexed, Math.max(indexed.length * 2, variable.id + 1));
            cache.indexedVariables = indexed;
        }
        indexed[variable.id] = variable;
        return variable;
    }
}
