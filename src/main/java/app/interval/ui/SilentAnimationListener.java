package app.interval.ui;

import android.view.animation.Animation;

/**
 * Ignores every callback except a null animation, which throws a NullPointerException.
 * EarResultFragment attaches it to the blinking congratulation text.
 */
public final class SilentAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == null) {
            d.f.a.c_2.f("animation");
            throw null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (animation == null) {
            d.f.a.c_2.f("animation");
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == null) {
            d.f.a.c_2.f("animation");
            throw null;
        }
    }
}
