/*
 * Immutable pair of ints, tone and semitone, that IntervalData uses for each of its two notes;
 * equality and hashing cover both.
 */
package app.interval.ui;

import app.util.AppUtils;

public final class Semitone {

    public final int semitone;

    public final int tone;

    public Semitone(int eTone, int eSemiTone) {
        this.tone = eTone;
        this.semitone = eSemiTone;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Semitone)) {
                return false;
            }
            Semitone eSemiTone = (Semitone) other;
            if (tone != eSemiTone.tone) {
                return false;
            }
            if (semitone != eSemiTone.semitone) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: tone 2 and semitone 4 hash to 2 * 31 + 4 = 66; tone 0 and semitone 66 hash the
        // same, and equals still tells them apart.
        return (tone * 31) + semitone;
    }

    @Override
    public String toString() {
        // The printed label is EsemiTone, not the class name.
        StringBuilder stringBuilderNewStringBuilder = AppUtils.newStringBuilder("EsemiTone(tone=");
        stringBuilderNewStringBuilder.append(tone);
        stringBuilderNewStringBuilder.append(", semitone=");
        stringBuilderNewStringBuilder.append(semitone);
        stringBuilderNewStringBuilder.append(")");
        return stringBuilderNewStringBuilder.toString();
    }

}
