/*
 * Shared touch listener that returns true, consuming every touch so the view's own handling never
 * sees it.
 */
package app.interval.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {

    public static final TouchBlocker INSTANCE = new TouchBlocker();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
