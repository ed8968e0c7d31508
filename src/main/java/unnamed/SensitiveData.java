package unnamed;

import javax.security.auth.Destroyable;

/** marker interface for objects that can be destroyed. */
public interface SensitiveData extends Destroyable {}
