package com.renvator.intervalcalc

import a.c.b.a.a.t.b_2
import a.c.b.a.a.t.c_2

/**
 * 받은 이벤트를 그냥 무시하는 리스너.
 */
internal object EarTrainingNoOpListener : c_2 {
    /**
     * Stateless singleton: one shared instance can be passed anywhere; calls never throw.
     */
    override fun a(event: b_2) {}
}
