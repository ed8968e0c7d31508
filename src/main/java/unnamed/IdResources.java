package unnamed;

import com.dortavan.dormi.R;

public abstract class IdResources {

    /**
     * Copies two R.id values into static fields that are not final.
     */
    public static int report_drawn=R.id.report_drawn;

    public static int view_tree_on_back_pressed_dispatcher_owner=R.id.view_tree_on_back_pressed_dispatcher_owner;

    /** Tag on a fragment container while a removed fragment's view is still shown. */
    public static int visible_removing_fragment_view_tag=R.id.visible_removing_fragment_view_tag;
}
