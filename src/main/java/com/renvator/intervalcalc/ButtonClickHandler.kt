/*
 * Turns button clicks into actions on MainActivity, choosing the action by an integer mode fixed
 * when the listener is built. Mode 0 cycles a three-step time setting and its label, mode 1
 * toggles a diagram fragment in a small frame, mode 2 raises the music volume, and modes 3 to 6
 * step the left or right level down or up between level0 and level28 through
 * MainActivity.selectLevel. The four level modes share the activity's clickCount, so whichever
 * runs first calls initLevels before any level is compared. Each level mode also saves that side's
 * current level as its previous level before stepping.
 */
package com.renvator.intervalcalc

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import app.interval.ui.DiagramFragment
import app.interval.ui.EmptyFragment

/**
 * A button gets one instance with its mode fixed for life. The target is kept as Any but every
 * branch casts it to MainActivity, so any other target throws ClassCastException on the first
 * click.
 */
class ButtonClickHandler(
    val mode: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * The clicked view is not used. A mode outside 0 to 6 matches no branch and the click does
     * nothing.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val a = target as MainActivity
                // Wraps the setting through 0, 1 and 2. For example, timeMode 2 becomes 3, is
                // reset to 0, and the label shows sec01.
                a.timeMode++
                if (a.timeMode > 2) a.timeMode = 0
                val tv = a.findViewById<TextView>(R.id.time_change)
                // The else branch is reached only if timeMode was negative before the increment.
                // It returns without touching the label, so the text no longer matches the value.
                val resId = when (a.timeMode) {
                    0 -> R.string.sec01
                    1 -> R.string.sec10
                    2 -> R.string.sec20
                    else -> return
                }
                tv.setText(resId)
            }
            1 -> {
                val a = target as MainActivity
                // The flag flips before the transaction is built, so the fragment chosen below
                // always matches the new value.
                a.showDiagram = !a.showDiagram
                // A new fragment instance replaces whatever smallFrame holds on every click.
                // commit only schedules the swap, so the frame changes after this handler returns.
                a.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.smallFrame,
                        if (a.showDiagram) DiagramFragment() else EmptyFragment()
                    )
                    .commit()
            }
            2 -> {
                val a = target as MainActivity
                val am = a.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Sets the music stream one step above its current volume and asks the system to
                // show its volume panel.
                am.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    am.getStreamVolume(AudioManager.STREAM_MUSIC) + 1,
                    AudioManager.FLAG_SHOW_UI
                )
            }
            3 -> {
                val a = target as MainActivity
                // clickCount is shared by modes 3 to 6, so initLevels runs only while no level
                // click has happened yet. It must run before the comparisons below, which read the
                // level fields.
                if (a.clickCount == 0) a.initLevels()
                a.clickCount++
                val left = a.leftLevel
                // Stores the level in effect before this step, even when the step changes nothing.
                a.leftPrevLevel = left
                // Step the left side one level down, stopping at level0
                when {
                    // Level0 maps to itself, so at the bottom another press calls selectLevel
                    // again with the same arguments. In each call the third argument equals 28
                    // minus the target level's index, for example 27 for level1. The fourth falls
                    // by 1 or 2 per level, from 50 at level0 to 2 at level28.
                    left == a.level0 -> MainActivity.selectLevel(a, a.level0, 1, 28, 50)
                    left == a.level1 -> MainActivity.selectLevel(a, a.level0, 1, 28, 50)
                    left == a.level2 -> MainActivity.selectLevel(a, a.level1, 1, 27, 49)
                    left == a.level3 -> MainActivity.selectLevel(a, a.level2, 1, 26, 47)
                    left == a.level4 -> MainActivity.selectLevel(a, a.level3, 1, 25, 45)
                    left == a.level5 -> MainActivity.selectLevel(a, a.level4, 1, 24, 43)
                    left == a.level6 -> MainActivity.selectLevel(a, a.level5, 1, 23, 42)
                    left == a.level7 -> MainActivity.selectLevel(a, a.level6, 1, 22, 40)
                    left == a.level8 -> MainActivity.selectLevel(a, a.level7, 1, 21, 38)
                    left == a.level9 -> MainActivity.selectLevel(a, a.level8, 1, 20, 37)
                    left == a.level10 -> MainActivity.selectLevel(a, a.level9, 1, 19, 35)
                    left == a.level11 -> MainActivity.selectLevel(a, a.level10, 1, 18, 33)
                    left == a.level12 -> MainActivity.selectLevel(a, a.level11, 1, 17, 31)
                    left == a.level13 -> MainActivity.selectLevel(a, a.level12, 1, 16, 30)
                    left == a.level14 -> MainActivity.selectLevel(a, a.level13, 1, 15, 28)
                    left == a.level15 -> MainActivity.selectLevel(a, a.level14, 1, 14, 26)
                    left == a.level16 -> MainActivity.selectLevel(a, a.level15, 1, 13, 25)
                    left == a.level17 -> MainActivity.selectLevel(a, a.level16, 1, 12, 23)
                    left == a.level18 -> MainActivity.selectLevel(a, a.level17, 1, 11, 21)
                    left == a.level19 -> MainActivity.selectLevel(a, a.level18, 1, 10, 19)
                    left == a.level20 -> MainActivity.selectLevel(a, a.level19, 1, 9, 18)
                    left == a.level21 -> MainActivity.selectLevel(a, a.level20, 1, 8, 16)
                    left == a.level22 -> MainActivity.selectLevel(a, a.level21, 1, 7, 14)
                    left == a.level23 -> MainActivity.selectLevel(a, a.level22, 1, 6, 13)
                    left == a.level24 -> MainActivity.selectLevel(a, a.level23, 1, 5, 11)
                    left == a.level25 -> MainActivity.selectLevel(a, a.level24, 1, 4, 9)
                    left == a.level26 -> MainActivity.selectLevel(a, a.level25, 1, 3, 7)
                    left == a.level27 -> MainActivity.selectLevel(a, a.level26, 1, 2, 6)
                    // Branches are tried in order and the first equal field wins. If leftLevel
                    // equals no field, nothing is selected, but clickCount and leftPrevLevel have
                    // already changed.
                    left == a.level28 -> MainActivity.selectLevel(a, a.level27, 1, 1, 4)
                }
            }
            4 -> {
                val a = target as MainActivity
                if (a.clickCount == 0) a.initLevels()
                a.clickCount++
                val left = a.leftLevel
                a.leftPrevLevel = left
                // Step the left side one level up, stopping at level28
                when {
                    // Each target level uses the same pair of numbers here as it does in the down
                    // table. For example, level1 gets 27 and 49 in both. Editing one table means
                    // editing every table the same way.
                    left == a.level0 -> MainActivity.selectLevel(a, a.level1, 1, 27, 49)
                    left == a.level1 -> MainActivity.selectLevel(a, a.level2, 1, 26, 47)
                    left == a.level2 -> MainActivity.selectLevel(a, a.level3, 1, 25, 45)
                    left == a.level3 -> MainActivity.selectLevel(a, a.level4, 1, 24, 43)
                    left == a.level4 -> MainActivity.selectLevel(a, a.level5, 1, 23, 42)
                    left == a.level5 -> MainActivity.selectLevel(a, a.level6, 1, 22, 40)
                    left == a.level6 -> MainActivity.selectLevel(a, a.level7, 1, 21, 38)
                    left == a.level7 -> MainActivity.selectLevel(a, a.level8, 1, 20, 37)
                    left == a.level8 -> MainActivity.selectLevel(a, a.level9, 1, 19, 35)
                    left == a.level9 -> MainActivity.selectLevel(a, a.level10, 1, 18, 33)
                    left == a.level10 -> MainActivity.selectLevel(a, a.level11, 1, 17, 31)
                    left == a.level11 -> MainActivity.selectLevel(a, a.level12, 1, 16, 30)
                    left == a.level12 -> MainActivity.selectLevel(a, a.level13, 1, 15, 28)
                    left == a.level13 -> MainActivity.selectLevel(a, a.level14, 1, 14, 26)
                    left == a.level14 -> MainActivity.selectLevel(a, a.level15, 1, 13, 25)
                    left == a.level15 -> MainActivity.selectLevel(a, a.level16, 1, 12, 23)
                    left == a.level16 -> MainActivity.selectLevel(a, a.level17, 1, 11, 21)
                    left == a.level17 -> MainActivity.selectLevel(a, a.level18, 1, 10, 19)
                    left == a.level18 -> MainActivity.selectLevel(a, a.level19, 1, 9, 18)
                    left == a.level19 -> MainActivity.selectLevel(a, a.level20, 1, 8, 16)
                    left == a.level20 -> MainActivity.selectLevel(a, a.level21, 1, 7, 14)
                    left == a.level21 -> MainActivity.selectLevel(a, a.level22, 1, 6, 13)
                    left == a.level22 -> MainActivity.selectLevel(a, a.level23, 1, 5, 11)
                    left == a.level23 -> MainActivity.selectLevel(a, a.level24, 1, 4, 9)
                    left == a.level24 -> MainActivity.selectLevel(a, a.level25, 1, 3, 7)
                    left == a.level25 -> MainActivity.selectLevel(a, a.level26, 1, 2, 6)
                    left == a.level26 -> MainActivity.selectLevel(a, a.level27, 1, 1, 4)
                    // Level27 and level28 both lead to level28 with 0 and 2, which holds the left
                    // side at the top.
                    left == a.level27 -> MainActivity.selectLevel(a, a.level28, 1, 0, 2)
                    left == a.level28 -> MainActivity.selectLevel(a, a.level28, 1, 0, 2)
                }
            }
            5 -> {
                val a = target as MainActivity
                if (a.clickCount == 0) a.initLevels()
                a.clickCount++
                val right = a.rightLevel
                a.rightPrevLevel = right
                // Step the right side one level down, stopping at level0
                when {
                    // Mirrors the left-down table with side 2. It reads and writes only the
                    // right-side fields, so the two sides step independently.
                    right == a.level0 -> MainActivity.selectLevel(a, a.level0, 2, 28, 50)
                    right == a.level1 -> MainActivity.selectLevel(a, a.level0, 2, 28, 50)
                    right == a.level2 -> MainActivity.selectLevel(a, a.level1, 2, 27, 49)
                    right == a.level3 -> MainActivity.selectLevel(a, a.level2, 2, 26, 47)
                    right == a.level4 -> MainActivity.selectLevel(a, a.level3, 2, 25, 45)
                    right == a.level5 -> MainActivity.selectLevel(a, a.level4, 2, 24, 43)
                    right == a.level6 -> MainActivity.selectLevel(a, a.level5, 2, 23, 42)
                    right == a.level7 -> MainActivity.selectLevel(a, a.level6, 2, 22, 40)
                    right == a.level8 -> MainActivity.selectLevel(a, a.level7, 2, 21, 38)
                    right == a.level9 -> MainActivity.selectLevel(a, a.level8, 2, 20, 37)
                    right == a.level10 -> MainActivity.selectLevel(a, a.level9, 2, 19, 35)
                    right == a.level11 -> MainActivity.selectLevel(a, a.level10, 2, 18, 33)
                    right == a.level12 -> MainActivity.selectLevel(a, a.level11, 2, 17, 31)
                    right == a.level13 -> MainActivity.selectLevel(a, a.level12, 2, 16, 30)
                    right == a.level14 -> MainActivity.selectLevel(a, a.level13, 2, 15, 28)
                    right == a.level15 -> MainActivity.selectLevel(a, a.level14, 2, 14, 26)
                    right == a.level16 -> MainActivity.selectLevel(a, a.level15, 2, 13, 25)
                    right == a.level17 -> MainActivity.selectLevel(a, a.level16, 2, 12, 23)
                    right == a.level18 -> MainActivity.selectLevel(a, a.level17, 2, 11, 21)
                    right == a.level19 -> MainActivity.selectLevel(a, a.level18, 2, 10, 19)
                    right == a.level20 -> MainActivity.selectLevel(a, a.level19, 2, 9, 18)
                    right == a.level21 -> MainActivity.selectLevel(a, a.level20, 2, 8, 16)
                    right == a.level22 -> MainActivity.selectLevel(a, a.level21, 2, 7, 14)
                    right == a.level23 -> MainActivity.selectLevel(a, a.level22, 2, 6, 13)
                    right == a.level24 -> MainActivity.selectLevel(a, a.level23, 2, 5, 11)
                    right == a.level25 -> MainActivity.selectLevel(a, a.level24, 2, 4, 9)
                    right == a.level26 -> MainActivity.selectLevel(a, a.level25, 2, 3, 7)
                    right == a.level27 -> MainActivity.selectLevel(a, a.level26, 2, 2, 6)
                    right == a.level28 -> MainActivity.selectLevel(a, a.level27, 2, 1, 4)
                }
            }
            6 -> {
                val a = target as MainActivity
                if (a.clickCount == 0) a.initLevels()
                a.clickCount++
                val right = a.rightLevel
                a.rightPrevLevel = right
                // Step the right side one level up, stopping at level28
                when {
                    // Like the left-up table, each target repeats its pair from the down table,
                    // only with side 2.
                    right == a.level0 -> MainActivity.selectLevel(a, a.level1, 2, 27, 49)
                    right == a.level1 -> MainActivity.selectLevel(a, a.level2, 2, 26, 47)
                    right == a.level2 -> MainActivity.selectLevel(a, a.level3, 2, 25, 45)
                    right == a.level3 -> MainActivity.selectLevel(a, a.level4, 2, 24, 43)
                    right == a.level4 -> MainActivity.selectLevel(a, a.level5, 2, 23, 42)
                    right == a.level5 -> MainActivity.selectLevel(a, a.level6, 2, 22, 40)
                    right == a.level6 -> MainActivity.selectLevel(a, a.level7, 2, 21, 38)
                    right == a.level7 -> MainActivity.selectLevel(a, a.level8, 2, 20, 37)
                    right == a.level8 -> MainActivity.selectLevel(a, a.level9, 2, 19, 35)
                    right == a.level9 -> MainActivity.selectLevel(a, a.level10, 2, 18, 33)
                    right == a.level10 -> MainActivity.selectLevel(a, a.level11, 2, 17, 31)
                    right == a.level11 -> MainActivity.selectLevel(a, a.level12, 2, 16, 30)
                    right == a.level12 -> MainActivity.selectLevel(a, a.level13, 2, 15, 28)
                    right == a.level13 -> MainActivity.selectLevel(a, a.level14, 2, 14, 26)
                    right == a.level14 -> MainActivity.selectLevel(a, a.level15, 2, 13, 25)
                    right == a.level15 -> MainActivity.selectLevel(a, a.level16, 2, 12, 23)
                    right == a.level16 -> MainActivity.selectLevel(a, a.level17, 2, 11, 21)
                    right == a.level17 -> MainActivity.selectLevel(a, a.level18, 2, 10, 19)
                    right == a.level18 -> MainActivity.selectLevel(a, a.level19, 2, 9, 18)
                    right == a.level19 -> MainActivity.selectLevel(a, a.level20, 2, 8, 16)
                    right == a.level20 -> MainActivity.selectLevel(a, a.level21, 2, 7, 14)
                    right == a.level21 -> MainActivity.selectLevel(a, a.level22, 2, 6, 13)
                    right == a.level22 -> MainActivity.selectLevel(a, a.level23, 2, 5, 11)
                    right == a.level23 -> MainActivity.selectLevel(a, a.level24, 2, 4, 9)
                    right == a.level24 -> MainActivity.selectLevel(a, a.level25, 2, 3, 7)
                    right == a.level25 -> MainActivity.selectLevel(a, a.level26, 2, 2, 6)
                    right == a.level26 -> MainActivity.selectLevel(a, a.level27, 2, 1, 4)
                    // Level27 and level28 both select level28, so the right side stops at the top.
                    right == a.level27 -> MainActivity.selectLevel(a, a.level28, 2, 0, 2)
                    right == a.level28 -> MainActivity.selectLevel(a, a.level28, 2, 0, 2)
                }
            }
        }
    }
}
