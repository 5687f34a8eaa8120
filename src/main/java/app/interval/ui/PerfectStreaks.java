package app.interval.ui;

/**
 * The app's perfect-score streaks: earTraining counts ear-training rounds in a row with all five
 * right (EarResultFragment), quiz counts full-score quiz rounds at difficulty 3 (ResultFragment).
 */
public final class PerfectStreaks {
    public static int earTraining;

    public static int quiz;
}
