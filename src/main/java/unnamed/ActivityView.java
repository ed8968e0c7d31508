package unnamed;

public interface ActivityView extends Lifecycle {
    void refresh();

    void reset2();

    void showMessage(String str);
}
