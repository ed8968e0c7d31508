/*
 * Marker interface extending Future without adding any members.
 */
package unnamed;

import java.util.concurrent.Future;

public interface TaskFuture extends Future {}
