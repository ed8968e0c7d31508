package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.dortavan.dormi.ipc.SiblingGroupBean;

/**
 * The companion interface a sibling app serves on the action
 * "com.dortavan.dormi.ipc.BIND_COMPANION".
 */
public interface IDormiCompanion extends IInterface {
    String DESCRIPTOR = "com.dortavan.dormi.ipc.IDormiCompanion";

    /** The sibling's pairing group, or null when it has none. */
    SiblingGroupBean readSiblingGroup() throws RemoteException;
}
