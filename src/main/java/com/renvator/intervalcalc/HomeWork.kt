/*
 * Runs a timed round of five interval questions: generateIntervals draws five note pairs with
 * distinct interval numbers, and nextQuestion shows them one at a time on a staff and keyboard
 * and, on its sixth call in a round, hands the score and time to ResultFragment. The user picks an
 * interval number (selectDosu), which relabels the quality buttons, then a quality (selectResult),
 * whose label is compared with the stored name; only each question's first tap scores. onCreate
 * and restartGame both run generateIntervals, nextQuestion and startTimer in that order. Question
 * and round counters also drive interstitial loading, a promo image and a review prompt.
 */
package com.renvator.intervalcalc

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.interval.ui.EmptyFragment
import app.interval.ui.NoteTable
import app.interval.ui.ResultFragment
import app.interval.ui.SoundPlayer
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Keeps the whole round's state in fields shared by the click handlers, the Timer task and
 * restartGame, so a change to one counter has to be checked against every method that reads it.
 */
class HomeWork : AppCompatActivity() {

    /**
     * Number of the question on screen, counted from 1; nextQuestion raises it first, so 1 to 5
     * mean a question is showing and 6 means the result has been shown. restartGame sets it back
     * to 0.
     */
    private var questionNumber = 0

    /**
     * Taps on a quality button for the current question; only a tap made while it is 0 changes
     * correctCount or answeredCount. nextQuestion resets it for each question.
     */
    private var attemptCount = 0
    /**
     * note1Sound and note2Sound are indices into sounds returned by highlightNote; for the
     * positions and offsets generateIntervals produces they stay within 0 to 26.
     */
    private var note1Sound = 0
    private var note2Sound = 0
    /**
     * Correct answers in the current round that came on the first tap, 0 to 5; a value of 5 marks
     * a perfect round.
     */
    private var correctCount = 0

    /**
     * Assigned in onCreate only after the first nextQuestion call, which works because that first
     * call does not touch it (see onCreate).
     */
    private lateinit var interstitialAd: InterstitialAd
    /**
     * startTimer cancels any old timer before creating a new one, and goMain, onBackPressed and
     * onDestroy cancel it when the screen closes.
     */
    private var timer: Timer? = null
    /**
     * Raised every 10 ms on the Timer thread; elapsedSeconds is derived from it as ticks / 100.
     */
    private var elapsedTicks = 0
    /**
     * Questions in this round that have had a first answer; when it reaches 5 the timer stops and
     * elapsedSeconds is frozen into finalSeconds.
     */
    private var answeredCount = 0
    private var elapsedSeconds = 0
    /**
     * Time passed to ResultFragment; it stays 0 unless answeredCount reached 5 before the result
     * branch ran.
     */
    private var finalSeconds = 0
    /**
     * Count of perfect rounds, read from and written back to the dataFile preferences each time a
     * round ends.
     */
    private var storedScore = 0
    /**
     * Which of the four promo images r_ads_image shows, cycling 0, 1, 2, 3 and back to 0.
     */
    private var adImageIndex = 0
    /**
     * note1Pitch and note2Pitch are staff positions 0 to 13, used by getGuidePercent for vertical
     * placement and by highlightNote to find the key.
     */
    private var note1Pitch = 0
    private var note2Pitch = 0
    /**
     * Accidental offsets in semitones from -2 to 2; 0 selects the natural image, which is drawn
     * only in the case handled near the end of nextQuestion.
     */
    private var note1Accidental = 0
    private var note2Accidental = 0
    /**
     * Name string of the current interval, compared for equality with the tapped button's label in
     * selectResult and shown as the answer.
     */
    private var answerName: String? = ""

    /**
     * Fractions of the parent's height for the two note guidelines; a smaller fraction places the
     * note higher.
     */
    private var note1GuidePosition = 0f
    private var note2GuidePosition = 0f
    /**
     * Counts every nextQuestion call since the activity was created; restartGame does not reset
     * it, so the ad rules that read it span rounds.
     */
    private var totalQuestions = 0
    /**
     * Taps on the promo image; together with totalQuestions it decides when a tap opens the store
     * page instead of changing the image.
     */
    private var adClickCount = 0

    /**
     * 28 raw sound ids: indices 0 to 26 are the keyboard notes in the same order as the key views
     * highlightNote marks, and index 27 is the sound played for a correct first answer.
     */
    lateinit var sounds: ArrayList<Int>
    /**
     * 1, 2 or 3 from the launching intent or the level menu; it picks the accidental rules in
     * generateIntervals, the title text, and whether two quality buttons are shown.
     */
    private var difficulty = 0
    /**
     * Next position in intervals to show; nextQuestion reads intervals[questionIndex] before
     * raising it, so the five questions use indices 0 to 4.
     */
    private var questionIndex = 0

    /**
     * The five questions of the round, each with a different interval number, appended by
     * generateIntervals; restartGame clears it before refilling.
     */
    private var intervals = ArrayList<IntervalData>()
    private var currentInterval: IntervalData? = null

    /**
     * One question: staff position and accidental offset for each note, plus the interval name
     * string that the correct button label must equal.
     */
    data class IntervalData(
        val tNote1Pitch: Int,
        val tNote1acc: Int,
        val tNote2Pitch: Int,
        val tNote2acc: Int,
        val tIntervalName: String?
    )

    /**
     * Builds the sound list, reads the level and starts the first round. Order matters: difficulty
     * must be set before updateTitle and generateIntervals read it, and intervals must be filled
     * before nextQuestion indexes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_work)

        /**
         * Position in this list is the index highlightNote returns, so the order must match its
         * key mapping; inserting an entry would shift every note and the index 27 used in
         * selectResult.
         */
        sounds = arrayListOf(
            R.raw.a2, R.raw.`as2`, R.raw.b2,
            R.raw.c3, R.raw.`cs3`, R.raw.d3, R.raw.`ds3`,
            R.raw.e3,
            R.raw.f3, R.raw.`fs3`, R.raw.g3, R.raw.`gs3`,
            R.raw.a3, R.raw.`as3`, R.raw.b3,
            R.raw.c4, R.raw.`cs4`, R.raw.d4, R.raw.`ds4`,
            R.raw.e4,
            R.raw.f4, R.raw.`fs4`, R.raw.g4, R.raw.`gs4`,
            R.raw.a4, R.raw.`as4`, R.raw.b4,
            R.raw.ding_dong
        )

