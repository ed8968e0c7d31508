/*
 * Builds one BillingFragmentFactoryImpl by reflection when this class is first loaded and shares
 * it as a constant. If construction throws, the error is logged and the constant is null, so
 * readers must handle null.
 */
package unnamed;

import com.dortavan.dormi.ui.fragment.BillingFragmentFactoryImpl;

public abstract class BillingFragmentFactoryHolder {
    public final static BillingFragmentFactoryImpl billingFragmentFactory;
    static {
        BillingFragmentFactoryImpl fab;
        try {
            fab = BillingFragmentFactoryImpl.class.getDeclaredConstructor().newInstance();
        } catch (final Exception e) {
            Logger3.error("BillingFragmentFactoryImpl not found for this flavor", e);
            fab = null;
        }
        billingFragmentFactory = fab;
    }
}
