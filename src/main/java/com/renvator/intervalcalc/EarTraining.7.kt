package com.renvator.intervalcalc

import android.view.View
import android.widget.ImageView

import c.a.c.h

import java.util.ArrayList
import java.util.Random

class EarTraining : h() {

    var currentNote: Float = 0f
    /**
     * Must be assigned before either positionNote call and hold at least 15 entries, since index
     * 14 is read; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var toneData: ArrayList<Float>
    var eNoteAnum = 0
    var eNoteAsemi = 0
    var endNoteBnum = 0
    val random = Random()
    var answerText: String = ""
    var low1 = 7
    var high1 = 14
    var endDegree = 7
    var endSemitone = 14

    // Moves the first note and its accidental to y and shows the ledger lines that position needs
    fun positionNote1(y: Float) {
        (findCachedView(R.id.ear_note1) as ImageView).animate().y(y).setDuration(0).start()
        (findCachedView(R.id.ear_acc1) as ImageView).animate().y(y).setDuration(0).start()
        // Matching uses exact Float equality, so y must come from toneData itself to pick a ledger
        // case. An unmatched y greater than toneData[14] hides all three lines; any other
        // unmatched y leaves them as they were.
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
        // Same ledger rules as positionNote1, applied to the second note's lines.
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
     * For set 1, bot and top become low1 and high1. For set 2, y is also kept as currentNote. Any
     * other set moves nothing and stores nothing.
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
        // Runs after the fields are stored, and for every set value, including unknown ones.
        updateAcc2Visibility()
    }

}
