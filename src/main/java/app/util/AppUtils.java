/*
 * Static helpers shared by the app's screens. They cover null-checked reads of EarTraining's tone
 * list, lookups of MainActivity views whose visibility they then set, reading a binder interface
 * from a Parcel, and short string-building routines. The null checks go through Kotlin's
 * Intrinsics, so a null value throws at once with the caller's message.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import c.e.b.b_2;

import com.renvator.intervalcalc.EarTraining;
import com.renvator.intervalcalc.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AppUtils {

    /**
     * Returns toneData[index] after checking it against null with message. A null toneData throws
     * Intrinsics' uninitialized-property exception with the field name.
     */
    public static Object getTone(EarTraining training, int index, String message) {
        ArrayList<Float> toneData = training.toneData;
        if (toneData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toneData");
            throw null;
        }

        // get throws IndexOutOfBoundsException for an index outside 0 to size - 1.
        Object tone = toneData.get(index);
        Intrinsics.checkExpressionValueIsNotNull(tone, message);
        return tone;
    }

    public static int sumLength(String str, int i) {
        // String.valueOf turns a null str into "null", so sumLength(null, 2) is 6, while
        // sumLength("abc", 2) is 5.
        return String.valueOf(str).length() + i;
    }

    public static RemoteException newRemoteException(String str, Throwable th) {
        b_2.q2(str, th);
        // The returned exception carries no message or cause. str and th go only to b_2.q2.
        return new RemoteException();
    }

    public static void setTextFromResource(TextView textView, String str, EarTraining earTraining, int i) {
        Intrinsics.checkExpressionValueIsNotNull(textView, str);
        textView.setText(earTraining.getString(i));
    }

    public static void setViewVisibility(MainActivity mainActivity, int i, String str, int i2) {
        // The view comes from the activity's findCachedViewById. A null result throws with str as
        // the message before setVisibility is called.
        View findViewById = mainActivity.findCachedViewById(i);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, str);
        findViewById.setVisibility(i2);
    }

    public static void setTwoViewsVisibility(MainActivity mainActivity, int i, String str, int i2, int i3, String str2, int i4) {
        // The first view's visibility is set before the second view is looked up, so a failed
        // second check still leaves the first change in place.
        View findViewById = mainActivity.findCachedViewById(i);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, str);
        findViewById.setVisibility(i2);
        View findViewById2 = mainActivity.findCachedViewById(i3);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, str2);
        findViewById2.setVisibility(i4);
    }

    public static a.c.b.a.c.a_2 readBinderInterface(Parcel parcel) {
        a.c.b.a.c.a_2 binderInterface = a.c.b.a.c.a_2.a_3.I0(parcel.readStrongBinder());
        // The parcel is recycled once its binder is read, so the caller must not use it again.
        parcel.recycle();
        return binderInterface;
    }

    public static String concatWithInt(int a, String b, int c) {
        // The int given to StringBuilder is only its starting capacity and never appears in the
        // text. For example, concatWithInt(16, "x", 3) returns "x3".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatTwoStrings(int a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatThreeStrings(int a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static StringBuilder newStringBuilder(String a) {
        return new StringBuilder().append(a);
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder logData, String line) {
        // Appends the parser's position description and then line to logData, changing the
        // caller's builder, and returns the whole accumulated text.
        return logData.append(parser.getPositionDescription()).append(line).toString();
    }

    public static StringBuilder concatFourStrings(int a, String b, String c, String d, String e) {
        // Returns the builder itself rather than a String, so the caller can keep appending.
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
