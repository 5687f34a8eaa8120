package com.renvator.intervalcalc

import app.interval.ui.Semitone
import app.interval.ui.SoundPlayer
import android.media.SoundPool
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import c.a.c.h
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class EarTraining : h() {

    var low1 = 7
    var high1 = 14
    val random = Random()
    var acc2State = 0
    var answerInterval = 0
    var questionIndex = 0

    var acc2ClickCount = 0
    var eNoteBnum = 0
    var eNoteBsemi = 0
    var answerText = ""
    var acc1Index = 0
    var endSemitone = 14
    var score = 0

    val auxSoundPool: SoundPool
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(8)
        .build()
    lateinit var sounds : ArrayList<Int>
    var timer: Timer? = null
    var counter = 0
    lateinit var interstitialAd: InterstitialAd

    var firstNote: Semitone? = null
    var secondNote: Semitone? = null

    lateinit var toneData: ArrayList<Float>
    var baseFrequency = 0f
    var volume = 0f

    var eNoteAnum = 0
    var eNoteAsemi = 0
    var eAcc1 = 0
    var intervalName = ""
    var accCount = 0

    override fun onBackPressed() {
        super.onBackPressed()

        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
        // Stops the ticker so no second note fires after leaving the screen.
        timer?.cancel()
        soundPool.release()
        auxSoundPool.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ear_training)

        // The index counts semitones up from G2: 0 is G2, 12 is G3, 24 is G4 and 27 is A#4. Index
        // 28 is the chime, so a note index plus its accidental must stay within 0..27.
        sounds = arrayListOf(
            R.raw.g2, R.raw.gs2, R.raw.a2, R.raw.as2, R.raw.b2,
            R.raw.c3, R.raw.cs3, R.raw.d3, R.raw.ds3, R.raw.e3, R.raw.f3, R.raw.fs3,
            R.raw.g3, R.raw.gs3, R.raw.a3, R.raw.as3, R.raw.b3,
            R.raw.c4, R.raw.cs4, R.raw.d4, R.raw.ds4, R.raw.e4, R.raw.f4, R.raw.fs4,
            R.raw.g4, R.raw.gs4, R.raw.a4, R.raw.as4, R.raw.ding_dong)

        var random = Random()
        // Ads load only for 0 or 1, so on about 2 in 5 visits. Otherwise isLoaded stays false and
        // back shows no ad.
        val i = random.nextInt(5)

        MobileAds.initialize(this) {}
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        if (i < 2) {
            interstitialAd.loadAd(AdRequest.Builder().build())
        }
        val text = getString(R.string.e_number)
        // Shown 1-based, so questionIndex 0 reads as question 1.
        findViewById<TextView>(R.id.ear_text1).text = String.format(text, questionIndex + 1)

        generateQuestion()
        loadQuestion()

        // dragging the answer note snaps it to the staff position under the finger
        findViewById<ImageView>(R.id.ear_note2).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                view: View,
                event: MotionEvent
            ): Boolean {
                // These views become visible on any touch, including the first press.
                val third = findViewById<TextView>(R.id.ear_text3)
                third.visibility = View.VISIBLE
                val textCheck = findViewById<ImageView>(R.id.ear_textCheck)
                textCheck.visibility = View.VISIBLE
                val staffCheck = findViewById<ImageView>(R.id.ear_staffCheck)
                staffCheck.visibility = View.VISIBLE
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stored in volume as the gap between the finger and the note's top, so
                        // the note does not jump under the finger on the first move.
                        volume = event.rawY - view.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The note's new top edge, with the grab gap removed.
                        val yValue = event.rawY - volume

                        // toneData falls as the index rises, so higher staff steps sit higher on
                        // screen, and step k's band is [toneData[k], toneData[k-1]). A y outside
                        // every band leaves the note where it was. The last argument is the
                        // semitone of the natural note on step k: step 0 is 2 (A2), step 7 is 14
                        // (A3), step 14 is 26 (A4).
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
                        } else if (toneData[0] <= yValue && yValue < baseFrequency) {
                            // The lowest step has no toneData entry below it, so baseFrequency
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
                // Returning true for ACTION_DOWN is what keeps the ACTION_MOVE events coming.
                return true
            }
        })


        findViewById<ImageView>(R.id.ear_play).setOnClickListener(View.OnClickListener {
            // Cancels any running sequence first, so its tick 10 cannot start a stale second note.
            timer?.cancel()
            // Only a stream id of exactly 0 counts as not ready and shows the loading toast; a
            // null id still plays.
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
                        override fun run() {
                            // The first tick runs at once, so the counter reaches 10 at 900 ms, 12
                            // at 1100 ms and 13 at 1200 ms. This runs on the Timer thread, not the
                            // UI thread, so it only makes sound calls.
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
                findViewById<ConstraintLayout>(R.id.ear_container2).visibility = View.VISIBLE
            } else {
                Toast.makeText(this, R.string.soundLoad, Toast.LENGTH_SHORT).show();
            }
            // acc2ClickCount is shared with playUserInterval, so the staff is measured once, on
            // the first press of either button.
            if (acc2ClickCount == 0) {
                measureStaff();
            }
            acc2ClickCount++;
            // Copies the question's first note into the user's interval, so playUserInterval
            // starts from the same pitch. eNoteAnum is a staff step for toneData, and eNoteAsemi
            // is an index into sounds.
            high1 = eNoteAsemi
            low1 = eNoteAnum
            acc1Index = eAcc1;
            positionNote1(toneData[low1])
            // 0 hides the accidental, 1 shows a sharp and -1 a flat; other values leave the image
            // as it was. The same value shifts the sound index by one semitone.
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
            updateAcc2Visibility();
        });

        findViewById<ImageView>(R.id.playUserInterval).setOnClickListener(View.OnClickListener {
            if (acc2ClickCount == 0) {
                measureStaff();
            }
            acc2ClickCount++;
            timer?.cancel()
            counter = 0
            SoundPlayer.pausePrimary()
            SoundPlayer.pauseSecondary()
            // Uses the same timing as the question, but the second note is endSemitone + acc2State
            // instead of the question's second note.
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
     * Index 28 is the chime that follows the 28 pitches.
     */
    fun playDingDong() {
        SoundPlayer.playSound(
            sounds[28]
        )
    }

}