        /**
         * extras!! throws when the activity starts without extras. getInt gives 0 for a missing
         * key, and a difficulty of 0 takes the level 3 accidental branch in generateIntervals and
         * puts an empty level name in the title.
         */
        val extras = intent.extras
        difficulty = extras!!.getInt("hdifficulty")

        updateTitle()
        generateIntervals()
        /**
         * This first call sees totalQuestions 1, so neither ad branch in nextQuestion runs and the
         * not yet assigned interstitialAd is never read.
         */
        nextQuestion()
        startTimer()

        /**
         * The listener ignores the status, so nothing here waits for initialization before
         * nextQuestion later calls loadAd.
         */
        MobileAds.initialize(this, EmptyInitListener)

        /**
         * Only created here; nextQuestion requests the loads, and goMain and onBackPressed show a
         * loaded ad when leaving the screen.
         */
        interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000")
    }

    /**
     * Resets the round's timing counters and schedules a task every 10 ms, starting at once, on
     * the Timer's own thread. answeredCount and finalSeconds are reset here rather than in
     * restartGame, so both round starts, onCreate and restartGame, call this after nextQuestion.
     */
    private fun startTimer() {
        // Stop a timer still running from a previous round
        timer?.cancel()
        elapsedTicks = 0
        elapsedSeconds = 0
        answeredCount = 0
        finalSeconds = 0
        // false makes the timer thread non-daemon; the task keeps running until cancel is called.
        timer = Timer(false)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // elapsedSeconds is recomputed from the tick count each time rather than counted
                // on its own. Example: after 250 ticks it is 250 / 100 = 2, as integer division
                // drops the fraction.
                elapsedTicks++
                elapsedSeconds = elapsedTicks / 100
            }
        }, 0L, 10L)
    }

    /**
     * Replays the current question's two notes using the indices highlightNote stored, one call
     * straight after the other.
     */
    fun getTheAnswer(view: View) {
        SoundPlayer.playSound(sounds[note1Sound])
        SoundPlayer.playSound(sounds[note2Sound])
    }

    /**
     * Shows the level menu; picking a level sets difficulty and restarts the round through
     * restartGame, which reads the new value for the title and the new intervals. The listener
     * returns false for every item.
     */
    fun goHomeWork(view: View) {
        val popup = PopupMenu(applicationContext, view)
        menuInflater.inflate(R.menu.menu3, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.level1 -> {
                    difficulty = 1
                    restartGame(this)
                }
                R.id.level2 -> {
                    difficulty = 2
                    restartGame(this)
                }
                R.id.level3 -> {
                    difficulty = 3
                    restartGame(this)
                }
            }
            false
        }
        popup.show()
    }

    /**
     * Finishes the activity, shows the interstitial only if it has finished loading, and cancels
     * the timer so the counting task stops with the screen.
     */
    fun goMain(view: View) {
        finish()
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
        timer?.cancel()
    }

    /**
     * Raises the music stream volume by one step from its current value; FLAG_SHOW_UI makes the
     * system display its volume panel.
     */
    fun h_volumeClikced(view: View) {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, AudioManager.FLAG_SHOW_UI
        )
    }

    /**
     * A question skipped this way never raises answeredCount, so in that round the timer keeps
     * running and finalSeconds reaches the result as 0.
     */
    fun nextQuiz(view: View) {
        // Once the round has ended, further taps do not end it again
        if (questionNumber < 6) nextQuestion()
    }

    /**
     * Moves the round on: for questions 1 to 5 it resets the board and shows
     * intervals[questionIndex]; on the sixth call of a round it shows ResultFragment and updates
     * the stored count of perfect rounds. Example: after restartGame sets questionNumber to 0,
     * calls one to five show questions and call six, raising it to 6, takes the result branch.
     */
    private fun nextQuestion() {
        // A new question starts with no taps, so its first answer can score.
        attemptCount = 0
        questionNumber++
        totalQuestions++

        if (questionNumber < 6) {
            // The string resource is a format pattern that receives the question number.
            val s = getString(R.string.h_question1)
            (findViewById<View>(R.id.h_question1) as TextView).text = String.format(s, questionNumber)
        }
        // On the second question of the activity, a load is requested with a 2 in 5 chance, since
        // nextInt(5) < 2 keeps only 0 and 1.
        if (totalQuestions == 2 && Random().nextInt(5) < 2) {
            interstitialAd.loadAd(AdRequest.Builder().build())
        }
        // From the sixth call on, which covers the first round's result and every later question,
        // a load is requested on each call.
        if (totalQuestions >= 6) {
            interstitialAd.loadAd(AdRequest.Builder().build())
        }
        // Result branch: number and quality buttons go back to their unpressed image, the round's
        // results go to a ResultFragment placed in the frame, and the perfect-round counter is
        // updated.
        if (questionNumber > 5) {
            (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)
            // finalSec is 0 when fewer than five questions got a first answer in this round, since
            // only the fifth one copies elapsedSeconds into finalSeconds.
            val bundle = Bundle()
            bundle.putInt("saveResult", correctCount)
            bundle.putInt("finalSec", finalSeconds)
            bundle.putInt("difficulty", difficulty)
            val transaction = supportFragmentManager.beginTransaction()
            val resultFragment = ResultFragment()
            resultFragment.arguments = bundle
            transaction.replace(R.id.frame, resultFragment)
            transaction.commit()
            // Same preference file and key as the write below; the first read returns the default
            // 0.
            val sharedPreferences = getSharedPreferences("dataFile", MODE_PRIVATE)
            storedScore = sharedPreferences.getInt("key", 0)

            // Only a round in which all five answers were right on the first tap counts.
            if (correctCount == 5) {
                storedScore++
                // Ask for a store review on the fifth perfect round
                if (storedScore == 5) {
                    // The counter keeps growing past 5, so later perfect rounds do not show this
                    // dialog again.
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(R.string.review_title)
                    builder.setMessage(R.string.review_message)
                    // Opens the store page through a market: link first; if no activity handles
                    // it, the same page opens as a web link.
                    val reviewListener = DialogInterface.OnClickListener { dialog, which ->
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.example.intervalcalc")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.intervalcalc")
                                )
                            )
                        }
                    }
                    builder.setPositiveButton(R.string.review_yes_confirm, reviewListener)
                    // The cancel button does nothing beyond the dialog dismissing itself, as
                    // AlertDialog does for either button.
                    builder.setNegativeButton(R.string.cancel, NoOpClickListener)
                    builder.create().show()
                }
            }
            // Written back at every round end whether or not it changed; apply saves in the
            // background without blocking this call.
            val editor = getSharedPreferences("dataFile", MODE_PRIVATE).edit()
            editor.putInt("key", storedScore)
            editor.apply()
        } else {

            (findViewById<View>(R.id.a2) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`as2`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.b2) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.c3) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`cs3`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.d3) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`ds3`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.e3) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.f3) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`fs3`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.g3) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`gs3`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.a3) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`as3`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.b3) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.c4) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`cs4`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.d4) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`ds4`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.e4) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.f4) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`fs4`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.g4) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`gs4`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.a4) as TextView).setBackgroundResource(R.drawable.white_key)
            (findViewById<View>(R.id.`as4`) as TextView).setBackgroundResource(R.drawable.black_key)
            (findViewById<View>(R.id.b4) as TextView).setBackgroundResource(R.drawable.white_key)
            // The keys were reset above to their plain white or black images so only the two that
            // highlightNote marks below stand out. Here the quality prompt, its buttons and the
            // feedback area are hidden until selectDosu and selectResult show them again.
            val h_question2 = findViewById<View>(R.id.h_question2) as TextView
            h_question2.visibility = View.INVISIBLE

            val question2Buttons = findViewById<View>(R.id.question2Buttons) as ConstraintLayout
            question2Buttons.visibility = View.INVISIBLE

            val h_question3 = findViewById<View>(R.id.h_question3) as TextView
            h_question3.visibility = View.INVISIBLE

            val question3Buttons = findViewById<View>(R.id.question3Buttons) as ConstraintLayout
            question3Buttons.visibility = View.INVISIBLE

            (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
            (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)

            // The number and quality buttons were reset just above. questionIndex is raised after
            // the read, so the first question of a round uses intervals[0]; a sixth read cannot
            // happen, because questionNumber 6 takes the result branch first.
            val interval = intervals[questionIndex]
            currentInterval = interval
            note1Pitch = interval.tNote1Pitch
            note1Accidental = interval.tNote1acc
            note2Pitch = interval.tNote2Pitch
            note2Accidental = interval.tNote2acc
            answerName = interval.tIntervalName
            questionIndex++

            note1GuidePosition = getGuidePercent(note1Pitch)
            note2GuidePosition = getGuidePercent(note2Pitch)

            // Each guideline gets its layoutParams assigned back after guidePercent changes, which
            // makes the view lay itself out again with the new position.
            val note1Guide = findViewById<View>(R.id.note1_guide) as Guideline
            var guideParams = note1Guide.layoutParams as ConstraintLayout.LayoutParams
            guideParams.guidePercent = note1GuidePosition
            note1Guide.layoutParams = guideParams

            val note2Guide = findViewById<View>(R.id.note2_guide) as Guideline
            guideParams = note2Guide.layoutParams as ConstraintLayout.LayoutParams
            guideParams.guidePercent = note2GuidePosition
            note2Guide.layoutParams = guideParams

            // Ledger lines for the first note: position 13 shows line0L and hides line6L,
            // positions 0 and 1 show line6L and hide line0L, and positions 2 to 12 hide both.
            if (note1Pitch > 12) {
                findViewById<View>(R.id.line0L).visibility = View.VISIBLE
                findViewById<View>(R.id.line6L).visibility = View.INVISIBLE
            } else if (note1Pitch < 2 || note1Pitch > 12) {
                if (note1Pitch <= 1) {
                    findViewById<View>(R.id.line0L).visibility = View.INVISIBLE
                    findViewById<View>(R.id.line6L).visibility = View.VISIBLE
                }
            } else {
                findViewById<View>(R.id.line0L).visibility = View.INVISIBLE
                findViewById<View>(R.id.line6L).visibility = View.INVISIBLE
            }
            // The same ledger-line rule for the second note, using the right-hand line views.
            if (note2Pitch > 12) {
                findViewById<View>(R.id.line0R).visibility = View.VISIBLE
                findViewById<View>(R.id.line6R).visibility = View.INVISIBLE
            } else if (note2Pitch < 2 || note2Pitch > 12) {
                if (note2Pitch <= 1) {
                    findViewById<View>(R.id.line0R).visibility = View.INVISIBLE
                    findViewById<View>(R.id.line6R).visibility = View.VISIBLE
                }
            } else {
                findViewById<View>(R.id.line0R).visibility = View.INVISIBLE
                findViewById<View>(R.id.line6R).visibility = View.INVISIBLE
            }
            // Picks the accidental image from the offset; an offset outside -2 to 2 would leave
            // the previous image in place.
            when (note1Accidental) {
                -2 -> (findViewById<View>(R.id.h_acc1) as ImageView).setImageResource(R.drawable.dflat_home)

                -1 -> (findViewById<View>(R.id.h_acc1) as ImageView).setImageResource(R.drawable.flat_home)

                0 -> (findViewById<View>(R.id.h_acc1) as ImageView).setImageResource(R.drawable.natural)

                1 -> (findViewById<View>(R.id.h_acc1) as ImageView).setImageResource(R.drawable.sharp_home)

                2 -> (findViewById<View>(R.id.h_acc1) as ImageView).setImageResource(R.drawable.dsharp_home)
            }
            when (note2Accidental) {

                -2 -> (findViewById<View>(R.id.h_acc2) as ImageView).setImageResource(R.drawable.dflat_home)

                -1 -> (findViewById<View>(R.id.h_acc2) as ImageView).setImageResource(R.drawable.flat_home)

                0 -> (findViewById<View>(R.id.h_acc2) as ImageView).setImageResource(R.drawable.natural)

                1 -> (findViewById<View>(R.id.h_acc2) as ImageView).setImageResource(R.drawable.sharp_home)

                2 -> (findViewById<View>(R.id.h_acc2) as ImageView).setImageResource(R.drawable.dsharp_home)
            }
            // By default an accidental image is visible only for a non-zero offset.
            if (note1Accidental == 0) {
                (findViewById<View>(R.id.h_acc1) as ImageView).visibility = View.INVISIBLE
            } else {
                (findViewById<View>(R.id.h_acc1) as ImageView).visibility = View.VISIBLE
            }
            if (note2Accidental == 0) {
                (findViewById<View>(R.id.h_acc2) as ImageView).visibility = View.INVISIBLE
            } else {
                (findViewById<View>(R.id.h_acc2) as ImageView).visibility = View.VISIBLE
            }
            // When both notes share a staff position and only the first is altered, the second
            // note shows the natural image set above, so it reads as unaltered. Example: positions
            // 5 and 5 with offsets -1 and 0 show a flat, then a natural.
            if (note1Pitch == note2Pitch) {
                if (note1Accidental != 0 && note2Accidental == 0) {
                    (findViewById<View>(R.id.h_acc2) as ImageView).visibility = View.VISIBLE
                }
                if (note1Accidental == 0 && note2Accidental == 0) {
                    (findViewById<View>(R.id.h_acc2) as ImageView).visibility = View.INVISIBLE
                }
            } else {
                if (note2Accidental == 0 && note1Pitch != note2Pitch) {
                    (findViewById<View>(R.id.h_acc2) as ImageView).visibility = View.INVISIBLE
                }
            }

            // Marks both keys and keeps their sound indices for getTheAnswer. Example: position 3
            // with offset -1 gives 7 - 1 = 6, the ds3 key and sounds[6].
            note1Sound = highlightNote(note1Pitch, note1Accidental)
            note2Sound = highlightNote(note2Pitch, note2Accidental)

        }
    }

    /**
     * Cycles the promo image on each tap, or opens the store page once enough questions and taps
     * have passed. The index is raised before use, so the first tap shows ads02 (index 1), and
     * after index 3 it wraps to 0. Example: with totalQuestions 7, the fourth tap makes
     * adClickCount 4 and opens the store instead.
     */
    fun r_ads_image(view: View) {
        adImageIndex++
        adClickCount++
        if (adImageIndex > 3) {
            adImageIndex = 0
        }
        // Both counters only grow, so once this holds, every later tap opens the store page.
        if (totalQuestions > 6 && adClickCount > 3) {
            // market: link first, the web page when no activity handles that link.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.example.intervalcalcpro")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.intervalcalcpro")
                    )
                )
            }
        } else {
            // Each case decodes a downsampled bitmap within the given bounds before setting it,
            // then updates the two caption texts.
            when (adImageIndex) {
                0 -> {
                    (findViewById<View>(R.id.r_ads_image123) as ImageView).setImageBitmap(
                        decodeScaledBitmap(resources, R.drawable.ads01, 700, 500)
                    )
                    (findViewById<View>(R.id.r_const2_1t) as TextView).setText(R.string.ads_a01)
                    (findViewById<View>(R.id.r_const2_2) as TextView).setText(R.string.ads_a02)
                }
                1 -> {
                    (findViewById<View>(R.id.r_ads_image123) as ImageView).setImageBitmap(
                        decodeScaledBitmap(resources, R.drawable.ads02, 700, 500)
                    )
                    (findViewById<View>(R.id.r_const2_1t) as TextView).setText(R.string.ads_a03)
                    (findViewById<View>(R.id.r_const2_2) as TextView).setText(R.string.ads_a04)
                }
                2 -> {
                    (findViewById<View>(R.id.r_ads_image123) as ImageView).setImageBitmap(
                        decodeScaledBitmap(resources, R.drawable.ads03, 700, 500)
                    )
                    (findViewById<View>(R.id.r_const2_1t) as TextView).setText(R.string.ads_a05)
                    (findViewById<View>(R.id.r_const2_2) as TextView).setText(R.string.ads_a06)
                }
                // This image is decoded against larger bounds than the other three.
                3 -> {
                    (findViewById<View>(R.id.r_ads_image123) as ImageView).setImageBitmap(
                        decodeScaledBitmap(resources, R.drawable.ads04, 900, 700)
                    )
                    (findViewById<View>(R.id.r_const2_1t) as TextView).setText(R.string.ads_a07)
                    (findViewById<View>(R.id.r_const2_2) as TextView).setText(R.string.ads_a08)
                }
            }
        }
    }

    /**
     * Handles a tap on an interval-number button: relabels the seven quality buttons with that
     * number's names, marks the tapped number pressed, clears any earlier quality selection and
     * reveals the quality prompt. The labels come from the same string resources generateIntervals
     * uses for answerName, which is what lets selectResult compare strings. Example: dosu3 sets
     * h_maj to R.string.h_M3, the name given to a third with a semitone size of 4.
     */
    fun selectDosu(view: View) {
        when (view.id) {
            R.id.dosu1 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd1)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d1)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m1)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p1)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M1)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A1)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA1)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.dosu2 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd2)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d2)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m2)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p2)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M2)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A2)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA2)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.dosu3 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd3)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d3)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m3)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p3)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M3)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A3)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA3)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.dosu4 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd4)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d4)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m4)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p4)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M4)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A4)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA4)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.dosu5 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd5)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d5)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m5)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p5)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M5)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A5)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA5)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.dosu6 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd6)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d6)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m6)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p6)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M6)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A6)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA6)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.dosu7 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd7)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d7)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m7)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p7)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M7)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A7)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA7)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.dosu8 -> {
                (findViewById<View>(R.id.h_ddim) as Button).setText(R.string.h_dd8)
                (findViewById<View>(R.id.h_dim) as Button).setText(R.string.h_d8)
                (findViewById<View>(R.id.h_min) as Button).setText(R.string.h_m8)
                (findViewById<View>(R.id.h_per) as Button).setText(R.string.h_p8)
                (findViewById<View>(R.id.h_maj) as Button).setText(R.string.h_M8)
                (findViewById<View>(R.id.h_aug) as Button).setText(R.string.h_A8)
                (findViewById<View>(R.id.h_aaug) as Button).setText(R.string.h_AA8)

                (findViewById<View>(R.id.dosu1) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu2) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu3) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu4) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu5) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu6) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu7) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.dosu8) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
            }
        }
        (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
        (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
        (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
        (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
        (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
        (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
        (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)

        // Shown only once a number is picked; nextQuestion hides it again for the next question.
        val h_question2 = findViewById<View>(R.id.h_question2) as TextView
        h_question2.visibility = View.VISIBLE
        val question2Buttons = findViewById<View>(R.id.question2Buttons) as ConstraintLayout
        question2Buttons.visibility = View.VISIBLE

        // On level 1 these two buttons are GONE, taking no space in the layout; on any other level
        // they are visible.
        val ddimButton = findViewById<View>(R.id.h_ddim) as Button
        ddimButton.visibility = if (difficulty == 1) View.GONE else View.VISIBLE

        val aaugButton = findViewById<View>(R.id.h_aaug) as Button
        aaugButton.visibility = if (difficulty == 1) View.GONE else View.VISIBLE

    }

    /**
     * Handles a tap on a quality button: marks it pressed, compares its label with answerName,
     * shows feedback, and on the first tap of a question updates the counters. Later taps still
     * change the feedback but never the counters, because attemptCount is raised at the end of
     * every call. Example: a wrong first tap followed by a right one leaves correctCount unchanged
     * and answeredCount up by one.
     */
    fun selectResult(view: View) {
        // Stays empty if the view is none of the seven quality buttons, so such a tap is scored as
        // wrong.
        var selectedAnswer: String? = ""
        when (view.id) {
            R.id.h_ddim -> {
                // Each case reads the tapped button's label and moves the pressed image to it,
                // clearing the other six.
                selectedAnswer = (findViewById<View>(R.id.h_ddim) as Button).text as String
                (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.h_dim -> {
                selectedAnswer = (findViewById<View>(R.id.h_dim) as Button).text as String
                (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.h_min -> {
                selectedAnswer = (findViewById<View>(R.id.h_min) as Button).text as String
                (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.h_per -> {
                selectedAnswer = (findViewById<View>(R.id.h_per) as Button).text as String
                (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.h_maj -> {
                selectedAnswer = (findViewById<View>(R.id.h_maj) as Button).text as String
                (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.h_aug -> {
                selectedAnswer = (findViewById<View>(R.id.h_aug) as Button).text as String
                (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
                (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu)
            }
            R.id.h_aaug -> {
                selectedAnswer = (findViewById<View>(R.id.h_aaug) as Button).text as String
                (findViewById<View>(R.id.h_ddim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_dim) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_min) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_per) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_maj) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aug) as Button).setBackgroundResource(R.drawable.click_dosu)
                (findViewById<View>(R.id.h_aaug) as Button).setBackgroundResource(R.drawable.click_dosu_preseed)
            }
        }
        // Equality holds because the label and answerName come from the same string resource for
        // the same interval; editing one resource name in only one of the two places would make
        // that answer never match.
        if (answerName == selectedAnswer) {
            (findViewById<View>(R.id.h_question3) as TextView).setText(R.string.h_question3_1)
            (findViewById<View>(R.id.h_getTheAnswer) as TextView).setBackgroundResource(R.drawable.click_green)
            // Only the first tap on a question counts towards correctCount and answeredCount.
            if (attemptCount == 0) {
                correctCount++
                answeredCount++
                SoundPlayer.playSound(sounds[27])
                // The fifth first answer ends the timed part: the seconds so far are kept for the
                // result and the timer is cancelled, so later ticks cannot change finalSeconds.
                if (answeredCount == 5) {
                    finalSeconds = elapsedSeconds
                    timer?.cancel()
                    (findViewById<View>(R.id.goResult) as TextView).setText(R.string.goResult2)
                }
            }
        } else {
            (findViewById<View>(R.id.h_question3) as TextView).setText(R.string.h_question3_2)
            (findViewById<View>(R.id.h_getTheAnswer) as TextView).setBackgroundResource(R.drawable.click_orange_red)
            if (attemptCount == 0) {
                answeredCount++
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                // Vibrates for 500 ms on a wrong first answer; from API 26 the call takes a
                // VibrationEffect, older versions take the duration directly.
                if (vibrator.hasVibrator()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(500)
                    }
                }
                // Same end-of-timing step as in the correct branch, so whichever branch gives the
                // fifth first answer stops the timer.
                if (answeredCount == 5) {
                    finalSeconds = elapsedSeconds
                    timer?.cancel()
                    (findViewById<View>(R.id.goResult) as TextView).setText(R.string.goResult2)
                }
            }
        }
        // Raised on every tap after the checks above, so those checks see 0 only on the first tap
        // of a question.
        attemptCount++
        (findViewById<View>(R.id.h_getTheAnswer) as TextView).setText(answerName)
        // The answer name was put into h_getTheAnswer, colored green or orange-red above, and the
        // whole feedback area now becomes visible.
        val h_question3 = findViewById<View>(R.id.h_question3) as TextView
        h_question3.visibility = View.VISIBLE
        val question3Buttons = findViewById<View>(R.id.question3Buttons) as ConstraintLayout
        question3Buttons.visibility = View.VISIBLE

    }

    /**
     * Appends intervals until the list holds five, each with a different interval number. Each try
     * draws two staff positions and accidentals for the level, rejects seconds and thirds whose
     * sounding order contradicts their written order, names the interval from its number and
     * semitone size, and discards combinations with no name or a number already used. Every
     * rejection starts a fresh try, so the loop ends only when five distinct numbers from 1 to 8
     * have been accepted.
     */
    private fun generateIntervals() {
        val random = Random()
        // Interval numbers used in this call; it is local, so restartGame only needs to clear
        // intervals.
        val usedDistances = HashSet<Int?>()
        var chosenName = ""
        // Each pass is one try; continue discards it and starts the next.
        while (true) {
            // Starting at 11 forces at least one draw below.
            var distance = 11
            var accidental1 = 0
            var accidental2 = 0
            var pitch1 = 0
            var pitch2 = 0
            // Redraws until the interval number is 1 to 8. Example: positions 2 and 9 give |2 - 9|
            // + 1 = 8 and are kept; 0 and 13 give 14 and are drawn again.
            while (distance >= 9) {
                pitch1 = random.nextInt(14)
                pitch2 = random.nextInt(14)
                distance = abs(pitch1 - pitch2) + 1
            }
            // Accidentals for both notes: none on level 1, single ones on level 2, up to doubles on level 3
            if (difficulty == 1) {
                accidental1 = 0
                accidental2 = 0
            } else if (difficulty == 2) {
                // Seven equally likely outcomes: a single sharp or flat on one note, the same
                // single accidental on both notes, or none (value 6).
                when (random.nextInt(7)) {
                    0 -> {
                        accidental1 = 1
                        accidental2 = 0
                    }
                    1 -> {
                        accidental1 = -1
                        accidental2 = 0
                    }
                    2 -> {
                        accidental1 = 0
                        accidental2 = 1
                    }
                    3 -> {
                        accidental1 = 0
                        accidental2 = -1
                    }
                    4 -> {
                        accidental1 = -1
                        accidental2 = -1
                    }
                    5 -> {
                        accidental1 = 1
                        accidental2 = 1
                    }
                    else -> {
                        accidental1 = 0
                        accidental2 = 0
                    }
                }
            } else {
                // Fifty listed values weight the pairs: for example a single sharp on the second
                // note alone has four values (0, 38, 42, 46) and a double sharp on it alone has
                // one (1). Every value from 0 to 49 is listed and none leaves both offsets at 0,
                // so on level 3 at least one note is always altered.
                when (random.nextInt(50)) {
                    0, 38, 42, 46 -> {
                        accidental1 = 0
                        accidental2 = 1
                    }
                    1 -> {
                        accidental1 = 0
                        accidental2 = 2
                    }
                    2, 39, 41, 45 -> {
                        accidental1 = 0
                        accidental2 = -1
                    }
                    3 -> {
                        accidental1 = 0
                        accidental2 = -2
                    }
                    4, 16, 40 -> {
                        accidental1 = 1
                        accidental2 = 1
                    }
                    5, 20 -> {
                        accidental1 = 1
                        accidental2 = 2
                    }
                    6, 24 -> {
                        accidental1 = 1
                        accidental2 = -1
                    }
                    7, 28 -> {
                        accidental1 = 1
                        accidental2 = -2
                    }
                    8, 18 -> {
                        accidental1 = -1
                        accidental2 = 1
                    }
                    9, 22 -> {
                        accidental1 = -1
                        accidental2 = 2
                    }
                    10, 26, 49 -> {
                        accidental1 = -1
                        accidental2 = -1
                    }
                    11, 30 -> {
                        accidental1 = -1
                        accidental2 = -2
                    }
                    12, 19 -> {
                        accidental1 = -2
                        accidental2 = 1
                    }
                    13, 23 -> {
                        accidental1 = -2
                        accidental2 = 2
                    }
                    14, 27 -> {
                        accidental1 = -2
                        accidental2 = -1
                    }
                    15, 31 -> {
                        accidental1 = -2
                        accidental2 = -2
                    }
                    17 -> {
                        accidental1 = 2
                        accidental2 = 1
                    }
                    21 -> {
                        accidental1 = 2
                        accidental2 = 2
                    }
                    25 -> {
                        accidental1 = 2
                        accidental2 = -1
                    }
                    29 -> {
                        accidental1 = 2
                        accidental2 = -2
                    }
                    32, 36, 43, 47 -> {
                        accidental1 = 1
                        accidental2 = 0
                    }
                    33 -> {
                        accidental1 = 2
                        accidental2 = 0
                    }
                    34, 37, 44, 48 -> {
                        accidental1 = -1
                        accidental2 = 0
                    }
                    35 -> {
                        accidental1 = -2
                        accidental2 = 0
                    }
                    else -> {
                        accidental1 = 0
                        accidental2 = 0
                    }
                }
            }
            // For a second, a pair is rejected when the higher staff position sounds lower once
            // NoteTable semitones and offsets are added. Example: adjusted values of 5 for the
            // higher position and 4 for the lower one fail the first check.
            if (distance == 2) {
                if (pitch1 > pitch2 && NoteTable.notes[pitch1].semiTone + accidental1 < NoteTable.notes[pitch2].semiTone + accidental2) continue
                if (pitch1 < pitch2 && NoteTable.notes[pitch1].semiTone + accidental1 > NoteTable.notes[pitch2].semiTone + accidental2) continue
            }
            // The same ordering check for thirds.
            if (distance == 3) {
                if (pitch1 > pitch2 && NoteTable.notes[pitch1].semiTone + accidental1 < NoteTable.notes[pitch2].semiTone + accidental2) continue
                if (pitch1 < pitch2 && NoteTable.notes[pitch1].semiTone + accidental1 > NoteTable.notes[pitch2].semiTone + accidental2) continue
            }
            // Semitone size of the interval, the absolute difference of the two adjusted semitone
            // values. Example: adjusted values 3 and 7 give |3 - 7| = 4.
            val semitoneDiff =
                abs(abs(NoteTable.notes[pitch1].semiTone + accidental1) - abs(NoteTable.notes[pitch2].semiTone + accidental2))
            // Each number accepts only the sizes listed and discards the try for any other;
            // chosenName is set on every accepted path, so a name from an earlier try is never
            // stored. Example: number 3 with size 4 gives h_M3, and number 5 with size 7 gives
            // h_p5.
            when (distance) {
                1 -> when (semitoneDiff) {
                    1 -> chosenName = this.getString(R.string.h_A1)
                    2 -> chosenName = this.getString(R.string.h_AA1)
                    0 -> chosenName = this.getString(R.string.h_p1)
                    else -> continue
                }
                2 -> when (semitoneDiff) {
                    0 -> chosenName = this.getString(R.string.h_d2)
                    1 -> chosenName = this.getString(R.string.h_m2)
                    2 -> chosenName = this.getString(R.string.h_M2)
                    3 -> chosenName = this.getString(R.string.h_A2)
                    4 -> chosenName = this.getString(R.string.h_AA2)
                    else -> continue
                }
                3 -> when (semitoneDiff) {
                    1 -> chosenName = this.getString(R.string.h_dd3)
                    2 -> chosenName = this.getString(R.string.h_d3)
                    3 -> chosenName = this.getString(R.string.h_m3)
                    4 -> chosenName = this.getString(R.string.h_M3)
                    5 -> chosenName = this.getString(R.string.h_A3)
                    6 -> chosenName = this.getString(R.string.h_AA3)
                    else -> continue
                }
                4 -> when (semitoneDiff) {
                    3 -> chosenName = this.getString(R.string.h_dd4)
                    4 -> chosenName = this.getString(R.string.h_d4)
                    5 -> chosenName = this.getString(R.string.h_p4)
                    6 -> chosenName = this.getString(R.string.h_A4)
                    7 -> chosenName = this.getString(R.string.h_AA4)
                    else -> continue
                }
                5 -> when (semitoneDiff) {
                    5 -> chosenName = this.getString(R.string.h_dd5)
                    6 -> chosenName = this.getString(R.string.h_d5)
                    7 -> chosenName = this.getString(R.string.h_p5)
                    8 -> chosenName = this.getString(R.string.h_A5)
                    9 -> chosenName = this.getString(R.string.h_AA5)
                    else -> continue
                }
                6 -> when (semitoneDiff) {
                    6 -> chosenName = this.getString(R.string.h_dd6)
                    7 -> chosenName = this.getString(R.string.h_d6)
                    8 -> chosenName = this.getString(R.string.h_m6)
                    9 -> chosenName = this.getString(R.string.h_M6)
                    10 -> chosenName = this.getString(R.string.h_A6)
                    11 -> chosenName = this.getString(R.string.h_AA6)
                    else -> continue
                }
                7 -> when (semitoneDiff) {
                    8 -> chosenName = this.getString(R.string.h_dd7)
                    9 -> chosenName = this.getString(R.string.h_d7)
                    10 -> chosenName = this.getString(R.string.h_m7)
                    11 -> chosenName = this.getString(R.string.h_M7)
                    12 -> chosenName = this.getString(R.string.h_A7)
                    13 -> chosenName = this.getString(R.string.h_AA7)
                    else -> continue
                }
                8 -> when (semitoneDiff) {
                    10 -> chosenName = this.getString(R.string.h_dd8)
                    11 -> chosenName = this.getString(R.string.h_d8)
                    12 -> chosenName = this.getString(R.string.h_p8)
                    13 -> chosenName = this.getString(R.string.h_A8)
                    14 -> chosenName = this.getString(R.string.h_AA8)
                    else -> continue
                }
            }
            // A repeated number is discarded only after naming, and the five stored questions
            // always carry five different numbers.
            if (usedDistances.contains(distance)) continue
            usedDistances.add(distance)
            intervals.add(IntervalData(pitch1, accidental1, pitch2, accidental2, chosenName))
            // Stops at five; because restartGame clears intervals beforehand, each call yields
            // exactly five new entries.
            if (intervals.size >= 5) break
        }
    }

    /**
     * Fills the title pattern with the level name; a difficulty other than 1 to 3 puts an empty
     * string in it. restartGame calls it again after the menu changes difficulty.
     */
    private fun updateTitle() {
        val question = getString(R.string.h_title_name)
        val levelName = when (difficulty) {
            1 -> getString(R.string.level1a)
            2 -> getString(R.string.level2a)
            3 -> getString(R.string.level3a)
            else -> ""
        }
        (findViewById<View>(R.id.h_title_name) as TextView).text = String.format(question, levelName)
    }

    // Marks the key of the given note and returns its index into the sound list
    private fun highlightNote(pitch: Int, accidental: Int): Int {
        // Index of the white key for each staff position: 0 maps to 2 (b2) and 13 to 24 (a4), and
        // the steps of 1 or 2 skip over the black keys between them.
        var note = when (pitch) {
            0 -> 2
            1 -> 3
            2 -> 5
            3 -> 7
            4 -> 8
            5 -> 10
            6 -> 12
            7 -> 14
            8 -> 15
            9 -> 17
            10 -> 19
            11 -> 20
            12 -> 22
            13 -> 24
            else -> 0
        }
        // The offset moves to a neighbouring key; with positions 0 to 13 and offsets -2 to 2 the
        // result is 0 to 26, each matched below. Example: position 0 with offset -2 gives 0, the
        // a2 key.
        note += accidental
        // The changed images mark the keys; nextQuestion restores the plain images before the next
        // question.
        when (note) {
            0 -> (findViewById<View>(R.id.a2) as TextView).setBackgroundResource(R.drawable.white_change)
            1 -> (findViewById<View>(R.id.`as2`) as TextView).setBackgroundResource(R.drawable.black_change)
            2 -> (findViewById<View>(R.id.b2) as TextView).setBackgroundResource(R.drawable.white_change)
            3 -> (findViewById<View>(R.id.c3) as TextView).setBackgroundResource(R.drawable.white_change)
            4 -> (findViewById<View>(R.id.`cs3`) as TextView).setBackgroundResource(R.drawable.black_change)
            5 -> (findViewById<View>(R.id.d3) as TextView).setBackgroundResource(R.drawable.white_change)
            6 -> (findViewById<View>(R.id.`ds3`) as TextView).setBackgroundResource(R.drawable.black_change)
            7 -> (findViewById<View>(R.id.e3) as TextView).setBackgroundResource(R.drawable.white_change)
            8 -> (findViewById<View>(R.id.f3) as TextView).setBackgroundResource(R.drawable.white_change)
            9 -> (findViewById<View>(R.id.`fs3`) as TextView).setBackgroundResource(R.drawable.black_change)
            10 -> (findViewById<View>(R.id.g3) as TextView).setBackgroundResource(R.drawable.white_change)
            11 -> (findViewById<View>(R.id.`gs3`) as TextView).setBackgroundResource(R.drawable.black_change)
            12 -> (findViewById<View>(R.id.a3) as TextView).setBackgroundResource(R.drawable.white_change)
            13 -> (findViewById<View>(R.id.`as3`) as TextView).setBackgroundResource(R.drawable.black_change)
            14 -> (findViewById<View>(R.id.b3) as TextView).setBackgroundResource(R.drawable.white_change)
            15 -> (findViewById<View>(R.id.c4) as TextView).setBackgroundResource(R.drawable.white_change)
            16 -> (findViewById<View>(R.id.`cs4`) as TextView).setBackgroundResource(R.drawable.black_change)
            17 -> (findViewById<View>(R.id.d4) as TextView).setBackgroundResource(R.drawable.white_change)
            18 -> (findViewById<View>(R.id.`ds4`) as TextView).setBackgroundResource(R.drawable.black_change)
            19 -> (findViewById<View>(R.id.e4) as TextView).setBackgroundResource(R.drawable.white_change)
            20 -> (findViewById<View>(R.id.f4) as TextView).setBackgroundResource(R.drawable.white_change)
            21 -> (findViewById<View>(R.id.`fs4`) as TextView).setBackgroundResource(R.drawable.black_change)
            22 -> (findViewById<View>(R.id.g4) as TextView).setBackgroundResource(R.drawable.white_change)
            23 -> (findViewById<View>(R.id.`gs4`) as TextView).setBackgroundResource(R.drawable.black_change)
            24 -> (findViewById<View>(R.id.a4) as TextView).setBackgroundResource(R.drawable.white_change)
            25 -> (findViewById<View>(R.id.`as4`) as TextView).setBackgroundResource(R.drawable.black_change)
            26 -> (findViewById<View>(R.id.b4) as TextView).setBackgroundResource(R.drawable.white_change)
        }
        // The same index selects the note's sound, because sounds lists the notes in the order of
        // these keys.
        return note
    }

    /**
     * Decodes a drawable at reduced size: a first pass reads only the dimensions, then the sample
     * size doubles while both halved sides, divided by it, still reach the requested size.
     * Example: 2800 x 2000 with a 700 x 500 request halves to 1400 x 1000; size 1 and size 2 (700
     * x 500) both pass, size 4 gives 350 < 700 and stops, so the image is decoded at 4, as 700 x
     * 500.
     */
    private fun decodeScaledBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        var inSampleSize = 1
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)

        val height = options.outHeight
        val width = options.outWidth

        // An image already within both bounds keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        options.inSampleSize = inSampleSize
        // Second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false

        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * Maps a staff position to a guideline fraction, 0.8 minus 0.05 per step, so position 0 sits
     * at 0.8 and position 13 at 0.15. Positions outside 0 to 13 give 0, the top edge.
     */
    private fun getGuidePercent(pitch: Int): Float {
        return when (pitch) {
            13 -> 0.15f
            12 -> 0.2f
            11 -> 0.25f
            10 -> 0.3f
            9 -> 0.35f
            8 -> 0.4f
            7 -> 0.45f
            6 -> 0.5f
            5 -> 0.55f
            4 -> 0.6f
            3 -> 0.65f
            2 -> 0.7f
            1 -> 0.75f
            0 -> 0.8f
            else -> 0f
        }
    }

    /**
     * restartGame lives in the companion object but acts on the activity passed in, and as a
     * companion member it can reach that activity's private fields and methods.
     */
    companion object {
        /**
         * Starts a new round on the current level: removes the result screen, resets round state,
         * then repeats onCreate's generateIntervals, nextQuestion, startTimer order. intervals
         * must be cleared first, or generateIntervals would stop after one more entry and
         * questionIndex 0 would show the old first question; questionNumber must be 0 so
         * nextQuestion raises it to 1.
         */
        private fun restartGame(homeWork: HomeWork) {
            val fragmentManager = homeWork.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // EmptyFragment replaces the ResultFragment the previous round left in the frame.
            val emptyFragment: Fragment = EmptyFragment()
            transaction.replace(R.id.frame, emptyFragment)
            transaction.commit()
            homeWork.updateTitle()
            homeWork.correctCount = 0
            homeWork.intervals.clear()
            homeWork.questionIndex = 0
            homeWork.questionNumber = 0
            (homeWork.findViewById<View>(R.id.goResult) as TextView).setText(R.string.goResult1)
            // goResult got its first label back above; attemptCount is reset by nextQuestion and
            // answeredCount by startTimer, while totalQuestions, storedScore and the promo
            // counters carry over.
            homeWork.generateIntervals()
            homeWork.nextQuestion()
            homeWork.startTimer()
        }
    }

    /**
     * Opens the store page for another package, with the web page as fallback when no activity
     * handles the market: link.
     */
    fun buyPro(view: View) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.example.intervalcalcpro")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.intervalcalcpro")
                )
            )
        }
    }

    /**
     * Same store-page pattern as buyPro, for a different package.
     */
    fun buy_plus(view: View) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.example.musicintervalappplus")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.musicintervalappplus")
                )
            )
        }
    }

    /**
     * Lets the activity close first, then shows a loaded interstitial and cancels the timer, as
     * goMain does.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
        timer?.cancel()
    }

    /**
     * Cancels the timer however the activity is destroyed, so the counting task also stops when
     * the screen closes without goMain or back.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
