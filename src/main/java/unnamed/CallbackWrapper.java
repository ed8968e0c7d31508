/*
 * Serializable back action that calls f() on a wrapped androidx.activity.a target and returns the
 * shared UnitValue. Equality combines the target with a reflection provider chosen by isIp.
 * toString gives a fixed description.
 */
package unnamed;

import androidx.activity.a;

import java.io.Serializable;

public final class CallbackWrapper implements BackAction, Serializable {
    public transient CallbackWrapper self;
    public final byte type;
    public final Object target;
    public final boolean isIp;

    @Override
    public final Object invoke() {
        UnitValue vr = UnitValue.INSTANCE;
        // Type 0, type 1 and any other value all call f() on target and return the shared
        // UnitValue.
        switch (type) {
            case 0:
                ((a) target).f();
                return vr;
            case 1:
            default:
                ((a) target).f();
                return vr;
        }
    }

    public CallbackWrapper(byte type, Object target, boolean isIp) {
        this.type = type;
        this.target = target;
        this.isIp = isIp;
    }

    /**
     * When isIp is true, the fallback provider is used; otherwise a class reference to a is built.
     * A new provider is made on each call, so equals and hashCode rely on the providers' own
     * equality.
     */
    public final ReflectionProvider createReflector() {
        if (isIp) {
            return new KotlinReflectionFallback();
        }
        Class cls2 = a.class;
        return new KotlinClassReference(cls2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof CallbackWrapper) {
            CallbackWrapper otherProxy = (CallbackWrapper) obj;
            // Two wrappers match when their targets are equal (null equals null via
            // Objects.equals) and their providers are equal; type is not compared.
            if (java.util.Objects.equals(target, otherProxy.target) && this.createReflector().equals(otherProxy.createReflector())) {
                return true;
            }
            return false;
        }
        if (obj instanceof CallbackWrapper) {
            CallbackWrapper selfRef = this.self;
            if (selfRef == null) {
                this.self = this;
                selfRef = this;
            }
            return obj.equals(selfRef);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        this.createReflector();
        // The hash uses only the provider, not the target, and equal wrappers always have equal
        // providers, so their hashes match.
        return (((createReflector().hashCode() * 31) + 986734966) * 31) + 1065238079;
    }

    @Override
    public final String toString() {
        // self is transient and is filled lazily with this, so after deserialization it is rebuilt
        // here on first use.
        CallbackWrapper callbackWrapper = this.self;
        if (callbackWrapper == null) {
            this.self = this;
            callbackWrapper = this;
        }
        if (callbackWrapper != this) {
            return callbackWrapper.toString();
        }
        return "function updateEnabledCallbacks (Kotlin reflection is not available)";
    }
}
