/*
 * Click handler for HomeMenuDialog's controls; the index given at construction selects the action.
 * Indices 0, 1 and 2 set difficulty to 1, 2 and 3, and 3 dismisses the dialog. Index 4 starts
 * HomeWork with the difficulty in the "hdifficulty" extra, then dismisses.
 */
package app.interval.ui;

import android.content.Intent;
import android.view.View;

import com.renvator.intervalcalc.HomeWork;

public final class MenuClickListener implements View.OnClickListener {

    public final int index;

    /**
     * Typed Object but cast to HomeMenuDialog on each click, so any other type throws a
     * ClassCastException then.
     */
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        // An index outside 0 to 4 reaches throw null and fails on click.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            throw null;
                        }
                        Intent intent = new Intent(((HomeMenuDialog) dialog).getContext(), HomeWork.class);
                        intent.putExtra("hdifficulty", ((HomeMenuDialog) dialog).difficulty);
                        ((HomeMenuDialog) dialog).getContext().startActivity(intent);
                        ((HomeMenuDialog) dialog).dismiss();
                        return;
                    }
                    ((HomeMenuDialog) dialog).dismiss();
                    return;
                }
                ((HomeMenuDialog) dialog).difficulty = 3;
                return;
            }
            ((HomeMenuDialog) dialog).difficulty = 2;
            return;
        }
        ((HomeMenuDialog) dialog).difficulty = 1;
    }

    public MenuClickListener(int i, Object obj) {
        this.index = i;
        this.dialog = obj;
    }

}
