/*
 * Bound service that hands every client the single binder stub created with the service. It offers
 * two checks for incoming binder calls, both of which throw SecurityException on failure. The
 * first requires that the caller holds the BIND_HUB permission. The second requires that the
 * calling uid maps to a known sibling package, and it returns that package's name.
 */
package com.dortavan.dormi.ipc;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import unnamed.DormiHubStub;
import unnamed.Logger2;
import unnamed.SiblingApps;

public class DormiHubService extends Service {
   public final DormiHubStub binder;

   @SuppressWarnings("WeakerAccess")
   public DormiHubService() {
      new Logger2(DormiHubService.class);
      // The stub is given this service so it can reach the checks below.
      binder = new DormiHubStub(this);
   }

   @Override
   public final IBinder onBind(Intent intent) {
      return binder;
   }

   /**
    * This checks the uid of the current binder caller, so it has to run while an incoming call is
    * being handled.
    */
   public final void enforceBindHubPermission() {
      enforceCallingPermission("com.dortavan.dormi.permission.BIND_HUB",
            "companion-ipc: caller lacks BIND_HUB permission");
   }

   public final String getCallingSiblingPackage() {
      // A uid can be shared by several packages, so each package under it is tried, and the first
      // one that matches a sibling is returned.
      final int uid = Binder.getCallingUid();
      String[] packages = null;
      PackageManager pm = getPackageManager();
      if (pm != null)
         packages = pm.getPackagesForUid(uid);
      if (packages == null || packages.length == 0) {
         throw new SecurityException(
               "companion-ipc: no packages for uid " + uid);
      }
      for (String p : packages) {
         final String[] siblings = SiblingApps.KNOWN_SIBLING_PACKAGES;
         // Entries 0 and 1 of the sibling list are compared.
         for (int i = 0; i < 2; i++) {
            if (siblings[i].equals(p))
               return p;
         }
      }
      throw new SecurityException("companion-ipc: caller uid " + uid
            + " is not a known sibling");
   }

   public static final int defaultFlags;

   static {
      defaultFlags = 0;
   }
}
