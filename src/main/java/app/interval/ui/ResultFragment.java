/*
 * Builds the quiz result screen from three Integer arguments: the score (saveResult), the elapsed
 * seconds (finalSec) and the difficulty. onCreateView inflates the layout and labels the
 * difficulty. It animates the rating bar up to the score, writes the time as hours, minutes and
 * seconds, and shows a blinking congratulation only for a score of 5. It then plays a sound chosen
 * by the score and updates the shared PerfectStreaks.quiz counter. That counter holds the number
 * of perfect scores at difficulty 3 since the last score of 1 to 4.
 */
package app.interval.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvator.intervalcalc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import androidx.fragment.app.Fragment;
import kotlin.collections.CollectionsKt;

public final class ResultFragment extends Fragment {

    public Integer saveResult;
    public Integer finalSec;
    public Integer difficulty;
    public TextView timerText;
    public RatingBar ratingBar;
    public TextView commentText;
    public TextView congratulationText;
    public TextView difficultyText;
    public ArrayList<Integer> clapSounds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_fragment, container, false);
        if (container != null) {
            container.getContext();
        }

        timerText = (TextView) view.findViewById(R.id.r_timerView);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        commentText = (TextView) view.findViewById(R.id.result_comment1);
        congratulationText = (TextView) view.findViewById(R.id.congratulation);
        difficultyText = (TextView) view.findViewById(R.id.r_difficulty);
        // Order matters. Indexes 0 to 3 play for scores 1 to 4 and index 4 plays for a 5. Index 5
        // plays for a 5 at difficulty 3 once the streak is above 4.
        clapSounds = CollectionsKt.arrayListOf(new Integer[]{R.raw.star1s, R.raw.star2s,
                R.raw.star3s, R.raw.star4s, R.raw.clap4, R.raw.clap5});
        // When there are no arguments, saveResult, finalSec and difficulty stay null: the stars
        // stay at 0, the comment shows "null", and the null-checked steps below show nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a Bundle that lacks these keys gives 0 rather
            // than null.
            saveResult = bundle != null ? bundle.getInt("saveResult") : null;
            bundle = getArguments();
            finalSec = bundle != null ? bundle.getInt("finalSec") : null;
            bundle = getArguments();
            difficulty = bundle != null ? bundle.getInt("difficulty") : null;
        }
        // A difficulty other than 1, 2 or 3 leaves the layout's own text in place.
        if (difficulty != null && difficulty == 1 && difficultyText != null)
            difficultyText.setText(R.string.result_difficulty1);
        if (difficulty != null && difficulty == 2 && difficultyText != null) {
            difficultyText.setText(R.string.result_difficulty2);
        }
        if (difficulty != null && difficulty == 3 && difficultyText != null) {
            difficultyText.setText(R.string.result_difficulty3);
        }

        // 現在の評価値から正解数まで星を動かす
        Float currentRating = ratingBar != null ? ratingBar.getRating() : null;
        // Animates the bar's rating property from its current value to the score over 2000 ms. A
        // null score animates to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ratingBar, "rating",
                new float[]{currentRating, saveResult != null ? saveResult : 0});
        animator.setDuration(2000L);
        animator.start();

        // starsのタッチによる操作を防ぐ
        if (ratingBar != null) {
            ratingBar.setOnTouchListener(TouchBlocker.INSTANCE);
        }

        // 時間部分の分離
        Integer min = finalSec != null ? finalSec / 60 : null;
        Integer sec = finalSec != null ? finalSec % 60 : null;
        String timeText = "";

        if (min != null) {
            // From 60 minutes on, hours are split off. With min 62, hours is 1 and the minutes
            // part is 62 - 60 = 2, so the text is " 1 : 2 : 5". No part is zero-padded.
            if (min > 59) {
                TimeUnit minutes = TimeUnit.MINUTES;
                long hours = minutes.toHours(min);
                timeText = " " + hours + " : " + (minutes.toMinutes(min) - TimeUnit.HOURS.toMinutes(hours)) + " : " + sec;
            } else {
                // 1時間に収まっている場合
                timeText = " " + min + " : " + sec;
            }
        }
        String totalTimeFormat = getString(R.string.total_time);
        if (timerText != null) {
            // The time string fills the single placeholder of total_time. A null finalSec leaves
            // that placeholder empty.
            timerText.setText(String.format(totalTimeFormat, Arrays.copyOf(new Object[]{timeText}, 1)));
        }

        String commentFormat = getString(R.string.result_comment1);
        if (commentText != null) {
            commentText.setText(String.format(commentFormat, Arrays.copyOf(new Object[]{saveResult}, 1)));
        }

        // Only a score of 5 shows the congratulation text.
        if (saveResult == null || saveResult != 5) {
            if (congratulationText != null) {
                congratulationText.setVisibility(View.GONE);
            }
        } else {
            // 5に分岐(満点)
            if (congratulationText != null) {
                congratulationText.setVisibility(View.VISIBLE);
            }

            // Fades from 0 to 1 in 70 ms, reverses and never stops, which makes a fast blink.
            Animation blink = new AlphaAnimation(0.0F, 1.0F);
            blink.setDuration(70L);
            blink.setStartOffset(20L);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            blink.setAnimationListener(new QuietAnimationListener());
            if (congratulationText != null) {
                congratulationText.startAnimation(blink);
            }

            if (congratulationText != null) {
                congratulationText.setText(R.string.congratulation_comment);
            }
        }

        // 結果に応じた効果音
        Integer result = this.saveResult;
        if (result != null && result == 1) {
            SoundPlayer.INSTANCE.playSound(clapSounds.get(0));
        } else if (result != null && result == 2) {
            SoundPlayer.INSTANCE.playSound(clapSounds.get(1));
        } else if (result != null && result == 3) {
            SoundPlayer.INSTANCE.playSound(clapSounds.get(2));
        } else if (result != null && result == 4) {
            SoundPlayer.INSTANCE.playSound(clapSounds.get(3));
        } else if (result != null && result == 5) {
            // PerfectStreaks.quiz: 難易度3で満点が続いた回数
            if (difficulty != null && difficulty == 3) {
                // The streak grows before the check below. Starting from 0, the fifth perfect
                // score at difficulty 3 is the first to make quiz 5 and play the last sound.
                PerfectStreaks.quiz++;
            }
            if (difficulty != null && difficulty == 3 && PerfectStreaks.quiz > 4) {
                SoundPlayer.INSTANCE.playSound(clapSounds.get(5));
            } else {
                SoundPlayer.INSTANCE.playSound(clapSounds.get(4));
            }
            // A 5 returns here, so its streak value is kept even at difficulty 1 or 2. Any score
            // outside 1 to 5, including null, returns at the next branch without touching it.
            return view;
        } else {
            return view;
        }
        // Reached only for scores 1 to 4, and each of them resets the difficulty-3 streak to 0.
        PerfectStreaks.quiz = 0;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
