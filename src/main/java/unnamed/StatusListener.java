package unnamed;

public interface StatusListener extends ListenerBase {
    void onError(String message);
    void onWarning(String message);
}
