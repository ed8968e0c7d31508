package unnamed;

/**
 * The kinds of discount offer dialog. Only OFFER1 (ordinal 0) has a dialog; the name is saved in
 * the dialog's state and read back with valueOf.
 */
public enum DiscountOfferType {
    OFFER1
}
