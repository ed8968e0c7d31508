package unnamed;

/**
 * Attaches the saved state of a fragment and registers the fragment with {@link MessageFactory}.
 */
public final class FragmentTask extends TaskBase
{
  public final BaseFragment fragment;

  public FragmentTask(BaseFragment f)
  {
    this.fragment = f;
  }

  @Override
  public final void run()
  {
    // Saved state is attached before the fragment is registered.
    fragment.savedStateController.performAttach();
    MessageFactory.register(fragment);
  }
}
