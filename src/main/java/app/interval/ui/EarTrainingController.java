package app.interval.ui;

/**
 * Type of EarTraining's controller field. Nothing reads that field or calls a member of it.
 */
public final class EarTrainingController {
}
