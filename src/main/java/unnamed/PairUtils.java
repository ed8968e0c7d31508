/*
 * Turns a list of CounterPair objects into a map from each pair's first to its second. An empty
 * list gives the empty map and one pair a singleton map; both are immutable, so callers cannot add
 * to them. Longer lists give a LinkedHashMap in list order, where a later pair with an equal key
 * overwrites the earlier value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PairUtils extends ByteUtils {
    public static Map pairsToMap(ArrayList list) {
        Map result;
        switch(list.size()) {
            case 0:
                result = Collections.emptyMap();
                break;
            case 1:
                CounterPair pair = (CounterPair)list.get(0);
                result = Collections.singletonMap(pair.first, pair.second);
                break;
            default:
                // This branch sees at least 2 pairs. Example: 2 pairs give capacity 3, and 4 pairs
                // give (int)(4 / 0.75 + 1) = 6.
                int size = list.size();
                // initial capacity large enough to hold all pairs without rehashing
                result = new LinkedHashMap(size >= 0
                        ? size < 3 ? size + 1 : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE
                        : size);
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    CounterPair entry = (CounterPair)iterator.next();
                    result.put(entry.first, entry.second);
                }
        }

        return result;
    }


}
