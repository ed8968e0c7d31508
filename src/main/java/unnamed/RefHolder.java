package unnamed;

public final class RefHolder
{

    public Object value;

    public final Object key;

    /**
     * The buffer's state: 1 available for input (as it starts), 2 dequeued for input, 3 ready for
     * output, 4 dequeued for output.
     */
    public int state = 1;


    public RefHolder( final ObjectPool pool, final Object key )
    {
        this.value = pool;
        this.key = key;
    }

}
