package unnamed;

/**
 * Signals that a feature cannot run because a requirement is missing.
 */
public final class MissingRequirementException extends UnsupportedOperationException
{
  /**
   * The missing requirement.
   */
  public final RolloutInfo requirement;

  public
  MissingRequirementException(RolloutInfo requirement)
  {
    this.requirement = requirement;
  }

  @Override
  public final String getMessage()
  {
    // Built on every call from the requirement's string form. A null requirement gives "Missing
    // null".
    return "Missing " + requirement;
  }
}
