/*
 * Immutable pair of a white-key number and a semitone count, with equality and hashing over both
 * fields.
 */
package app.interval.ui;

import app.util.AppUtils;

public final class NoteData {

    public final int semiTone;

    public final int whiteKeyNum;

    /**
     * Takes whiteKeyNum first, the reverse of the field declaration order.
     */
    public NoteData(int whiteKeyNum, int semiTone) {
        this.whiteKeyNum = whiteKeyNum;
        this.semiTone = semiTone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NoteData)) {
                return false;
            }
            NoteData noteData = (NoteData) obj;
            if (whiteKeyNum != noteData.whiteKeyNum) {
                return false;
            }
            if (semiTone != noteData.semiTone) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: whiteKeyNum 3 and semiTone 7 give 3 * 31 + 7 = 100; equal objects always hash
        // alike.
        return (whiteKeyNum * 31) + semiTone;
    }

    @Override
    public String toString() {
        // Prints as, for example, NoteData(whiteKeyNum=3, semiTone=7).
        StringBuilder stringBuilderNewStringBuilder = AppUtils.newStringBuilder("NoteData(whiteKeyNum=");
        stringBuilderNewStringBuilder.append(whiteKeyNum);
        stringBuilderNewStringBuilder.append(", semiTone=");
        stringBuilderNewStringBuilder.append(semiTone);
        stringBuilderNewStringBuilder.append(")");
        return stringBuilderNewStringBuilder.toString();
    }

}
