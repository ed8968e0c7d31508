/*
 * Declares an enum with a single constant, CHACHA20, implementing CodedEnum.
 */
package unnamed;

public enum AeadCipher implements CodedEnum {
    CHACHA20;

    AeadCipher() {
    }
}
