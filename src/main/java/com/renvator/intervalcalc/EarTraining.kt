package com.renvator.intervalcalc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.interval.ui.EarResultFragment
import app.interval.ui.IntervalData
import app.interval.ui.Semitone
import c.a.c.h
import c.h.a.a_2
import c.h.a.c_2
import java.util.Random
import java.util.Timer

class EarTraining : h() {

    var accCount = 0
    var acc1Index = 0
    var acc2ClickCount = 0
    var acc2State = 0
    var questionIndex = 0
    var score = 0
    var adClickCount = 0
    var adIndex = 0
    var correctCount2 = 0
    lateinit var interstitialAd: a.c.b.a.a.i
    var endDegree = 7
    var endSemitone = 14
    var intervalName = ""

    lateinit var numberList: ArrayList<Int>
    lateinit var timer: Timer
    var progress = 0

    // Staff position paired with its semitone value
    val semitones: List<Semitone> = listOf(
        Semitone(0, 2), Semitone(1, 4), Semitone(2, 5), Semitone(3, 7), Semitone(4, 9),
        Semitone(5, 10), Semitone(6, 12), Semitone(7, 14), Semitone(8, 16), Semitone(9, 17),
        Semitone(10, 19), Semitone(11, 21), Semitone(12, 22), Semitone(13, 24), Semitone(14, 26)
    )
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
    var correctCount = 0
    var intervalList = ArrayList<IntervalData>()
    var defaultMode = 1
    var endDegree2 = 7
    var endSemitone2 = 14
    var attemptCount = 0
    var currentNote = 0f
    var attemptNumber = 0
    /**
     * At most eight sounds from this pool can play at the same time.
     */
    val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(8).build()
    val soundPool2: SoundPool
    var acc1ClickCount = 0
    lateinit var toneData: ArrayList<Float>
    var noteX = 0f
    var staffLine = 0
    var staffTop = 0f
    var staffBottom = 0f
    var staffCount = 0
    var frontOffset1 = 0f
    var frontOffset2 = 0f
    var frontOffset3 = 0f
    var backOffset1 = 0f
    var backOffset2 = 0f
    var backOffset3 = 0f
    var backOffset4 = 0f

    /**
     * This raises the music stream by one step and shows the system volume panel.
     */
    fun e_volumeClikced(view: View) {

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(
                AudioManager.STREAM_MUSIC) + 1, AudioManager.FLAG_SHOW_UI)
    }

    fun ear_ads_image(view: View) {

        // adIndex cycles 1, 2, 3, 0, so the first click shows ads01 rather than ads02.
        // adClickCount never wraps and is what unlocks the store branch.
        adIndex++
        adClickCount++

        if (adIndex > 3)
            adIndex = 0

        // Past both thresholds the store page opens; otherwise the ad panel rotates
        if (correctCount2 > 6 && adClickCount > 3) {

            // The market scheme needs a store app to handle it; when no activity can,
            // ActivityNotFoundException is caught and the same listing opens as a web page
            // instead.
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

    fun ear_nextQuestion(view: View) {

        // The counter runs from 0. Indexes 0 to 4 are the five questions, and reaching 5 ends the
        // round.
        questionIndex++

        findViewById<ImageView>(R.id.playUserInterval).visibility = View.INVISIBLE

        // A new question is loaded only while fewer than five have been asked. The label is
        // 1-based, so index 2 shows "3".
        if (questionIndex < 5) {

            val txt = getString(R.string.e_number)
            findViewById<TextView>(R.id.ear_text1).text = String.format(txt, questionIndex + 1)

            loadQuestion()
        }

        // A zero duration moves the check marks instantly, so no slide is visible before they are
        // hidden.
        findViewById<ImageView>(R.id.ear_textCheck).animate().x(backOffset2).setDuration(0).start()
        findViewById<ImageView>(R.id.ear_staffCheck).animate().x(backOffset4).setDuration(0).start()

        // These reset the answer to position 7, semitone 14. This is the same pair as Semitone(7,
        // 14), and the note markers below use the same index.
        endDegree = 7; endSemitone = 14
        acc1Index = 0
        endDegree2 = 7; endSemitone2 = 14
        acc2State = 0
        defaultMode = 1

        intervalName = getString(R.string.h_p1)
        attemptCount = 0; attemptNumber = 0

        findViewById<ImageView>(R.id.ear_acc1).setImageResource(R.drawable.natural)
        findViewById<ImageView>(R.id.ear_acc1).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.ear_acc2).setImageResource(R.drawable.natural_gray)
        findViewById<ImageView>(R.id.ear_acc2).visibility = View.INVISIBLE

        // toneData must be initialised before this runs, and it needs at least eight entries.
        // Index 7 puts both notes back at the starting position.
        positionNote1(toneData[7]); positionNote2(toneData[7])
        toneData[7]
        currentNote = toneData[7]

        findViewById<ConstraintLayout>(R.id.ear_container2).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.ear_text3).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ear_textCheck).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.INVISIBLE

        findViewById<ConstraintLayout>(R.id.ear_staff2).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.ear_resultText).visibility = View.INVISIBLE

        findViewById<ConstraintLayout>(R.id.ear_container4).visibility = View.INVISIBLE

        // On the last question the button text changes to the result label, so the next click ends
        // the round.
        if (questionIndex == 4) {

            findViewById<Button>(R.id.ear_nextQuestion).setText(R.string.goResult2)
            findViewById<TextView>(R.id.ear_text4).setText(R.string.e_number4)
        }

        // After the fifth question the score goes to EarResultFragment under the key "score", with
        // kindOfProblem 0, and replaces the content of ear_frame.
        if (questionIndex == 5) {

            val args = Bundle()
            args.putInt("score", score)
            args.putInt("kindOfProblem", 0)

            val fm = h() as c.h.a.i
            val tran = a_2(fm)
            val fragment: c_2 = EarResultFragment()
            fragment.I(args)
            tran.k(R.id.ear_frame, fragment)
            tran.d() // 변경사항 확정
        }
    }

    fun acc2Clicked(view: View) {

        // The staff is measured only once, on the first accidental click, and not again on later
        // clicks.
        if (acc2ClickCount == 0)
            measureStaff()

        acc2ClickCount++

        findViewById<TextView>(R.id.ear_text3).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ear_textCheck).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ear_staffCheck).visibility = View.VISIBLE

        // acc2State is 0 for natural, 1 for sharp and -1 for flat. The symbol is hidden only for
        // natural, and any other view only refreshes visibility.
        when(view.id) {

            R.id.ear_natural02 -> {
                acc2State = 0
                findViewById<ImageView>(R.id.ear_acc2).setImageResource(R.drawable.natural_gray)
                findViewById<ImageView>(R.id.ear_acc2).visibility = View.INVISIBLE
                updateAcc2Visibility()
            }
            R.id.ear_sharp02 -> {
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
}
