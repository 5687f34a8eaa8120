package com.renvator.intervalcalc

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.interval.ui.HomeMenuDialog
import app.interval.ui.SoundPlayer
import java.util.Timer
import java.util.TimerTask

/**
 * Launcher. Two note sliders, the left one for the first note and the right one for the second,
 * each a handle on a track of 29 positions: position k is the C-major note of sound index semi,
 * from c5 at the top (level0) to c1 at the bottom (level28). When a note changes, the two notes
 * play as an interval, the second after the gap the time setting gives. Also opens the quiz menu
 * and ear training.
 */
class MainActivity : AppCompatActivity() {

    /**
     * 0, 1 or 2: the second note follows after 0.1 s, 1 s or 2 s (labels sec01, sec10, sec20).
     */
    var timeMode = 0
    var showDiagram = false
    var clickCount = 0
    var touchCount = 0

    /**
     * Track height in pixels, measured by initLevels. The 29 bands share its top 95.6%.
     */
    var trackHeight = 0
    var touchOffsetY = 0f

    var leftLevel = 0f
    var rightLevel = 0f
    var leftPrevLevel = 0f
    var rightPrevLevel = 0f

    /**
     * Sound indices of the left and right notes; both handles start on c5.
     */
    var firstValue = 50
    var secondValue = 50
    var lastFirstValue = 50
    var lastSecondValue = 50

    /**
     * Note samples in SoundPlayer's load order, so a note's semi is its index here.
     */
    lateinit var sounds: ArrayList<Int>
    var timer: Timer? = null
    var counter = 0
    private val viewCache = HashMap<Int, View>()

    // Band k runs from stepY_k to stepY_(k+1); a handle on position k has its top at level_k.
    val stepY0 get() = bandTop(0)
    val stepY1 get() = bandTop(1)
    val stepY2 get() = bandTop(2)
    val stepY3 get() = bandTop(3)
    val stepY4 get() = bandTop(4)
    val stepY5 get() = bandTop(5)
    val stepY6 get() = bandTop(6)
    val stepY7 get() = bandTop(7)
    val stepY8 get() = bandTop(8)
    val stepY9 get() = bandTop(9)
    val stepY10 get() = bandTop(10)
    val stepY11 get() = bandTop(11)
    val stepY12 get() = bandTop(12)
    val stepY13 get() = bandTop(13)
    val stepY14 get() = bandTop(14)
    val stepY15 get() = bandTop(15)
    val stepY16 get() = bandTop(16)
    val stepY17 get() = bandTop(17)
    val stepY18 get() = bandTop(18)
    val stepY19 get() = bandTop(19)
    val stepY20 get() = bandTop(20)
    val stepY21 get() = bandTop(21)
    val stepY22 get() = bandTop(22)
    val stepY23 get() = bandTop(23)
    val stepY24 get() = bandTop(24)
    val stepY25 get() = bandTop(25)
    val stepY26 get() = bandTop(26)
    val stepY27 get() = bandTop(27)
    val stepY28 get() = bandTop(28)

    val level0 get() = stepY0
    val level1 get() = stepY1
    val level2 get() = stepY2
    val level3 get() = stepY3
    val level4 get() = stepY4
    val level5 get() = stepY5
    val level6 get() = stepY6
    val level7 get() = stepY7
    val level8 get() = stepY8
    val level9 get() = stepY9
    val level10 get() = stepY10
    val level11 get() = stepY11
    val level12 get() = stepY12
    val level13 get() = stepY13
    val level14 get() = stepY14
    val level15 get() = stepY15
    val level16 get() = stepY16
    val level17 get() = stepY17
    val level18 get() = stepY18
    val level19 get() = stepY19
    val level20 get() = stepY20
    val level21 get() = stepY21
    val level22 get() = stepY22
    val level23 get() = stepY23
    val level24 get() = stepY24
    val level25 get() = stepY25
    val level26 get() = stepY26
    val level27 get() = stepY27
    val level28 get() = stepY28

