package unnamed;

/**
 * Chooses the colors the tab strip draws its selection indicator with. The strip reads them from
 * the ColorsHolder it is given.
 */
public interface TabColorizer {
}
