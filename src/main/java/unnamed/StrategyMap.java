package unnamed;

import io.netty.util.HashingStrategy;

/**
 * The header store of {@link HeadersWrapper}; see {@link AbstractStrategyMap}.
 */
public final class StrategyMap extends AbstractStrategyMap {

    public StrategyMap(final HashingStrategy<CharSequence> nameHasher, final Mapper<CharSequence> valueConverter,
                       final NameIndex nameValidator, final int capacity, final EntryFactory valueValidator) {
        super(nameHasher, valueConverter, nameValidator, capacity, valueValidator);
    }
}
