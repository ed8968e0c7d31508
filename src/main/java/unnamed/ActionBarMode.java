/*
 * Action bar display modes, each with an optional layout resource; REFRESH has none.
 */
package unnamed;

public enum ActionBarMode {
    REFRESH(null),
    PROGRESS(LayoutIds.actionbar_indeterminate_progress),
    EMPTY(LayoutIds.actionbar_empty_space);


    public final Integer resId;

    private ActionBarMode(Integer resId) {
        this.resId = resId;
    }
}
