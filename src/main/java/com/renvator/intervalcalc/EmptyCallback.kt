package com.renvator.intervalcalc

import a.c.b.a.a.t.b_2
import a.c.b.a.a.t.c_2

object EmptyCallback : c_2 {
    /**
     * Ignores the status, null included. It holds no state, so one shared instance serves every
     * caller.
     */
    override fun a(status: b_2?) {}
}
