/*
 * Animation listener with three no-op callbacks that only reject a null animation with a Kotlin
 * null-check exception, so attaching it changes nothing about how an animation runs.
 */
package app.interval.ui;

import android.view.animation.Animation;
import kotlin.jvm.internal.Intrinsics;

public final class QuietAnimationListener implements Animation.AnimationListener {
    /**
     * Same guard in each callback; a non-null animation returns at once.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }
    }
}
