package unnamed;

/**
 * Tells the app that a purchase went through: the running session hears that the premium status
 * changed, so its peers learn the new tier.
 */
public final class PurchaseEvents {
    private PurchaseEvents() {
    }

    public static void notifyPurchased() {
        ((SessionManager3) ServiceLocator.get(SessionManager3.class)).onPremiumChanged();
    }
}
