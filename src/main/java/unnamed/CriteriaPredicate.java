/*
 * Predicate holding a CriteriaRule that accepts a tested rule when that rule matches the held one.
 */
package unnamed;

import java.util.function.Predicate;

public final class CriteriaPredicate implements Predicate {
    public final CriteriaRule criteria;

    public CriteriaPredicate(CriteriaRule criteria) {
        this.criteria = criteria;
    }

    @Override
    public final boolean test(Object rule) {
        return ((CriteriaRule) rule).matches(criteria);
    }
}
