/*
 * Holds a single discount state and turns it into product ids for purchases. The constructor
 * publishes itself in both static instance fields after Validate.isNull checks that none exists
 * yet, and then reloads a saved offer. discountType is chosen from the referral settings, the
 * referral count and the limited offer's expiry. getProductOffer and getPromoInfo recompute it
 * before reading productItems and promoItems, which must already be loaded.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.ArrayList;

public final class PromoDiscountManager {

  public static volatile PromoDiscountManager volatileInstance;

  public static PromoDiscountManager instance;

  /**
   * While false, findProductId and getProductOffer log a warning and return null.
   */
  public        boolean                                 loaded             = false;
  public  final ArrayList<ProductInfo>                  productItems       = new ArrayList<ProductInfo>();
  public        OfferType                               discountType       = OfferType.NONE;
  public        int                                     referralCount      = 0;
  public        long                                    expiryTime         = 0;
  public        String                                  promoCode;
  /**
   * Each entry pairs a base ProductInfo in first with its discounted ProductInfo in second.
   */
  public  final ArrayList<DiscountInfo>                 promoItems         = new ArrayList<DiscountInfo>();
  public  final Object                                  lock               = new Object();
  public        GroupSecretHandler monthlySubscription;
  public        GroupSecretHandler yearlySubscription;

  public PromoDiscountManager() {
    Object loggerLock = Logger2.lock;
    new Logger2(PromoDiscountManager.class);
    synchronized (PromoDiscountManager.class) {
      Validate.isNull(volatileInstance);
      volatileInstance = this;
      instance = this;
    }
    restore();
  }

  public synchronized void applyPromoCode(String promoCode) {
    if (promoCode == null || promoCode.isEmpty()) {
      this.promoCode = null;
      // An empty code falls back to REFERRALS and then recomputes, which may end at LIMITED_OFFER
      // or NONE. A real code sets PROMOCODE, which updateDiscountType leaves as it is.
      discountType = OfferType.REFERRALS;
      updateDiscountType();
    } else {
      this.promoCode = promoCode;
      discountType = OfferType.PROMOCODE;
    }
  }

  public synchronized void refreshDiscountType() {
    ReferralStore config = BmApp.micConfig;
    if (config.getReferralDiscount() > 0) {
      discountType = OfferType.REFERRALS;
      updateDiscountType();
    } else if (isLimitedOfferActive()) {
      discountType = OfferType.LIMITED_OFFER;
    } else {
      discountType = OfferType.NONE;
    }
  }

  public void updateDiscountType() {
    if (discountType != OfferType.PROMOCODE) {
      OfferType type;
      // Example: a referralCount of 30 with a future expiry beats a referral discount of 20 and
      // gives LIMITED_OFFER, but it does not beat 40, which gives REFERRALS. With referrals
      // disabled the threshold is 0, so an active offer always wins and NONE results otherwise.
      if (isLimitedOfferActive()
          && referralCount > (BmApp.settings.referralsEnabled() ? BmApp.micConfig.getReferralDiscount() : 0)) {
        type = OfferType.LIMITED_OFFER;
      } else if (!BmApp.settings.referralsEnabled()) {
        type = OfferType.NONE;
      } else {
        type = OfferType.REFERRALS;
      }
      if (discountType != type) {
        discountType = type;
      }
    }
  }

  public String findProductId(int productType, int mingAmount) {
    if (!this.loaded) {
      Logger3.logWarning("FixMe: trying to get a productId, while product list has not yet been loaded!");
      return null;
    }
    // For example, an amount of 30 gives the prefix "<name>_disc_30_", with <name> from
    // ProtoUtil.nameOf. The first product in list order with the right type and prefix wins.
    String prefix = ProtoUtil.nameOf(productType) + "_disc_" + mingAmount + "_";
    for (ProductInfo product : productItems) {
      if (product.type == productType) {
        String id = product.productId;
        if (id.startsWith(prefix)) {
          return id;
        }
      }
    }
    // A missing discounted id is expected when the type has no discount products, so only that
    // case returns null without logging an error.
    if (mingAmount != 0 && !ProtoUtil.hasDiscountProducts(productType)) {
      return null;
    }
    Logger3.logError("Unable to find product for prefix=", prefix, ", productType=", ProtoUtil.describe(productType), " in productItems=", productItems);
    return null;
  }

  public ProductDiscount buildDiscountInfo(int type, int mingAmount) {
    ProductDiscount discountInfo;
    // A positive amount yields the base id, looked up with amount 0, plus the discounted id under
    // the current discountType. Zero or a negative amount yields the base id alone with NONE.
    if (mingAmount > 0) {
      discountInfo = new ProductDiscount(findProductId(type, 0), findProductId(type, mingAmount), discountType);
    } else {
      discountInfo = new ProductDiscount(findProductId(type, 0), null, OfferType.NONE);
    }
    return discountInfo;
  }

  public DiscountInfo getPromoInfo() {
    this.updateDiscountType();
    Integer total = null;
    if (OfferType.PROMOCODE == discountType) {
      if (!promoItems.isEmpty()) {
        // The discount comes from the first promo pair's discounted product. It stays null unless
        // the type is PROMOCODE and promoItems is not empty.
        total = ((ProductInfo) promoItems.get(0).second).discount;
      }
    }
    return new DiscountInfo(promoCode, total);
  }

  public PurchaseProductInfo getProductOffer(int productType, Purchase purchase) {
    // A given purchase must be for the requested product type, judged by parsing its first product
    // id.
    Validate.isTrue(
        purchase == null || (ProductInfo.parse((String) purchase.b().get(0))).type == productType);
    if (!this.loaded) {
      Logger3.logWarning("FixMe: trying to get a product, while product lists has not yet been loaded!");
      return null;
    }
    updateDiscountType();
    ProductDiscount idPair;
    // Cases follow the OfferType ordinal: 0 searches promoItems, 1 uses the configured referral
    // discount, 2 uses referralCount and 3 asks for the undiscounted product.
    switch (discountType.ordinal()) {
    case 0:
      idPair = null;
      for (DiscountInfo pair : promoItems) {
        ProductInfo info = (ProductInfo) pair.first;
        if (productType == info.type) {
          idPair = new ProductDiscount(info.productId, ((ProductInfo) pair.second).productId, discountType);
          break;
        }
      }
      if (idPair == null) {
        // With no promo pair for the type, a type without discount products falls back to its
        // plain product; otherwise the offer fails with null.
        if (!ProtoUtil.hasDiscountProducts(productType)) {
          idPair = buildDiscountInfo(productType, 0);
        } else {
          Logger3.logError("FixMe: product mapping not found for ", ProtoUtil.describe(productType), " when promocode=", promoCode);
          return null;
        }
      }
      break;
    case 1:
      idPair = buildDiscountInfo(productType, BmApp.micConfig.getReferralDiscount());
      break;
    case 2:
      idPair = buildDiscountInfo(productType, referralCount);
      break;
    case 3:
      idPair = buildDiscountInfo(productType, 0);
      break;
    default:
      Logger3.logWarning("FixMe: unknown discount type!");
      return null;
    }
    return new PurchaseProductInfo(idPair, productType, purchase);
  }

  /**
   * The limited offer dialog was shown. It is made once, so the offer check on billing screens
   * stops, as it does after a purchase.
   */
  public void onDiscountOfferShown() {
    BmApp.settings.confirmPurchase();
  }

  /**
   * Keeps an accepted limited offer (type, discount and expiry time) in the preferences, so it
   * survives the app's restart within its validity.
   */
  public synchronized void save() {
    BmApp.app.getSharedPreferences("promo_discount", 0).edit()
        .putString("type", discountType.name())
        .putInt("discount", referralCount)
        .putLong("expires", expiryTime)
        .apply();
  }

  /**
   * Reads back what save() kept. A limited offer restored after its expiry is no longer active.
   */
  public synchronized void restore() {
    android.content.SharedPreferences prefs = BmApp.app.getSharedPreferences("promo_discount", 0);
    String type = prefs.getString("type", null);
    if (type != null) {
      // A stored name that OfferType does not define makes valueOf throw IllegalArgumentException.
      discountType = OfferType.valueOf(type);
      referralCount = prefs.getInt("discount", 0);
      expiryTime = prefs.getLong("expires", 0L);
    }
  }

  public boolean isLimitedOfferActive() {
    // Active only for counts of 10, 30, 60 or 80 while the expiry is still ahead in wall-clock
    // milliseconds. For example, 30 with an expiry an hour away is active, while 20 never is.
    return referralCount > 0
        && expiryTime > System.currentTimeMillis()
        && (referralCount == 10 || referralCount == 30 || referralCount == 60 || referralCount == 80);
  }

}
