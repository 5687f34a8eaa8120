/*
 * Responds to every finished sample load in the pool built by SoundPlayer.loadSounds by starting a
 * silent play of the b4 sample and recording the outcome in SoundPlayer.lastStreamId.
 */
package app.interval.ui;

import android.media.SoundPool;

import com.renvator.intervalcalc.R;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LoadListener implements SoundPool.OnLoadCompleteListener {
    public static final LoadListener INSTANCE = new LoadListener();

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundPool pool;
        try {
            // The callback's own soundPool argument and status are ignored; only the shared static
            // pool is used, and a null pool records null.
            pool = SoundPlayer.soundPool;

            if (pool == null) {
                SoundPlayer.lastStreamId = null;
                return;
            }

            HashMap<Integer, Integer> hashMap = SoundPlayer.soundPoolMap;
            if (hashMap != null) {
                Integer num = hashMap.get(R.raw.b4);
                if (num != null) {
                    Intrinsics.checkExpressionValueIsNotNull(num, "soundPoolMap!![b4]!!");
                    int intValue = num.intValue();
                    // plays the b4 sample at zero volume
                    SoundPlayer.lastStreamId = Integer.valueOf(pool.play(intValue, 0.0f, 0.0f, 1, 0, 1.0f));
                    return;
                }
                Intrinsics.throwNpe();
            } else {
                Intrinsics.throwNpe();
            }
        } catch (Exception e) {
            // Reached when the map or its b4 entry is null, because throwNpe throws inside the
            // try; 100 is stored instead of a stream ID.
            SoundPlayer.lastStreamId = Integer.valueOf(100);
            return;
        }
        throw null;
    }
}
