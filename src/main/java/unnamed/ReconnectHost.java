package unnamed;

/**
 * The screen a ReconnectClickListener acts for: it gives the activity whose mic settings are
 * applied again.
 */
public interface ReconnectHost {
    androidx.appcompat.app.a getActivity();
}
