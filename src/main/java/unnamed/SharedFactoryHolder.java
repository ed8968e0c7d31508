/*
 * Holds one ProtoSerializer that is built when the class initializes.
 */
package unnamed;

public abstract class SharedFactoryHolder {
    public static final ProtoSerializer sharedFactory = new ProtoSerializer();

    static {
        int flags = Flags2.value;
    }
}
