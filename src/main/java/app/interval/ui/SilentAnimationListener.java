/*
 * Animation listener whose start, repeat and end callbacks do nothing but throw on a null
 * animation; EarResultFragment attaches it to the blinking congratulation animation.
 */
package app.interval.ui;

import android.view.animation.Animation;
import kotlin.jvm.internal.Intrinsics;

public final class SilentAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }
    }

    /**
     * Called on every repeat of an INFINITE animation, so it runs for as long as that animation
     * does.
     */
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
