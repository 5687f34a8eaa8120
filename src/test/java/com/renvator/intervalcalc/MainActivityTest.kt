package com.renvator.intervalcalc

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.interval.ui.DiagramFragment
import app.interval.ui.EmptyFragment
import app.interval.ui.HomeMenuDialog
import app.interval.ui.SoundPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity

    @Before
    fun launch() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun click(id: Int) {
        main.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun played(raw: Int) = shadowOf(SoundPlayer.soundPool).wasResourcePlayed(raw)

    private fun touch(slider: Int, action: Int, rawY: Float) {
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, rawY, 0)
        shadowOf(main.findViewById<View>(slider)!!).onTouchListener.onTouch(main.findViewById(slider)!!, event)
    }

    // The launch loads every sample SoundPlayer knows (58 raw resources) into a new pool.
    @Test
    fun launchStartsLoadingTheSounds() {
        assertEquals(58, SoundPlayer.soundPoolMap!!.size)
        assertTrue(SoundPlayer.soundPoolMap!!.containsKey(R.raw.c5))
        assertEquals(main.getString(R.string.sec01), main.findViewById<TextView>(R.id.time_change)!!.text.toString())
    }

    // The label cycles 0.1 s, 1 s, 2 s and back; at 1 s the second note waits ten ticks.
    @Test
    fun timeSettingCyclesAndSetsTheGap() {
        val label = main.findViewById<TextView>(R.id.time_change)!!
        click(R.id.time_change)
        assertEquals(main.getString(R.string.sec10), label.text.toString())
        click(R.id.time_change)
        assertEquals(main.getString(R.string.sec20), label.text.toString())
        click(R.id.time_change)
        assertEquals(main.getString(R.string.sec01), label.text.toString())
        click(R.id.time_change)

        click(R.id.right_down)
        assertTrue(played(R.raw.c5))
        Thread.sleep(500)
        assertFalse(played(R.raw.b4))
        Thread.sleep(900)
        assertTrue(played(R.raw.b4))
    }

    // The diagram button shows the diagram in the small frame, the next click empties it.
    @Test
    fun diagramButtonTogglesTheDiagram() {
        click(R.id.diagram_button)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.smallFrame) is DiagramFragment)
        click(R.id.diagram_button)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.smallFrame) is EmptyFragment)
    }

    // The volume button raises the music stream one step.
    @Test
    fun volumeButtonRaisesMusicVolume() {
        val audio = main.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        click(R.id.volume_button)
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    // A step button moves its note one position and plays the interval, the first note at
    // once and the second 0.1 s later.
    @Test
    fun stepButtonsMoveANoteAndPlayTheInterval() {
        click(R.id.left_down)
        click(R.id.left_down)
        assertEquals(main.level2, main.findViewById<View>(R.id.left_slider)!!.y)
        assertEquals(47, main.firstValue)
        assertTrue(main.level2 > main.level1)
        assertTrue(played(R.raw.a4))
        Thread.sleep(400)
        assertTrue(played(R.raw.c5))

        click(R.id.right_down)
        assertEquals(main.level1, main.rightLevel)
        assertEquals(49, main.secondValue)
    }

    // Rules: the steps stop at both ends, and a step that stays in place plays nothing.
    @Test
    fun stepButtonsStopAtTheEnds() {
        click(R.id.right_up)
        assertEquals(main.level0, main.rightLevel)
        assertEquals(50, main.secondValue)
        Thread.sleep(300)
        assertFalse(played(R.raw.c5))

        repeat(30) { click(R.id.right_down) }
        assertEquals(main.level28, main.rightLevel)
        assertEquals(2, main.secondValue)
        Thread.sleep(300)
        assertTrue(played(R.raw.c1))
    }

    // Dragging a handle snaps it to the band under it and plays when the note changes.
    @Test
    fun dragSnapsTheHandleToABand() {
        val slider = main.findViewById<View>(R.id.left_slider)!!
        touch(R.id.left_slider, MotionEvent.ACTION_DOWN, slider.y + 5f)
        assertTrue(main.trackHeight > 0)
        touch(R.id.left_slider, MotionEvent.ACTION_MOVE, main.stepY5 + 1f + 5f)
        assertEquals(main.stepY5, slider.y)
        assertEquals(42, main.firstValue)
        assertTrue(played(R.raw.e4))

        shadowOf(SoundPlayer.soundPool).clearPlayed()
        touch(R.id.left_slider, MotionEvent.ACTION_MOVE, main.stepY6 - 1f + 5f)
        assertFalse(played(R.raw.e4))

        touch(R.id.right_slider, MotionEvent.ACTION_DOWN, 5f)
        touch(R.id.right_slider, MotionEvent.ACTION_MOVE, main.stepY28 + 5f)
        assertEquals(main.level28, main.rightLevel)
        assertEquals(2, main.secondValue)
    }

    // Rules: the bands cover 0 to 95.6 % of the track; a finger outside leaves the handle.
    @Test
    fun dragOutsideTheBandsLeavesTheHandle() {
        val slider = main.findViewById<View>(R.id.left_slider)!!
        touch(R.id.left_slider, MotionEvent.ACTION_DOWN, 5f)
        touch(R.id.left_slider, MotionEvent.ACTION_MOVE, main.stepY3 + 5f)
        touch(R.id.left_slider, MotionEvent.ACTION_MOVE, main.trackHeight * 0.96f + 5f)
        assertEquals(main.stepY3, slider.y)
        touch(R.id.left_slider, MotionEvent.ACTION_MOVE, 4f)
        assertEquals(main.stepY3, slider.y)
        assertEquals(45, main.firstValue)
    }

    // The quiz menu starts HomeWork with the picked difficulty; cancel starts nothing.
    @Test
    fun quizMenuStartsHomeWorkWithTheDifficulty() {
        click(R.id.quiz_button)
        var dialog = ShadowDialog.getLatestDialog() as HomeMenuDialog
        dialog.findViewById<TextView>(R.id.int_text_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)

        click(R.id.quiz_button)
        dialog = ShadowDialog.getLatestDialog() as HomeMenuDialog
        dialog.findViewById<RadioButton>(R.id.questmenu_advanced).performClick()
        dialog.findViewById<RadioButton>(R.id.questmenu_intermediate).performClick()
        dialog.findViewById<TextView>(R.id.int_text_confirm).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(HomeWork::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("hdifficulty", 0))
        assertFalse(dialog.isShowing)
    }

    // The ear-training button opens EarTraining.
    @Test
    fun earTrainingButtonOpensEarTraining() {
        click(R.id.ear_button)
        assertEquals(EarTraining::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
