// Stand-in for an internal interface of the Google Mobile Ads SDK (not available here), under the
// name the app calls: Q() gives the ad metadata bundle. No ads, no network.
package a.c.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface nc2 {
    Bundle Q() throws RemoteException;
}
