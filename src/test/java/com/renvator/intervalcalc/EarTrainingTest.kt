package com.renvator.intervalcalc

import app.interval.ui.PerfectStreaks
import android.media.AudioManager
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.interval.ui.EarResultFragment
import app.interval.ui.EmptyFragment
import app.interval.ui.SoundPlayer
import java.time.Duration
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** EarTraining and its grading/question rules, started from the main screen. */
@RunWith(RobolectricTestRunner::class)
class EarTrainingTest {
    private lateinit var ear: EarTraining
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val pool get() = shadowOf(SoundPlayer.soundPool)

    // Semitone (index into `sounds`, 0 = G2) of the natural note on staff step 0..14 (A2 … A4)
    private val nat = listOf(2, 4, 5, 7, 9, 10, 12, 14, 16, 17, 19, 21, 22, 24, 26)

    @Before fun resetStatics() { SoundPlayer.lastStreamId = 0; PerfectStreaks.earTraining = 0 }

    @After fun stopTimer() { if (::ear.isInitialized) ear.timer?.cancel() }

    // As a user: main screen, tap the ear-training button, open the activity it started (laid out)
    private fun open(): EarTraining {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ear_button)!!.performClick()
        ear = Robolectric.buildActivity(EarTraining::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        return ear
    }

    private fun v(id: Int): View = ear.findViewById<View>(id)!!
    private fun click(id: Int) { v(id).performClick(); looper.idle() }
    private fun text(id: Int) = (v(id) as TextView).text.toString()
    private fun str(id: Int, vararg a: Any) = String.format(ear.getString(id), *a)
    private fun plays(res: Int) = pool.getResourcePlaybacks(res).size
    private fun loaded() = pool.notifyResourceLoaded(R.raw.b4, true) // LoadListener sets lastStreamId

