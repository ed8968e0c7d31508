package unnamed;

public enum CaptureMode {

    OFF,
    STANDBY,
    CAPTURE;

    /**
     * compares this <i>CaptureMode</i> state with another
     *
     * @param _other the other state to compare
     * @return 1 if this state is lower, 2 if it is higher, 0 if both are equal
     */
    public final int compareState(CaptureMode _other) {
        if (ordinal() < _other.ordinal())
            return 1;
        if (ordinal() > _other.ordinal())
            return 2;

        return 0;
    }

}
