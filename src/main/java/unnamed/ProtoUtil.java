package unnamed;

/**
 * Helpers for the app's small enums that are stored as plain ints, and string building.
 * <p>
 * Such an int holds the constant's ordinal plus one, and 0 stands for null: the ordinal helpers
 * ({@link #ordinal(int)} and the same function under its other names) give value - 1 and throw
 * NullPointerException for 0. The message classes switch on them with the generated-message
 * method ordinals 0..6, so a runtime calls them with the method's ordinal plus one.
 */
public final class ProtoUtil {
    private ProtoUtil() {
    }

    // ---- ordinal of an int-stored enum value ----

    /** Ordinal of the stored value; 0 (null) throws NullPointerException. */
    public static int ordinal(final int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int ordinalOf(final int value) {
        return ordinal(value);
    }

    public static int toIndex(final int value) {
        return ordinal(value);
    }

    public static int toOrdinal(final int value) {
        return ordinal(value);
    }

    public static int normalize(final int value) {
        return ordinal(value);
    }

    public static int methodIndex(final int value) {
        return ordinal(value);
    }

    public static int methodKind(final int value) {
        return ordinal(value);
    }

    public static int methodOrdinal(final int value) {
        return ordinal(value);
    }

    public static int getMethodKind(final int value) {
        return ordinal(value);
    }

    public static int getMethodNumber(final int value) {
        return ordinal(value);
    }

    public static int getMethodToInvoke(final int value) {
        return ordinal(value);
    }

    public static int caseIndex(final int value) {
        return ordinal(value);
    }

    public static int q(final int value) {
        return ordinal(value);
    }

    public static int classify(final int value) {
        return ordinal(value);
    }

    public static int modeOf(final int value) {
        return ordinal(value);
    }

    public static int stateIndex(final int value) {
        return ordinal(value);
    }

    public static int slotIndex(final int value) {
        return ordinal(value);
    }

    public static int codecTypeOf(final int value) {
        return ordinal(value);
    }

    /** Hash of a stored value (0 is null and is not passed). */
    public static int hash(final int value) {
        return value;
    }

    /** Whether two stored values are the same constant. */
    public static boolean isDayMatch(final int a, final int b) {
        return a == b;
    }

    /** The stored values of an enum with count constants: 1..count. */
    public static int[] ordinals(final int count) {
        final int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] valuesFor(final int count) {
        return ordinals(count);
    }

    public static int[] createTypeArray(final int count) {
        return ordinals(count);
    }

    // ---- names of the int-stored enums ----

    /** Product type names, as they start a product id ("lifetime_disc_20"). */
    private static final String[] PRODUCT_TYPES = {"lifetime", "annual", "monthly"};

    /** Name of a product type value (1 lifetime, 2 annual, 3 monthly). */
    public static String nameOf(final int type) {
        return PRODUCT_TYPES[ordinal(type)];
    }

    /** Whether the product type is a subscription (annual or monthly). */
    public static boolean isSubscriptionType(final int type) {
        return ordinal(type) > 0;
    }

    /**
     * Whether the product type has discounted products ("annual_disc_20"): lifetime and annual
     * have, monthly has none (the discount card offers only those two).
     */
    public static boolean hasDiscountProducts(final int type) {
        return ordinal(type) < 2;
    }

    /** Name of a stored value for log lines: the product type, or the number for others. */
    public static String describe(final int value) {
        if (value > 0 && value <= PRODUCT_TYPES.length) {
            return nameOf(value);
        }
        return String.valueOf(value);
    }

    private static final String[] FILTER_TYPES = {"LPF", "HPF", "BPF", "NOTCH", "PEQ", "LSH", "HSH"};

    /** Name of a BiquadFilter type value (1 low pass ... 7 high shelf). */
    public static String typeName(final int type) {
        return FILTER_TYPES[ordinal(type)];
    }

    private static final String[] PAID_STATUS = {"PAID", "NOT_PAID", "UNKNOWN"};

    /** Name of a paid status (1 PAID, 2 NOT_PAID, 3 UNKNOWN), as sent to companion apps. */
    public static String statusName(final int status) {
        return PAID_STATUS[ordinal(status)];
    }

    /** Buffer reference state for log lines: its stored number, "null" for 0. */
    public static String stateName(final int state) {
        return state == 0 ? "null" : String.valueOf(state);
    }

    /**
     * Stored names of the new-user credit award types 1..4 (preference "credit_type"); only 3 and
     * 4 carry credits.
     */
    private static final String[] CREDIT_TYPES = {
            "NEW_USER_CREDIT_AWARD_NONE",
            "NEW_USER_CREDIT_AWARD_TYPE_2",
            "NEW_USER_CREDIT_AWARD_TYPE_3",
            "NEW_USER_CREDIT_AWARD_TYPE_4",
    };

    /** Stored value of a credit type name; an unknown name throws IllegalArgumentException. */
    public static int parseCreditType(final String name) {
        for (int i = 0; i < CREDIT_TYPES.length; i++) {
            if (CREDIT_TYPES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No enum constant NewUserCreditAward." + name);
    }

    /** Stored name of a credit type value, the inverse of {@link #parseCreditType(String)}. */
    public static String creditTypeName(final int type) {
        return CREDIT_TYPES[ordinal(type)];
    }

    // ---- string building ----

    public static void fail(final String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static String concat(final String a, final String b) {
        return a + b;
    }

    public static String concat(final String a, final String b, final String c) {
        return a + b + c;
    }

    public static String concatThree(final String a, final String b, final String c) {
        return a + b + c;
    }

    public static String join(final String a, final Object b, final String c) {
        return a + b + c;
    }

    /** Appends the two texts to the builder and returns the whole text. */
    public static String concat(final StringBuilder sb, final String a, final String b) {
        return sb.append(a).append(b).toString();
    }

    /** prefix + value + suffix. */
    public static String concat(final int value, final String prefix, final String suffix) {
        return prefix + value + suffix;
    }

    public static String concatIndex(final int value, final String prefix, final String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value + suffix, as a builder to append more to. */
    public static StringBuilder format(final int value, final String prefix, final String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /** prefix + value + suffix, e.g. "" + 5 + " is not supported for ML-KEM". */
    public static String h(final int value, final String prefix, final String suffix) {
        return prefix + value + suffix;
    }
}
