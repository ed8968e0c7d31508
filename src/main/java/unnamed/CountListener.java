package unnamed;

/**
 * Told when the free monitoring allowance runs low or is used up.
 */
public interface CountListener extends Callback {
    void showFreeAllowanceWarning();

    void showNoMonitoringTimeLeft();
}
