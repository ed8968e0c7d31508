/*
 * An API result that carries a status code plus an untyped list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ListResult extends ApiResult {
    public ArrayList items;

    public ListResult(int code) {
        super(code);
    }
}
