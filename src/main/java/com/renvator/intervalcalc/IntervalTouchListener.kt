/*
 * Turns vertical drags on two slider views into snapped positions on a MainActivity screen. One
 * listener is built per slider with mode 0 or 1, and on each touch event it fires the activity's
 * first-touch hook while the count is zero, counts the event and saves the slider's current value.
 * On ACTION_DOWN it stores the finger's offset from the view's top. On ACTION_MOVE it recomputes
 * that top, finds which of the activity's stepY bands it falls in, and calls snapSlider with that
 * band's edge, the slider number and two band-specific integers. Both modes share touchCount and
 * touchOffsetY on the same activity.
 */
package com.renvator.intervalcalc

import android.view.MotionEvent
import android.view.View

/**
 * mode chooses the slider (0 first, 1 second). target is typed Any, but both modes cast it to
 * MainActivity, so any other object throws ClassCastException on the first event. Every path
 * returns true, which consumes each event and keeps the rest of the gesture coming to this
 * listener.
 */
class IntervalTouchListener(val mode: Int, val target: Any) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Modes 0 and 1 run the same steps apart from which value is saved and the slider number
        // passed to snapSlider (1 or 2); any other mode throws on every event.
        when (mode) {
            0 -> {
                // The cast smart-casts target for the rest of this branch. touchCount is raised on
                // every event, not once per gesture, so onFirstTouch runs only while the count is
                // still zero.
                if ((target as MainActivity).touchCount == 0) {
                    target.onFirstTouch()
                }
                // Counting comes before the value copy. The copy runs on every action, so
                // lastFirstValue holds firstValue as it stood before this event's snap.
                target.touchCount++
                target.lastFirstValue = target.firstValue

                when (event.action) {
                    // The offset is the grab point inside the view: with v.y 100 and the finger at
                    // rawY 340 it is 240. Both modes write this same field on the activity, so a
                    // new press on either slider replaces it.
                    MotionEvent.ACTION_DOWN -> target.touchOffsetY = event.rawY - v.y
                    MotionEvent.ACTION_MOVE -> {
                        // f is where the view's top would be if it kept that grab point:
                        // continuing the example, moving the finger to rawY 400 gives f = 400 -
                        // 240 = 160.
                        val f = event.rawY - target.touchOffsetY
                        // Snap the dragged slider to the band the finger is in
                        if (0f <= f && f < target.stepY1) {
                            // The first band starts at 0 rather than stepY0 but still snaps to
                            // stepY0. A negative f, from dragging above the track start, fails
                            // this test and, with ascending steps, every later one, so no snap
                            // happens.
                            target.snapSlider(target.stepY0, 1, 28, 50)
                        } else {
                            // Each band is [stepYk, stepYk+1) and snaps to its lower edge stepYk.
                            // The checks run top to bottom and the first match wins, so the bands
                            // only tile the track if stepY0 through stepY28 ascend.
                            if (target.stepY1 <= f && f < target.stepY2) {
                                // Across the bands the third argument falls by exactly one from 28
                                // to 0, while the fourth falls by one or two from 50 to 2.
                                // Changing one band's pair leaves the others unchanged.
                                target.snapSlider(target.stepY1, 1, 27, 49)
                                return true
                            } else if (target.stepY2 <= f && f < target.stepY3) {
                                target.snapSlider(target.stepY2, 1, 26, 47)
                                return true
                            } else if (target.stepY3 <= f && f < target.stepY4) {
                                target.snapSlider(target.stepY3, 1, 25, 45)
                                return true
                            } else if (target.stepY4 <= f && f < target.stepY5) {
                                target.snapSlider(target.stepY4, 1, 24, 43)
                                return true
                            } else if (target.stepY5 <= f && f < target.stepY6) {
                                target.snapSlider(target.stepY5, 1, 23, 42)
                                return true
                            } else if (target.stepY6 <= f && f < target.stepY7) {
                                target.snapSlider(target.stepY6, 1, 22, 40)
                                return true
                            } else if (target.stepY7 <= f && f < target.stepY8) {
                                target.snapSlider(target.stepY7, 1, 21, 38)
                                return true
                            } else if (target.stepY8 <= f && f < target.stepY9) {
                                target.snapSlider(target.stepY8, 1, 20, 37)
                                return true
                            } else if (target.stepY9 <= f && f < target.stepY10) {
                                target.snapSlider(target.stepY9, 1, 19, 35)
                                return true
                            } else if (target.stepY10 <= f && f < target.stepY11) {
                                target.snapSlider(target.stepY10, 1, 18, 33)
                                return true
                            } else if (target.stepY11 <= f && f < target.stepY12) {
                                target.snapSlider(target.stepY11, 1, 17, 31)
                                return true
                            } else if (target.stepY12 <= f && f < target.stepY13) {
                                target.snapSlider(target.stepY12, 1, 16, 30)
                                return true
                            } else if (target.stepY13 <= f && f < target.stepY14) {
                                target.snapSlider(target.stepY13, 1, 15, 28)
                                return true
                            } else if (target.stepY14 <= f && f < target.stepY15) {
                                target.snapSlider(target.stepY14, 1, 14, 26)
                                return true
                            } else if (target.stepY15 <= f && f < target.stepY16) {
                                target.snapSlider(target.stepY15, 1, 13, 25)
                                return true
                            } else if (target.stepY16 <= f && f < target.stepY17) {
                                target.snapSlider(target.stepY16, 1, 12, 23)
                                return true
                            } else if (target.stepY17 <= f && f < target.stepY18) {
                                target.snapSlider(target.stepY17, 1, 11, 21)
                                return true
                            } else if (target.stepY18 <= f && f < target.stepY19) {
                                target.snapSlider(target.stepY18, 1, 10, 19)
                                return true
                            } else if (target.stepY19 <= f && f < target.stepY20) {
                                target.snapSlider(target.stepY19, 1, 9, 18)
                                return true
                            } else if (target.stepY20 <= f && f < target.stepY21) {
                                target.snapSlider(target.stepY20, 1, 8, 16)
                                return true
                            } else if (target.stepY21 <= f && f < target.stepY22) {
                                target.snapSlider(target.stepY21, 1, 7, 14)
                                return true
                            } else if (target.stepY22 <= f && f < target.stepY23) {
                                target.snapSlider(target.stepY22, 1, 6, 13)
                                return true
                            } else if (target.stepY23 <= f && f < target.stepY24) {
                                target.snapSlider(target.stepY23, 1, 5, 11)
                                return true
                            } else if (target.stepY24 <= f && f < target.stepY25) {
                                target.snapSlider(target.stepY24, 1, 4, 9)
                                return true
                            } else if (target.stepY25 <= f && f < target.stepY26) {
                                target.snapSlider(target.stepY25, 1, 3, 7)
                                return true
                            } else if (target.stepY26 <= f && f < target.stepY27) {
                                target.snapSlider(target.stepY26, 1, 2, 6)
                                return true
                            } else if (target.stepY27 <= f && f < target.stepY28) {
                                target.snapSlider(target.stepY27, 1, 1, 4)
                                return true
                            } else if (target.stepY28 <= f && f < target.trackHeight * 95.6 / 100) {
                                target.snapSlider(target.stepY28, 1, 0, 2)
                            }
                            // Reached after the first band, the last band or no band at all; every
                            // outcome consumes the move.
                            return true
                        }
                    }
                }
                // ACTION_UP and any other action land here after only the count and the value
                // copy.
                return true
            }
            1 -> {
                // Same steps as the first slider's branch, but it saves secondValue into
                // lastSecondValue and passes slider number 2 to snapSlider. It shares touchCount
                // with the first slider, so onFirstTouch depends on the combined count of both
                // sliders' events.
                if ((target as MainActivity).touchCount == 0) {
                    target.onFirstTouch()
                }
                target.touchCount++
                target.lastSecondValue = target.secondValue

                when (event.action) {
                    // Overwrites any offset the first slider stored; only the slider under a fresh
                    // press uses it.
                    MotionEvent.ACTION_DOWN -> target.touchOffsetY = event.rawY - v.y
                    MotionEvent.ACTION_MOVE -> {
                        // Recomputed from the offset stored on the latest press, exactly as in the
                        // first slider's branch.
                        val f = event.rawY - target.touchOffsetY
                        // Snap the dragged slider to the band the finger is in
                        if (0f <= f && f < target.stepY1) {
                            // This band table matches mode 0 row for row, and only the slider
                            // number differs, so an edit to one table needs the same edit in the
                            // other.
                            target.snapSlider(target.stepY0, 2, 28, 50)
                        } else {
                            if (target.stepY1 <= f && f < target.stepY2) {
                                target.snapSlider(target.stepY1, 2, 27, 49)
                                return true
                            } else if (target.stepY2 <= f && f < target.stepY3) {
                                target.snapSlider(target.stepY2, 2, 26, 47)
                                return true
                            } else if (target.stepY3 <= f && f < target.stepY4) {
                                target.snapSlider(target.stepY3, 2, 25, 45)
                                return true
                            } else if (target.stepY4 <= f && f < target.stepY5) {
                                target.snapSlider(target.stepY4, 2, 24, 43)
                                return true
                            } else if (target.stepY5 <= f && f < target.stepY6) {
                                target.snapSlider(target.stepY5, 2, 23, 42)
                                return true
                            } else if (target.stepY6 <= f && f < target.stepY7) {
                                target.snapSlider(target.stepY6, 2, 22, 40)
                                return true
                            } else if (target.stepY7 <= f && f < target.stepY8) {
                                target.snapSlider(target.stepY7, 2, 21, 38)
                                return true
                            } else if (target.stepY8 <= f && f < target.stepY9) {
                                target.snapSlider(target.stepY8, 2, 20, 37)
                                return true
                            } else if (target.stepY9 <= f && f < target.stepY10) {
                                target.snapSlider(target.stepY9, 2, 19, 35)
                                return true
                            } else if (target.stepY10 <= f && f < target.stepY11) {
                                target.snapSlider(target.stepY10, 2, 18, 33)
                                return true
                            } else if (target.stepY11 <= f && f < target.stepY12) {
                                target.snapSlider(target.stepY11, 2, 17, 31)
                                return true
                            } else if (target.stepY12 <= f && f < target.stepY13) {
                                target.snapSlider(target.stepY12, 2, 16, 30)
                                return true
                            } else if (target.stepY13 <= f && f < target.stepY14) {
                                target.snapSlider(target.stepY13, 2, 15, 28)
                                return true
                            } else if (target.stepY14 <= f && f < target.stepY15) {
                                target.snapSlider(target.stepY14, 2, 14, 26)
                                return true
                            } else if (target.stepY15 <= f && f < target.stepY16) {
                                target.snapSlider(target.stepY15, 2, 13, 25)
                                return true
                            } else if (target.stepY16 <= f && f < target.stepY17) {
                                target.snapSlider(target.stepY16, 2, 12, 23)
                                return true
                            } else if (target.stepY17 <= f && f < target.stepY18) {
                                target.snapSlider(target.stepY17, 2, 11, 21)
                                return true
                            } else if (target.stepY18 <= f && f < target.stepY19) {
                                target.snapSlider(target.stepY18, 2, 10, 19)
                                return true
                            } else if (target.stepY19 <= f && f < target.stepY20) {
                                target.snapSlider(target.stepY19, 2, 9, 18)
                                return true
                            } else if (target.stepY20 <= f && f < target.stepY21) {
                                target.snapSlider(target.stepY20, 2, 8, 16)
                                return true
                            } else if (target.stepY21 <= f && f < target.stepY22) {
                                target.snapSlider(target.stepY21, 2, 7, 14)
                                return true
                            } else if (target.stepY22 <= f && f < target.stepY23) {
                                target.snapSlider(target.stepY22, 2, 6, 13)
                                return true
                            } else if (target.stepY23 <= f && f < target.stepY24) {
                                target.snapSlider(target.stepY23, 2, 5, 11)
                                return true
                            } else if (target.stepY24 <= f && f < target.stepY25) {
                                target.snapSlider(target.stepY24, 2, 4, 9)
                                return true
                            } else if (target.stepY25 <= f && f < target.stepY26) {
                                target.snapSlider(target.stepY25, 2, 3, 7)
                                return true
                            } else if (target.stepY26 <= f && f < target.stepY27) {
                                target.snapSlider(target.stepY26, 2, 2, 6)
                                return true
                            } else if (target.stepY27 <= f && f < target.stepY28) {
                                target.snapSlider(target.stepY27, 2, 1, 4)
                                return true
                            } else if (target.stepY28 <= f && f < target.trackHeight * 95.6 / 100) {
                                // Same 95.6 percent cutoff as the first slider; an f past it, or
                                // below 0, leaves the second slider unsnapped.
                                target.snapSlider(target.stepY28, 2, 0, 2)
                            }
                            return true
                        }
                    }
                }
                // Non-move events for the second slider end here and are consumed too.
                return true
            }
            else -> throw NullPointerException()
        }
    }
}
