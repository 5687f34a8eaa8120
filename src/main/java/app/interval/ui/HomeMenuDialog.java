/*
 * Difficulty picker dialog: three radio buttons and two text controls each get a
 * MenuClickListener, indexed 0 to 4. These listeners store the chosen level in difficulty and, on
 * confirm, pass it to HomeWork.
 */
package app.interval.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvator.intervalcalc.R;

public final class HomeMenuDialog extends Dialog {

    /**
     * Starts at 1, the level the first button sets, so confirming without a pick sends 1.
     */
    public int difficulty = 1;

    public HomeMenuDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.home_menu);
        ((RadioButton) findViewById(R.id.questmenu_beginning)).setOnClickListener(new MenuClickListener(0, this));
        ((RadioButton) findViewById(R.id.questmenu_intermediate)).setOnClickListener(new MenuClickListener(1, this));
        ((RadioButton) findViewById(R.id.questmenu_advanced)).setOnClickListener(new MenuClickListener(2, this));
        ((TextView) findViewById(R.id.int_text_cancel)).setOnClickListener(new MenuClickListener(3, this));
        ((TextView) findViewById(R.id.int_text_confirm)).setOnClickListener(new MenuClickListener(4, this));
    }

}
