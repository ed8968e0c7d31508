/*
 * Serves the hub's binder interface. onTransact checks the interface token on user call codes,
 * answers interface-descriptor queries, and dispatches eight call codes to DormiHubService,
 * SiblingRegistry, app settings and the paid-status broadcaster. Every call case runs the
 * service's bind-hub permission check before writing anything to the reply, then writes the
 * no-exception header and its result. Codes 5 to 8 work for the calling sibling package, and codes
 * 7 and 8 add or remove listener callbacks in the registry. Unrecognised codes go to Binder's
 * default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ipc.DormiHubService;
import com.dortavan.dormi.ipc.PrimaryPaidBean;

import java.util.ArrayList;

public final class DormiHubStub extends Binder implements IInterface {
    public final DormiHubService service;

    public DormiHubStub(DormiHubService service) {
       this.service = service;
       // Registers this object as the local implementation of the descriptor, so
       // queryLocalInterface on this binder returns it for in-process callers.
       this.attachInterface(this, "com.dortavan.dormi.ipc.IDormiHub");
    }

    @Override
    public final IBinder asBinder() {
       return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
       // user transaction codes range from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION
       if (code >= 1 && code <= 16777215) {
          // enforceInterface throws SecurityException when the caller's token differs from this
          // descriptor, so no call case below runs on a mismatched parcel.
          data.enforceInterface("com.dortavan.dormi.ipc.IDormiHub");
       }

       // INTERFACE_TRANSACTION
       if (code == 1598968902) {
          // Answered before the switch and without any permission check.
          reply.writeString("com.dortavan.dormi.ipc.IDormiHub");
          return true;
       }

       // Stays null unless a listener binder arrives in case 7 or 8.
       GroupRegistryListenerStub listener = null;
       switch (code) {
          case 1: {
             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             reply.writeNoException();
             reply.writeInt(1);
             return true;
          }
          case 2: {
             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             reply.writeNoException();
             reply.writeInt(1001);
             return true;
          }
          case 3: {
             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             // Built from the broadcaster's last known status at the time of the call.
             PrimaryPaidBean bean = new PrimaryPaidBean(PaidStatusBroadcaster.lastStatus);
             reply.writeNoException();
             // The leading 1 marks a non-null parcelable. Flag 1 is PARCELABLE_WRITE_RETURN_VALUE,
             // the way AIDL writes return values.
             reply.writeInt(1);
             bean.writeToParcel(reply, 1);
             return true;
          }
          case 4: {
             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             AppSettings settings = BmApp.settings;
             // Null settings report 0, the same as disabled.
             int enabled = settings != null && settings.ambientTemperatureEnabled ? 1 : 0;
             reply.writeNoException();
             reply.writeInt(enabled);
             return true;
          }
          case 5: {
             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             String callingPackage = service.getCallingSiblingPackage();
             ArrayList siblings = SiblingRegistry.getInstance().snapshot(callingPackage);
             reply.writeNoException();
             int size = siblings.size();
             // The wire format is the count, then for each entry a 1 followed by the parcel, or a
             // 0 for null. For example, [a, null] writes 2, 1, a, 0.
             reply.writeInt(size);

             for (int index = 0; index < size; index++) {
                Parcelable sibling = (Parcelable) siblings.get(index);
                if (sibling != null) {
                   reply.writeInt(1);
                   sibling.writeToParcel(reply, 1);
                } else {
                   reply.writeInt(0);
                }
             }

             return true;
          }
          case 6: {
             // The payload is read before the permission check, in the order the caller wrote it.
             // A null array read from the parcel is passed on as null.
             byte[] payload = data.createByteArray();
             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             String callingPackage = service.getCallingSiblingPackage();
             // register's int result goes back to the caller unchanged. The second argument is
             // always null here.
             int result = SiblingRegistry.getInstance().register(callingPackage, null, payload);
             reply.writeNoException();
             reply.writeInt(result);
             return true;
          }
          case 7: {
             // A null binder leaves listener null, and the call still replies with success without
             // registering anything.
             IBinder binder = data.readStrongBinder();
             if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.dortavan.dormi.ipc.IGroupRegistryListener");
                // An in-process caller gets its own stub back. A remote binder is wrapped in a new
                // stub that holds it as remote.
                if (localInterface != null && localInterface instanceof GroupRegistryListenerStub) {
                   listener = (GroupRegistryListenerStub) localInterface;
                } else {
                   listener = new GroupRegistryListenerStub();
                   listener.remote = binder;
                }
             }

             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             String callingPackage = service.getCallingSiblingPackage();
             SiblingRegistry registry = SiblingRegistry.getInstance();
             // Registration needs both a listener and a known calling package, and the package is
             // stored with the callback.
             if (listener != null && callingPackage != null) {
                registry.callbacks.register(listener, callingPackage);
             }

             reply.writeNoException();
             return true;
          }
          case 8: {
             IBinder binder = data.readStrongBinder();
             if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.dortavan.dormi.ipc.IGroupRegistryListener");
                if (localInterface != null && localInterface instanceof GroupRegistryListenerStub) {
                   listener = (GroupRegistryListenerStub) localInterface;
                } else {
                   listener = new GroupRegistryListenerStub();
                   listener.remote = binder;
                }
             }

             DormiHubService service = this.service;
             int defaultFlags = DormiHubService.defaultFlags;
             service.enforceBindHubPermission();
             service.getCallingSiblingPackage();
             SiblingRegistry registry = SiblingRegistry.getInstance();
             if (listener != null) {
                // unregister receives only the listener, so the calling package plays no part in
                // the removal.
                registry.callbacks.unregister(listener);
             }

             reply.writeNoException();
             return true;
          }
          default:
             // Falls back to Binder, which handles the system codes and returns false for unknown
             // ones.
             return super.onTransact(code, data, reply, flags);
       }
    }
 }
