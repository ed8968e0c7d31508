package unnamed;

/**
 * Exception that refers to the fragment it concerns.
 */
public final class FragmentStateException extends RuntimeException
{
  public final BaseFragment fragment;

  public FragmentStateException(BaseFragment f, String msg)
  {
    super(msg);
    // Keeps the fragment so a handler can tell which one the message concerns.
    this.fragment = f;
  }
}
