// Stand-in for an internal interface of the Google Mobile Ads SDK (not available here), under the
// name the app calls: an object wrapping an IBinder; a_3.I0 wraps a binder read from a Parcel.
// No ads, no network.
package a.c.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    final class a_3 {
        private a_3() {
        }

        /** Null for a null binder, else an a_2 whose asBinder() is that binder. */
        public static a_2 I0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return () -> binder;
        }
    }
}
