package unnamed;

/**
 * Which way a camera faces. The ordinal is what the video config message carries, so the order
 * must stay BACK, FRONT, OTHER.
 */
public enum Codec {
    BACK,
    FRONT,
    OTHER
}