    // The button showing this text (▲/▼, back, volume, store buttons have no id)
    private fun button(textId: Int): View {
        val want = ear.getString(textId)
        fun find(v: View): View? = if (v is Button && v.text.toString() == want) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ear.window.decorView)!!
    }

    // Steps note 2 with ▲/▼ to staff step `step`, then taps ♮/♯/♭ for `acc`
    private fun place(step: Int, acc: Int) {
        while (ear.endDegree < step) button(R.string.up).performClick()
        while (ear.endDegree > step) button(R.string.down).performClick()
        click(when (acc) { 1 -> R.id.ear_sharp02; -1 -> R.id.ear_flat02; else -> R.id.ear_natural02 })
    }

    // Raw sound of semitone i counted from G2 (0 = g2 … 27 = as4), independent of the app's list
    private fun rawOf(i: Int): Int {
        val name = listOf("g", "gs", "a", "as", "b", "c", "cs", "d", "ds", "e", "f", "fs")[i % 12] + (2 + (i + 7) / 12)
        return ear.resources.getIdentifier(name, "raw", ear.packageName)
    }

    // Note 2's accidental one semitone off the answer's (a wrong answer of the same degree)
    private fun wrongAcc() = if (ear.accCount < 1) ear.accCount + 1 else 0

    // Name of a unison/4th/5th/octave from its semitones (independent of the app's tables)
    private fun perfectName(degree: Int, semis: Int): String? {
        val base = mapOf(1 to 0, 4 to 5, 5 to 7, 8 to 12)[degree] ?: return null
        return listOf("dd", "d", "P", "A", "AA").getOrNull(semis - base + 2)?.plus(degree)
    }

    // Plays each question (▶) and walks on (Next, "again" after the fifth) until `want` holds
    private fun walkTo(want: () -> Boolean) {
        repeat(300) {
            click(R.id.ear_play)
            if (want()) return
            click(R.id.ear_nextQuestion)
            if (ear.questionIndex == 5) ear.restartEarTraining(v(R.id.ear_frame))
        }
        fail("no such question in 300")
    }

    // Five questions with distinct names, the first loaded and consistent, number 1, answer area hidden
    @Test fun roundSetup() {
        open()
        assertEquals(5, ear.intervalButtons.map { it.intervalName }.toSet().size)
        assertEquals(ear.intervalButtons[0].intervalName, ear.answerText)
        assertEquals(abs(ear.eNoteAnum - ear.endNoteBnum) + 1, ear.currentTone)
        val semis = abs(ear.eNoteAsemi + ear.eAcc1 - ear.eNoteBsemi - ear.accCount)
        assertEquals(perfectName(ear.currentTone, semis), ear.answerText)
        assertEquals(str(R.string.e_number, 1), text(R.id.ear_text1))
        assertEquals(View.INVISIBLE, v(R.id.ear_container2).visibility)
        assertEquals(View.INVISIBLE, v(R.id.ear_container4).visibility)
    }

    // Toast while no sound has loaded; then note 1 at once, note 2 ~1 s later, staff shown
    @Test fun playQuestion() {
        open()
        click(R.id.ear_play)
        assertEquals(ear.getString(R.string.soundLoad), ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, v(R.id.ear_container2).visibility)
        loaded()
        assertNotEquals(0, SoundPlayer.lastStreamId)
        walkTo { ear.eAcc1 != 0 && ear.accCount != 0 }   // both notes carry an accidental
        pool.clearPlayed()
        val first = rawOf(ear.eNoteAsemi + ear.eAcc1)
        val second = rawOf(ear.eNoteBsemi + ear.accCount)
        click(R.id.ear_play)
        assertEquals(1, ShadowToast.shownToastCount())  // no toast once loaded
        assertEquals(1, plays(first))
        assertEquals(if (first == second) 1 else 0, plays(second))
        Thread.sleep(1300)
        assertEquals(if (first == second) 2 else 1, plays(second))
        assertEquals(View.VISIBLE, v(R.id.ear_container2).visibility)
        assertEquals(ear.toneData[ear.eNoteAnum], v(R.id.ear_note1).y)
    }

    // Drag snaps to the band's step, ▲/▼ step and stop at 14/0, ♮/♯/♭ set acc2State and its sign
    @Test fun placeAnswer() {
        open(); loaded(); click(R.id.ear_play)
        val note2 = v(R.id.ear_note2)
        val td = ear.toneData
        val k = if (ear.eNoteAnum == 3) 4 else 3
        val touch = shadowOf(note2).onTouchListener
        touch.onTouch(note2, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, note2.y + 5f, 0))
        touch.onTouch(note2, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0f, td[k] + 1f + 5f, 0))
        assertEquals(td[k], note2.y)
        assertEquals(k, ear.endDegree)
        assertEquals(nat[k], ear.endSemitone)
        assertEquals(View.VISIBLE, v(R.id.ear_textCheck).visibility)
        val acc2 = v(R.id.ear_acc2) as ImageView
        for ((id, state, img) in listOf(Triple(R.id.ear_sharp02, 1, R.drawable.sharp_gray),
                Triple(R.id.ear_flat02, -1, R.drawable.flat_gray), Triple(R.id.ear_natural02, 0, R.drawable.natural_gray))) {
            click(id)
            assertEquals(state, ear.acc2State)
            assertEquals(img, shadowOf(acc2.drawable).createdFromResId)
            assertEquals(if (state == 0) View.INVISIBLE else View.VISIBLE, acc2.visibility)
        }
        repeat(20) { button(R.string.up).performClick() }
        assertEquals(listOf(14, 26, td[14]), listOf(ear.endDegree, ear.endSemitone, note2.y))
        button(R.string.down).performClick()
        assertEquals(listOf(13, 24, td[13]), listOf(ear.endDegree, ear.endSemitone, note2.y))
        repeat(20) { button(R.string.down).performClick() }
        assertEquals(listOf(0, 2, td[0]), listOf(ear.endDegree, ear.endSemitone, note2.y))
    }

    // The exact answer is right (ding, counted once), the staff shows the answer; a wrong one names
    // the user's interval, vibrates on the first check only and offers playUserInterval
    @Test fun checkAnswer() {
        open(); loaded(); click(R.id.ear_play)
        place(ear.endNoteBnum, ear.accCount)
        pool.clearPlayed()
        click(R.id.ear_textCheck)
        assertEquals(ear.getString(R.string.e_right01), text(R.id.ear_resultText))
        assertEquals(View.VISIBLE, v(R.id.ear_container4).visibility)
        assertEquals(1, plays(R.raw.ding_dong))
        assertEquals(1, ear.correctFirstTry)
        click(R.id.ear_staffCheck)
        assertEquals(1, plays(R.raw.ding_dong))
        assertEquals(1, ear.correctFirstTry)
        assertEquals(View.VISIBLE, v(R.id.ear_staff2).visibility)
        assertEquals(ear.toneData[ear.eNoteAnum], v(R.id.ear2b_note1).y)
        assertEquals(ear.toneData[ear.endNoteBnum], v(R.id.ear2b_note2).y)

        click(R.id.ear_nextQuestion); click(R.id.ear_play)
        val wrong = wrongAcc()
        place(ear.endNoteBnum, wrong)
        click(R.id.ear_textCheck)
        val vib = shadowOf(ear.getSystemService(Vibrator::class.java))
        assertTrue(vib.isVibrating)
        val semis = abs(ear.eNoteAsemi + ear.eAcc1 - nat[ear.endNoteBnum] - wrong)
        assertEquals(str(R.string.e_wrong, perfectName(ear.currentTone, semis)!!), text(R.id.ear_resultText))
        assertEquals(View.VISIBLE, v(R.id.playUserInterval).visibility)
        assertEquals(1, ear.correctFirstTry)
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(vib.isVibrating)
        click(R.id.ear_textCheck)
        assertFalse(vib.isVibrating)
    }

    // PlayUserInterval plays note 1 (with its accidental) at once and the user's note 2 ~1 s later
    @Test fun playOwnInterval() {
        open(); loaded()
        walkTo { ear.eAcc1 != 0 }
        val step = ear.endNoteBnum
        val acc = if (ear.accCount == 0) 1 else -ear.accCount   // wrong, with an accidental
        place(step, acc)
        click(R.id.ear_textCheck)
        pool.clearPlayed()
        val first = rawOf(ear.eNoteAsemi + ear.eAcc1)
        val second = rawOf(nat[step] + acc)
        click(R.id.playUserInterval)
        assertEquals(1, plays(first))
        assertEquals(if (first == second) 1 else 0, plays(second))
        Thread.sleep(1300)
        assertEquals(if (first == second) 2 else 1, plays(second))
    }

    // Next resets the answer area and numbers on; after the fifth the result shows the first-try
    // count (stars, comment, clap, streak); "again" starts a new round
    @Test fun nextQuestionResultAndRestart() {
        open(); loaded()
        PerfectStreaks.earTraining = 5
        for (q in 0..4) {
            click(R.id.ear_play)
            place(ear.endNoteBnum, ear.accCount)
            click(R.id.ear_textCheck)
            if (q == 4) pool.clearPlayed()
            click(R.id.ear_nextQuestion)
            if (q == 4) break
            for (id in listOf(R.id.ear_container2, R.id.ear_container4, R.id.ear_textCheck, R.id.ear_acc2))
                assertEquals(View.INVISIBLE, v(id).visibility)
            assertEquals(ear.toneData[7], v(R.id.ear_note1).y)
            assertEquals(ear.toneData[7], v(R.id.ear_note2).y)
            assertEquals(listOf(0, 0, 7), listOf(ear.acc1Index, ear.acc2State, ear.endDegree))
            assertEquals(str(R.string.e_number, q + 2), text(R.id.ear_text1))
            assertEquals(ear.intervalButtons[q + 1].intervalName, ear.answerText)
            val label = if (q == 3) R.string.goResult2 else R.string.goResult1
            assertEquals(ear.getString(label), text(R.id.ear_nextQuestion))
        }
        assertTrue(ear.supportFragmentManager.findFragmentById(R.id.ear_frame) is EarResultFragment)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(5f, (v(R.id.ear_ratingBar) as RatingBar).rating)
        assertEquals(str(R.string.result_comment1, 5), text(R.id.ear_result_comment1))
        assertEquals(View.VISIBLE, v(R.id.ear_congratulation).visibility)
        assertEquals(1, plays(R.raw.clap5))
        assertEquals(6, PerfectStreaks.earTraining)

        val old = ArrayList(ear.intervalButtons)
        click(R.id.ear_testButton)
        assertTrue(ear.supportFragmentManager.findFragmentById(R.id.ear_frame) is EmptyFragment)
        assertEquals(0, ear.correctFirstTry)
        assertEquals(str(R.string.e_number, 1), text(R.id.ear_text1))
        assertEquals(ear.getString(R.string.goResult1), text(R.id.ear_nextQuestion))
        assertNotEquals(old, ear.intervalButtons)
        assertEquals(5, ear.intervalButtons.map { it.intervalName }.toSet().size)
        assertEquals(ear.intervalButtons[0].intervalName, ear.answerText)

        // Second round: right first try on 1–3, right only on the second try on 4, wrong on 5 → 3
        for (q in 0..4) {
            click(R.id.ear_play)
            if (q >= 3) { place(ear.endNoteBnum, wrongAcc()); click(R.id.ear_textCheck) }
            if (q <= 3) { place(ear.endNoteBnum, ear.accCount); click(R.id.ear_textCheck) }
            if (q == 4) pool.clearPlayed()
            click(R.id.ear_nextQuestion)
        }
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(3f, (v(R.id.ear_ratingBar) as RatingBar).rating)
        assertEquals(str(R.string.result_comment1, 3), text(R.id.ear_result_comment1))
        assertEquals(View.GONE, v(R.id.ear_congratulation).visibility)
        assertEquals(1, plays(R.raw.star3s))
        assertEquals(0, PerfectStreaks.earTraining)
    }

    // The promo cycles, opens the store only after >6 loaded questions and 4 taps; store
    // buttons, volume; leaving (back button / go_MainActivity) shows the loaded ad and finishes
    @Test fun promoStoreVolumeAndLeave() {
        open(); loaded()
        val ads = v(R.id.ear_ads_image123) as ImageView
        for ((t1, t2) in listOf(R.string.ads_a01 to R.string.ads_a02, R.string.ads_a05 to R.string.ads_a06,
                R.string.ads_a07 to R.string.ads_a08, R.string.ads_a03 to R.string.ads_a04)) {
            val before = ads.drawable
            click(R.id.ear_ads_image123)
            assertEquals(listOf(ear.getString(t1), ear.getString(t2)), listOf(text(R.id.ear_const2_1t), text(R.id.ear_const2_2)))
            assertNotEquals(before, ads.drawable)
        }
        assertNull(shadowOf(ear).nextStartedActivity)
        click(R.id.ear_play)
        repeat(5) { click(R.id.ear_nextQuestion) }
        click(R.id.ear_testButton)                   // 6 questions loaded
        click(R.id.ear_ads_image123)
        assertNull(shadowOf(ear).nextStartedActivity)
        click(R.id.ear_nextQuestion)                 // 7
        click(R.id.ear_ads_image123)
        assertEquals("market://details?id=com.example.intervalcalcpro", shadowOf(ear).nextStartedActivity.dataString)
        button(R.string.buy_plus).performClick()
        assertEquals("market://details?id=com.example.musicintervalappplus", shadowOf(ear).nextStartedActivity.dataString)
        button(R.string.buy_pro).performClick()
        assertEquals("market://details?id=com.example.intervalcalcpro", shadowOf(ear).nextStartedActivity.dataString)
        val audio = ear.getSystemService(AudioManager::class.java)
        val vol = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        button(R.string.volume).performClick()
        assertEquals(vol + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(ear.interstitialAd.isLoaded)
        ear.onBackPressed()
        assertFalse(ear.interstitialAd.isLoaded)
        assertTrue(ear.isFinishing)

        ear.timer?.cancel()
        open(); loaded()
        click(R.id.ear_play)
        repeat(5) { click(R.id.ear_nextQuestion) }
        click(R.id.ear_testButton)
        assertTrue(ear.interstitialAd.isLoaded)
        button(R.string.back).performClick()         // go_MainActivity
        assertFalse(ear.interstitialAd.isLoaded)
        assertTrue(ear.isFinishing)
    }

    // Question rules over many rounds: degrees 1/4/5/8 only, name = semitone distance (P1 P4 A4 d5 P5 P8),
    // five distinct names, no ♭ on step 0, ♯ on step 14, nor B♯/E♯/C♭/F♭
    @Test fun generatedQuestionsFollowTheRules() {
        open()
        val odd = setOf(1 to 1, 4 to 1, 8 to 1, 11 to 1, 2 to -1, 5 to -1, 9 to -1, 12 to -1, 0 to -1, 14 to 1)
        repeat(300) {
            assertEquals(5, ear.intervalButtons.map { it.intervalName }.toSet().size)
            for (q in ear.intervalButtons) {
                val degree = abs(q.noteA.tone - q.noteB.tone) + 1
                assertEquals("$q", degree, q.dosu)
                assertEquals("$q", listOf(nat[q.noteA.tone], nat[q.noteB.tone]), listOf(q.noteA.semitone, q.noteB.semitone))
                val semis = abs(q.noteA.semitone + q.accidental1 - q.noteB.semitone - q.accidental2)
                assertEquals("$q", perfectName(degree, semis), q.intervalName)
                assertTrue("$q", q.intervalName in setOf("P1", "P4", "A4", "d5", "P5", "P8"))
                assertFalse("$q", (q.noteA.tone to q.accidental1) in odd || (q.noteB.tone to q.accidental2) in odd)
            }
            ear.restartEarTraining(v(R.id.ear_frame)); looper.idle()
        }
    }

    // Naming uses both accidentals: note 2 on note 1's step with note 1's accidental is P1, else A1/AA1
    @Test fun intervalNameUsesBothAccidentals() {
        open(); loaded()
        walkTo { ear.eAcc1 != 0 }
        for ((acc, name) in listOf(ear.eAcc1 to "P1", 0 to "A1", -ear.eAcc1 to "AA1")) {
            place(ear.eNoteAnum, acc)
            click(R.id.ear_textCheck)
            assertEquals(name, ear.intervalName)
            if (name != ear.answerText) assertEquals(str(R.string.e_wrong, name), text(R.id.ear_resultText))
        }
    }

    // Same pitches spelled on the neighbouring step are right (counted once per question) with the
    // message the code gives the name pair; A4↔d5 says e_right02 only for a B♯/E♯/C♭/F♭ spelling
    @Test fun enharmonicSpellingsAreRight() {
        open(); loaded()
        val fix = mapOf("P1/d2" to R.string.e_fix_d2_p1, "P4/A3" to R.string.e_fix_A3_p4, "P4/dd5" to R.string.e_fix_dd5_p4,
            "A4/AA3" to R.string.e_fix_AA3_A4, "d5/dd6" to R.string.e_fix_dd6_d5, "P5/AA4" to R.string.e_fix_AA4_p5,
            "P5/d6" to R.string.e_fix_d6_p5, "P8/A7" to R.string.e_fix_A7_p8, "P8/d9" to R.string.e_fix_d9_p8)
        val seen = HashSet<String>()
        walkTo {
            val counted = ear.correctFirstTry
            pool.clearPlayed()
            for (step in listOf(ear.endNoteBnum - 1, ear.endNoteBnum + 1)) {
                val acc = nat[ear.endNoteBnum] + ear.accCount - (nat.getOrNull(step) ?: 99)
                if (acc !in -1..1) continue
                place(step, acc)
                click(R.id.ear_textCheck)
                val pair = ear.answerText + "/" + ear.intervalName
                val unusual = acc == 1 && step in listOf(1, 4, 8, 11) || acc == -1 && step in listOf(2, 5, 9, 12)
                val msg = fix[pair] ?: if (pair == "A4/d5" || pair == "d5/A4") {
                    if (unusual) R.string.e_right02 else R.string.e_right01
                } else { fail("unexpected pair $pair"); 0 }
                assertEquals(pair, ear.getString(msg), text(R.id.ear_resultText))
                assertEquals(pair, counted + 1, ear.correctFirstTry)
                assertEquals(pair, 1, plays(R.raw.ding_dong))
                seen += pair
            }
            (seen.contains("A4/d5") || seen.contains("d5/A4")) && seen.size >= 4
        }
    }
}
