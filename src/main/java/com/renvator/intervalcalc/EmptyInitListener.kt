package com.renvator.intervalcalc

import a.c.b.a.a.t.b_2
import a.c.b.a.a.t.c_2

/**
 * Passed to b_2.N in onCreate. The status it receives is ignored.
 */
object EmptyInitListener : c_2 {
    override fun a(status: b_2) {}
}
