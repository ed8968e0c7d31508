package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One step of the billing work that BillingTaskManager queues and runs. BillingTaskManager
 * dispatches by ordinal, so the order of the constants must stay. A task runs only after all its
 * dependencies are done. taskId is the string shown while the task runs, stateId the one shown
 * after it ended without success (0 for none).
 */
public enum BillingTask {
    /** Placeholder that waits 3 s before the queue goes on. */
    NONE(0, 0),
    START_CONNECTION(StringResourceIds.iab_connect_pending, StringResourceIds.iab_connect_error),
    END_CONNECTION(StringResourceIds.iab_disconnect_pending, StringResourceIds.iab_disconnect_error),
    LOAD_PROMOTIONS(StringResourceIds.iab_get_available_products_pending, StringResourceIds.iab_get_available_products_error),
    GET_REMOTE_PROMOCODE_MAPPING(StringResourceIds.iab_get_promocode_mapping_pending, StringResourceIds.iab_get_promocode_mapping_error),
    GET_PURCHASED_SUBSCRIPTIONS(StringResourceIds.iab_get_purchases_pending, StringResourceIds.iab_get_purchases_error),
    GET_PURCHASED_PRODUCTS(StringResourceIds.iab_get_purchases_pending, StringResourceIds.iab_get_purchases_error),
    GET_PURCHASED_INVENTORY(StringResourceIds.iab_get_purchases_pending, StringResourceIds.iab_get_purchases_error),
    GET_SUBS_PRODUCT_DETAILS(StringResourceIds.iab_get_available_products_pending, StringResourceIds.iab_get_available_products_error),
    GET_INAPP_PRODUCT_DETAILS(StringResourceIds.iab_get_available_products_pending, StringResourceIds.iab_get_available_products_error),
    GET_PRODUCT_DETAILS(StringResourceIds.iab_get_available_products_pending, StringResourceIds.iab_get_available_products_error),
    GET_FULL_INVENTORY(StringResourceIds.iab_get_available_products_pending, StringResourceIds.iab_get_available_products_error),
    PURCHASE_ITEM(StringResourceIds.iab_purchase_item_pending, StringResourceIds.iab_purchase_item_error);

    static {
        GET_REMOTE_PROMOCODE_MAPPING.dependencies = list(LOAD_PROMOTIONS);
        GET_PURCHASED_SUBSCRIPTIONS.dependencies = list(START_CONNECTION);
        GET_PURCHASED_PRODUCTS.dependencies = list(START_CONNECTION);
        GET_PURCHASED_INVENTORY.dependencies = list(GET_PURCHASED_SUBSCRIPTIONS, GET_PURCHASED_PRODUCTS);
        GET_SUBS_PRODUCT_DETAILS.dependencies = list(START_CONNECTION, LOAD_PROMOTIONS);
        GET_INAPP_PRODUCT_DETAILS.dependencies = list(START_CONNECTION, LOAD_PROMOTIONS);
        GET_PRODUCT_DETAILS.dependencies = list(GET_SUBS_PRODUCT_DETAILS, GET_INAPP_PRODUCT_DETAILS);
        GET_FULL_INVENTORY.dependencies = list(GET_PURCHASED_INVENTORY, GET_PRODUCT_DETAILS);
        PURCHASE_ITEM.dependencies = list(GET_FULL_INVENTORY);
    }

    /** String resource shown while the task runs. */
    public final int taskId;
    /** String resource shown when the task ended without success. */
    public final int stateId;
    /** Tasks that must be done before this one runs. */
    public List<BillingTask> dependencies = Collections.emptyList();
    /** The task waiting on this one, while this one runs as its dependency. */
    public BillingTask parent;
    public boolean queued;
    public boolean done;
    public Object payload;

    BillingTask(int taskId, int stateId) {
        this.taskId = taskId;
        this.stateId = stateId;
    }

    public static List<BillingTask> list(BillingTask... tasks) {
        final ArrayList<BillingTask> list = new ArrayList<>(tasks.length);
        Collections.addAll(list, tasks);
        return list;
    }
}
