package unnamed;

public interface AccountResultListener {
    void onResult(AccountResult result);
}
