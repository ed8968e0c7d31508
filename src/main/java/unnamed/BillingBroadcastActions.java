/*
 * Interface whose field initializers call static helpers when the interface is initialized. One
 * helper registers the billing broadcast action strings, each paired with its
 * BillingBroadcastAction constant, through ActionRegistry.register, then returns true.
 */
package unnamed;

public interface BillingBroadcastActions {
   int invokeStatic = computeInitialValue();
   static int computeInitialValue() {
      return 0;
   }

   boolean value = initialize();
   // Pairs each billing broadcast action with its BillingBroadcastAction constant.
   static boolean initialize() {
      // The array alternates an action string with its constant, so each even index holds an
      // action and the next index holds its match.
      ActionRegistry.register(
         3,
         new Object[]{
            "com.android.vending.billing.PURCHASES_UPDATED",
            BillingBroadcastAction.PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
            BillingBroadcastAction.LOCAL_PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.ALTERNATIVE_BILLING",
            BillingBroadcastAction.ALTERNATIVE_BILLING_ACTION
         },
         null
      );
      return true;
   }
}
