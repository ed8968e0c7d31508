package unnamed;

/**
 * Callback that can also register ConsentState listeners.
 */
public interface ListenerRegistry extends Callback
{
    public abstract void addListener(ConsentState s);

}
