package unnamed;

/**
 * This combines HasPresenter and BaseListener and adds no methods of its own.
 */
public interface MediaListener extends HasPresenter, BaseListener
{
}
