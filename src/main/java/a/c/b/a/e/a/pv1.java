package a.c.b.a.e.a;

/**
 * The app's perfect-score streaks: b counts ear-training rounds in a row with all five right
 * (EarResultFragment), c_4 counts full-score quiz rounds at difficulty 3 (ResultFragment).
 */
public final class pv1 {
    public static int b;

    public static int c_4;
}
