package com.renvator.intervalcalc

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.ImageView

import c.a.c.h

import java.util.ArrayList
import java.util.Random

/**
 * Screen that places two notes with accidentals on a staff, names the interval between them from
 * degree and semitone distance, and can vibrate the device.
 */
class EarTraining : h() {
    var correctCount = 0
    var correctCount2 = 0

    var adClickCount = 0
    var acc1State = 0         // 첫번째 음 임시표 (반음 보정값)
    var acc2Index = 0         // 두번째 음 임시표 (반음 보정값)
    var attemptCount = 0      // 두 음 사이의 반음 수
    /**
     * Must be set before placeNotes runs; indices 0, 1, 2 and 14 are read, so it needs at least 15
     * entries. Reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var toneData: ArrayList<Float>
    val random = Random()

    var answerText = ""                       // 정답 텍스트
    var defaultMode = 1                       // 음정 도수

    // 음정 관련 변수
    var intervalName = ""
    /**
     * With these defaults both notes share degree 7 and semitone 14, so updateIntervalName yields
     * a unison with 0 semitones.
     */
    var endSemitone = 14                       // 두번째 음 반음값
    var endDegree = 7                          // 두번째 음 도수값
    var low1 = 7                               // 첫번째 음 도수값
    var high1 = 14                             // 첫번째 음 반음값

    /**
     * Only acts on ear_acc2 for some combinations; any case not covered leaves its visibility as
     * it was.
     */
    fun updateAcc2Visibility() {
        // Same degree: show ear_acc2 when the first note has an accidental and the second has
        // none; hide it when neither has one.
        if (low1 == endDegree) {
            if (acc1State != 0 && acc2Index == 0) {
                (findCachedView(R.id.ear_acc2) as ImageView).visibility = View.VISIBLE
            } else if (acc1State == 0 && acc2Index == 0) {
                (findCachedView(R.id.ear_acc2) as ImageView).visibility = View.INVISIBLE
            }
        } else {
            // In this branch low1 always differs from endDegree, so this returns whenever
            // acc2Index is non-zero, leaving ear_acc2 untouched.
            if (acc2Index != 0 && low1 != endDegree) return
            (findCachedView(R.id.ear_acc2) as ImageView).visibility = View.INVISIBLE
        }
    }

    /**
     * Duration 0 makes each move immediate. Accidental images follow their note's y. acc1 or acc2
     * outside -1..1 leaves that accidental image unchanged.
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
                // The natural sign on the second note is shown only when the first note has an
                // accidental and both notes sit at the same y.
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
            // Matches by exact Float equality with toneData entries, tried in order. Below
            // toneData[14], a value matching no entry leaves the three line views as they were.
            toneData[14] -> {
                (findCachedView(R.id.ear2b_lineA4_1) as View).visibility =
                    View.VISIBLE
                (findCachedView(R.id.ear2b_lineE1_1) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineC1_1) as View).visibility =
                    View.INVISIBLE
            }
            toneData[0] -> {
                (findCachedView(R.id.ear2b_lineA4_1) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineE1_1) as View).visibility =
                    View.VISIBLE
                (findCachedView(R.id.ear2b_lineC1_1) as View).visibility =
                    View.VISIBLE
            }
            toneData[1], toneData[2] -> {
                (findCachedView(R.id.ear2b_lineA4_1) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineE1_1) as View).visibility =
                    View.VISIBLE
                (findCachedView(R.id.ear2b_lineC1_1) as View).visibility =
                    View.INVISIBLE
            }
            else -> if (n1 > toneData[14]) {
                (findCachedView(R.id.ear2b_lineA4_1) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineE1_1) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineC1_1) as View).visibility =
                    View.INVISIBLE
            }
        }

        // 노트2 라인
        when (n2) {
            toneData[14] -> {
                (findCachedView(R.id.ear2b_lineA4_2) as View).visibility =
                    View.VISIBLE
                (findCachedView(R.id.ear2b_lineE1_2) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineC1_2) as View).visibility =
                    View.INVISIBLE
            }
            toneData[0] -> {
                (findCachedView(R.id.ear2b_lineA4_2) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineE1_2) as View).visibility =
                    View.VISIBLE
                (findCachedView(R.id.ear2b_lineC1_2) as View).visibility =
                    View.VISIBLE
            }
            toneData[1], toneData[2] -> {
                (findCachedView(R.id.ear2b_lineA4_2) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineE1_2) as View).visibility =
                    View.VISIBLE
                (findCachedView(R.id.ear2b_lineC1_2) as View).visibility =
                    View.INVISIBLE
            }
            else -> if (n2 > toneData[14]) {
                (findCachedView(R.id.ear2b_lineA4_2) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineE1_2) as View).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.ear2b_lineC1_2) as View).visibility =
                    View.INVISIBLE
            }
        }
    }

    // 두 음의 도수 차이와 반음 수로 음정 이름을 정함.
    fun updateIntervalName() {
        // Degree count is inclusive, e.g. low1 = 7, endDegree = 3 gives 5. It is never below 1.
        defaultMode = Math.abs(low1 - endDegree) + 1
        // Each note's semitone value plus its accidental, then the absolute gap, e.g. 14 + 1
        // against 14 + 0 gives 1. Direction is lost, so notes can be given in either order.
        val semitone = Math.abs(high1 + acc1State - (endSemitone + acc2Index))
        attemptCount = semitone
        val interval = defaultMode
        // A semitone count not listed for a degree leaves intervalName at its previous value; only
        // a degree count of 10 or more sets "noName".
        when {
            // Unison takes 0 to 2 semitones, e.g. 0 gives h_p1 and 1 gives h_A1.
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
            // Ninths map only 11 and 12 semitones.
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

    fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Devices without vibration hardware get nothing.
        if (vibrator.hasVibrator()) {
            // VibrationEffect exists from API 26; older releases fall back to the duration-only
            // call.
            if (Build.VERSION.SDK_INT >= 26) {
                // 500 ms at the default amplitude, which is what -1 selects.
                vibrator.vibrate(VibrationEffect.createOneShot(500, -1))
            } else {
                vibrator.vibrate(500)
            }
        }
    }
}
