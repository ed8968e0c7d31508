package unnamed;

/**
 * Told about the phone's call state: off hook (in a call), idle, or ringing.
 */
public interface PhoneCallListener extends Callback {
    void onPhoneOffHook();

    void onPhoneIdle();

    void onPhoneRinging(String trigger);
}
