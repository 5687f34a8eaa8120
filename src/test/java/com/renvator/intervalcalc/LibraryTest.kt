/*
 * Runs under Robolectric and checks AdMetadataForwarder and the AppUtils static helpers. The
 * forwarder tests build adapters whose service is a lambda that returns or throws. Their listener
 * lambda collects each delivered bundle into a list, which the tests then count and inspect. The
 * AppUtils test checks each helper against real EarTraining and MainActivity instances, Parcels
 * and an XML pull parser.
 */
package com.renvator.intervalcalc

import a.c.b.a.e.a.ge2
import a.c.b.a.e.a.mf
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Xml
import android.view.View
import android.widget.TextView
import app.ads.AdMetadataForwarder
import app.util.AppUtils
import com.google.ads.mediation.AbstractAdViewAdapter
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * Passing null as service builds an adapter whose holder has no service; every bundle the
     * listener gets is appended to sink.
     */
    private fun adapter(service: a.c.b.a.e.a.nc2?, sink: MutableList<Bundle>) =
        AbstractAdViewAdapter(AbstractAdViewAdapter.AdViewHolder(ge2(service)), mf { sink.add(it) })

    // The ad's metadata bundle reaches the adapter's listener.
    @Test
    fun metadataBundleIsForwardedToTheListener() {
        val metadata = Bundle().apply { putString("k", "v") }
        val received = ArrayList<Bundle>()
        // The service returns this exact instance. Bundle does not override equals, so the
        // assertion below passes only if that same object reaches the listener.
        AdMetadataForwarder(adapter({ metadata }, received)).onAdMetadataChanged()
        assertEquals(listOf(metadata), received)
    }

    // Rules: a failing or missing service sends an empty bundle, a missing listener or
    // ad sends nothing, a failing listener is logged, and a missing manager ends in an NPE.
    @Test
    fun metadataForwardingBranches() {
        val received = ArrayList<Bundle>()
        // Each of these two calls adds one bundle, so the list holds two bundles, both with no
        // keys.
        AdMetadataForwarder(adapter({ throw RemoteException() }, received)).onAdMetadataChanged()
        AdMetadataForwarder(adapter(null, received)).onAdMetadataChanged()
        assertEquals(2, received.size)
        assertTrue(received.all { it.isEmpty })

        // None of the three calls below adds anything, so the count stays at two; the third call
        // must also return without throwing.
        AdMetadataForwarder(AbstractAdViewAdapter(AbstractAdViewAdapter.AdViewHolder(ge2(null)), null)).onAdMetadataChanged()
        AdMetadataForwarder(AbstractAdViewAdapter(null, mf { received.add(it) })).onAdMetadataChanged()
        AdMetadataForwarder(AbstractAdViewAdapter(AbstractAdViewAdapter.AdViewHolder(ge2(null)), mf { throw RemoteException() })).onAdMetadataChanged()
        assertEquals(2, received.size)

        try {
            AdMetadataForwarder(AbstractAdViewAdapter(AbstractAdViewAdapter.AdViewHolder(null), mf { received.add(it) })).onAdMetadataChanged()
            // AssertionError is not a NullPointerException, so it escapes the catch and fails the
            // test when no NPE occurs.
            throw AssertionError("no NPE")
        } catch (expected: NullPointerException) {
        }
    }

    // AppUtils' helpers.
    @Test
    fun appUtilsHelpers() {
        val ear = Robolectric.buildActivity(EarTraining::class.java).setup().get()
        try {
            // toneData is lateinit and is only set further down, so reading it before then throws.
            AppUtils.getTone(ear, 0, "toneData[0]")
            throw AssertionError("toneData is not measured yet")
        } catch (expected: UninitializedPropertyAccessException) {
        }
        // With the list [3, 7], index 1 must yield 7.
        ear.toneData = arrayListOf(3f, 7f)
        assertEquals(7f, AppUtils.getTone(ear, 1, "toneData[1]"))

        val text = TextView(ear)
        AppUtils.setTextFromResource(text, "text", ear, R.string.back)
        assertEquals(ear.getString(R.string.back), text.text.toString())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One call sets two views to different visibilities, each checked separately below.
        AppUtils.setTwoViewsVisibility(main, R.id.left_up, "left_up", View.GONE, R.id.right_up, "right_up", View.INVISIBLE)
        AppUtils.setViewVisibility(main, R.id.smallFrame, "smallFrame", View.GONE)
        assertEquals(View.GONE, main.findViewById<View>(R.id.left_up)!!.visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.right_up)!!.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.smallFrame)!!.visibility)

        val binder = Binder()
        val parcel = Parcel.obtain()
        parcel.writeStrongBinder(binder)
        // The read starts from the parcel's current position, so it is rewound to the binder just
        // written.
        parcel.setDataPosition(0)
        assertSame(binder, AppUtils.readBinderInterface(parcel).asBinder())
        val empty = Parcel.obtain()
        empty.writeStrongBinder(null)
        empty.setDataPosition(0)
        // A null binder written to the parcel reads back as null, not as a wrapper.
        assertNull(AppUtils.readBinderInterface(empty))
        assertTrue(AppUtils.newRemoteException("failed", IllegalStateException()) is RemoteException)

        assertEquals(5, AppUtils.sumLength(null, 1))
        // The leading int argument of the concat helpers does not appear in any of the expected
        // strings.
        assertEquals("x3", AppUtils.concatWithInt(16, "x", 3))
        assertEquals("ab", AppUtils.concatTwoStrings(4, "a", "b"))
        assertEquals("abc", AppUtils.concatThreeStrings(4, "a", "b", "c"))
        // This helper returns a builder rather than a String, so it is appended to and converted
        // before comparing.
        assertEquals("abcd", AppUtils.concatFourStrings(4, "a", "b", "c", "d").append("").toString())
        // next() moves the parser onto the <a> start tag, giving it a position to describe.
        val parser = Xml.newPullParser().apply { setInput(StringReader("<a/>")); next() }
        val log = AppUtils.newStringBuilder("at ")
        val line = AppUtils.appendPositionDescription(parser, log, "!")
        assertTrue(line.startsWith("at ") && line.endsWith("!"))
        // The helper writes into the given builder as well as returning the text, so both must
        // match.
        assertEquals(line, log.toString())
    }
}
