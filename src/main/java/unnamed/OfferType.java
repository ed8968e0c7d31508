/*
 * Kinds of offer, with NONE standing for no offer.
 */
package unnamed;

public enum OfferType {
    PROMOCODE,
    REFERRALS,
    LIMITED_OFFER,
    NONE
}
