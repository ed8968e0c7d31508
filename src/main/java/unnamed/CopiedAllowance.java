/*
 * Builds a coded output of kind 2 whose payload map receives every entry of another output's
 * payload; the int constructor ignores its argument and copies from the shared constant marker
 * instead.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CopiedAllowance extends AbstractCodedOutput {
    public CopiedAllowance(int i) {
        this(ConstantMarker.instance);
    }

    public CopiedAllowance(AbstractCodedOutput abstractCodedOutput) {
        super((byte) 2);
        // Dereferencing the source up front makes a null argument fail here with a
        // NullPointerException, before any entry is copied.
        abstractCodedOutput.getClass();
        ((LinkedHashMap) this.payload).putAll((LinkedHashMap) abstractCodedOutput.payload);
    }
}
