package unnamed;

/**
 * Controller of the app's current mode (child or parent), set up once at start.
 */
public interface ModeController {
    void initialize();
}
