package unnamed;

/**
 * Small text helpers for messages.
 */
public abstract class Texts {

    /** @return prefix, the value and suffix joined, e.g. "'bitLength' 128 not supported" */
    public static String surround(final Object value, final String prefix, final String suffix) {
        return prefix + value + suffix;
    }
}
