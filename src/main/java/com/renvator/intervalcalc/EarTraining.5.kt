package com.renvator.intervalcalc

import app.interval.ui.i
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import c.a.c.h
import java.util.Random

class EarTraining: h() {
	var answerText: String = ""

	var defaultMode = 1
	val random = Random()
	var intervalName: String = ""

	/**
	 * Indexed by eNoteAnum, endNoteBnum, low1 and endDegree, but only in the ear_staffCheck
	 * branch. It must be initialised and cover the largest of those values before that branch
	 * runs. Otherwise the access throws.
	 */
	lateinit var toneData: ArrayList<Float>
	var correctCount = 0
	/**
	 * Only compared here, against nothing. correctCount and attemptCount are the pair tested for
	 * equality before different interval names are accepted.
	 */
	var correctCount2 = 0
	var accCount = 0
	var adClickCount = 0
	var attemptCount = 0
	/**
	 * Counts only answers accepted on the first check of a question.
	 */
	var correctFirstTry = 0
	var attemptNumber = 0

	var backOffset1 = 0f
	var backOffset3 = 0f
	var eNoteAsemi = 0
	var eNoteAnum = 0
	var eAcc1 = 0
	var eNoteBsemi = 0
	var endNoteBnum = 0
	var acc1Index = 0
	var acc2State = 0

	var currentTone: Int = 0

	/**
	 * low1 and endDegree are compared with eNoteAnum and endNoteBnum. high1 and endSemitone are
	 * compared with the semitone sums, and are never used as toneData indices.
	 */
	var low1: Int = 7
	var high1: Int = 14
	var endDegree: Int = 7
	var endSemitone: Int = 14

	lateinit var controller: i

