/*
 * Immutable value for an interval: two notes as Semitone objects, an int accidental for each, a
 * name, and an int dosu. Construction rejects a null note or name. equals, hashCode and toString
 * all cover the same six fields, so instances with equal fields behave as one key in hash-based
 * collections.
 */
package app.interval.ui;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class IntervalData {

    /**
     * Accidental that goes with noteA; accidental2 goes with noteB.
     */
    public final int accidental1;

    public final int accidental2;

    public final int dosu;

    public final Semitone noteA;

    public final Semitone noteB;

    public final String intervalName;

    /**
     * The nesting checks eNoteA first, then eNoteB, then the name, so with several nulls the
     * exception names the first; only when all three are non-null are the fields assigned.
     */
    public IntervalData(Semitone eNoteA, int eAcc1, Semitone eNoteB, int eAcc2, String eIntervalName, int eDosu) {
        if (eNoteA != null) {
            if (eNoteB != null) {
                if (eIntervalName != null) {
                    this.noteA = eNoteA;
                    this.accidental1 = eAcc1;
                    this.noteB = eNoteB;
                    this.accidental2 = eAcc2;
                    this.intervalName = eIntervalName;
                    this.dosu = eDosu;
                    return;
                }
                Intrinsics.checkNotNullParameter(eIntervalName, "eIntervalName");
                throw null;
            }
            Intrinsics.checkNotNullParameter(eNoteB, "eNoteB");
            throw null;
        }
        Intrinsics.checkNotNullParameter(eNoteA, "eNoteA");
        throw null;
    }

    /**
     * Returns true at once for the same reference, and otherwise stops at the first differing
     * field. Notes compare through Semitone.equals, so separate Semitone objects with equal tone
     * and semitone count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof IntervalData)) {
                return false;
            }
            IntervalData eIntervalData = (IntervalData) other;
            if (!Intrinsics.areEqual(noteA, eIntervalData.noteA)) {
                return false;
            }
            if (accidental1 != eIntervalData.accidental1) {
                return false;
            }
            if (!Intrinsics.areEqual(noteB, eIntervalData.noteB)) {
                return false;
            }
            if (accidental2 != eIntervalData.accidental2) {
                return false;
            }
            if (!Intrinsics.areEqual(intervalName, eIntervalData.intervalName)) {
                return false;
            }
            if (dosu != eIntervalData.dosu) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Semitone semiTone = noteA;
        // Standard 31-multiplier fold in the same field order as equals; the null checks yield 0,
        // though the constructor never stores null.
        int iHashCode = (((semiTone != null ? semiTone.hashCode() : 0) * 31) + accidental1) * 31;
        Semitone semiTone2 = noteB;
        String name = intervalName;
        int iHashCode2 = ((((iHashCode + (semiTone2 != null ? semiTone2.hashCode() : 0)) * 31) + accidental2) * 31) + (name != null ? name.hashCode() : 0);
        return (iHashCode2 * 31) + dosu;
    }

    @Override
    public String toString() {
        // Labels follow the constructor parameter names and the prefix EIntervalData, so printed
        // names differ from the field names.
        StringBuilder stringBuilderNewStringBuilder = AppUtils.newStringBuilder("EIntervalData(eNoteA=");
        stringBuilderNewStringBuilder.append(noteA);
        stringBuilderNewStringBuilder.append(", eAcc1=");
        stringBuilderNewStringBuilder.append(accidental1);
        stringBuilderNewStringBuilder.append(", eNoteB=");
        stringBuilderNewStringBuilder.append(noteB);
        stringBuilderNewStringBuilder.append(", eAcc2=");
        stringBuilderNewStringBuilder.append(accidental2);
        stringBuilderNewStringBuilder.append(", eIntervalName=");
        stringBuilderNewStringBuilder.append(intervalName);
        stringBuilderNewStringBuilder.append(", eDosu=");
        stringBuilderNewStringBuilder.append(dosu);
        stringBuilderNewStringBuilder.append(")");
        return stringBuilderNewStringBuilder.toString();
    }

}