    private fun bandTop(k: Int) = trackHeight * 95.6f / 100 * k / 29

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        sounds = arrayListOf(
            R.raw.as1, R.raw.b1, R.raw.c1, R.raw.cs1, R.raw.d1, R.raw.ds1, R.raw.e1, R.raw.f1,
            R.raw.fs1, R.raw.g1, R.raw.gs1, R.raw.a1, R.raw.as1, R.raw.b1, R.raw.c2, R.raw.cs2,
            R.raw.d2, R.raw.ds2, R.raw.e2, R.raw.f2, R.raw.fs2, R.raw.g2, R.raw.gs2, R.raw.a2,
            R.raw.as2, R.raw.b2, R.raw.c3, R.raw.cs3, R.raw.d3, R.raw.ds3, R.raw.e3, R.raw.f3,
            R.raw.fs3, R.raw.g3, R.raw.gs3, R.raw.a3, R.raw.as3, R.raw.b3, R.raw.c4, R.raw.cs4,
            R.raw.d4, R.raw.ds4, R.raw.e4, R.raw.f4, R.raw.fs4, R.raw.g4, R.raw.gs4, R.raw.a4,
            R.raw.as4, R.raw.b4, R.raw.c5
        )
        SoundPlayer.INSTANCE.loadSounds(this)

        findCachedViewById(R.id.time_change).setOnClickListener(ButtonClickHandler(0, this))
        findCachedViewById(R.id.diagram_button).setOnClickListener(ButtonClickHandler(1, this))
        findCachedViewById(R.id.volume_button).setOnClickListener(ButtonClickHandler(2, this))
        findCachedViewById(R.id.left_up).setOnClickListener(ButtonClickHandler(3, this))
        findCachedViewById(R.id.left_down).setOnClickListener(ButtonClickHandler(4, this))
        findCachedViewById(R.id.right_up).setOnClickListener(ButtonClickHandler(5, this))
        findCachedViewById(R.id.right_down).setOnClickListener(ButtonClickHandler(6, this))
        findCachedViewById(R.id.left_slider).setOnTouchListener(IntervalTouchListener(0, this))
        findCachedViewById(R.id.right_slider).setOnTouchListener(IntervalTouchListener(1, this))
    }

    // Measures the track and takes the levels the two handles stand on
    fun initLevels() {
        trackHeight = findCachedViewById(R.id.left_track).height
        leftLevel = findCachedViewById(R.id.left_slider).y
        rightLevel = findCachedViewById(R.id.right_slider).y
    }

    fun onFirstTouch() {
        initLevels()
    }

    // A dragged handle snaps to band top y; the interval plays when its note changed
    fun snapSlider(y: Float, side: Int, tone: Int, semi: Int) {
        moveSlider(y, side, semi)
        if (side == 1 && firstValue != lastFirstValue || side == 2 && secondValue != lastSecondValue) {
            playInterval()
        }
    }

    private fun moveSlider(y: Float, side: Int, semi: Int) {
        if (side == 1) {
            findCachedViewById(R.id.left_slider).y = y
            leftLevel = y
            firstValue = semi
        } else {
            findCachedViewById(R.id.right_slider).y = y
            rightLevel = y
            secondValue = semi
        }
    }

    // The first note plays at once, the second after 1, 10 or 20 ticks of 100 ms
    fun playInterval() {
        timer?.cancel()
        SoundPlayer.playSound(sounds[firstValue])
        val ticks = when (timeMode) {
            1 -> 10
            2 -> 20
            else -> 1
        }
        counter = 0
        val t = Timer()
        t.schedule(object : TimerTask() {
            override fun run() {
                counter++
                if (counter == ticks) {
                    SoundPlayer.playSoundSecondary(sounds[secondValue])
                    t.cancel()
                }
            }
        }, 100, 100)
        timer = t
    }

    fun openQuizMenu(view: View) {
        HomeMenuDialog(this).show()
    }

    fun openEarTraining(view: View) {
        startActivity(Intent(this, EarTraining::class.java))
    }

    fun findCachedViewById(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    companion object {
        // A stepped handle moves to level; the interval plays when it left another level
        fun selectLevel(activity: MainActivity, level: Float, side: Int, tone: Int, semi: Int) {
            activity.moveSlider(level, side, semi)
            if (side == 1 && activity.leftPrevLevel != level || side == 2 && activity.rightPrevLevel != level) {
                activity.playInterval()
            }
        }
    }
}
