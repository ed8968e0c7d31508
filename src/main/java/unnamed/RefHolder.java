package unnamed;

public final class RefHolder
{

    public Object value;

    public final Object key;

    /**
     * Starts at 1 because the creator holds the first reference.
     */
    public int refCount = 1;


    public RefHolder( final ObjectPool pool, final Object key )
    {
        this.value = pool;
        this.key = key;
    }

}
