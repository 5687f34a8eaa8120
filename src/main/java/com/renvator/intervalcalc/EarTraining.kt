/*
 * Runs a five-question ear-training quiz in which the user hears two notes and places the second
 * one on a staff to name the interval. generateQuestion draws five note pairs with distinct
 * interval names into intervalButtons. loadQuestion copies the current pair into the eNote*, eAcc1
 * and accCount fields, and ear_play plays that pair and sets the user's first note to the
 * question's first note. Dragging, stepping or choosing an accidental for the second note updates
 * low1, high1, endDegree, endSemitone and the two accidental fields, which updateIntervalName
 * turns into a name that e_checkAnswer grades, crediting correctFirstTry only on a question's
 * first check. Staff coordinates live in toneData, which measureStaff fills from laid-out view
 * sizes on the first play or accidental click, so anything reading toneData needs that call first.
 */
package com.renvator.intervalcalc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.interval.ui.EarResultFragment
import app.interval.ui.EarTrainingController
import app.interval.ui.EmptyFragment
import app.interval.ui.IntervalData
import app.interval.ui.Semitone
import app.interval.ui.SoundPlayer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * All quiz state sits in mutable fields shared by the click handlers, the drag listener and the
 * playback timers. onCreate draws a fresh set of questions every time it runs.
 */
class EarTraining : AppCompatActivity() {

    /**
     * Accidental of the question's second note (-1 flat, 0 none, 1 sharp), drawn in
     * generateQuestion and reloaded for each question by loadQuestion.
     */
    var accCount = 0
    /**
     * Accidental of the user's first note. ear_play copies it from the question and
     * ear_nextQuestion resets it to 0.
     */
    var acc1Index = 0
    /**
     * Zero until the first of acc2Clicked, ear_play or playUserInterval runs, and that first call
     * then runs measureStaff. Only whether it is still 0 is ever read.
     */
    var acc2ClickCount = 0
    /**
     * Accidental of the user's second note, set by acc2Clicked and added to endSemitone wherever
     * that note's pitch is used.
     */
    var acc2State = 0
    /**
     * 0-based index into intervalButtons. Values 0 to 4 are questions, and 5 means the quiz has
     * ended and the result fragment is showing.
     */
    var questionIndex = 0
    var score = 0
    /**
     * Total clicks on the ad panel, never wrapped. Together with totalQuestions it decides when
     * ear_ads_image opens the store instead of rotating the panel.
     */
    var adClickCount = 0
    /**
     * Which of the four ad panel sets is shown. Because it is bumped before use, clicks show sets
     * 1, 2, 3, 0, 1 and so on.
     */
    var adIndex = 0
    /**
     * Number of loadQuestion calls since onCreate, kept across restartEarTraining. It gates
     * interstitial requests and the ad panel's store redirect.
     */
    var totalQuestions = 0
    /**
     * Created in onCreate, loaded there or by loadQuestion, and shown only if loaded when the user
     * leaves through go_MainActivity or back.
     */
    lateinit var interstitialAd: InterstitialAd
    /**
     * Step (0 to 14) and semitone of the user's second note. The pair 7 and 14 matches
     * intervalTable's middle entry and is the start position for each question.
     */
    var endDegree = 7
    var endSemitone = 14
    /**
     * Name text of the user's interval, written by updateIntervalName and compared with answerText
     * in e_checkAnswer.
     */
    var intervalName = ""

    lateinit var numberList: ArrayList<Int>
    /**
     * Current playback timer. Each play cancels it before creating a new one, so only one pair
     * ticks at a time.
     */
    var timer: Timer? = null
    private var progress = 0

    // Staff position paired with its semitone value
    val semitones: List<Semitone> = listOf(
        Semitone(0, 2), Semitone(1, 4), Semitone(2, 5), Semitone(3, 7), Semitone(4, 9),
        Semitone(5, 10), Semitone(6, 12), Semitone(7, 14), Semitone(8, 16), Semitone(9, 17),
        Semitone(10, 19), Semitone(11, 21), Semitone(12, 22), Semitone(13, 24), Semitone(14, 26)
    )
    /**
     * Random source for generateQuestion's note and accidental draws.
     */
    val random = Random()
    lateinit var note1: Semitone
    lateinit var note2: Semitone
    var noteSpacing = 0f
    var startIndex = 0
    var endIndex = 0
    var intervalIndex = 0
    var noteIndex1 = 0
    var noteIndex2 = 0
    var answerIndex = 0
    var answerText = ""
    var questionSemitones = 0
    var intervalList = ArrayList<IntervalData>()
    var userDegree = 1
    var endDegree2 = 7
    var endSemitone2 = 14
    var userSemitones = 0
    /**
     * y of the user's second note. ear_note2Up and ear_note2Down match it exactly against toneData
     * to find the current step, so it must always hold a toneData value.
     */
    var currentNote = 0f
    /**
     * Number of checks made on the current question. Only a value of 1 lets a right answer chime
     * and score, or a wrong one vibrate.
     */
    var attemptNumber = 0
    /**
     * Both pools are released in go_MainActivity, onBackPressed and onDestroy. Notes themselves
     * are played through SoundPlayer.
     */
    val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(8).build()
    val auxSoundPool: SoundPool = SoundPool.Builder().setMaxStreams(8).build()
    var acc1ClickCount = 0
    /**
     * y of the note image's top for each staff step 0 to 14, filled by measureStaff. Index 14 is
     * the top of the staff and has the smallest y.
     */
    lateinit var toneData: ArrayList<Float>
    var noteX = 0f
    var staffLine = 0
    var staffTop = 0f
    var staffBottom = 0f
    var staffCount = 0
    var frontOffset1 = 0f
    var frontOffset2 = 0f
    var frontOffset3 = 0f
    /**
     * x positions for the two check buttons, derived by measureStaff from ear_back3's width. They
     * stay 0 until that runs.
     */
    var backOffset1 = 0f
    var backOffset2 = 0f
    var backOffset3 = 0f
    var backOffset4 = 0f

    // 전면 광고
    lateinit var mInterstitialAd: InterstitialAd

    /**
     * Raw clip ids indexed by semitone value, built in onCreate, with the chime appended at the
     * end.
     */
    lateinit var sounds : ArrayList<Int>

    //interval
    private val intervalTable = listOf(
        Semitone(0, 2), Semitone(1, 4), Semitone(2, 5), Semitone(3, 7),
        Semitone(4, 9), Semitone(5, 10), Semitone(6, 12), Semitone(7, 14),
        Semitone(8, 16), Semitone(9, 17), Semitone(10, 19), Semitone(11, 21),
        Semitone(12, 22), Semitone(13, 24), Semitone(14, 26)
    )
    /**
     * eNoteAsemi and eNoteAnum are the semitone and step of the question's first note, and eAcc1
     * is its accidental.
     */
    var eNoteAsemi = 0
    var eNoteAnum = 0
    var eAcc1 = 0
    /**
     * eNoteBsemi and endNoteBnum are the semitone and step of the question's second note, whose
     * accidental is held in accCount.
     */
    var eNoteBsemi = 0
    var endNoteBnum = 0
    /**
     * Degree of the question's interval, where 1 is a unison and 8 an octave. generateQuestion
     * also uses it as its loop variable while drawing.
     */
    var currentTone: Int = 0
    var eNoteBnum = 0

    /**
     * The five questions of the current quiz. generateQuestion appends to it and loadQuestion
     * reads it by questionIndex.
     */
    var intervalButtons: ArrayList<IntervalData> = arrayListOf()
    /**
     * firstNote and answerInterval hold the two intervalTable entries of the draw that
     * generateQuestion is currently testing.
     */
    var firstNote: Semitone? = null
    var secondNote: Semitone? = null
    var answerInterval: Semitone? = null
    /**
     * Largest y, measured down from the staff top, that still snaps to step 0 while dragging. It
     * is set to 75% of the staff height.
     */
    var bottomBound = 0f
    var touchOffsetY = 0f
    private var staffHeight: Int = 0     //ear_staff1 높이
    private var leftBound = 0f
    private var rightBound = 0f
    private var selectedIndex = 0
    private var noteXStart = 0f
    private var noteXEnd = 0f
    private var noteYStart = 0f
    private var answeredCount = 0//총 문제 갯수 체크

    /**
     * Tick count of the playback timer, reset before each playback. It is written on the timer's
     * thread.
     */
    var counter = 0

    var acc1State = 0         // 첫번째 음 임시표 (반음 보정값)
    var acc2Index = 0         // 두번째 음 임시표 (반음 보정값)
    /**
     * ear_play overwrites low1 and high1 with the question's first note, so the defaults 7 and 14
     * only matter before the first play.
     */
    var low1 = 7                               // 첫번째 음 도수값
    var high1 = 14                             // 첫번째 음 반음값
    /**
     * Questions answered right on their first check. This value is passed to the result fragment
     * as "score".
     */
    var correctFirstTry = 0

    lateinit var controller: EarTrainingController

