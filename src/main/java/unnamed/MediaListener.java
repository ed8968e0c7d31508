package unnamed;

/**
 * This combines HasPresenter and Callback and adds no methods of its own.
 */
public interface MediaListener extends HasPresenter, Callback
{
}
