package unnamed;

/**
 * Marks a layout that shows a piece of content inside a host view (such as a bar's content).
 */
public interface ContentLayout {
}
