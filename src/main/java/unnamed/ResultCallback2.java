/*
 * Callback that receives a single purchase update.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(PurchaseUpdate purchaseUpdate);
}
