/*
 * Gives lazily created access to a billing task manager and a promo discount manager, and reads
 * the subscription status through the billing manager. getHelper creates its manager on first use
 * without locking. getInstance reuses the process-wide PromoDiscountManager and creates it under a
 * class lock only when no shared instance has been registered yet.
 */
package com.dortavan.dormi.billing;

import unnamed.BillingTaskManager;
import unnamed.PromoDiscountManager;
import unnamed.PurchaseStatus;

public class BillingProviderImpl {
   public BillingTaskManager       helper;
   public PromoDiscountManager     instance;

   public final PurchaseStatus getStore() {
      return getHelper().getSubscriptionStatus();
   }

   public final BillingTaskManager getHelper() {
      if (helper == null) {
         helper = new BillingTaskManager();
      }
      return helper;
   }

   public final PromoDiscountManager getInstance() {
      if (instance == null) {
         // The volatile field is read first, so an instance that is already published is taken
         // without locking.
         PromoDiscountManager manager = PromoDiscountManager.volatileInstance;
         if (manager == null) {
            synchronized (PromoDiscountManager.class) {
               if (PromoDiscountManager.instance == null) {
                  // the constructor registers the shared instance
                  new PromoDiscountManager();
               }
            }
            // This is read after the lock, so it picks up the instance registered by the
            // constructor, whether this thread or another one ran it.
            manager = PromoDiscountManager.instance;
         }
         instance = manager;
      }
      return instance;
   }

}
