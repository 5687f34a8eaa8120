// Stand-in for an internal class of the Google Mobile Ads SDK (not available here), under the
// name the app calls: logging and a main-thread check, handed on to android.util.Log. Never
// throws. No ads, no network.
package c.e.b;

import android.os.Looper;
import android.util.Log;

public final class b_2 {
    private static final String TAG = "Ads";

    private b_2() {
    }

    /** Warning with its cause. */
    public static void C2(String message, Throwable th) {
        Log.w(TAG, message, th);
    }

    /** Main-thread check: logs the message when not called on the main looper. */
    public static void e(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e(TAG, message);
        }
    }

    /** Information. */
    public static void E2(String message) {
        Log.i(TAG, message);
    }

    /** Error with its cause. */
    public static void q2(String message, Throwable th) {
        Log.e(TAG, message, th);
    }
}