    /**
     * Raises the music stream one step above its current level and lets the system show its volume
     * panel. The view argument is not read.
     */
    fun e_volumeClikced(view: View) {

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(
                AudioManager.STREAM_MUSIC) + 1, AudioManager.FLAG_SHOW_UI)
    }

    /**
     * Either rotates the ad panel through four image and text sets, or opens a store listing once
     * more than six questions have been loaded and the panel has been clicked more than three
     * times.
     */
    fun ear_ads_image(view: View) {

        // adIndex wraps after 3 while adClickCount keeps growing. So from the fourth click on,
        // every click goes to the store as soon as totalQuestions exceeds 6.
        adIndex++
        adClickCount++

        if (adIndex > 3)
            adIndex = 0

        // Past both thresholds the store page opens; otherwise the ad panel rotates
        if (totalQuestions > 6 && adClickCount > 3) {

            // The market: link needs an app that handles it. Without one, startActivity throws
            // ActivityNotFoundException and the same package is opened through the web store
            // address instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=" + "com.example.intervalcalcpro"
                        )
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + "com.example.intervalcalcpro"
                        )
                    )
                )
            }

        } else {

            if (adIndex == 0) {

                // Each panel image is decoded through decodeScaledBitmap at a power-of-two
                // reduction for the given target size. ads04 asks for a larger target, 900 by 700.
                findViewById<ImageView>(R.id.ear_ads_image123).setImageBitmap(
                    decodeScaledBitmap(resources, R.drawable.ads02, 700, 500)
                )
                findViewById<TextView>(R.id.ear_const2_1t).setText(R.string.ads_a03)
                findViewById<TextView>(R.id.ear_const2_2).setText(R.string.ads_a04)
            } else if (adIndex == 1) {

                findViewById<ImageView>(R.id.ear_ads_image123).setImageBitmap(
                    decodeScaledBitmap(resources, R.drawable.ads01, 700, 500)
                )
                findViewById<TextView>(R.id.ear_const2_1t).setText(R.string.ads_a01)
                findViewById<TextView>(R.id.ear_const2_2).setText(R.string.ads_a02)
            } else if (adIndex == 2) {

                findViewById<ImageView>(R.id.ear_ads_image123).setImageBitmap(
                    decodeScaledBitmap(resources, R.drawable.ads03, 700, 500)
                )
                findViewById<TextView>(R.id.ear_const2_1t).setText(R.string.ads_a05)
                findViewById<TextView>(R.id.ear_const2_2).setText(R.string.ads_a06)
            } else if (adIndex == 3) {

                findViewById<ImageView>(R.id.ear_ads_image123).setImageBitmap(
                    decodeScaledBitmap(resources, R.drawable.ads04, 900, 700)
                )
                findViewById<TextView>(R.id.ear_const2_1t).setText(R.string.ads_a07)
                findViewById<TextView>(R.id.ear_const2_2).setText(R.string.ads_a08)
            }
        }
    }

    /**
     * Moves to the next question and returns the user's answer to its defaults. Once the fifth
     * question is done, it shows the result fragment instead. questionIndex is bumped first, so
     * loadQuestion and the checks against 4 and 5 all see the new value.
     */
    fun ear_nextQuestion(view: View) {

        questionIndex++

        findViewById<ImageView>(R.id.playUserInterval).visibility = View.INVISIBLE

        // Only indices 0 to 4 exist in intervalButtons, so loading stops at 5. The header gets the
        // 1-based number through the e_number format; for example, index 2 passes 3.
        if (questionIndex < 5) {

            val txt = getString(R.string.e_number)
            findViewById<TextView>(R.id.ear_text1).text = String.format(txt, questionIndex + 1)

            loadQuestion()
        }

        // Returns both check buttons to the resting x positions that e_checkAnswer moved them away
        // from.
        findViewById<ImageView>(R.id.ear_textCheck).animate().x(backOffset2).setDuration(0).start()
        findViewById<ImageView>(R.id.ear_staffCheck).animate().x(backOffset4).setDuration(0).start()

        // Puts the second note back on step 7 with semitone 14 and clears both accidentals. low1
        // and high1 are left alone because ear_play copies the next question's first note into
        // them.
        endDegree = 7; endSemitone = 14
        acc1Index = 0
        endDegree2 = 7; endSemitone2 = 14
        acc2State = 0
        userDegree = 1

        // Resetting attemptNumber lets the first check of the new question count toward
        // correctFirstTry again.
        intervalName = getString(R.string.h_p1)
        userSemitones = 0; attemptNumber = 0

        findViewById<ImageView>(R.id.ear_acc1).setImageResource(R.drawable.natural)
        findViewById<ImageView>(R.id.ear_acc1).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.ear_acc2).setImageResource(R.drawable.natural_gray)
        findViewById<ImageView>(R.id.ear_acc2).visibility = View.INVISIBLE

        // Draws both notes at the middle step. This reads toneData, so measureStaff must already
        // have run through an earlier play or accidental click. currentNote is set from the same
        // value so the up and down buttons can match it.
        positionNote1(toneData[7]); positionNote2(toneData[7])
        toneData[7]
        currentNote = toneData[7]

        // Hides the answer area, the check buttons, the answer staff and the result text until the
        // user plays and answers again.
        findViewById<ConstraintLayout>(R.id.ear_container2).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.ear_text3).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ear_textCheck).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.INVISIBLE

        findViewById<ConstraintLayout>(R.id.ear_staff2).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.ear_resultText).visibility = View.INVISIBLE

        findViewById<ConstraintLayout>(R.id.ear_container4).visibility = View.INVISIBLE

        // On the last question, the next button is relabelled because its following press ends the
        // quiz.
        if (questionIndex == 4) {

            findViewById<Button>(R.id.ear_nextQuestion).setText(R.string.goResult2)
            findViewById<TextView>(R.id.ear_text4).setText(R.string.e_number4)
        }

        // This is reached only by pressing next after the fifth question. The first-try count goes
        // to EarResultFragment as "score", with kindOfProblem 0, and replaces the contents of
        // ear_frame, which restartEarTraining later swaps for EmptyFragment.
        if (questionIndex == 5) {

            val args = Bundle()
            args.putInt("score", correctFirstTry)
            args.putInt("kindOfProblem", 0)

            val fm = supportFragmentManager
            val tran = fm.beginTransaction()
            val fragment: Fragment = EarResultFragment()
            fragment.arguments = args
            tran.replace(R.id.ear_frame, fragment)
            tran.commit() // 변경사항 확정
        }
    }

    /**
     * Sets the second note's accidental from whichever accidental button was pressed and shows its
     * gray sign. updateAcc2Visibility then decides whether a natural still has to be drawn.
     */
    fun acc2Clicked(view: View) {

        // acc2ClickCount serves as a flag shared with ear_play and playUserInterval. Whichever of
        // them runs first calls measureStaff, by which point the views have real sizes.
        if (acc2ClickCount == 0)
            measureStaff()

        acc2ClickCount++

        findViewById<TextView>(R.id.ear_text3).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ear_textCheck).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.VISIBLE

        when(view.id) {

            R.id.ear_natural02 -> {
                // The natural is hidden here, but updateAcc2Visibility shows it again when both
                // notes share a step and the first one has a sharp or flat. For example, step 7
                // sharp followed by step 7 natural shows it.
                acc2State = 0
                findViewById<ImageView>(R.id.ear_acc2).setImageResource(R.drawable.natural_gray)
                findViewById<ImageView>(R.id.ear_acc2).visibility = View.INVISIBLE
                updateAcc2Visibility()
            }
            R.id.ear_sharp02 -> {
                // Wherever the second note's pitch is used, acc2State is added to endSemitone. A
                // sharp therefore selects the clip one index higher, and a flat (-1) the clip one
                // index lower.
                acc2State = 1
                findViewById<ImageView>(R.id.ear_acc2).setImageResource(R.drawable.sharp_gray)
                findViewById<ImageView>(R.id.ear_acc2).visibility = View.VISIBLE
                updateAcc2Visibility()
            }
            R.id.ear_flat02 -> {
                acc2State = -1
                findViewById<ImageView>(R.id.ear_acc2).setImageResource(R.drawable.flat_gray)
                findViewById<ImageView>(R.id.ear_acc2).visibility = View.VISIBLE
                updateAcc2Visibility()
            }
            else -> updateAcc2Visibility()
        }
    }

    // Plus버전 이동
    fun earbuyplus(view: View){
        // Opens the store listing for the package below through the market: scheme, and falls back
        // to the web store address when no app can handle that scheme.
        try {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ "com.example.musicintervalappplus")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ "com.example.musicintervalappplus")))
        }
    }

    /**
     * Uses the same store-opening pattern as earbuyplus, with the package that the ad panel in
     * ear_ads_image also opens.
     */
    fun earbuyPro(view: View) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ "com.example.intervalcalcpro")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ "com.example.intervalcalcpro")))
        }
    }

    // 위 문제풀기 버튼
    fun ear_note2Up(view: View) {

        // Text 정답표시
        findViewById<TextView>(R.id.ear_text3).visibility = View.VISIBLE

        // 정답 O
        findViewById<ImageView>(R.id.ear_textCheck).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.VISIBLE

        // Moves the second note one step up. currentNote is matched by exact float equality, and
        // each branch passes the next higher step with its intervalTable semitone; for example, at
        // toneData[6] the note goes to step 7 with semitone 14. At step 14 the note stays where it
        // is. If the staff height is 0, every entry is 0 and the first branch wins.
        when(currentNote){
            toneData[14] ->{setNotePosition(toneData[14],2,14,26)}
            toneData[13] ->{setNotePosition(toneData[14],2,14,26)}
            toneData[12] ->{setNotePosition(toneData[13],2,13,24)}
            toneData[11] ->{setNotePosition(toneData[12],2,12,22)}
            toneData[10] ->{setNotePosition(toneData[11],2,11,21)}
            toneData[9] ->{setNotePosition(toneData[10],2,10,19)}
            toneData[8] ->{setNotePosition(toneData[9],2,9,17)}
            toneData[7] ->{setNotePosition(toneData[8],2,8,16)}
            toneData[6] ->{setNotePosition(toneData[7],2,7,14)}
            toneData[5] ->{setNotePosition(toneData[6],2,6,12)}
            toneData[4] ->{setNotePosition(toneData[5],2,5,10)}
            toneData[3] ->{setNotePosition(toneData[4],2,4,9)}
            toneData[2] ->{setNotePosition(toneData[3],2,3,7)}
            toneData[1] ->{setNotePosition(toneData[2],2,2,5)}
            toneData[0] ->{setNotePosition(toneData[1],2,1,4)}
        }
    }

    // 아래 문제풀기 버튼
    fun ear_note2Down(view: View) {

        // Text 정답표시
        findViewById<TextView>(R.id.ear_text3).visibility = View.VISIBLE

        // 정답 O
        findViewById<ImageView>(R.id.ear_textCheck).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.VISIBLE

        // Mirror of ear_note2Up. Each branch passes the next lower step and its semitone, and at
        // step 0 the note stays on step 0 with semitone 2.
        when(currentNote){
            toneData[14] ->{setNotePosition(toneData[13], 2, 13, 24)}
            toneData[13] ->{setNotePosition(toneData[12],2,12,22)}
            toneData[12] ->{setNotePosition(toneData[11], 2, 11, 21)}
            toneData[11] ->{setNotePosition(toneData[10], 2, 10, 19)}
            toneData[10] ->{setNotePosition(toneData[9], 2, 9, 17)}
            toneData[9] ->{setNotePosition(toneData[8], 2, 8, 16)}
            toneData[8] ->{setNotePosition(toneData[7], 2, 7, 14)}
            toneData[7] ->{setNotePosition(toneData[6], 2, 6, 12)}
            toneData[6] ->{setNotePosition(toneData[5], 2, 5, 10)}
            toneData[5] ->{setNotePosition(toneData[4], 2, 4, 9)}
            toneData[4] ->{setNotePosition(toneData[3], 2, 3, 7)}
            toneData[3] ->{setNotePosition(toneData[2], 2, 2, 5)}
            toneData[2] ->{setNotePosition(toneData[1], 2, 1, 4)}
            toneData[1] ->{setNotePosition(toneData[0], 2, 0, 2)}
            toneData[0] ->{setNotePosition(toneData[0], 2, 0, 2)}
        }
    }

    // 초기 화면으로 되돌아가기
    fun go_MainActivity(view: View) {
        // Shows the interstitial only if it has finished loading, then stops the timer and
        // releases both pools before finishing, so no ticks reach the players after the activity
        // ends.
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
        timer?.cancel()
        soundPool?.release()
        auxSoundPool?.release()
        this@EarTraining.finish()
    }


    /**
     * Starts a new quiz in place after the result screen. The result fragment is replaced by
     * EmptyFragment, the counters are reset and five new questions are drawn.
     */
    fun restartEarTraining(view: View) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.ear_frame, EmptyFragment())
        fragmentTransaction.commit()

        // 문제를 초기화하고 다시 생성
        questionIndex = 0
        answeredCount = 0
        // Resetting correctFirstTry and questionIndex starts the score and the numbering over.
        // totalQuestions is kept, so the ad thresholds keep counting across restarts.
        correctFirstTry = 0
        // Clearing the list is required. generateQuestion appends and returns once the list holds
        // five entries, so with old entries left it would add a single question and loadQuestion
        // would read an old one at index 0.
        intervalButtons.clear()

        // 버튼 텍스트와 문제 번호 초기화
        val nextQuestionButton = findCachedView(R.id.ear_nextQuestion)  as Button
        // Restores the labels that ear_nextQuestion changed at the last question, and shows
        // question number 1 again.
        nextQuestionButton.setText(R.string.goResult1)
        val questionTextView = findCachedView(R.id.ear_text4) as TextView
        questionTextView.setText(R.string.e_number3)
        val questionText = getString(R.string.e_number)
        val questionTextView2 = findCachedView(R.id.ear_text1) as TextView
        questionTextView2.text = String.format(questionText, (questionIndex + 1))

        // 새로운 문제를 생성
        generateQuestion()
        loadQuestion()
    }

    /**
     * Decodes a drawable at a power-of-two sample size, chosen so that both halved dimensions
     * still reach the requested size. The first decode only reads the bounds into options; the
     * second decodes the pixels with the chosen inSampleSize.
     */
    fun decodeScaledBitmap(resources: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap { //이미지 디코딩
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(resources, resId, options)

        // 비율 계산
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        // Worked example: a 2800 by 2000 image with a 700 by 500 target has halves 1400 and 1000.
        // Both pass at 1, so the size becomes 2; 700 and 500 still pass, so it becomes 4; then 350
        // fails and 4 is used, decoding 700 by 500. An image already within the target keeps 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // inSampleSize 크기 성장 = 2의 지수
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize

        // 비트맵 반환
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(resources, resId, options)
    }

    /**
     * Copies question questionIndex from intervalButtons into the fields that the player, the
     * grader and the answer staff read. generateQuestion must already have filled that index.
     */
    fun loadQuestion() {
        // 사용자의 문제 풀이 횟수에 따른 전면 광고
        totalQuestions++
        if (totalQuestions >= 6) {
            interstitialAd.loadAd(AdRequest.Builder().build())
        }

        val question = intervalButtons[questionIndex]

        // currentTone receives the stored degree, which e_checkAnswer compares with userDegree.
        currentTone = question.dosu
        eNoteAnum = question.noteA.tone
        eAcc1 = question.accidental1
        eNoteAsemi = question.noteA.semitone
        endNoteBnum = question.noteB.tone
        eNoteBsemi = question.noteB.semitone
        accCount = question.accidental2
        answerText = question.intervalName

        // For example, step 3 (semitone 7) with no accidental and step 6 (semitone 12) with a
        // sharp give |7 - 13| = 6.
        questionSemitones = abs(eNoteAsemi + eAcc1 - (eNoteBsemi + accCount)) // 두 음의 반음 차이
    }

    /**
     * Draws note pairs until intervalButtons holds five questions with distinct interval names.
     * Each attempt picks two intervalTable entries and an accidental for each, rejects B#, E#, Cb
     * and Fb spellings, and names the interval from its degree and semitone count. Whenever the
     * count does not fit a name allowed for that degree, it retries through continue.
     */
    fun generateQuestion() {
        val intervalSet = HashSet<String>()

        // Each pass of this loop is one attempt. Every continue below, and the rejected-spelling
        // branch, comes back here for a fresh pair.
        while (true) {
            // Setting 10 forces the inner loop to draw at least once, since 10 is not one of the
            // degrees that loop accepts.
            currentTone = 10
            while (true) {
                // The inner loop exits only once the degree is 1, 4, 5 or 8, so every question is
                // a unison, fourth, fifth or octave. The degree ignores which note is higher; for
                // example, steps 3 and 10 give 8.
                if (currentTone != 1 && currentTone != 4 && currentTone != 5 && currentTone != 8) {
                    firstNote = intervalTable[random.nextInt(intervalTable.size)]
                    answerInterval = intervalTable[random.nextInt(intervalTable.size)]
                    currentTone = abs(firstNote!!.tone - answerInterval!!.tone) + 1 // 0~1(1도)~2(2도)~3(3도)~4(4도)~5(5도)~6(6도)~7(7도)~8(8도)
                } else {
                    break
                }
            }
            // All nine combinations of -1, 0 and 1 for the two notes are equally likely. eAcc1
            // belongs to the first note and accCount to the second.
            when (random.nextInt(9)) {
                0 -> { eAcc1 = 0; accCount = 0 }
                1 -> { eAcc1 = 0; accCount = 1 }  //    #
                2 -> { eAcc1 = 0; accCount = -1 }   //   b
                3 -> { eAcc1 = -1; accCount = 0 }  //   b
                4 -> { eAcc1 = -1; accCount = 1 }  //  b  #
                5 -> { eAcc1 = -1; accCount = -1 }   // b  b
                6 -> { eAcc1 = 1; accCount = 0 }  //  #
                7 -> { eAcc1 = 1; accCount = 1 }  // #    #
                8 -> { eAcc1 = 1; accCount = -1 } // #    b
            }

            // In the sounds list, steps 1, 4, 8 and 11 are B and E notes and steps 2, 5, 9 and 12
            // are C and F notes, so this test catches B#, E#, Cb and Fb on either note. The empty
            // branch simply falls to the next loop pass, which draws again.
            if (firstNote?.tone == 1 && eAcc1 == 1 || firstNote?.tone == 4 && eAcc1 == 1 || firstNote?.tone == 8 && eAcc1 == 1 || firstNote?.tone == 11 && eAcc1 == 1 ||
                answerInterval?.tone == 1 && accCount == 1 || answerInterval?.tone == 4 && accCount == 1 || answerInterval?.tone == 8 && accCount == 1 || answerInterval?.tone == 11 && accCount == 1 ||
                firstNote?.tone == 2 && eAcc1 == -1 || firstNote?.tone == 5 && eAcc1 == -1 || firstNote?.tone == 9 && eAcc1 == -1 || firstNote?.tone == 12 && eAcc1 == -1 ||
                answerInterval?.tone == 2 && accCount == -1 || answerInterval?.tone == 5 && accCount == -1 || answerInterval?.tone == 9 && accCount == -1 || answerInterval?.tone == 12 && accCount == -1) {
                // B#, B#, E#, E#, Cb, Fb, Cb, Fb,
                // B#, B#, E#, E#, Cb, Fb, Cb, Fb,
            } else {
                // A unison accepts only 0 semitones, so both notes must carry the same accidental.
                if (currentTone == 1) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 0)
                    { answerText = getString(R.string.h_p1) } else { continue }
                }
                if (currentTone == 2) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 1)
                    { answerText = getString(R.string.h_m2) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 2)
                        { answerText = getString(R.string.h_M2) } else { continue }
                    }
                }
                if (currentTone == 3) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 3)
                    { answerText = getString(R.string.h_m3) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 4)
                        { answerText = getString(R.string.h_M3) } else { continue }
                    }
                }
                // For degree 4, 5 semitones gives h_p4 and 6 gives h_A4. For example, steps 5 and
                // 8 (semitones 10 and 16) with no accidentals give 6.
                if (currentTone == 4) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 5)
                    { answerText = getString(R.string.h_p4) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 6)
                        { answerText = getString(R.string.h_A4) } else { continue }
                    }
                }
                // For degree 5, 6 semitones gives h_d5 and 7 gives h_p5. For example, steps 1 and
                // 5 (semitones 4 and 10) with no accidentals give 6.
                if (currentTone == 5) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 6)
                    { answerText = getString(R.string.h_d5) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 7)
                        { answerText = getString(R.string.h_p5) } else { continue }
                    }
                }
                if (currentTone == 6) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 8)
                    { answerText = getString(R.string.h_m6) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 9)
                        { answerText = getString(R.string.h_M6) } else { continue }
                    }
                }
                if (currentTone == 7) {
                    if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 10)
                    { answerText = getString(R.string.h_m7) } else {
                        if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 11)
                        { answerText = getString(R.string.h_M7) } else { continue }
                    }
                }
                // Steps seven apart always differ by 12 in intervalTable, for example 2 and 14 or
                // 12 and 24. So an octave is accepted exactly when both accidentals are equal.
                if (currentTone == 8) {
                if (abs(firstNote!!.semitone + eAcc1 - (answerInterval!!.semitone + accCount)) == 12) { answerText = getString(R.string.h_p8)} else { continue }
                }
                // 가장 낮은 음(tone 0)에는 b을 붙이지 않음
                if (firstNote!!.tone == 0 && eAcc1 == -1 || answerInterval!!.tone == 0 && accCount == -1) {continue}
                // 가장 높은 음(tone 14)에는 #을 붙이지 않음
                if (firstNote!!.tone == 14 && eAcc1 == 1 || answerInterval!!.tone == 14 && accCount == 1) {continue }

                if (intervalSet.contains(answerText)) continue // 같은 음정 이름이 중복되지 않도록 거름
                // intervalSet is local, so names are unique within one call. With degrees limited
                // to 1, 4, 5 and 8, the only possible names are h_p1, h_p4, h_A4, h_d5, h_p5 and
                // h_p8, and the five slots take five of those six.
                intervalSet.add(answerText)
                // Storing the degree lets loadQuestion restore currentTone without recomputing it.
                intervalButtons.add(IntervalData(firstNote!!, eAcc1, answerInterval!!, accCount, answerText, currentTone))
                // The size check stops at exactly five only when the list started empty, which is
                // why restartEarTraining clears it first.
                if (intervalButtons.size >= 5) return
            }
        }
    }

    /**
     * Derives every staff coordinate from the laid-out sizes of ear_staff1, ear_staff2 and
     * ear_back3. Called before layout, those sizes are 0 and every coordinate collapses to 0, so
     * the handlers call it on the first play or accidental click.
     */
    fun measureStaff() {
        val staffLayout = findCachedView(R.id. ear_staff1) as ConstraintLayout
        // Worked example: a height of 400 gives bottomBound 300 and toneData running from 280 at
        // step 0 down to 0 at step 14 in steps of 20. A higher step therefore has a smaller y.
        staffHeight = staffLayout.height // 전체 악보 길이

        // 기준 위치 (악보 높이의 75%)
        bottomBound = staffHeight.toFloat() * 75.0f / 100

        // 음표 위치 0~14 (악보 높이 기준 %)
        val toneData = arrayOf(
            (staffHeight * 70.0 / 100).toFloat(), (staffHeight * 65.0 / 100).toFloat(), (staffHeight * 60.0 / 100).toFloat(),
            (staffHeight * 55.0 / 100).toFloat(), (staffHeight * 50.0 / 100).toFloat(), (staffHeight * 45.0 / 100).toFloat(),
            (staffHeight * 40.0 / 100).toFloat(), (staffHeight * 35.0 / 100).toFloat(), (staffHeight * 30.0 / 100).toFloat(),
            (staffHeight * 25.0 / 100).toFloat(), (staffHeight * 20.0 / 100).toFloat(), (staffHeight * 15.0 / 100).toFloat(),
            (staffHeight * 10.0 / 100).toFloat(), (staffHeight * 5.0 / 100).toFloat(), (staffHeight * 0.0 / 100).toFloat()
        )
        // 톤 데이터 저장
        this.toneData = ArrayList(toneData.toList())

        // The second note starts on step 7, matching the endDegree 7 and endSemitone 14 defaults.
        currentNote = this.toneData[7]

        val staffLayout2 = findCachedView(R.id. ear_staff1) as ConstraintLayout
        val staffWidth3 = staffLayout2.width

        // 음표 표시 위치 및 경계 계산 (악보의 가로 중간쯤)
        answerIndex = staffWidth3
        // leftBound is computed in integers before toFloat, so a width of 1001 gives 46046 / 100 =
        // 460. The other bounds are computed in doubles.
        leftBound = (staffWidth3 * 46 / 100).toFloat()
        rightBound = (staffWidth3 * 52.0 / 100).toFloat()

        val staffLayout3 = findCachedView(R.id. ear_staff2) as ConstraintLayout
        val staffWidth4 = staffLayout3.width

        // 음표 표시 위치 및 경계 계산 (악보의 가로 중간쯤)
        selectedIndex = staffWidth4
        noteXStart = (staffWidth4 * 44.6 / 100).toFloat()
        noteXEnd = (staffWidth4 * 55.0 / 100).toFloat()
        noteYStart = (staffWidth4 * 54.0 / 100).toFloat()

        val staffLayout4 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth5 = staffLayout4.width

        // ear_back3 너비 기준 가로 위치 계산
        backOffset1 = (staffWidth5 * 1.0 / 100).toFloat()
        val staffLayout5 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth6 = staffLayout5.width

        backOffset2 = (staffWidth6 * 22.0 / 100).toFloat()
        val staffLayout6 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth7 = staffLayout6.width

        backOffset3 = (staffWidth7 * 86.0 / 100).toFloat()
        val staffLayout7 = findCachedView(R.id. ear_back3) as ConstraintLayout
        val staffWidth8 = staffLayout7.width

        backOffset4 = (staffWidth8 * 65.0 / 100).toFloat()
    }

    /**
     * Decides whether the second note's accidental sign shows when that depends on the first note.
     * On a shared step, a natural second note shows its sign only if the first note has a sharp or
     * flat. On different steps, a natural is hidden. A sharp or flat on the second note is left as
     * acc2Clicked set it.
     */
    fun updateAcc2Visibility() {
        if (low1 == endDegree) {
            if (acc1Index != 0 && acc2State == 0) {
                (findCachedView(R.id.ear_acc2) as ImageView).visibility = View.VISIBLE
            } else if (acc1Index == 0 && acc2State == 0) {
                (findCachedView(R.id.ear_acc2) as ImageView).visibility = View.INVISIBLE
            }
        } else {
            // In this branch low1 always differs from endDegree, so this returns whenever
            // acc2State is non-zero, leaving ear_acc2 untouched.
            if (acc2State != 0 && low1 != endDegree) return
            (findCachedView(R.id.ear_acc2) as ImageView).visibility = View.INVISIBLE
        }
    }

    /**
     * Draws a note pair, with accidentals and ledger lines, on the ear2b_ views of the answer
     * staff. e_checkAnswer passes either the question's spelling or the user's. n1 and n2 must be
     * toneData values, and any accidental outside -1, 0 and 1 leaves that sign unchanged.
     */
    fun placeNotes(n1: Float, n2: Float, acc1: Int, acc2: Int) {
        (findCachedView(R.id.ear2b_note1) as ImageView).animate().y(n1).setDuration(0).start()
        (findCachedView(R.id.ear2b_acc1) as ImageView).animate().y(n1).setDuration(0).start()
        when (acc1) {
            -1 -> {
                (findCachedView(R.id.ear2b_acc1) as ImageView).setImageResource(R.drawable.e_flat)
                (findCachedView(R.id.ear2b_acc1) as ImageView).visibility = View.VISIBLE
            }
            0 -> {
                (findCachedView(R.id.ear2b_acc1) as ImageView).setImageResource(R.drawable.e_natural)
                (findCachedView(R.id.ear2b_acc1) as ImageView).visibility = View.INVISIBLE
            }
            1 -> {
                (findCachedView(R.id.ear2b_acc1) as ImageView).setImageResource(R.drawable.e_sharp)
                (findCachedView(R.id.ear2b_acc1) as ImageView).visibility = View.VISIBLE
            }
        }

        (findCachedView(R.id.ear2b_note2) as ImageView).animate().y(n2).setDuration(0).start()
        (findCachedView(R.id.ear2b_acc2) as ImageView).animate().y(n2).setDuration(0).start()
        when (acc2) {
            -1 -> {
                (findCachedView(R.id.ear2b_acc2) as ImageView).setImageResource(R.drawable.e_flat)
                (findCachedView(R.id.ear2b_acc2) as ImageView).visibility = View.VISIBLE
            }
            0 -> {
                (findCachedView(R.id.ear2b_acc2) as ImageView).setImageResource(R.drawable.e_natural)
                // A natural on the second note shows only when both notes sit at the same y and
                // the first has an accidental, following the same rule as updateAcc2Visibility on
                // the input staff.
                if (acc1 == 0 || n1 != n2) {
                    (findCachedView(R.id.ear2b_acc2) as ImageView).visibility = View.INVISIBLE
                } else (findCachedView(R.id.ear2b_acc2) as ImageView).visibility = View.VISIBLE
            }
            1 -> {
                (findCachedView(R.id.ear2b_acc2) as ImageView).setImageResource(R.drawable.e_sharp)
                (findCachedView(R.id.ear2b_acc2) as ImageView).visibility = View.VISIBLE
            }
        }

        // 노트1 라인
        when (n1) {
            // Ledger lines are chosen by exact float match. Step 14 shows lineA4; step 0 shows
            // lineE1 and lineC1; steps 1 and 2 show lineE1 only; any other position lower than
            // step 14 hides all three.
            toneData[14] -> {
                findCachedView(R.id.ear2b_lineA4_1).visibility =
                    View.VISIBLE
                findCachedView(R.id.ear2b_lineE1_1).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineC1_1).visibility =
                    View.INVISIBLE
            }
            toneData[0] -> {
                findCachedView(R.id.ear2b_lineA4_1).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineE1_1).visibility =
                    View.VISIBLE
                findCachedView(R.id.ear2b_lineC1_1).visibility =
                    View.VISIBLE
            }
            toneData[1], toneData[2] -> {
                findCachedView(R.id.ear2b_lineA4_1).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineE1_1).visibility =
                    View.VISIBLE
                findCachedView(R.id.ear2b_lineC1_1).visibility =
                    View.INVISIBLE
            }
            else -> if (n1 > toneData[14]) {
                findCachedView(R.id.ear2b_lineA4_1).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineE1_1).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineC1_1).visibility =
                    View.INVISIBLE
            }
        }

        // 노트2 라인
        when (n2) {
            // Applies the same ledger rule as for the first note, here to the _2 line views.
            toneData[14] -> {
                findCachedView(R.id.ear2b_lineA4_2).visibility =
                    View.VISIBLE
                findCachedView(R.id.ear2b_lineE1_2).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineC1_2).visibility =
                    View.INVISIBLE
            }
            toneData[0] -> {
                findCachedView(R.id.ear2b_lineA4_2).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineE1_2).visibility =
                    View.VISIBLE
                findCachedView(R.id.ear2b_lineC1_2).visibility =
                    View.VISIBLE
            }
            toneData[1], toneData[2] -> {
                findCachedView(R.id.ear2b_lineA4_2).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineE1_2).visibility =
                    View.VISIBLE
                findCachedView(R.id.ear2b_lineC1_2).visibility =
                    View.INVISIBLE
            }
            else -> if (n2 > toneData[14]) {
                findCachedView(R.id.ear2b_lineA4_2).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineE1_2).visibility =
                    View.INVISIBLE
                findCachedView(R.id.ear2b_lineC1_2).visibility =
                    View.INVISIBLE
            }
        }
    }

    // 두 음의 도수 차이와 반음 수로 음정 이름을 정함.
    fun updateIntervalName() {
        // The degree is the step distance plus one, and the count is the semitone gap after
        // accidentals; both are absolute, so either note may be higher. For example, low1 7
        // (semitone 14) and endDegree 10 (semitone 19) with a sharp on the second note give degree
        // 4 and 6 semitones, which is h_A4.
        userDegree = Math.abs(low1 - endDegree) + 1
        val semitone = Math.abs(high1 + acc1Index - (endSemitone + acc2State))
        userSemitones = semitone
        val interval = userDegree
        // Both steps range from 0 to 14, so the degree can reach 15, and degrees above 9 become
        // "noName". For a listed degree, a count that is not listed matches no branch and leaves
        // intervalName unchanged.
        when {
            interval == 1 -> when {
                semitone == 0 -> {
                    intervalName = getString(R.string.h_p1)
                }
                semitone == 1 -> {
                    intervalName = getString(R.string.h_A1)
                }
                semitone == 2 -> {
                    intervalName = getString(R.string.h_AA1)
                }
            }
            interval == 2 -> when {
                semitone == 0 -> {
                    intervalName = getString(R.string.h_d2)
                }
                semitone == 1 -> {
                    intervalName = getString(R.string.h_m2)
                }
                semitone == 2 -> {
                    intervalName = getString(R.string.h_M2)
                }
                semitone == 3 -> {
                    intervalName = getString(R.string.h_A2)
                }
                semitone == 4 -> {
                    intervalName = getString(R.string.h_AA2)
                }
            }
            interval == 3 -> when {
                semitone == 1 -> {
                    intervalName = getString(R.string.h_dd3)
                }
                semitone == 2 -> {
                    intervalName = getString(R.string.h_d3)
                }
                semitone == 3 -> {
                    intervalName = getString(R.string.h_m3)
                }
                semitone == 4 -> {
                    intervalName = getString(R.string.h_M3)
                }
                semitone == 5 -> {
                    intervalName = getString(R.string.h_A3)
                }
                semitone == 6 -> {
                    intervalName = getString(R.string.h_AA3)
                }
            }
            interval == 4 -> when {
                semitone == 3 -> {
                    intervalName = getString(R.string.h_dd4)
                }
                semitone == 4 -> {
                    intervalName = getString(R.string.h_d4)
                }
                semitone == 5 -> {
                    intervalName = getString(R.string.h_p4)
                }
                semitone == 6 -> {
                    intervalName = getString(R.string.h_A4)
                }
                semitone == 7 -> {
                    intervalName = getString(R.string.h_AA4)
                }
            }
            interval == 5 -> when {
                semitone == 5 -> {
                    intervalName = getString(R.string.h_dd5)
                }
                semitone == 6 -> {
                    intervalName = getString(R.string.h_d5)
                }
                semitone == 7 -> {
                    intervalName = getString(R.string.h_p5)
                }
                semitone == 8 -> {
                    intervalName = getString(R.string.h_A5)
                }
                semitone == 9 -> {
                    intervalName = getString(R.string.h_AA5)
                }
            }
            interval == 6 -> when {
                semitone == 6 -> {
                    intervalName = getString(R.string.h_dd6)
                }
                semitone == 7 -> {
                    intervalName = getString(R.string.h_d6)
                }
                semitone == 8 -> {
                    intervalName = getString(R.string.h_m6)
                }
                semitone == 9 -> {
                    intervalName = getString(R.string.h_M6)
                }
                semitone == 10 -> {
                    intervalName = getString(R.string.h_A6)
                }
                semitone == 11 -> {
                    intervalName = getString(R.string.h_AA6)
                }
            }
            interval == 7 -> when {
                semitone == 8 -> {
                    intervalName = getString(R.string.h_dd7)
                }
                semitone == 9 -> {
                    intervalName = getString(R.string.h_d7)
                }
                semitone == 10 -> {
                    intervalName = getString(R.string.h_m7)
                }
                semitone == 11 -> {
                    intervalName = getString(R.string.h_M7)
                }
                semitone == 12 -> {
                    intervalName = getString(R.string.h_A7)
                }
                semitone == 13 -> {
                    intervalName = getString(R.string.h_AA7)
                }
            }
            interval == 8 -> when {
                semitone == 10 -> {
                    intervalName = getString(R.string.h_dd8)
                }
                semitone == 11 -> {
                    intervalName = getString(R.string.h_d8)
                }
                semitone == 12 -> {
                    intervalName = getString(R.string.h_p8)
                }
                semitone == 13 -> {
                    intervalName = getString(R.string.h_A8)
                }
                semitone == 14 -> {
                    intervalName = getString(R.string.h_AA8)
                }
            }
            interval == 9 -> when {
                semitone == 11 -> {
                    intervalName = getString(R.string.h_dd9)
                }
                semitone == 12 -> {
                    intervalName = getString(R.string.h_d9)
                }
            }
            else -> intervalName = "noName"
        }
    }

    /**
     * Gives a 500 ms buzz, used for a wrong first attempt, and only on devices that report having
     * a vibrator.
     */
    fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 500 ms at the default amplitude.
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                // Before API 26, the duration-only overload is used for the same 500 ms.
                vibrator.vibrate(500)
            }
        }
    }


    /**
     * Grades the user's notes against the current question and shows the verdict either on the
     * answer staff (ear_staffCheck) or as text (ear_textCheck). An answer is right on an exact
     * match, when the same pitches and name are spelled differently, or when the pitches match and
     * the two names form a listed same-sounding pair. Only the first check of a question can chime
     * and raise correctFirstTry.
     */
    fun e_checkAnswer(view: View) {
        findViewById<ImageView>(R.id.ear_textCheck).animate().x(backOffset1).setDuration(0L).start()
        findViewById<ImageView>(R.id.ear_staffCheck).animate().x(backOffset3).setDuration(0L).start()
        // prepareAnswerCheck must run before the comparisons, because they read intervalName and
        // userSemitones. attemptNumber is raised afterwards, so a value of 1 means the first check
        // of the question whichever button was used.
        prepareAnswerCheck()
        attemptNumber++
        when (view.id) {
            R.id.ear_staffCheck -> {
                findViewById<ConstraintLayout>(R.id.ear_staff2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ear_resultText).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.ear_container4).visibility = View.VISIBLE
                // Exact match means the same name, the same steps and the same accidentals on both
                // notes. The staff then shows the question's notes.
                if (answerText == intervalName && eNoteAnum == low1 && endNoteBnum == endDegree && eAcc1 == acc1Index && accCount == acc2State) {
                    if (attemptNumber == 1) {
                        playDingDong()
                        correctFirstTry++
                    }
                    placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
                } else if (answerText == intervalName && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
                    // same sounding notes, spelled differently
                    if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
                        // Reached when the user's spelling includes one of the step and accidental
                        // pairs that generateQuestion rejects. The answer is accepted and the
                        // staff shows the question's spelling instead.
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
                    } else if (eAcc1 != acc1Index && accCount != acc2State) {
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        placeNotes(toneData[low1], toneData[endDegree], acc1Index, acc2State)
                    }
                } else if (questionSemitones == userSemitones && currentTone != userDegree && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
                    // Entered only when questionSemitones equals userSemitones, currentTone differs
                    // from userDegree, and both notes sound the same as the low1/endDegree pair even
                    // though the two interval names differ. Each accepted name pair gets its own
                    // message in the ear_textCheck branch, so a pair added here needs a matching
                    // branch there.
                    if (answerText == getString(R.string.h_m3) && intervalName == getString(R.string.h_A2)) {
                        // The question's m3 is accepted when entered as A2 on the same pitches,
                        // and the staff shows the question's notes.
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
                    } else if (answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_d5)
                               || answerText == getString(R.string.h_d5) && intervalName == getString(R.string.h_A4)) {
                        // A4 and d5 are accepted in either direction. The staff shows the
                        // question's spelling when the user's spelling uses a rejected step and
                        // accidental pair, and the user's own spelling otherwise.
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
                            placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
                        } else {
                            placeNotes(toneData[low1], toneData[endDegree], acc1Index, acc2State)
                        }
                    } else if (answerText == getString(R.string.h_m6) && intervalName == getString(R.string.h_A5)
                               || answerText == getString(R.string.h_M6) && intervalName == getString(R.string.h_d7)
                               || answerText == getString(R.string.h_m7) && intervalName == getString(R.string.h_A6)
                               || answerText == getString(R.string.h_p1) && intervalName == getString(R.string.h_d2)
                               || answerText == getString(R.string.h_m2) && intervalName == getString(R.string.h_A1)
                               || answerText == getString(R.string.h_m2) && intervalName == getString(R.string.h_dd3)
                               || answerText == getString(R.string.h_M2) && intervalName == getString(R.string.h_AA1)
                               || answerText == getString(R.string.h_M2) && intervalName == getString(R.string.h_d3)
                               || answerText == getString(R.string.h_m3) && intervalName == getString(R.string.h_dd4)
                               || answerText == getString(R.string.h_M3) && intervalName == getString(R.string.h_d4)
                               || answerText == getString(R.string.h_M3) && intervalName == getString(R.string.h_AA2)
                               || answerText == getString(R.string.h_p4) && intervalName == getString(R.string.h_A3)
                               || answerText == getString(R.string.h_p4) && intervalName == getString(R.string.h_dd5)
                               || answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_dd6)
                               || answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_AA3)
                               || answerText == getString(R.string.h_d5) && intervalName == getString(R.string.h_dd6)
                               || answerText == getString(R.string.h_d5) && intervalName == getString(R.string.h_AA3)
                               || answerText == getString(R.string.h_p5) && intervalName == getString(R.string.h_AA4)
                               || answerText == getString(R.string.h_p5) && intervalName == getString(R.string.h_d6)
                               || answerText == getString(R.string.h_m6) && intervalName == getString(R.string.h_dd7)
                               || answerText == getString(R.string.h_M6) && intervalName == getString(R.string.h_AA5)
                               || answerText == getString(R.string.h_m7) && intervalName == getString(R.string.h_dd8)
                               || answerText == getString(R.string.h_M7) && intervalName == getString(R.string.h_d8)
                               || answerText == getString(R.string.h_M7) && intervalName == getString(R.string.h_dd9)
                               || answerText == getString(R.string.h_M7) && intervalName == getString(R.string.h_AA6)
                               || answerText == getString(R.string.h_p8) && intervalName == getString(R.string.h_A7)
                               || answerText == getString(R.string.h_p8) && intervalName == getString(R.string.h_d9)) {
                        // Each listed pair is a question name together with a same-sounding name
                        // of another degree, such as h_A4 with h_dd6. Every pair shows the
                        // question's notes.
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
                    }
                } else {
                    // For a wrong answer, only the first attempt vibrates. playUserInterval
                    // appears so the user can hear their own notes, and the staff shows the
                    // question's notes.
                    if (attemptNumber == 1) vibrate()
                    findViewById<ImageView>(R.id.playUserInterval).visibility = View.VISIBLE
                    placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
                }
            }
            // Uses the same tiers and scoring as the staff branch, but the verdict is text.
            // e_right01 covers an exact match or a respelling with both accidentals changed, and
            // e_right02 a respelling that uses a rejected step and accidental pair.
            R.id.ear_textCheck -> {
                findViewById<ConstraintLayout>(R.id.ear_staff2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.ear_resultText).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ear_container4).visibility = View.VISIBLE
                if (answerText == intervalName && eNoteAnum == low1 && endNoteBnum == endDegree && eAcc1 == acc1Index && accCount == acc2State) {
                    if (attemptNumber == 1) {
                        playDingDong()
                        correctFirstTry++
                    }
                    findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right01)
                } else if (answerText == intervalName && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
                    // same sounding notes, spelled differently
                    if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right02)
                    } else if (eAcc1 != acc1Index && accCount != acc2State) {
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right01)
                    }
                } else if (questionSemitones == userSemitones && currentTone != userDegree && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
                    // Here each accepted pair sets its own message resource; for example, m3
                    // entered as A2 shows e_right_m3 and p1 entered as d2 shows e_fix_d2_p1. A
                    // pair not listed matches no branch and leaves the previous text.
                    if (answerText == getString(R.string.h_m3) && intervalName == getString(R.string.h_A2)) {
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right_m3)
                    } else if (answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_d5)) {
                        // A4 and d5 get separate branches in each direction. Each one chooses
                        // e_right02 when the user's spelling uses a rejected step and accidental
                        // pair, and e_right01 otherwise.
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
                            findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right02)
                        } else {
                            findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right01)
                        }
                    } else if (answerText == getString(R.string.h_d5) && intervalName == getString(R.string.h_A4)) {
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                        if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
                            findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right02)
                        } else {
                            findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right01)
                        }
                    } else if (answerText == getString(R.string.h_m6) && intervalName == getString(R.string.h_A5)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right_m6)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M6) && intervalName == getString(R.string.h_d7)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right_M6)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_m7) && intervalName == getString(R.string.h_A6)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right_m7)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_p1) && intervalName == getString(R.string.h_d2)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_d2_p1)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_m2) && intervalName == getString(R.string.h_A1)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_A1_m2)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_m2) && intervalName == getString(R.string.h_dd3)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd3_m2)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M2) && intervalName == getString(R.string.h_AA1)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_AA1_M2)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M2) && intervalName == getString(R.string.h_d3)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_d3_M2)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_m3) && intervalName == getString(R.string.h_dd4)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd4_m3)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M3) && intervalName == getString(R.string.h_d4)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_d4_M3)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M3) && intervalName == getString(R.string.h_AA2)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_AA2_M3)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_p4) && intervalName == getString(R.string.h_A3)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_A3_p4)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_p4) && intervalName == getString(R.string.h_dd5)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd5_p4)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_dd6)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd6_A4)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_AA3)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_AA3_A4)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_d5) && intervalName == getString(R.string.h_dd6)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd6_d5)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_d5) && intervalName == getString(R.string.h_AA3)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_AA3_d5)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_p5) && intervalName == getString(R.string.h_AA4)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_AA4_p5)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_p5) && intervalName == getString(R.string.h_d6)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_d6_p5)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_m6) && intervalName == getString(R.string.h_dd7)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd7_m6)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M6) && intervalName == getString(R.string.h_AA5)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_AA5_M6)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_m7) && intervalName == getString(R.string.h_dd8)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd8_m7)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M7) && intervalName == getString(R.string.h_d8)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_d8_M7)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M7) && intervalName == getString(R.string.h_dd9)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_dd9_M7)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_M7) && intervalName == getString(R.string.h_AA6)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_AA6_M7)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_p8) && intervalName == getString(R.string.h_A7)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_A7_p8)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    } else if (answerText == getString(R.string.h_p8) && intervalName == getString(R.string.h_d9)) {
                        findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_fix_d9_p8)
                        if (attemptNumber == 1) {
                            playDingDong()
                            correctFirstTry++
                        }
                    }
                } else {
                    if (attemptNumber == 1) vibrate()
                    findViewById<ImageView>(R.id.playUserInterval).visibility = View.VISIBLE
                    // The wrong-answer message formats the user's own interval name into e_wrong,
                    // so it names what was entered rather than the correct answer.
                    findViewById<TextView>(R.id.ear_resultText).text = String.format(getString(R.string.e_wrong), intervalName)
                }
            }
        }
    }

    /**
     * No transaction here is added to the back stack, so super finishes the activity first. Any
     * loaded interstitial is then shown and playback is stopped; onDestroy releases the pools
     * again afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
        timer?.cancel()
        soundPool.release()
        auxSoundPool.release()
    }

    /**
     * Stops the timer and frees both pools on destruction, which also covers ways of leaving that
     * go through neither go_MainActivity nor onBackPressed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        soundPool.release()
        auxSoundPool.release()
    }

    /**
     * Builds the sound table, starts the ads, draws the quiz and wires up the drag and playback
     * handlers. Nothing is measured here because views have no size until layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ear_training)

        // Index n of sounds is the clip n semitones above g2, up to as4 at 27, so a step's
        // intervalTable semitone plus its accidental picks its clip. For example, step 7 (14) with
        // a sharp gives index 15, which is as3. Index 28 is the chime that playDingDong plays.
        sounds = arrayListOf(
            R.raw.g2, R.raw.gs2, R.raw.a2, R.raw.as2, R.raw.b2,
            R.raw.c3, R.raw.cs3, R.raw.d3, R.raw.ds3, R.raw.e3, R.raw.f3, R.raw.fs3,
            R.raw.g3, R.raw.gs3, R.raw.a3, R.raw.as3, R.raw.b3,
            R.raw.c4, R.raw.cs4, R.raw.d4, R.raw.ds4, R.raw.e4, R.raw.f4, R.raw.fs4,
            R.raw.g4, R.raw.gs4, R.raw.a4, R.raw.as4, R.raw.ding_dong)

        // i falls in 0 to 4, so an interstitial is requested at start with a 2-in-5 chance. Later
        // requests come from loadQuestion.
        var random = Random()
        val i = random.nextInt(5)

        // MobileAds is initialised before the interstitial object is built and its unit id set.
        MobileAds.initialize(this) {}
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        if (i < 2) {
            interstitialAd.loadAd(AdRequest.Builder().build())
        }
        // questionIndex is still 0 here, so the header shows question 1.
        val text = getString(R.string.e_number)
        findViewById<TextView>(R.id.ear_text1).text = String.format(text, questionIndex + 1)

        // Questions are drawn and the first one loaded before any handler can play them.
        generateQuestion()
        loadQuestion()

        // dragging the answer note snaps it to the staff position under the finger
        findViewById<ImageView>(R.id.ear_note2).setOnTouchListener(object : View.OnTouchListener {
            // Every touch on the second note reveals the answer text and both check buttons, and
            // then the drag moves the note.
            override fun onTouch(
                view: View,
                event: MotionEvent
            ): Boolean {
                val third = findViewById<TextView>(R.id.ear_text3)
                third.visibility = View.VISIBLE
                val textCheck = findViewById<ImageView>(R.id.ear_textCheck)
                textCheck.visibility = View.VISIBLE
                val staffCheck = findViewById<ImageView>(R.id.ear_staffCheck)
                staffCheck.visibility = View.VISIBLE
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stored in touchOffsetY as the gap between the finger and the note's top,
                        // so the note does not jump under the finger on the first move.
                        touchOffsetY = event.rawY - view.y
                    }
                    // toneData must already be filled by measureStaff, since every MOVE reads it.
                    MotionEvent.ACTION_MOVE -> {
                        // yValue is where the note's top would go, and it snaps to the step whose
                        // band holds it; each band runs from that step's y down to the next lower
                        // step's y. With a staff height of 400, y 150 lies in [140, 160) and snaps
                        // to step 7, while a y below 0 or at 300 and beyond moves nothing.
                        val yValue = event.rawY - touchOffsetY

                        if (toneData[14] <= yValue && yValue < toneData[13]) {
                            setNotePosition(toneData[14], 2, 14, 26)
                        } else if (toneData[13] <= yValue && yValue < toneData[12]) {
                            setNotePosition(
                                toneData[13],
                                2,
                                13,
                                24
                            )
                        } else if (toneData[12] <= yValue && yValue < toneData[11]) {
                            setNotePosition(
                                toneData[12],
                                2,
                                12,
                                22
                            )
                        } else if (toneData[11] <= yValue && yValue < toneData[10]) {
                            setNotePosition(
                                toneData[11],
                                2,
                                11,
                                21
                            )
                        } else if (toneData[10] <= yValue && yValue < toneData[9]) {
                            setNotePosition(
                                toneData[10],
                                2,
                                10,
                                19
                            )
                        } else if (toneData[9] <= yValue && yValue < toneData[8]) {
                            setNotePosition(
                                toneData[9],
                                2,
                                9,
                                17
                            )
                        } else if (toneData[8] <= yValue && yValue < toneData[7]) {
                            setNotePosition(
                                toneData[8],
                                2,
                                8,
                                16
                            )
                        } else if (toneData[7] <= yValue && yValue < toneData[6]) {
                            setNotePosition(
                                toneData[7],
                                2,
                                7,
                                14
                            )
                        } else if (toneData[6] <= yValue && yValue < toneData[5]) {
                            setNotePosition(
                                toneData[6],
                                2,
                                6,
                                12
                            )
                        } else if (toneData[5] <= yValue && yValue < toneData[4]) {
                            setNotePosition(
                                toneData[5],
                                2,
                                5,
                                10
                            )
                        } else if (toneData[4] <= yValue && yValue < toneData[3]) {
                            setNotePosition(
                                toneData[4],
                                2,
                                4,
                                9
                            )
                        } else if (toneData[3] <= yValue && yValue < toneData[2]) {
                            setNotePosition(
                                toneData[3],
                                2,
                                3,
                                7
                            )
                        } else if (toneData[2] <= yValue && yValue < toneData[1]) {
                            setNotePosition(
                                toneData[2],
                                2,
                                2,
                                5
                            )
                        } else if (toneData[1] <= yValue && yValue < toneData[0]) {
                            setNotePosition(
                                toneData[1],
                                2,
                                1,
                                4
                            )
                        } else if (toneData[0] <= yValue && yValue < bottomBound) {
                            // The lowest step has no toneData entry below it, so bottomBound
                            // bounds its band.
                            setNotePosition(
                                toneData[0],
                                2,
                                0,
                                2
                            )
                        }
                    }
                }
                // Returning true consumes the gesture, so the note keeps receiving the MOVE events
                // of the same drag.
                return true
            }
        })


        // Plays the question's two notes as a delayed pair and then sets the user's first note to
        // the question's first note, so the user only places the second note.
        findViewById<ImageView>(R.id.ear_play).setOnClickListener(View.OnClickListener {
            // Cancelling first keeps an earlier pair's timer from firing into this playback.
            timer?.cancel()
            // The play path runs when SoundPlayer.lastStreamId is null or non-zero. A value of 0
            // shows the soundLoad toast instead.
            if (SoundPlayer.lastStreamId == null || SoundPlayer.lastStreamId != 0) {
                counter = 0
                SoundPlayer.pausePrimary()
                SoundPlayer.pauseSecondary()
                SoundPlayer.playSound(
                    sounds[eNoteAsemi + eAcc1]
                )
                // ticks every 100 ms: the second note starts one second after the first
                timer = Timer().also { timer ->
                    timer.schedule(object : TimerTask() {
                        // The first tick runs at once, so counter reaches 10 about 900 ms later,
                        // 12 at 1100 ms and 13 at 1200 ms. The timer keeps ticking with no further
                        // effect until the next cancel. This runs on the Timer's own thread and
                        // touches only the counter and SoundPlayer.
                        override fun run() {
                            counter++
                            if (counter == 10) {
                                SoundPlayer.playSoundSecondary(
                                    sounds[eNoteBsemi + accCount]
                                )
                            }
                            if (counter == 12) {
                                SoundPlayer.pausePrimary()
                            }
                            if (counter == 13) {
                                SoundPlayer.stopPrimary()
                            }
                        }
                    }, 0, 100)
                }
                // The answer area is shown only when playback actually starts.
                findViewById<ConstraintLayout>(R.id.ear_container2).visibility = View.VISIBLE
            } else {
                Toast.makeText(this, R.string.soundLoad, Toast.LENGTH_SHORT).show();
            }
            // measureStaff must run before positionNote1 reads toneData below.
            if (acc2ClickCount == 0) {
                measureStaff();
            }
            acc2ClickCount++;
            // After this, the user's first note has the question's step, semitone and accidental,
            // so the first notes of the two pairs agree.
            high1 = eNoteAsemi
            low1 = eNoteAnum
            acc1Index = eAcc1;
            positionNote1(toneData[low1])
            // The first note's sign follows acc1Index, and a natural is hidden because there is
            // nothing earlier for it to cancel.
            when (acc1Index) {
                0 -> {
                    findViewById<ImageView>(R.id.ear_acc1).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.ear_acc1).setImageResource(R.drawable.e_natural)
                }
                1 -> {
                    if (findViewById<ImageView>(R.id.ear_acc1).visibility == View.INVISIBLE) {
                        findViewById<ImageView>(R.id.ear_acc1).visibility = View.VISIBLE;
                    }
                    findViewById<ImageView>(R.id.ear_acc1).setImageResource(R.drawable.e_sharp)
                }
                -1 -> {
                    if (findViewById<ImageView>(R.id.ear_acc1).visibility == View.INVISIBLE) {
                        findViewById<ImageView>(R.id.ear_acc1).visibility = View.VISIBLE;
                    }
                    findViewById<ImageView>(R.id.ear_acc1).setImageResource(R.drawable.e_flat)
                }
            }
            // This runs last because whether the second note's natural shows depends on the first
            // note just set.
            updateAcc2Visibility();
        });

        // Plays the user's own notes with the same timing as ear_play, indexing sounds by the
        // user's semitones and accidentals. The button is revealed after a wrong answer.
        findViewById<ImageView>(R.id.playUserInterval).setOnClickListener(View.OnClickListener {
            if (acc2ClickCount == 0) {
                measureStaff();
            }
            acc2ClickCount++;
            // Cancelling the previous timer and zeroing counter keeps any earlier pair from firing
            // into this one.
            timer?.cancel()
            counter = 0
            SoundPlayer.pausePrimary()
            SoundPlayer.pauseSecondary()
            // The second clip, 10 ticks later, is the user's second note. For example, endSemitone
            // 19 with a flat plays index 18, which is cs4.
            SoundPlayer.playSound(
                sounds[high1 + acc1Index]
            )
            timer = Timer().also { timer ->
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        counter++
                        if (counter == 10) {
                            SoundPlayer.playSoundSecondary(
                                sounds[endSemitone + acc2State]
                            )
                        }
                        if (counter == 12) {
                            SoundPlayer.pausePrimary()
                        }
                        if (counter == 13) {
                            SoundPlayer.stopPrimary()
                        }
                    }
                }, 0, 100)
            }
        });

    }

    /**
     * Plays the last entry of sounds, the chime added after the 28 note clips at index 28.
     */
    fun playDingDong() {
        SoundPlayer.playSound(
            sounds[28]
        )
    }


    // Moves the first note and its accidental to y and shows the ledger lines that position needs
    fun positionNote1(y: Float) {
        (findCachedView(R.id.ear_note1) as ImageView).animate().y(y).setDuration(0).start()
        (findCachedView(R.id.ear_acc1) as ImageView).animate().y(y).setDuration(0).start()
        // Uses the same exact-match ledger rules as placeNotes, applied to the _1 line views of
        // the input staff. A y above step 14 changes no line.
        when (y) {
            toneData[14] -> {
                findCachedView(R.id.ear_lineA4_1).visibility = View.VISIBLE
                findCachedView(R.id.ear_lineE1_1).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineC1_1).visibility = View.INVISIBLE
            }
            toneData[0] -> {
                findCachedView(R.id.ear_lineA4_1).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineE1_1).visibility = View.VISIBLE
                findCachedView(R.id.ear_lineC1_1).visibility = View.VISIBLE
            }
            toneData[2], toneData[1] -> {
                findCachedView(R.id.ear_lineA4_1).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineE1_1).visibility = View.VISIBLE
                findCachedView(R.id.ear_lineC1_1).visibility = View.INVISIBLE
            }
            else -> if (y > toneData[14]) {
                findCachedView(R.id.ear_lineA4_1).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineE1_1).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineC1_1).visibility = View.INVISIBLE
            }
        }
    }

    // Moves the second note and its accidental to y and shows the ledger lines that position needs
    fun positionNote2(y: Float) {
        (findCachedView(R.id.ear_note2) as ImageView).animate().y(y).setDuration(0).start()
        (findCachedView(R.id.ear_acc2) as ImageView).animate().y(y).setDuration(0).start()
        // Mirror of positionNote1 for the second note's _2 line views.
        when (y) {
            toneData[14] -> {
                findCachedView(R.id.ear_lineA4_2).visibility = View.VISIBLE
                findCachedView(R.id.ear_lineE1_2).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineC1_2).visibility = View.INVISIBLE
            }
            toneData[0] -> {
                findCachedView(R.id.ear_lineA4_2).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineE1_2).visibility = View.VISIBLE
                findCachedView(R.id.ear_lineC1_2).visibility = View.VISIBLE
            }
            toneData[2], toneData[1] -> {
                findCachedView(R.id.ear_lineA4_2).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineE1_2).visibility = View.VISIBLE
                findCachedView(R.id.ear_lineC1_2).visibility = View.INVISIBLE
            }
            else -> if (y > toneData[14]) {
                findCachedView(R.id.ear_lineA4_2).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineE1_2).visibility = View.INVISIBLE
                findCachedView(R.id.ear_lineC1_2).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Moves one note to y and records its step (bot) and semitone (top). set 1 moves the first
     * note, and set 2 moves the second note and updates currentNote; every caller here passes 2.
     * bot and top must be a matching intervalTable pair, such as 10 and 19, or the drawn position,
     * the name and the played clip would disagree.
     */
    fun setNotePosition(y: Float, set: Int, bot: Int, top: Int) {
        when (set) {
            1 -> {
                positionNote1(y)
                low1 = bot
                high1 = top
            }
            2 -> {
                currentNote = y
                positionNote2(y)
                endDegree = bot
                endSemitone = top
            }
        }
        // Runs after every move, because moving onto or off the first note's step changes whether
        // a natural is needed.
        updateAcc2Visibility()
    }

    // Looks up a view of this activity's layout, caching the result for later calls.
    private val viewCache = HashMap<Int, View>()

    /**
     * The first lookup of an id stores the view, and later calls return it without searching the
     * hierarchy. setContentView runs only once, in onCreate, so stored views stay those of that
     * layout.
     */
    fun findCachedView(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    // Names the interval of the notes the user placed; e_checkAnswer grades against it.
    fun prepareAnswerCheck() {
        updateIntervalName()
    }
}