	/**
	 * Grades one check. The ear_staffCheck branch draws notes and the ear_textCheck branch writes
	 * a message. Both test the same four cases in the same order: exact match, same name with same
	 * sounding pitches, different name with same pitches, and wrong. The two branches must change
	 * together.
	 */
	fun e_checkAnswer(view: View) {
		// Duration 0 moves both buttons back to their offsets at once, before any result is shown.
		findViewById<ImageView>(R.id.ear_textCheck).animate().x(backOffset1).setDuration(0L).start()
		findViewById<ImageView>(R.id.ear_staffCheck).animate().x(backOffset3).setDuration(0L).start()
		prepareAnswerCheck()
		// Incremented on every call, including for a view id matched by neither branch. Sound,
		// vibration and correctFirstTry only fire when this is 1 after the increment.
		attemptNumber++
		when (view.id) {
			R.id.ear_staffCheck -> {
				// The staff view shows the second staff and hides the result text. The text check
				// does the reverse. ear_container4 is shown by both.
				findViewById<ConstraintLayout>(R.id.ear_staff2).visibility = View.VISIBLE
				findViewById<TextView>(R.id.ear_resultText).visibility = View.INVISIBLE
				findViewById<ConstraintLayout>(R.id.ear_container4).visibility = View.VISIBLE
				// An exact match needs the same name, both degree numbers equal and both
				// accidentals equal.
				if (answerText == intervalName && eNoteAnum == low1 && endNoteBnum == endDegree && eAcc1 == acc1Index && accCount == acc2State) {
					if (attemptNumber == 1) {
						playDingDong()
						correctFirstTry++
					}
					// Draws the answer's own notes, with their own accidentals.
					placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
				} else if (answerText == intervalName && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
					// same sounding notes, spelled differently
					if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
						// The enclosing test adds semitone and accidental on each side. For
						// example, 3 + 1 and 5 + (-1) both give 4, so such notes count as
						// matching. This block runs when either low1/acc1Index or
						// endDegree/acc2State is degree 1, 4, 8 or 11 with +1, or degree 2, 5, 9
						// or 12 with -1. In that case the answer's own notes are drawn.
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
					} else if (eAcc1 != acc1Index && accCount != acc2State) {
						// Reached only when both accidentals differ from acc1Index and acc2State.
						// The notes are then redrawn from low1/endDegree, not from the answer's
						// notes.
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						// Draws the low1/endDegree notes with acc1Index and acc2State.
						placeNotes(toneData[low1], toneData[endDegree], acc1Index, acc2State)
					}
				} else if (correctCount == attemptCount && currentTone != defaultMode && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
					// Entered only when correctCount equals attemptCount, currentTone differs from
					// defaultMode, and both notes sound the same as the low1/endDegree pair even
					// though the two interval names differ. Each accepted name pair gets its own
					// message in the ear_textCheck branch, so a pair added here needs a matching
					// branch there.
					if (answerText == getString(R.string.h_m3) && intervalName == getString(R.string.h_A2)) {
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
					} else if (answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_d5)
							   || answerText == getString(R.string.h_d5) && intervalName == getString(R.string.h_A4)) {
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						// This check matches the one at the top of the same-name branch. It
						// decides whether the answer's spelling or the low1/endDegree spelling is
						// drawn.
						if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
							placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
						} else {
							// Used when neither note's target is in the checked degree and
							// accidental set.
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
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
					}
				} else {
					// A wrong answer vibrates only on the first check. It also shows the
					// playUserInterval button, which no correct path in this method makes visible.
					if (attemptNumber == 1) vibrate()
					findViewById<ImageView>(R.id.playUserInterval).visibility = View.VISIBLE
					// The answer's notes are still drawn, so the wrong spelling stays visible.
					placeNotes(toneData[eNoteAnum], toneData[endNoteBnum], eAcc1, accCount)
				}
			}
			R.id.ear_textCheck -> {
				findViewById<ConstraintLayout>(R.id.ear_staff2).visibility = View.INVISIBLE
				findViewById<TextView>(R.id.ear_resultText).visibility = View.VISIBLE
				findViewById<ConstraintLayout>(R.id.ear_container4).visibility = View.VISIBLE
				if (answerText == intervalName && eNoteAnum == low1 && endNoteBnum == endDegree && eAcc1 == acc1Index && accCount == acc2State) {
					if (attemptNumber == 1) {
						playDingDong()
						correctFirstTry++
					}
					// The plain message is used for an exact match and for the case where both
					// accidentals differ.
					findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right01)
				} else if (answerText == intervalName && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
					// same sounding notes, spelled differently
					if (low1 == 1 && acc1Index == 1 || low1 == 4 && acc1Index == 1 || low1 == 8 && acc1Index == 1 || low1 == 11 && acc1Index == 1 || endDegree == 1 && acc2State == 1 || endDegree == 4 && acc2State == 1 || endDegree == 8 && acc2State == 1 || endDegree == 11 && acc2State == 1 || low1 == 2 && acc1Index == -1 || low1 == 5 && acc1Index == -1 || low1 == 9 && acc1Index == -1 || low1 == 12 && acc1Index == -1 || endDegree == 2 && acc2State == -1 || endDegree == 5 && acc2State == -1 || endDegree == 9 && acc2State == -1 || endDegree == 12 && acc2State == -1) {
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						// A separate message is used when the low1/endDegree spelling falls in the
						// degree and accidental set checked above.
						findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right02)
					} else if (eAcc1 != acc1Index && accCount != acc2State) {
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right01)
					}
				} else if (correctCount == attemptCount && currentTone != defaultMode && eNoteAsemi + eAcc1 == high1 + acc1Index && eNoteBsemi + accCount == endSemitone + acc2State) {
					if (answerText == getString(R.string.h_m3) && intervalName == getString(R.string.h_A2)) {
						if (attemptNumber == 1) {
							playDingDong()
							correctFirstTry++
						}
						findViewById<TextView>(R.id.ear_resultText).text = getString(R.string.e_right_m3)
					} else if (answerText == getString(R.string.h_A4) && intervalName == getString(R.string.h_d5)) {
						// The ear_staffCheck branch handles A4 and d5 both ways in one condition.
						// Here each direction is a separate branch with the same spelling check.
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
						// In these branches the text is set before the sound. The order does not
						// change the result.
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
					// intervalName fills the placeholder in the e_wrong format string.
					findViewById<TextView>(R.id.ear_resultText).text = String.format(getString(R.string.e_wrong), intervalName)
				}
			}
		}
	}
}
