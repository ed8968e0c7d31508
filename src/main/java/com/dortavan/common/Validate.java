/*
 * Assertion helpers: each isTrue, isFalse, notNull and isNull overload returns at once when its
 * condition holds and otherwise hands a message to ProtoUtil.fail, while every illegalState
 * overload throws IllegalStateException unconditionally.
 */
package com.dortavan.common;

import unnamed.ProtoUtil;
import unnamed.StringJoin;

@SuppressWarnings("unused")
public class Validate {
    /**
     * The message goes to ProtoUtil.fail unchanged, with no prefix added, unlike notNull with a
     * message.
     */
    public static void isTrue(final String msg, final boolean expr) {
        if (expr) {
            return;
        } else {
            ProtoUtil.fail(msg);
        }
    }

    public static void isTrue(final boolean expr) {
        isTrue("expected true expression", expr); //NON-NLS
        return;
    }

    public static void isFalse(final String msg, final boolean expr) {
        if (!expr) {
            return;
        } else {
            ProtoUtil.fail(msg);
        }
    }

    public static void isFalse(final boolean expr) {
        isFalse("expected false expression", expr); //NON-NLS
        return;
    }

    public static void notNull(final String msg, final Object obj) {
        if (obj != null) {
            return;
        } else {
            // The caller's msg is appended after a fixed prefix, so notNull("user", null) fails
            // with "unexpected null value passed: user".
            ProtoUtil.fail(StringJoin.concat("unexpected null value passed: ", msg)); //NON-NLS
        }
    }

    public static void notNull(final Object obj) {
        if (obj != null) {
            return;
        } else {
            ProtoUtil.fail("unexpected null value passed"); //NON-NLS
        }
    }

    public static void isNull(final String msg, final Object obj) {
        if (obj == null) {
            return;
        } else {
            ProtoUtil.fail(msg);
        }
    }

    public static void isNull(final Object obj) {
        isNull("unexpected non-null value passed", obj); //NON-NLS
        return;
    }

    /**
     * Declared generic even though it never returns, so a caller can write return
     * Validate.illegalState(); inside a method of any return type and the compiler accepts it.
     */
    public static <T> T illegalState() {
        throw new IllegalStateException("FIXME"); //NON-NLS
    }


    public static <T> T illegalState(final String msg) {
        throw new IllegalStateException(msg);
    }



    public static <T> T illegalState(final Throwable t) {
        throw new IllegalStateException("FIXME", t); //NON-NLS
    }


    public static <T> T illegalState(String msg, final Throwable t) {
        throw new IllegalStateException(msg, t);
    }
}
