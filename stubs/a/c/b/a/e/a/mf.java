// Stand-in for an internal class of the Google Mobile Ads SDK (not available here), under the
// name the app calls: the adapter's listener, whose target a receives the metadata bundle
// through T(Bundle). No ads, no network.
package a.c.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

public class mf {
    public interface Target {
        void T(Bundle metadata) throws RemoteException;
    }

    public Target a;

    public mf(Target a) {
        this.a = a;
    }
}
