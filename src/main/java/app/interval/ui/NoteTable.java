/*
 * Fixed, ordered list of fourteen NoteData entries mapping white keys 0 to 13 to semitone values 2
 * through 24, each step one or two.
 */
package app.interval.ui;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class NoteTable {
    public static final List<NoteData> notes = CollectionsKt.listOf(new NoteData[]{new NoteData(0, 2), new NoteData(1, 3), new NoteData(2, 5), new NoteData(3, 7), new NoteData(4, 8), new NoteData(5, 10), new NoteData(6, 12), new NoteData(7, 14), new NoteData(8, 15), new NoteData(9, 17), new NoteData(10, 19), new NoteData(11, 20), new NoteData(12, 22), new NoteData(13, 24)});
}
