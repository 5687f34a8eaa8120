package com.renvator.intervalcalc

import app.interval.ui.PerfectStreaks
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.interval.ui.EmptyFragment
import app.interval.ui.NoteTable
import app.interval.ui.ResultFragment
import app.interval.ui.SoundPlayer
import com.google.android.gms.ads.InterstitialAd
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The HomeWork quiz, started from the main screen, then the rules it rests on. Private fields are only read. */
@RunWith(RobolectricTestRunner::class)
class HomeWorkTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("dataFile", 0)
    private val opened = mutableListOf<HomeWork>()
    private val keys = "a2 as2 b2 c3 cs3 d3 ds3 e3 f3 fs3 g3 gs3 a3 as3 b3 c4 cs4 d4 ds4 e4 f4 fs4 g4 gs4 a4 as4 b4".split(" ")
    private val dosu by lazy { (1..8).map { id("dosu$it", "id") } }
    private val quality by lazy { "ddim dim min per maj aug aaug".split(" ").map { id("h_$it", "id") } }
    private val signs by lazy { "dflat_home flat_home natural sharp_home dsharp_home".split(" ").map { id(it, "drawable") } }

    @Before fun reset() { PerfectStreaks.quiz = 0; prefs.edit().clear().commit() }
    @After fun stopClocks() = opened.forEach { it.get<Timer?>("timer")?.cancel() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun s(id: Int, vararg args: Any): String = app.getString(id, *args)
    private fun id(name: String, type: String) = app.resources.getIdentifier(name, type, app.packageName)
    private fun played(raw: Int) = shadowOf(SoundPlayer.soundPool).getResourcePlaybacks(raw).size
    private fun labels(n: Int) = "dd d m p M A AA".split(" ").map { s(id("h_$it$n", "string")) }
    @Suppress("UNCHECKED_CAST")
    private fun <T> HomeWork.get(name: String) = HomeWork::class.java.getDeclaredField(name).let { it.isAccessible = true; it.get(this) as T }
    private val HomeWork.q get() = get<HomeWork.IntervalData>("currentInterval")
    private val HomeWork.number get() = abs(q.tNote1Pitch - q.tNote2Pitch) + 1
    private val HomeWork.adLoaded get() = get<InterstitialAd>("interstitialAd").isLoaded
    private val HomeWork.result get() = supportFragmentManager.findFragmentById(R.id.frame)
    private fun HomeWork.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun HomeWork.texts(vararg ids: Int) = ids.map { text(it) }
    private fun HomeWork.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
    private fun HomeWork.bg(id: Int) = shadowOf(findViewById<View>(id)!!.background).createdFromResId
    private fun HomeWork.sign(id: Int) = shadowOf(findViewById<ImageView>(id)!!.drawable).createdFromResId
    private fun HomeWork.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }
    private fun HomeWork.clickText(res: Int) {   // the buttons without an id
        val found = ArrayList<View>().also { window.decorView.findViewsWithText(it, s(res), View.FIND_VIEWS_WITH_TEXT) }
        found.single { (it as TextView).text.toString() == s(res) }.performClick(); idle()
    }
    private fun HomeWork.pickLevel(item: Int) {
        clickText(R.string.level_menu)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item)); idle()
    }
    /** The round clock's Timer is cancelled: scheduling on it throws. */
    private fun assertClockStopped(hw: HomeWork) =
        assertThrows(IllegalStateException::class.java) { hw.get<Timer>("timer").schedule(object : TimerTask() { override fun run() {} }, 0L) }

    /** As a user: main screen → quiz button → difficulty → Start → the started HomeWork. */
    private fun startQuiz(level: Int): HomeWork {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.quiz_button)!!.performClick()
        val menu = ShadowDialog.getLatestDialog()
        menu.findViewById<View>(listOf(R.id.questmenu_beginning, R.id.questmenu_intermediate, R.id.questmenu_advanced)[level - 1]).performClick()
        menu.findViewById<View>(R.id.int_text_confirm).performClick()
        val hw = Robolectric.buildActivity(HomeWork::class.java, shadowOf(main).nextStartedActivity).setup().get()
        opened += hw
        idle()
        shadowOf(SoundPlayer.soundPool).clearPlayed()
        return hw
    }

    /** Taps the question's number, then a quality: the right one or a visible wrong one. */
    private fun HomeWork.answer(right: Boolean) {
        click(dosu[number - 1])
        click(quality.first { shown(it) && (text(it) == get<String>("answerName")) == right })
    }

    private fun HomeWork.playRound(rights: Int) = repeat(5) { answer(it < rights); click(R.id.goResult) }

    private fun sounding(pitch: Int, acc: Int) = NoteTable.notes[pitch].semiTone + acc

    /** Own naming: signed semitone span from the lower to the higher staff note, null if it has no name. */
    private fun ownName(q: HomeWork.IntervalData): String? {
        val (p1, a1, p2, a2) = q
        val n = abs(p1 - p2) + 1
        val d = sounding(p2, a2) - sounding(p1, a1)
        val span = if (n == 1) abs(d) else if (p2 > p1) d else -d
        if (span < 0) return null   // a second or third whose higher staff note sounds lower
        val perfect = mapOf(1 to 0, 4 to 5, 5 to 7, 8 to 12)[n]
        val names = if (perfect != null) "dd d P A AA".split(" ").mapIndexed { i, x -> x to perfect - 2 + i }
        else "dd d m M A AA".split(" ").mapIndexed { i, x -> x to mapOf(2 to 2, 3 to 4, 6 to 9, 7 to 11)[n]!! - 3 + i }
        return names.firstOrNull { it.second == span }?.let { it.first + n }
    }

    /** Five questions, distinct numbers 1..8; accidentals: none (1), single ones (2), at least one (3). */
    private fun checkLevelRules(hw: HomeWork, level: Int) {
        val qs = hw.get<List<HomeWork.IntervalData>>("intervals")
        assertEquals(5, qs.map { abs(it.tNote1Pitch - it.tNote2Pitch) + 1 }.filter { it in 1..8 }.toSet().size)
        for ((_, a1, _, a2) in qs) assertTrue("$qs", when (level) {
            1 -> a1 == 0 && a2 == 0
            2 -> abs(a1) <= 1 && abs(a2) <= 1
            else -> (a1 != 0 || a2 != 0) && abs(a1) <= 2 && abs(a2) <= 2
        })
    }

    /** Staff and keyboard for the question on screen, from the question's own notes. */
    private fun checkStaff(hw: HomeWork) {
        val (p1, a1, p2, a2) = hw.q
        for ((pos, guide) in listOf(p1 to R.id.note1_guide, p2 to R.id.note2_guide))
            assertEquals(0.8f - 0.05f * pos, (hw.findViewById<View>(guide)!!.layoutParams as ConstraintLayout.LayoutParams).guidePercent, 1e-4f)
        // Ledger lines: above the staff for position 13 (a4), below for 0 and 1 (b2, c3)
        assertEquals(listOf(p1 == 13, p1 <= 1, p2 == 13, p2 <= 1), listOf(R.id.line0L, R.id.line6L, R.id.line0R, R.id.line6R).map { hw.shown(it) })
        // Signs: an altered note shows its sign; a natural second note on the first's altered position shows ♮
        val sign2 = a2 != 0 || (p1 == p2 && a1 != 0)
        assertEquals(listOf(a1 != 0, sign2), listOf(hw.shown(R.id.h_acc1), hw.shown(R.id.h_acc2)))
        if (a1 != 0) assertEquals(signs[a1 + 2], hw.sign(R.id.h_acc1))
        if (sign2) assertEquals(signs[a2 + 2], hw.sign(R.id.h_acc2))
        // Exactly the keys of the two sounding notes are marked
        assertEquals(setOf(keys[sounding(p1, a1)], keys[sounding(p2, a2)]), markedKeys(hw))
    }

    /** Keys drawn as marked; each key keeps its colour (black keys have an "s" in their name). */
    private fun markedKeys(hw: HomeWork) = keys.filter { k ->
        val (plain, marked) = if ('s' in k) R.drawable.black_key to R.drawable.black_change else R.drawable.white_key to R.drawable.white_change
        val bg = hw.bg(id(k, "id"))
        assertTrue(k, bg == plain || bg == marked)
        bg == marked
    }.toSet()

    // ---- the quiz as the user plays it ----

    /** A round at each level: title, five questions under the level's rules, staff, signs and keys. */
    @Test fun roundSetupAtEachDifficulty() {
        for ((level, name) in listOf(1 to R.string.level1a, 2 to R.string.level2a, 3 to R.string.level3a)) {
            val hw = startQuiz(level)
            assertEquals(s(R.string.h_title_name, s(name)), hw.text(R.id.h_title_name))
            checkLevelRules(hw, level)
            for (i in 1..5) {
                assertEquals(s(R.string.h_question1, i), hw.text(R.id.h_question1))
                assertEquals(hw.get<List<HomeWork.IntervalData>>("intervals")[i - 1], hw.q)
                assertFalse(hw.shown(R.id.question2Buttons) || hw.shown(R.id.question3Buttons))
                checkStaff(hw)
                hw.click(R.id.goResult)
            }
        }
    }

    /** Labels, level 1 hides dd/AA, verdicts, ding/vibration and the point on the first try only, the fifth answer stops the clock. */
    @Test fun answeringScoresOnlyTheFirstTry() {
        val hw = startQuiz(1)
        val vibrator = app.getSystemService(Vibrator::class.java)
        hw.click(dosu[hw.number - 1])
        assertTrue(hw.shown(R.id.question2Buttons))
        assertEquals(labels(hw.number), quality.map { hw.text(it) })
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.h_ddim, R.id.h_aaug).map { hw.findViewById<View>(it)!!.visibility })
        // Wrong first try: verdict, the answer shown, 500 ms vibration, no ding, no point
        hw.answer(false)
        assertEquals(listOf(s(R.string.h_question3_2), hw.get<String>("answerName")), hw.texts(R.id.h_question3, R.id.h_getTheAnswer))
        assertEquals(listOf(true, 500L, R.drawable.click_orange_red), listOf(shadowOf(vibrator).isVibrating, shadowOf(vibrator).milliseconds, hw.bg(R.id.h_getTheAnswer)))
        vibrator.cancel()
        hw.answer(true)   // a later right try: the verdict only
        assertEquals(s(R.string.h_question3_1), hw.text(R.id.h_question3))
        assertEquals(listOf(R.drawable.click_green, 0, 0), listOf(hw.bg(R.id.h_getTheAnswer), played(R.raw.ding_dong), hw.get<Int>("correctCount")))
        hw.click(R.id.goResult)
        // Right first try: ding and a point; a later wrong try neither vibrates nor takes it back
        hw.answer(true)
        assertEquals(listOf(1, 1), listOf(played(R.raw.ding_dong), hw.get<Int>("correctCount")))
        hw.answer(false)
        assertEquals(listOf(1, 1, false), listOf(played(R.raw.ding_dong), hw.get<Int>("correctCount"), shadowOf(vibrator).isVibrating))
        repeat(2) { hw.click(R.id.goResult); hw.answer(true) }
        hw.click(R.id.goResult)
        // Let the clock pass a second (polled), then the fifth answer freezes the time and stops the clock
        val until = System.currentTimeMillis() + 5000
        while (hw.get<Int>("elapsedSeconds") < 1 && System.currentTimeMillis() < until) Thread.sleep(20)
        hw.answer(true)
        assertEquals(s(R.string.goResult2), hw.text(R.id.goResult))
        val frozen = hw.get<Int>("finalSeconds")
        assertTrue(frozen >= 1 && frozen == hw.get<Int>("elapsedSeconds"))
        assertClockStopped(hw)
        hw.click(R.id.goResult)
        assertEquals(listOf(s(R.string.total_time, " 0 : $frozen"), s(R.string.result_comment1, 4)), hw.texts(R.id.r_timerView, R.id.result_comment1))
    }

    /** The answer button replays the samples of the two marked keys. */
    @Test fun replayPlaysTheMarkedKeys() {
        for (level in 1..3) {
            val hw = startQuiz(level)
            hw.answer(false)
            shadowOf(SoundPlayer.soundPool).clearPlayed()
            hw.click(R.id.h_getTheAnswer)
            assertEquals(markedKeys(hw), keys.filter { played(id(it, "raw")) > 0 }.toSet())
        }
    }

    /** After the fifth question the result (stars, time, level, comment, congratulation, clap, streak), the perfect-round count and the review dialog. */
    @Test fun fifthPerfectRoundShowsResultAndAsksForReview() {
        prefs.edit().putInt("key", 4).commit()
        PerfectStreaks.quiz = 4
        val hw = startQuiz(3)
        repeat(4) { hw.answer(true); hw.click(R.id.goResult); assertFalse(hw.result is ResultFragment) }
        hw.answer(true)
        hw.click(R.id.goResult)
        assertTrue(hw.result is ResultFragment)
        // idle() has run the 2 s star animation (Robolectric's choreographer moves the clock)
        assertEquals(5f, hw.findViewById<RatingBar>(R.id.ratingBar)!!.rating, 0.01f)
        val sec = hw.get<Int>("finalSeconds")
        assertEquals(listOf(s(R.string.total_time, " ${sec / 60} : ${sec % 60}"), s(R.string.result_difficulty3), s(R.string.result_comment1, 5),
            s(R.string.congratulation_comment)), hw.texts(R.id.r_timerView, R.id.r_difficulty, R.id.result_comment1, R.id.congratulation))
        assertTrue(hw.shown(R.id.congratulation))
        // The fifth perfect level-3 round in a row: the big clap
        assertEquals(listOf(5, 1, 0), listOf(PerfectStreaks.quiz, played(R.raw.clap5), played(R.raw.clap4)))
        assertEquals(5, prefs.getInt("key", 0))
        val review = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(review.isShowing)
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(Uri.parse("market://details?id=com.example.intervalcalc"), shadowOf(hw).nextStartedActivity.data)
    }

    /** The level menu restarts a fresh round at the picked level, clearing the result. */
    @Test fun levelMenuRestartsAtThePickedLevel() {
        val hw = startQuiz(1)
        hw.playRound(2)
        val oldTimer = hw.get<Timer>("timer")
        for ((item, level, name) in listOf(Triple(R.id.level3, 3, R.string.level3a), Triple(R.id.level2, 2, R.string.level2a), Triple(R.id.level1, 1, R.string.level1a))) {
            hw.pickLevel(item)
            assertEquals(listOf(s(R.string.h_title_name, s(name)), s(R.string.h_question1, 1), s(R.string.goResult1)),
                hw.texts(R.id.h_title_name, R.id.h_question1, R.id.goResult))
            assertTrue(hw.result is EmptyFragment)
            assertEquals(listOf(0, 0), listOf(hw.get<Int>("correctCount"), hw.get<Int>("answeredCount")))
            checkLevelRules(hw, level)
        }
        assertTrue(oldTimer !== hw.get<Timer>("timer"))
        hw.playRound(5)   // the new round scores from zero
        assertEquals(listOf(s(R.string.result_comment1, 5), s(R.string.result_difficulty1)), hw.texts(R.id.result_comment1, R.id.r_difficulty))
    }

    /** The promo image cycles; after more than six questions and four taps it opens the store; the buy buttons too. */
    @Test fun promoImageAndStoreLinks() {
        val hw = startQuiz(1)
        val image = hw.findViewById<ImageView>(R.id.r_ads_image123)!!
        for (k in listOf(2, 3, 4, 1)) {
            hw.click(R.id.r_ads_image123)   // taps 1-4 within the first six questions: image k and its texts
            assertEquals(id("ads0$k", "drawable"), shadowOf((image.drawable as BitmapDrawable).bitmap).createdFromResId)
            assertEquals(listOf(2 * k - 1, 2 * k).map { s(id("ads_a0$it", "string")) }, hw.texts(R.id.r_const2_1t, R.id.r_const2_2))
            assertNull(shadowOf(hw).nextStartedActivity)
        }
        repeat(5) { hw.click(R.id.goResult) }   // question 6: the result
        hw.pickLevel(R.id.level1)               // question 7
        hw.click(R.id.r_ads_image123)
        val pro = Uri.parse("market://details?id=com.example.intervalcalcpro")
        shadowOf(hw).nextStartedActivity.let { assertEquals(listOf(Intent.ACTION_VIEW, pro), listOf(it.action, it.data)) }
        hw.clickText(R.string.buy_pro)
        assertEquals(pro, shadowOf(hw).nextStartedActivity.data)
        hw.clickText(R.string.buy_plus)
        assertEquals(Uri.parse("market://details?id=com.example.musicintervalappplus"), shadowOf(hw).nextStartedActivity.data)
    }

    /** The interstitial is asked for on question 2 (2 in 5) and from question 6 on, and shown on leaving (Back button, back key), which stops the clock, as a destroy does. */
    @Test fun interstitialAdAndLeaving() {
        val intent = startQuiz(1).also { assertFalse(it.adLoaded) }.intent
        val plain = ArrayList<HomeWork>()   // screens where question 2 asked for no ad
        repeat(40) {
            val hw = Robolectric.buildActivity(HomeWork::class.java, intent).setup().get().also { opened += it }
            hw.click(R.id.goResult)
            val loaded = hw.adLoaded
            if (!loaded) plain += hw
            repeat(3) { hw.click(R.id.goResult); assertEquals(loaded, hw.adLoaded) }   // questions 3-5 ask for none
        }
        assertTrue("${40 - plain.size} of 40 loaded", plain.size in 10..37)
        for ((i, hw) in plain.take(2).withIndex()) {
            hw.click(R.id.goResult)             // question 6
            assertTrue(hw.adLoaded)
            if (i == 0) hw.clickText(R.string.back) else { hw.onBackPressed(); idle() }
            assertTrue(hw.isFinishing && !hw.adLoaded)
            assertClockStopped(hw)
        }
        // A screen that the system destroys stops its clock too
        val gone = Robolectric.buildActivity(HomeWork::class.java, intent).setup().pause().stop().destroy().get()
        assertClockStopped(gone)
    }

    // ---- rules the quiz rests on ----

    /** Generation over many rounds: level rules, names from NoteTable, the staff drawn, the tapped number's labels offer the name. */
    @Test fun generatedNamesMatchNoteTableAndTheButtons() {
        val seen = HashSet<String>()
        for (level in 1..3) {
            val hw = startQuiz(level)
            repeat(10) { round ->
                if (round > 0) hw.pickLevel(listOf(R.id.level1, R.id.level2, R.id.level3)[level - 1])
                checkLevelRules(hw, level)
                repeat(5) {
                    val name = hw.get<String>("answerName")
                    assertEquals("${hw.q}", ownName(hw.q), name)
                    checkStaff(hw)
                    hw.click(dosu[hw.number - 1])
                    // only the tapped number is marked; its labels are the h_* strings; the name is on a visible one
                    assertEquals(listOf(hw.number - 1), dosu.indices.filter { hw.bg(dosu[it]) == R.drawable.click_dosu_preseed })
                    assertEquals(labels(hw.number), quality.map { hw.text(it) })
                    assertEquals(if (level == 1) 5 else 7, quality.count { hw.shown(it) })
                    assertTrue(name, quality.any { hw.shown(it) && hw.text(it) == name })
                    seen += name
                    hw.click(R.id.goResult)
                }
            }
        }
        assertTrue("$seen", seen.size > 25)
    }

    /** By score: star sound 1..4, claps on 5, streak reset on 1..4 only, congratulation and perfect count on 5 only, review only at exactly 5; a wrong fifth answer also stops the clock; no score shows nothing. */
    @Test fun resultFollowsTheScore() {
        val sounds = listOf(R.raw.star1s, R.raw.star2s, R.raw.star3s, R.raw.star4s, R.raw.clap4, R.raw.clap5)
        for ((score, level, stored) in listOf(Triple(0, 3, 0), Triple(1, 3, 0), Triple(2, 2, 0), Triple(3, 1, 0), Triple(4, 3, 0), Triple(5, 1, 0), Triple(5, 3, 5))) {
            PerfectStreaks.quiz = 2
            prefs.edit().putInt("key", stored).commit()
            val hw = startQuiz(level)
            repeat(5) { hw.answer(it < score); if (it < 4) hw.click(R.id.goResult) }
            assertEquals(s(R.string.goResult2), hw.text(R.id.goResult))
            assertClockStopped(hw)
            hw.click(R.id.goResult)
            val tag = "score $score level $level"
            assertEquals(tag, s(R.string.result_comment1, score), hw.text(R.id.result_comment1))
            assertEquals(tag, score.toFloat(), hw.findViewById<RatingBar>(R.id.ratingBar)!!.rating, 0.01f)
            assertEquals(tag, score == 5, hw.shown(R.id.congratulation))
            assertEquals(tag, listOfNotNull(if (score == 5) R.raw.clap4 else sounds.getOrNull(score - 1)), sounds.filter { played(it) > 0 })
            assertEquals(tag, when { score == 0 -> 2; score < 5 -> 0; level == 3 -> 3; else -> 2 }, PerfectStreaks.quiz)
            assertEquals(tag, stored + if (score == 5) 1 else 0, prefs.getInt("key", -1))
            assertEquals(tag, 0, ShadowDialog.getShownDialogs().count { it is AlertDialog })
        }
        // A result without a score (no arguments): no stars, no sound, the streak kept
        PerfectStreaks.quiz = 2
        val hw = startQuiz(1)
        hw.supportFragmentManager.beginTransaction().replace(R.id.frame, ResultFragment()).commit(); idle()
        assertEquals(0f, hw.findViewById<RatingBar>(R.id.ratingBar)!!.rating, 0.01f)
        assertEquals(listOf(false, 2), listOf(hw.shown(R.id.congratulation), PerfectStreaks.quiz))
        assertEquals(emptyList<Int>(), sounds.filter { played(it) > 0 })
    }

    /** Store links open the web page when no store app takes market://; the promo needs both more than six questions and four taps. */
    @Test fun storeLinksFallBackToTheWeb() {
        val hw = startQuiz(1)
        repeat(5) { hw.click(R.id.goResult) }
        hw.pickLevel(R.id.level1)               // question 7, first tap: the image only cycles
        hw.click(R.id.r_ads_image123)
        assertEquals(s(R.string.ads_a03), hw.text(R.id.r_const2_1t))
        assertNull(shadowOf(hw).nextStartedActivity)
        val web = "https://play.google.com/store/apps/details?id=com.example."
        for (pkg in listOf("intervalcalcpro", "musicintervalappplus"))
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web + pkg)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(app).checkActivities(true)     // nothing handles market:// now
        repeat(2) { hw.click(R.id.r_ads_image123); assertNull(shadowOf(hw).nextStartedActivity) }   // taps 2-3 still cycle
        hw.click(R.id.r_ads_image123)           // tap 4 opens the store, here its web page
        assertEquals(Uri.parse(web + "intervalcalcpro"), shadowOf(hw).nextStartedActivity.data)
        hw.clickText(R.string.buy_pro)
        assertEquals(Uri.parse(web + "intervalcalcpro"), shadowOf(hw).nextStartedActivity.data)
        hw.clickText(R.string.buy_plus)
        assertEquals(Uri.parse(web + "musicintervalappplus"), shadowOf(hw).nextStartedActivity.data)
    }
}
