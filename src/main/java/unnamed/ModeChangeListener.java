/*
 * On a BillingState change, notifies the registered StateListener first. It then writes the
 * MonitorState derived from the new state into the settings' monitoringState slot, clearing the
 * slot's third element, and calls refreshStates so the updated slot takes effect.
 */
package unnamed;

public final class ModeChangeListener implements EnumChangeListener {

  @Override
  public final void onChanged(Enum old, Enum replacement) {

    BillingState oldState = (BillingState) old;
    BillingState newState = (BillingState) replacement;
    ((StateListener) ServiceLocator.get(StateListener.class)).onStateChanged(oldState, newState);
    MonitoringSettings settings = SettingsCallbackStore.instance;

    MonitorState monitoringState = MonitorState.fromPhase(newState);
    Slot patch = settings.monitoringState;
    patch.third = null;
    patch.second = monitoringState;
    settings.refreshStates();
  }

}
