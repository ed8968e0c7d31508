package unnamed;

import com.dortavan.dormi.billing.BillingProviderImpl;

/**
 * Holds the app's one billing provider: the billing task queue and the promo/discount manager.
 */
public abstract class BillingManager {
    public static final BillingProviderImpl provider = new BillingProviderImpl();
}
