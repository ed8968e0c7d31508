package unnamed;

public enum PriorityLevel implements CodedEnum {
    LOW(0, 320 * 240, 10),
    MEDIUM(1, 640 * 480, 15),
    HIGH(2, 1280 * 720, 25),
    ;

    /** Number of pixels of the camera size wanted at this quality. */
    public final int pixelCount;
    /** Frames per second wanted at this quality. */
    public final int frameRate;

    PriorityLevel(int value, int pixelCount, int frameRate) {
        this.pixelCount = pixelCount;
        this.frameRate = frameRate;
    }
}
