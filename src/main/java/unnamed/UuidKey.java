package unnamed;

import java.util.UUID;

/**
 * ApiResult that carries a UUID; building it from a UUID always uses code 1.
 */
public final class UuidKey extends ApiResult
{
    public final UUID uuid;

    public UuidKey(UUID value)
    {
        super(1);
        uuid = value;
    }

    /**
     * Any code, with no UUID.
     */
    public UuidKey(int i)
    {
        super(i);
        uuid = null;
    }
}
