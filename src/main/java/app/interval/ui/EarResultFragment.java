/*
 * Shows the outcome of an ear-training round from an integer score in the fragment arguments. It
 * fills a comment text with the score, plays a sound, updates the shared perfect-score counter in
 * PerfectStreaks, and animates a read-only rating bar up to the score. A score of 5 also shows a
 * blinking congratulation text; other scores hide it. All of this runs once inside onCreateView,
 * so the arguments must be set before the view is created, or the null score ends creation with an
 * exception.
 */
package app.interval.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvator.intervalcalc.R;

import java.util.ArrayList;
import java.util.Arrays;
import androidx.fragment.app.Fragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EarResultFragment extends Fragment {
    public TextView commentView;

    public RatingBar ratingBar;

    public TextView congratulationView;

    public TextView pitchView;

    /**
     * Set from the "score" argument in onCreateView; stays null when the fragment has no
     * arguments.
     */
    public Integer score;

    /**
     * Six raw sound ids: indices 0 to 3 serve scores 1 to 4, index 4 a perfect score early in a
     * streak, and index 5 a longer streak.
     */
    public ArrayList<Integer> clapSounds;

    /**
     * Works on the freshly inflated view rather than getView(), which is still null while this
     * method runs.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still gives the root its layout params.
        View view = layoutInflater.inflate(R.layout.ear_result, viewGroup, false);
        // Checked only after inflating: a null container, as for a fragment with no container
        // view, ends creation with an exception.
        if (viewGroup == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        viewGroup.getContext();
        clapSounds = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(R.raw.star1s), Integer.valueOf(R.raw.star2s), Integer.valueOf(R.raw.star3s), Integer.valueOf(R.raw.star4s), Integer.valueOf(R.raw.clap4), Integer.valueOf(R.raw.clap5)});
        commentView = (TextView) view.findViewById(R.id.ear_result_comment1);
        TextView textView = (TextView) view.findViewById(R.id.ear_difficulty);
        ratingBar = (RatingBar) view.findViewById(R.id.ear_ratingBar);
        congratulationView = (TextView) view.findViewById(R.id.ear_congratulation);
        Button button = (Button) view.findViewById(R.id.ear_testButton);
        Button button2 = (Button) view.findViewById(R.id.ear_MainButton);
        pitchView = (TextView) view.findViewById(R.id.ear_pitch);
        // Bundle.getInt returns 0 when the key is absent, so arguments without "score" give 0,
        // which matches none of the sound branches below.
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            score = bundle2 != null ? Integer.valueOf(bundle2.getInt("score")) : null;
        }
        String commentFormat = getString(R.string.result_comment1);
        Intrinsics.checkExpressionValueIsNotNull(commentFormat, "getString(R.string.result_comment1)");
        TextView textView2 = commentView;
        if (textView2 != null) {
            Object[] objArr2 = {score};
            // The score is the format's only argument; for example, a format holding %d with score
            // 3 shows 3.
            String formatted = String.format(commentFormat, Arrays.copyOf(objArr2, objArr2.length));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            textView2.setText(formatted);
        }
        if (score != null && score.intValue() == 5) {
            TextView textView3 = congratulationView;
            if (textView3 != null) {
                textView3.setVisibility(View.VISIBLE);
            }
            // Blinks the congratulation: it fades from transparent to opaque in 70 ms, then back,
            // since REVERSE plays every other repeat backwards, and INFINITE never stops it on its
            // own.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(70L);
            alphaAnimation.setStartOffset(20L);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            // The listener only null-checks its argument, so nothing reacts to the blink's start,
            // repeats or end.
            alphaAnimation.setAnimationListener(new SilentAnimationListener());
            TextView textView4 = congratulationView;
            if (textView4 != null) {
                textView4.startAnimation(alphaAnimation);
            }
            TextView textView5 = congratulationView;
            if (textView5 != null) {
                textView5.setText(R.string.congratulation_comment);
            }
        } else {
            TextView textView6 = congratulationView;
            if (textView6 != null) {
                // GONE, unlike INVISIBLE, also takes the hidden text out of the layout.
                textView6.setVisibility(View.GONE);
            }
        }
        // Any score of 1–4 resets the perfect-score streak in PerfectStreaks.earTraining.
        if (score != null && score.intValue() == 1) {
            // Score 1 plays index 0; the branches for 2, 3 and 4 repeat this with indices 1, 2 and
            // 3.
            SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
            ArrayList<Integer> arrayList = clapSounds;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundsClap");
                throw null;
            }
            Object obj = arrayList.get(0);
            Intrinsics.checkExpressionValueIsNotNull(obj, "soundsClap[0]");
            soundPlayer.playSound(((Number) obj).intValue());
            PerfectStreaks.earTraining = 0;
        } else if (score != null && score.intValue() == 2) {
            SoundPlayer soundPlayer2 = SoundPlayer.INSTANCE;
            ArrayList<Integer> arrayList2 = clapSounds;
            if (arrayList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundsClap");
                throw null;
            }
            Object obj2 = arrayList2.get(1);
            Intrinsics.checkExpressionValueIsNotNull(obj2, "soundsClap[1]");
            soundPlayer2.playSound(((Number) obj2).intValue());
            PerfectStreaks.earTraining = 0;
        } else if (score != null && score.intValue() == 3) {
            SoundPlayer soundPlayer3 = SoundPlayer.INSTANCE;
            ArrayList<Integer> arrayList3 = clapSounds;
            if (arrayList3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundsClap");
                throw null;
            }
            Object obj3 = arrayList3.get(2);
            Intrinsics.checkExpressionValueIsNotNull(obj3, "soundsClap[2]");
            soundPlayer3.playSound(((Number) obj3).intValue());
            PerfectStreaks.earTraining = 0;
        } else if (score != null && score.intValue() == 4) {
            SoundPlayer soundPlayer4 = SoundPlayer.INSTANCE;
            ArrayList<Integer> arrayList4 = clapSounds;
            if (arrayList4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("soundsClap");
                throw null;
            }
            Object obj4 = arrayList4.get(3);
            Intrinsics.checkExpressionValueIsNotNull(obj4, "soundsClap[3]");
            soundPlayer4.playSound(((Number) obj4).intValue());
            PerfectStreaks.earTraining = 0;
        } else {
            // PerfectStreaks.earTraining counts consecutive perfect scores; a long streak plays the
            // other clap
            if (score != null && score.intValue() == 5) {
                // The counter is read before it is incremented. The first five perfect scores in a
                // row (streak 0–4) play index 4, and the sixth and later ones play index 5.
                if (PerfectStreaks.earTraining < 5) {
                    SoundPlayer soundPlayer5 = SoundPlayer.INSTANCE;
                    ArrayList<Integer> arrayList5 = clapSounds;
                    if (arrayList5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("soundsClap");
                        throw null;
                    }
                    Object obj5 = arrayList5.get(4);
                    Intrinsics.checkExpressionValueIsNotNull(obj5, "soundsClap[4]");
                    soundPlayer5.playSound(((Number) obj5).intValue());
                } else {
                    SoundPlayer soundPlayer6 = SoundPlayer.INSTANCE;
                    ArrayList<Integer> arrayList6 = clapSounds;
                    if (arrayList6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("soundsClap");
                        throw null;
                    }
                    Object obj6 = arrayList6.get(5);
                    Intrinsics.checkExpressionValueIsNotNull(obj6, "soundsClap[5]");
                    soundPlayer6.playSound(((Number) obj6).intValue());
                }
                // Incremented after the sound is chosen, so the value tested above is the number
                // of earlier perfect scores in a row.
                PerfectStreaks.earTraining++;
            } else {
                // Reached for a score of 0, a score above 5, or a null score; it resets the streak
                // without playing any sound.
                PerfectStreaks.earTraining = 0;
            }
        }
        Integer num = score;
        // A null score, left when the fragment had no arguments, throws here after the streak has
        // already been reset.
        if (num == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        float fIntValue = num.intValue();
        RatingBar ratingBar2 = ratingBar;
        // Animates from whatever rating the bar shows now, so a rating set in the layout becomes
        // the start value; a missing rating bar throws just below.
        Float fValueOf = ratingBar2 != null ? Float.valueOf(ratingBar2.getRating()) : null;
        RatingBar ratingBar3 = ratingBar;
        float[] fArr = new float[2];
        if (fValueOf == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        fArr[0] = fValueOf.floatValue();
        fArr[1] = fIntValue;
        // ObjectAnimator drives the RatingBar through its setRating setter; for example, from 0 to
        // score 4 over 2000 ms the bar gains 2 stars per second on average, easing in and out with
        // the default interpolator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ratingBar3, "rating", fArr);
        Intrinsics.checkExpressionValueIsNotNull(animator, "ObjectAnimator.ofFloat(e\u2026, current!!, ratingScore)");
        animator.setDuration(2000L);
        animator.start();
        RatingBar ratingBar4 = ratingBar;
        if (ratingBar4 != null) {
            // A listener that returns true takes every touch before the RatingBar's own handling,
            // so the user cannot change the animated rating.
            ratingBar4.setOnTouchListener(ConsumeTouchListener.INSTANCE);
        }
        TextView textView7 = pitchView;
        if (textView7 != null) {
            // Replaces the layout's pitch text with the fixed kind_of_option string.
            textView7.setText(R.string.kind_of_option);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
