package unnamed;

/**
 * State of secret retrieval.
 */
public enum SecretState {
  /** Secret is currently being retrieved. */
  RETRIEVING_SECRET,
  /** Secret successfully retrieved. */
  SECRET_RETRIEVED,
  /** Failed to retrieve secret. */
  FAILED
}
