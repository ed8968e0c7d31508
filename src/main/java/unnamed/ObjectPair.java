package unnamed;

/**
 * Holds two Item references; neither is checked for null.
 */
public final class ObjectPair
{
     public final Item first;
     public final Item second;

     public ObjectPair(Item first, Item second)
     {
          this.first = first;
          this.second = second;
     }
}
