/*
 * Builds one shared SoundPool, loads a fixed set of raw audio resources into it and plays them by
 * resource ID, keeping all of its state in static fields. loadSounds must run first: it creates
 * the pool, fills soundPoolMap with resource ID to sample ID pairs, and only then registers
 * LoadListener, which reads the same statics. The three play methods look up the sample for a
 * resource ID and each stores the resulting stream ID in its own field, which the stop and pause
 * methods later hand back to the pool. Before loadSounds has run, the play methods return silently
 * and the stop and pause methods do nothing.
 */
package app.interval.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.renvator.intervalcalc.R;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SoundPlayer {
    /**
     * loadSounds is an instance method reached through INSTANCE; the play, pause and stop methods
     * are static. All of them read and write only the static fields below.
     */
    public static final SoundPlayer INSTANCE = new SoundPlayer();
    /**
     * Created by loadSounds and null until then; the play, stop and pause methods and LoadListener
     * all check it for null before use.
     */
    public static SoundPool soundPool;
    /**
     * Maps a raw resource ID, the value callers pass to the play methods, to the sample ID that
     * SoundPool.load returned for it; a resource loaded twice keeps only the later sample ID here.
     */
    public static HashMap<Integer, Integer> soundPoolMap;
    /**
     * LoadListener writes here: the stream ID of its silent b4 play, null when the pool is
     * missing, or 100 when the b4 lookup failed. It starts at 0.
     */
    public static Integer lastStreamId = 0;

    /**
     * Stream IDs from the most recent playSound, playSoundSecondary and playSoundTertiary calls,
     * in that order; each starts at 0, which is also what SoundPool.play returns on failure. Every
     * new play overwrites its field, so stop and pause reach only the latest stream of that slot.
     */
    public static int streamId, streamIdSecondary, streamIdTertiary;

    /**
     * Must run before any play method. Calling it again replaces both the pool and the map with
     * new ones. The context is used only to open each raw resource in SoundPool.load.
     */
    public final void loadSounds(Context context) {
        // At most 6 streams play at once from this pool, shared by all three play slots and
        // LoadListener's silent plays; the attributes tag the output as game sonification.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(6)
                .setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build()).build();
        // Capacity 2 is far below the 58 distinct keys added below, so the map grows as entries
        // are put; lookups do not depend on the initial size.
        soundPoolMap = new HashMap(2);
        // Every step re-reads both static fields into locals and checks them for null; throwNpe
        // throws, so the throw null after it never runs and only marks the branch as ending.
        HashMap<Integer, Integer> hashMap = soundPoolMap;
        if (hashMap == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Each step uses the resource ID as key and the sample ID returned by load as value, with
        // the same priority value 1 for every load.
        Integer valueOf = R.raw.as1;
        SoundPool soundPool2 = soundPool;
        // If soundPool is null at any such check, its matching else far below throws and no
        // further resources are loaded; entries already put stay in the map.
        if (soundPool2 != null) {
            hashMap.put(valueOf, Integer.valueOf(soundPool2.load(context, R.raw.as1, 1)));
            HashMap<Integer, Integer> hashMap2 = soundPoolMap;
            if (hashMap2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Integer valueOf2 = R.raw.b1;
            SoundPool soundPool3 = soundPool;
            if (soundPool3 != null) {
                hashMap2.put(valueOf2, Integer.valueOf(soundPool3.load(context, R.raw.b1, 1)));
                HashMap<Integer, Integer> hashMap3 = soundPoolMap;
                if (hashMap3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Integer valueOf3 = R.raw.c1;
                SoundPool soundPool4 = soundPool;
                if (soundPool4 != null) {
                    hashMap3.put(valueOf3, Integer.valueOf(soundPool4.load(context, R.raw.c1, 1)));
                    HashMap<Integer, Integer> hashMap4 = soundPoolMap;
                    if (hashMap4 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Integer valueOf4 = R.raw.cs1;
                    SoundPool soundPool5 = soundPool;
                    if (soundPool5 != null) {
                        hashMap4.put(valueOf4, Integer.valueOf(soundPool5.load(context, R.raw.cs1, 1)));
                        HashMap<Integer, Integer> hashMap5 = soundPoolMap;
                        if (hashMap5 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Integer valueOf5 = R.raw.d1;
                        SoundPool soundPool6 = soundPool;
                        if (soundPool6 != null) {
                            hashMap5.put(valueOf5, Integer.valueOf(soundPool6.load(context, R.raw.d1, 1)));
                            HashMap<Integer, Integer> hashMap6 = soundPoolMap;
                            if (hashMap6 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Integer valueOf6 = R.raw.ds1;
                            SoundPool soundPool7 = soundPool;
                            if (soundPool7 != null) {
                                hashMap6.put(valueOf6, Integer.valueOf(soundPool7.load(context, R.raw.ds1, 1)));
                                HashMap<Integer, Integer> hashMap7 = soundPoolMap;
                                if (hashMap7 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Integer valueOf7 = R.raw.e1;
                                SoundPool soundPool8 = soundPool;
                                if (soundPool8 != null) {
                                    hashMap7.put(valueOf7, Integer.valueOf(soundPool8.load(context, R.raw.e1, 1)));
                                    HashMap<Integer, Integer> hashMap8 = soundPoolMap;
                                    if (hashMap8 == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Integer valueOf8 = R.raw.f1;
                                    SoundPool soundPool9 = soundPool;
                                    if (soundPool9 != null) {
                                        hashMap8.put(valueOf8, Integer.valueOf(soundPool9.load(context, R.raw.f1, 1)));
                                        HashMap<Integer, Integer> hashMap9 = soundPoolMap;
                                        if (hashMap9 == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Integer valueOf9 = R.raw.fs1;
                                        SoundPool soundPool10 = soundPool;
                                        if (soundPool10 != null) {
                                            hashMap9.put(valueOf9, Integer.valueOf(soundPool10.load(context, R.raw.fs1, 1)));
                                            HashMap<Integer, Integer> hashMap10 = soundPoolMap;
                                            if (hashMap10 == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Integer valueOf10 = R.raw.g1;
                                            SoundPool soundPool11 = soundPool;
                                            if (soundPool11 != null) {
                                                hashMap10.put(valueOf10, Integer.valueOf(soundPool11.load(context, R.raw.g1, 1)));
                                                HashMap<Integer, Integer> hashMap11 = soundPoolMap;
                                                if (hashMap11 == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                Integer valueOf11 = R.raw.gs1;
                                                SoundPool soundPool12 = soundPool;
                                                if (soundPool12 != null) {
                                                    hashMap11.put(valueOf11, Integer.valueOf(soundPool12.load(context, R.raw.gs1, 1)));
                                                    HashMap<Integer, Integer> hashMap12 = soundPoolMap;
                                                    if (hashMap12 == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Integer valueOf12 = R.raw.a1;
                                                    SoundPool soundPool13 = soundPool;
                                                    if (soundPool13 != null) {
                                                        hashMap12.put(valueOf12, Integer.valueOf(soundPool13.load(context, R.raw.a1, 1)));
                                                        HashMap<Integer, Integer> hashMap13 = soundPoolMap;
                                                        if (hashMap13 == null) {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                        // as1 is loaded a second time: put replaces the map
                                                        // value, so a play of R.raw.as1 uses this later
                                                        // sample ID while the first sample stays in the pool
                                                        // with no map entry. The map still holds 12 keys
                                                        // after this step.
                                                        Integer valueOf13 = R.raw.as1;
                                                        SoundPool soundPool14 = soundPool;
                                                        if (soundPool14 != null) {
                                                            hashMap13.put(valueOf13, Integer.valueOf(soundPool14.load(context, R.raw.as1, 1)));
                                                            HashMap<Integer, Integer> hashMap14 = soundPoolMap;
                                                            if (hashMap14 == null) {
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                            // b1 repeats the same way; 14 puts have produced
                                                            // only 12 distinct keys, which is why the 60 puts in
                                                            // this method leave 58 entries.
                                                            Integer valueOf14 = R.raw.b1;
                                                            SoundPool soundPool15 = soundPool;
                                                            if (soundPool15 != null) {
                                                                hashMap14.put(valueOf14, Integer.valueOf(soundPool15.load(context, R.raw.b1, 1)));
                                                                HashMap<Integer, Integer> hashMap15 = soundPoolMap;
                                                                if (hashMap15 == null) {
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                                // From c2 on every put adds a new key again: this is
                                                                // put 15 and brings the map to 13 entries.
                                                                Integer valueOf15 = R.raw.c2;
                                                                SoundPool soundPool16 = soundPool;
                                                                if (soundPool16 != null) {
                                                                    hashMap15.put(valueOf15, Integer.valueOf(soundPool16.load(context, R.raw.c2, 1)));
                                                                    HashMap<Integer, Integer> hashMap16 = soundPoolMap;
                                                                    if (hashMap16 == null) {
                                                                        Intrinsics.throwNpe();
                                                                        throw null;
                                                                    }
                                                                    Integer valueOf16 = R.raw.cs2;
                                                                    SoundPool soundPool17 = soundPool;
                                                                    if (soundPool17 != null) {
                                                                        hashMap16.put(valueOf16, Integer.valueOf(soundPool17.load(context, R.raw.cs2, 1)));
                                                                        HashMap<Integer, Integer> hashMap17 = soundPoolMap;
                                                                        if (hashMap17 == null) {
                                                                            Intrinsics.throwNpe();
                                                                            throw null;
                                                                        }
                                                                        Integer valueOf17 = R.raw.d2;
                                                                        SoundPool soundPool18 = soundPool;
                                                                        if (soundPool18 != null) {
                                                                            hashMap17.put(valueOf17, Integer.valueOf(soundPool18.load(context, R.raw.d2, 1)));
                                                                            HashMap<Integer, Integer> hashMap18 = soundPoolMap;
                                                                            if (hashMap18 == null) {
                                                                                Intrinsics.throwNpe();
                                                                                throw null;
                                                                            }
                                                                            Integer valueOf18 = R.raw.ds2;
                                                                            SoundPool soundPool19 = soundPool;
                                                                            if (soundPool19 != null) {
                                                                                hashMap18.put(valueOf18, Integer.valueOf(soundPool19.load(context, R.raw.ds2, 1)));
                                                                                HashMap<Integer, Integer> hashMap19 = soundPoolMap;
                                                                                if (hashMap19 == null) {
                                                                                    Intrinsics.throwNpe();
                                                                                    throw null;
                                                                                }
                                                                                Integer valueOf19 = R.raw.e2;
                                                                                SoundPool soundPool20 = soundPool;
                                                                                if (soundPool20 != null) {
                                                                                    hashMap19.put(valueOf19, Integer.valueOf(soundPool20.load(context, R.raw.e2, 1)));
                                                                                    HashMap<Integer, Integer> hashMap20 = soundPoolMap;
                                                                                    if (hashMap20 == null) {
                                                                                        Intrinsics.throwNpe();
                                                                                        throw null;
                                                                                    }
                                                                                    Integer valueOf20 = R.raw.f2;
                                                                                    SoundPool soundPool21 = soundPool;
                                                                                    if (soundPool21 != null) {
                                                                                        hashMap20.put(valueOf20, Integer.valueOf(soundPool21.load(context, R.raw.f2, 1)));
                                                                                        HashMap<Integer, Integer> hashMap21 = soundPoolMap;
                                                                                        if (hashMap21 == null) {
                                                                                            Intrinsics.throwNpe();
                                                                                            throw null;
                                                                                        }
                                                                                        Integer valueOf21 = R.raw.fs2;
                                                                                        SoundPool soundPool22 = soundPool;
                                                                                        if (soundPool22 != null) {
                                                                                            hashMap21.put(valueOf21, Integer.valueOf(soundPool22.load(context, R.raw.fs2, 1)));
                                                                                            HashMap<Integer, Integer> hashMap22 = soundPoolMap;
                                                                                            if (hashMap22 == null) {
                                                                                                Intrinsics.throwNpe();
                                                                                                throw null;
                                                                                            }
                                                                                            Integer valueOf22 = R.raw.g2;
                                                                                            SoundPool soundPool23 = soundPool;
                                                                                            if (soundPool23 != null) {
                                                                                                hashMap22.put(valueOf22, Integer.valueOf(soundPool23.load(context, R.raw.g2, 1)));
                                                                                                HashMap<Integer, Integer> hashMap23 = soundPoolMap;
                                                                                                if (hashMap23 == null) {
                                                                                                    Intrinsics.throwNpe();
                                                                                                    throw null;
                                                                                                }
                                                                                                Integer valueOf23 = R.raw.gs2;
                                                                                                SoundPool soundPool24 = soundPool;
                                                                                                if (soundPool24 != null) {
                                                                                                    hashMap23.put(valueOf23, Integer.valueOf(soundPool24.load(context, R.raw.gs2, 1)));
                                                                                                    HashMap<Integer, Integer> hashMap24 = soundPoolMap;
                                                                                                    if (hashMap24 == null) {
                                                                                                        Intrinsics.throwNpe();
                                                                                                        throw null;
                                                                                                    }
                                                                                                    Integer valueOf24 = R.raw.a2;
                                                                                                    SoundPool soundPool25 = soundPool;
                                                                                                    if (soundPool25 != null) {
                                                                                                        hashMap24.put(valueOf24, Integer.valueOf(soundPool25.load(context, R.raw.a2, 1)));
                                                                                                        HashMap<Integer, Integer> hashMap25 = soundPoolMap;
                                                                                                        if (hashMap25 == null) {
                                                                                                            Intrinsics.throwNpe();
                                                                                                            throw null;
                                                                                                        }
                                                                                                        Integer valueOf25 = R.raw.as2;
                                                                                                        SoundPool soundPool26 = soundPool;
                                                                                                        if (soundPool26 != null) {
                                                                                                            hashMap25.put(valueOf25, Integer.valueOf(soundPool26.load(context, R.raw.as2, 1)));
                                                                                                            HashMap<Integer, Integer> hashMap26 = soundPoolMap;
                                                                                                            if (hashMap26 == null) {
                                                                                                                Intrinsics.throwNpe();
                                                                                                                throw null;
                                                                                                            }
                                                                                                            Integer valueOf26 = R.raw.b2;
                                                                                                            SoundPool soundPool27 = soundPool;
                                                                                                            if (soundPool27 != null) {
                                                                                                                hashMap26.put(valueOf26, Integer.valueOf(soundPool27.load(context, R.raw.b2, 1)));
                                                                                                                HashMap<Integer, Integer> hashMap27 = soundPoolMap;
                                                                                                                if (hashMap27 == null) {
                                                                                                                    Intrinsics.throwNpe();
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // c3 is put 27, bringing the map to 25 entries.
                                                                                                                Integer valueOf27 = R.raw.c3;
                                                                                                                SoundPool soundPool28 = soundPool;
                                                                                                                if (soundPool28 != null) {
                                                                                                                    hashMap27.put(valueOf27, Integer.valueOf(soundPool28.load(context, R.raw.c3, 1)));
                                                                                                                    HashMap<Integer, Integer> hashMap28 = soundPoolMap;
                                                                                                                    if (hashMap28 == null) {
                                                                                                                        Intrinsics.throwNpe();
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    Integer valueOf28 = R.raw.cs3;
                                                                                                                    SoundPool soundPool29 = soundPool;
                                                                                                                    if (soundPool29 != null) {
                                                                                                                        hashMap28.put(valueOf28, Integer.valueOf(soundPool29.load(context, R.raw.cs3, 1)));
                                                                                                                        HashMap<Integer, Integer> hashMap29 = soundPoolMap;
                                                                                                                        if (hashMap29 == null) {
                                                                                                                            Intrinsics.throwNpe();
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        Integer valueOf29 = R.raw.d3;
                                                                                                                        SoundPool soundPool30 = soundPool;
                                                                                                                        if (soundPool30 != null) {
                                                                                                                            hashMap29.put(valueOf29, Integer.valueOf(soundPool30.load(context, R.raw.d3, 1)));
                                                                                                                            HashMap<Integer, Integer> hashMap30 = soundPoolMap;
                                                                                                                            if (hashMap30 == null) {
                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            Integer valueOf30 = R.raw.ds3;
                                                                                                                            SoundPool soundPool31 = soundPool;
                                                                                                                            if (soundPool31 != null) {
                                                                                                                                hashMap30.put(valueOf30, Integer.valueOf(soundPool31.load(context, R.raw.ds3, 1)));
                                                                                                                                HashMap<Integer, Integer> hashMap31 = soundPoolMap;
                                                                                                                                if (hashMap31 == null) {
                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                    throw null;
                                                                                                                                }
                                                                                                                                Integer valueOf31 = R.raw.e3;
                                                                                                                                SoundPool soundPool32 = soundPool;
                                                                                                                                if (soundPool32 != null) {
                                                                                                                                    hashMap31.put(valueOf31, Integer.valueOf(soundPool32.load(context, R.raw.e3, 1)));
                                                                                                                                    HashMap<Integer, Integer> hashMap32 = soundPoolMap;
                                                                                                                                    if (hashMap32 == null) {
                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                        throw null;
                                                                                                                                    }
                                                                                                                                    Integer valueOf32 = R.raw.f3;
                                                                                                                                    SoundPool soundPool33 = soundPool;
                                                                                                                                    if (soundPool33 != null) {
                                                                                                                                        hashMap32.put(valueOf32, Integer.valueOf(soundPool33.load(context, R.raw.f3, 1)));
                                                                                                                                        HashMap<Integer, Integer> hashMap33 = soundPoolMap;
                                                                                                                                        if (hashMap33 == null) {
                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                        Integer valueOf33 = R.raw.fs3;
                                                                                                                                        SoundPool soundPool34 = soundPool;
                                                                                                                                        if (soundPool34 != null) {
                                                                                                                                            hashMap33.put(valueOf33, Integer.valueOf(soundPool34.load(context, R.raw.fs3, 1)));
                                                                                                                                            HashMap<Integer, Integer> hashMap34 = soundPoolMap;
                                                                                                                                            if (hashMap34 == null) {
                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                throw null;
                                                                                                                                            }
                                                                                                                                            Integer valueOf34 = R.raw.g3;
                                                                                                                                            SoundPool soundPool35 = soundPool;
                                                                                                                                            if (soundPool35 != null) {
                                                                                                                                                hashMap34.put(valueOf34, Integer.valueOf(soundPool35.load(context, R.raw.g3, 1)));
                                                                                                                                                HashMap<Integer, Integer> hashMap35 = soundPoolMap;
                                                                                                                                                if (hashMap35 == null) {
                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                    throw null;
                                                                                                                                                }
                                                                                                                                                Integer valueOf35 = R.raw.gs3;
                                                                                                                                                SoundPool soundPool36 = soundPool;
                                                                                                                                                if (soundPool36 != null) {
                                                                                                                                                    hashMap35.put(valueOf35, Integer.valueOf(soundPool36.load(context, R.raw.gs3, 1)));
                                                                                                                                                    HashMap<Integer, Integer> hashMap36 = soundPoolMap;
                                                                                                                                                    if (hashMap36 == null) {
                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                        throw null;
                                                                                                                                                    }
                                                                                                                                                    Integer valueOf36 = R.raw.a3;
                                                                                                                                                    SoundPool soundPool37 = soundPool;
                                                                                                                                                    if (soundPool37 != null) {
                                                                                                                                                        hashMap36.put(valueOf36, Integer.valueOf(soundPool37.load(context, R.raw.a3, 1)));
                                                                                                                                                        HashMap<Integer, Integer> hashMap37 = soundPoolMap;
                                                                                                                                                        if (hashMap37 == null) {
                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                            throw null;
                                                                                                                                                        }
                                                                                                                                                        Integer valueOf37 = R.raw.as3;
                                                                                                                                                        SoundPool soundPool38 = soundPool;
                                                                                                                                                        if (soundPool38 != null) {
                                                                                                                                                            hashMap37.put(valueOf37, Integer.valueOf(soundPool38.load(context, R.raw.as3, 1)));
                                                                                                                                                            HashMap<Integer, Integer> hashMap38 = soundPoolMap;
                                                                                                                                                            if (hashMap38 == null) {
                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                throw null;
                                                                                                                                                            }
                                                                                                                                                            Integer valueOf38 = R.raw.b3;
                                                                                                                                                            SoundPool soundPool39 = soundPool;
                                                                                                                                                            if (soundPool39 != null) {
                                                                                                                                                                hashMap38.put(valueOf38, Integer.valueOf(soundPool39.load(context, R.raw.b3, 1)));
                                                                                                                                                                HashMap<Integer, Integer> hashMap39 = soundPoolMap;
                                                                                                                                                                if (hashMap39 == null) {
                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                    throw null;
                                                                                                                                                                }
                                                                                                                                                                // c4 is put 39, bringing the map to 37 entries.
                                                                                                                                                                Integer valueOf39 = R.raw.c4;
                                                                                                                                                                SoundPool soundPool40 = soundPool;
                                                                                                                                                                if (soundPool40 != null) {
                                                                                                                                                                    hashMap39.put(valueOf39, Integer.valueOf(soundPool40.load(context, R.raw.c4, 1)));
                                                                                                                                                                    HashMap<Integer, Integer> hashMap40 = soundPoolMap;
                                                                                                                                                                    if (hashMap40 == null) {
                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    Integer valueOf40 = R.raw.cs4;
                                                                                                                                                                    SoundPool soundPool41 = soundPool;
                                                                                                                                                                    if (soundPool41 != null) {
                                                                                                                                                                        hashMap40.put(valueOf40, Integer.valueOf(soundPool41.load(context, R.raw.cs4, 1)));
                                                                                                                                                                        HashMap<Integer, Integer> hashMap41 = soundPoolMap;
                                                                                                                                                                        if (hashMap41 == null) {
                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                            throw null;
                                                                                                                                                                        }
                                                                                                                                                                        Integer valueOf41 = R.raw.d4;
                                                                                                                                                                        SoundPool soundPool42 = soundPool;
                                                                                                                                                                        if (soundPool42 != null) {
                                                                                                                                                                            hashMap41.put(valueOf41, Integer.valueOf(soundPool42.load(context, R.raw.d4, 1)));
                                                                                                                                                                            HashMap<Integer, Integer> hashMap42 = soundPoolMap;
                                                                                                                                                                            if (hashMap42 == null) {
                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                throw null;
                                                                                                                                                                            }
                                                                                                                                                                            Integer valueOf42 = R.raw.ds4;
                                                                                                                                                                            SoundPool soundPool43 = soundPool;
                                                                                                                                                                            if (soundPool43 != null) {
                                                                                                                                                                                hashMap42.put(valueOf42, Integer.valueOf(soundPool43.load(context, R.raw.ds4, 1)));
                                                                                                                                                                                HashMap<Integer, Integer> hashMap43 = soundPoolMap;
                                                                                                                                                                                if (hashMap43 == null) {
                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                Integer valueOf43 = R.raw.e4;
                                                                                                                                                                                SoundPool soundPool44 = soundPool;
                                                                                                                                                                                if (soundPool44 != null) {
                                                                                                                                                                                    hashMap43.put(valueOf43, Integer.valueOf(soundPool44.load(context, R.raw.e4, 1)));
                                                                                                                                                                                    HashMap<Integer, Integer> hashMap44 = soundPoolMap;
                                                                                                                                                                                    if (hashMap44 == null) {
                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                        throw null;
                                                                                                                                                                                    }
                                                                                                                                                                                    Integer valueOf44 = R.raw.f4;
                                                                                                                                                                                    SoundPool soundPool45 = soundPool;
                                                                                                                                                                                    if (soundPool45 != null) {
                                                                                                                                                                                        hashMap44.put(valueOf44, Integer.valueOf(soundPool45.load(context, R.raw.f4, 1)));
                                                                                                                                                                                        HashMap<Integer, Integer> hashMap45 = soundPoolMap;
                                                                                                                                                                                        if (hashMap45 == null) {
                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                            throw null;
                                                                                                                                                                                        }
                                                                                                                                                                                        Integer valueOf45 = R.raw.fs4;
                                                                                                                                                                                        SoundPool soundPool46 = soundPool;
                                                                                                                                                                                        if (soundPool46 != null) {
                                                                                                                                                                                            hashMap45.put(valueOf45, Integer.valueOf(soundPool46.load(context, R.raw.fs4, 1)));
                                                                                                                                                                                            HashMap<Integer, Integer> hashMap46 = soundPoolMap;
                                                                                                                                                                                            if (hashMap46 == null) {
                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                throw null;
                                                                                                                                                                                            }
                                                                                                                                                                                            Integer valueOf46 = R.raw.g4;
                                                                                                                                                                                            SoundPool soundPool47 = soundPool;
                                                                                                                                                                                            if (soundPool47 != null) {
                                                                                                                                                                                                hashMap46.put(valueOf46, Integer.valueOf(soundPool47.load(context, R.raw.g4, 1)));
                                                                                                                                                                                                HashMap<Integer, Integer> hashMap47 = soundPoolMap;
                                                                                                                                                                                                if (hashMap47 == null) {
                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                }
                                                                                                                                                                                                Integer valueOf47 = R.raw.gs4;
                                                                                                                                                                                                SoundPool soundPool48 = soundPool;
                                                                                                                                                                                                if (soundPool48 != null) {
                                                                                                                                                                                                    hashMap47.put(valueOf47, Integer.valueOf(soundPool48.load(context, R.raw.gs4, 1)));
                                                                                                                                                                                                    HashMap<Integer, Integer> hashMap48 = soundPoolMap;
                                                                                                                                                                                                    if (hashMap48 == null) {
                                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                    }
                                                                                                                                                                                                    Integer valueOf48 = R.raw.a4;
                                                                                                                                                                                                    SoundPool soundPool49 = soundPool;
                                                                                                                                                                                                    if (soundPool49 != null) {
                                                                                                                                                                                                        hashMap48.put(valueOf48, Integer.valueOf(soundPool49.load(context, R.raw.a4, 1)));
                                                                                                                                                                                                        HashMap<Integer, Integer> hashMap49 = soundPoolMap;
                                                                                                                                                                                                        if (hashMap49 == null) {
                                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }
                                                                                                                                                                                                        Integer valueOf49 = R.raw.as4;
                                                                                                                                                                                                        SoundPool soundPool50 = soundPool;
                                                                                                                                                                                                        if (soundPool50 != null) {
                                                                                                                                                                                                            hashMap49.put(valueOf49, Integer.valueOf(soundPool50.load(context, R.raw.as4, 1)));
                                                                                                                                                                                                            HashMap<Integer, Integer> hashMap50 = soundPoolMap;
                                                                                                                                                                                                            if (hashMap50 == null) {
                                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // b4 is the entry LoadListener looks up on each load
                                                                                                                                                                                                            // completion; as put 50 it is in the map well before
                                                                                                                                                                                                            // the listener is registered.
                                                                                                                                                                                                            Integer valueOf50 = R.raw.b4;
                                                                                                                                                                                                            SoundPool soundPool51 = soundPool;
                                                                                                                                                                                                            if (soundPool51 != null) {
                                                                                                                                                                                                                hashMap50.put(valueOf50, Integer.valueOf(soundPool51.load(context, R.raw.b4, 1)));
                                                                                                                                                                                                                HashMap<Integer, Integer> hashMap51 = soundPoolMap;
                                                                                                                                                                                                                if (hashMap51 == null) {
                                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // c5 is put 51, bringing the map to 49 entries.
                                                                                                                                                                                                                Integer valueOf51 = R.raw.c5;
                                                                                                                                                                                                                SoundPool soundPool52 = soundPool;
                                                                                                                                                                                                                if (soundPool52 != null) {
                                                                                                                                                                                                                    hashMap51.put(valueOf51, Integer.valueOf(soundPool52.load(context, R.raw.c5, 1)));
                                                                                                                                                                                                                    HashMap<Integer, Integer> hashMap52 = soundPoolMap;
                                                                                                                                                                                                                    if (hashMap52 == null) {
                                                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    Integer valueOf52 = R.raw.ding_dong;
                                                                                                                                                                                                                    SoundPool soundPool53 = soundPool;
                                                                                                                                                                                                                    if (soundPool53 != null) {
                                                                                                                                                                                                                        hashMap52.put(valueOf52, Integer.valueOf(soundPool53.load(context, R.raw.ding_dong, 1)));
                                                                                                                                                                                                                        HashMap<Integer, Integer> hashMap53 = soundPoolMap;
                                                                                                                                                                                                                        if (hashMap53 == null) {
                                                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        Integer valueOf53 = R.raw.cs5;
                                                                                                                                                                                                                        SoundPool soundPool54 = soundPool;
                                                                                                                                                                                                                        if (soundPool54 != null) {
                                                                                                                                                                                                                            hashMap53.put(valueOf53, Integer.valueOf(soundPool54.load(context, R.raw.cs5, 1)));
                                                                                                                                                                                                                            HashMap<Integer, Integer> hashMap54 = soundPoolMap;
                                                                                                                                                                                                                            if (hashMap54 == null) {
                                                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            Integer valueOf54 = R.raw.d5;
                                                                                                                                                                                                                            SoundPool soundPool55 = soundPool;
                                                                                                                                                                                                                            if (soundPool55 != null) {
                                                                                                                                                                                                                                hashMap54.put(valueOf54, Integer.valueOf(soundPool55.load(context, R.raw.d5, 1)));
                                                                                                                                                                                                                                HashMap<Integer, Integer> hashMap55 = soundPoolMap;
                                                                                                                                                                                                                                if (hashMap55 == null) {
                                                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                // star1s is put 55, bringing the map to 53 entries.
                                                                                                                                                                                                                                Integer valueOf55 = R.raw.star1s;
                                                                                                                                                                                                                                SoundPool soundPool56 = soundPool;
                                                                                                                                                                                                                                if (soundPool56 != null) {
                                                                                                                                                                                                                                    hashMap55.put(valueOf55, Integer.valueOf(soundPool56.load(context, R.raw.star1s, 1)));
                                                                                                                                                                                                                                    HashMap<Integer, Integer> hashMap56 = soundPoolMap;
                                                                                                                                                                                                                                    if (hashMap56 == null) {
                                                                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    Integer valueOf56 = R.raw.star2s;
                                                                                                                                                                                                                                    SoundPool soundPool57 = soundPool;
                                                                                                                                                                                                                                    if (soundPool57 != null) {
                                                                                                                                                                                                                                        hashMap56.put(valueOf56, Integer.valueOf(soundPool57.load(context, R.raw.star2s, 1)));
                                                                                                                                                                                                                                        HashMap<Integer, Integer> hashMap57 = soundPoolMap;
                                                                                                                                                                                                                                        if (hashMap57 == null) {
                                                                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                        Integer valueOf57 = R.raw.star3s;
                                                                                                                                                                                                                                        SoundPool soundPool58 = soundPool;
                                                                                                                                                                                                                                        if (soundPool58 != null) {
                                                                                                                                                                                                                                            hashMap57.put(valueOf57, Integer.valueOf(soundPool58.load(context, R.raw.star3s, 1)));
                                                                                                                                                                                                                                            HashMap<Integer, Integer> hashMap58 = soundPoolMap;
                                                                                                                                                                                                                                            if (hashMap58 == null) {
                                                                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            Integer valueOf58 = R.raw.star4s;
                                                                                                                                                                                                                                            SoundPool soundPool59 = soundPool;
                                                                                                                                                                                                                                            if (soundPool59 != null) {
                                                                                                                                                                                                                                                hashMap58.put(valueOf58, Integer.valueOf(soundPool59.load(context, R.raw.star4s, 1)));
                                                                                                                                                                                                                                                HashMap<Integer, Integer> hashMap59 = soundPoolMap;
                                                                                                                                                                                                                                                if (hashMap59 == null) {
                                                                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                Integer valueOf59 = R.raw.clap4;
                                                                                                                                                                                                                                                SoundPool soundPool60 = soundPool;
                                                                                                                                                                                                                                                if (soundPool60 != null) {
                                                                                                                                                                                                                                                    hashMap59.put(valueOf59, Integer.valueOf(soundPool60.load(context, R.raw.clap4, 1)));
                                                                                                                                                                                                                                                    HashMap<Integer, Integer> hashMap60 = soundPoolMap;
                                                                                                                                                                                                                                                    if (hashMap60 == null) {
                                                                                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                    // clap5 is put 60 and the last one, leaving 58
                                                                                                                                                                                                                                                    // entries in the map.
                                                                                                                                                                                                                                                    Integer valueOf60 = R.raw.clap5;
                                                                                                                                                                                                                                                    SoundPool soundPool61 = soundPool;
                                                                                                                                                                                                                                                    if (soundPool61 != null) {
                                                                                                                                                                                                                                                        hashMap60.put(valueOf60, Integer.valueOf(soundPool61.load(context, R.raw.clap5, 1)));
                                                                                                                                                                                                                                                        // The listener is registered only after all 60 load
                                                                                                                                                                                                                                                        // calls have been issued, so by then the map already
                                                                                                                                                                                                                                                        // holds the b4 entry it looks up.
                                                                                                                                                                                                                                                        SoundPool soundPool62 = soundPool;
                                                                                                                                                                                                                                                        if (soundPool62 != null) {
                                                                                                                                                                                                                                                            soundPool62.setOnLoadCompleteListener(LoadListener.INSTANCE);
                                                                                                                                                                                                                                                            return;
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                        // Reached only if soundPool turned null after the
                                                                                                                                                                                                                                                        // clap5 load; unlike every earlier null check, this
                                                                                                                                                                                                                                                        // one returns without throwing and without
                                                                                                                                                                                                                                                        // registering the listener.
                                                                                                                                                                                                                                                        return;
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                    // Else of the clap5 check: throwNpe aborts with 59
                                                                                                                                                                                                                                                    // puts done (57 distinct keys), before clap5 and
                                                                                                                                                                                                                                                    // before the listener is registered.
                                                                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                // Else of the clap4 check: loading ends with 58 puts
                                                                                                                                                                                                                                                // done, and clap4 and clap5 stay out of the map.
                                                                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            // Else of the star4s check: throws with 57 puts
                                                                                                                                                                                                                                            // done, leaving star4s onward unloaded.
                                                                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                        // Else of the star3s check: throws with 56 puts
                                                                                                                                                                                                                                        // done.
                                                                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    // Else of the star2s check: throws with 55 puts
                                                                                                                                                                                                                                    // done.
                                                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                // Else of the star1s check: throws with 54 puts
                                                                                                                                                                                                                                // done, after ding_dong, cs5 and d5 are already in
                                                                                                                                                                                                                                // the map.
                                                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            // Else of the d5 check: throws with 53 puts done.
                                                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        // Else of the cs5 check: throws with 52 puts done.
                                                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    // Else of the ding_dong check: throws with 51 puts
                                                                                                                                                                                                                    // done, c5 being the last one loaded.
                                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // Else of the c5 check: throws with 50 puts done; b4
                                                                                                                                                                                                                // is already in the map, but the listener is never
                                                                                                                                                                                                                // registered on this path.
                                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // Else of the b4 check: throws with 49 puts done, so
                                                                                                                                                                                                            // b4 never enters the map.
                                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }
                                                                                                                                                                                                        // Else of the as4 check: throws with 48 puts done.
                                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                    }
                                                                                                                                                                                                    // Else of the a4 check: throws with 47 puts done.
                                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                }
                                                                                                                                                                                                // Else of the gs4 check: throws with 46 puts done.
                                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                                throw null;
                                                                                                                                                                                            }
                                                                                                                                                                                            // Else of the g4 check: throws with 45 puts done.
                                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                                            throw null;
                                                                                                                                                                                        }
                                                                                                                                                                                        // Else of the fs4 check: throws with 44 puts done.
                                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                                        throw null;
                                                                                                                                                                                    }
                                                                                                                                                                                    // Else of the f4 check: throws with 43 puts done.
                                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // Else of the e4 check: throws with 42 puts done.
                                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                                throw null;
                                                                                                                                                                            }
                                                                                                                                                                            // Else of the ds4 check: throws with 41 puts done.
                                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                                            throw null;
                                                                                                                                                                        }
                                                                                                                                                                        // Else of the d4 check: throws with 40 puts done.
                                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Else of the cs4 check: throws with 39 puts done.
                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                    throw null;
                                                                                                                                                                }
                                                                                                                                                                // Else of the c4 check: throws with 38 puts done (36
                                                                                                                                                                // keys); every resource from c4 on stays unloaded.
                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                throw null;
                                                                                                                                                            }
                                                                                                                                                            // Else of the b3 check: throws with 37 puts done.
                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                            throw null;
                                                                                                                                                        }
                                                                                                                                                        // Else of the as3 check: throws with 36 puts done.
                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                        throw null;
                                                                                                                                                    }
                                                                                                                                                    // Else of the a3 check: throws with 35 puts done.
                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                    throw null;
                                                                                                                                                }
                                                                                                                                                // Else of the gs3 check: throws with 34 puts done.
                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                throw null;
                                                                                                                                            }
                                                                                                                                            // Else of the g3 check: throws with 33 puts done.
                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                        // Else of the fs3 check: throws with 32 puts done.
                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                        throw null;
                                                                                                                                    }
                                                                                                                                    // Else of the f3 check: throws with 31 puts done.
                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                    throw null;
                                                                                                                                }
                                                                                                                                // Else of the e3 check: throws with 30 puts done.
                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            // Else of the ds3 check: throws with 29 puts done.
                                                                                                                            Intrinsics.throwNpe();
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        // Else of the d3 check: throws with 28 puts done.
                                                                                                                        Intrinsics.throwNpe();
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Else of the cs3 check: throws with 27 puts done.
                                                                                                                    Intrinsics.throwNpe();
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                // Else of the c3 check: throws with 26 puts done,
                                                                                                                // which is 24 keys because of the two repeats.
                                                                                                                Intrinsics.throwNpe();
                                                                                                                throw null;
                                                                                                            }
                                                                                                            // Else of the b2 check: throws with 25 puts done.
                                                                                                            Intrinsics.throwNpe();
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // Else of the as2 check: throws with 24 puts done.
                                                                                                        Intrinsics.throwNpe();
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Else of the a2 check: throws with 23 puts done.
                                                                                                    Intrinsics.throwNpe();
                                                                                                    throw null;
                                                                                                }
                                                                                                // Else of the gs2 check: throws with 22 puts done.
                                                                                                Intrinsics.throwNpe();
                                                                                                throw null;
                                                                                            }
                                                                                            // Else of the g2 check: throws with 21 puts done.
                                                                                            Intrinsics.throwNpe();
                                                                                            throw null;
                                                                                        }
                                                                                        // Else of the fs2 check: throws with 20 puts done.
                                                                                        Intrinsics.throwNpe();
                                                                                        throw null;
                                                                                    }
                                                                                    // Else of the f2 check: throws with 19 puts done.
                                                                                    Intrinsics.throwNpe();
                                                                                    throw null;
                                                                                }
                                                                                // Else of the e2 check: throws with 18 puts done.
                                                                                Intrinsics.throwNpe();
                                                                                throw null;
                                                                            }
                                                                            // Else of the ds2 check: throws with 17 puts done.
                                                                            Intrinsics.throwNpe();
                                                                            throw null;
                                                                        }
                                                                        // Else of the d2 check: throws with 16 puts done.
                                                                        Intrinsics.throwNpe();
                                                                        throw null;
                                                                    }
                                                                    // Else of the cs2 check: throws with 15 puts done.
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                                // Else of the c2 check: throws with 14 puts done but
                                                                // only 12 keys, since as1 and b1 were each put
                                                                // twice.
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                            // Else of the check before the second b1 load:
                                                            // throws with 13 puts done, so b1 keeps its first
                                                            // sample ID.
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                        // Else of the check before the second as1 load:
                                                        // throws with 12 puts and 12 keys, so as1 keeps its
                                                        // first sample ID.
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    // Else of the a1 check: throws with 11 puts done.
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                // Else of the gs1 check: throws with 10 puts done.
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // Else of the g1 check: throws with 9 puts done.
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        // Else of the fs1 check: throws with 8 puts done.
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Else of the f1 check: throws with 7 puts done.
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // Else of the e1 check: throws with 6 puts done.
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // Else of the ds1 check: throws with 5 puts done.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Else of the d1 check: throws with 4 puts done.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Else of the cs1 check: throws with 3 puts done.
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Else of the c1 check: throws with 2 puts done.
                Intrinsics.throwNpe();
                throw null;
            }
            // Else of the first b1 check: throws with only as1 in the map.
            Intrinsics.throwNpe();
            throw null;
        }
        // Else of the first pool check: throws before anything is loaded, leaving soundPoolMap
        // empty; loadSounds has no catch, so this exception and every throw on these else paths
        // reach its caller.
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Plays the sample mapped to raw_id once at full left and right volume, with priority 1, no
     * loop (0) and normal rate (1.0), and keeps the stream ID in streamId. A raw_id that was never
     * loaded returns without playing. A null map or pool makes throwNpe throw inside the try, and
     * the catch returns, so the caller gets no exception from these cases.
     */
    public static void playSound(int raw_id) {
        try {
            HashMap<Integer, Integer> hashMap = soundPoolMap;
            if (hashMap != null) {
                // containsKey filters out unknown IDs before get, so an unloaded resource ends
                // quietly instead of going through the throwNpe branch.
                if (hashMap.containsKey(raw_id)) {
                    SoundPool soundPool2 = soundPool;
                    if (soundPool2 != null) {
                        HashMap<Integer, Integer> hashMap2 = soundPoolMap;
                        if (hashMap2 != null) {
                            Integer num = hashMap2.get(raw_id);
                            if (num != null) {
                                Intrinsics.checkExpressionValueIsNotNull(num, "soundPoolMap!![raw_id]!!");
                                // A failed play returns 0, which is stored as is; a later
                                // stopPrimary or pausePrimary with 0 then has no effect.
                                streamId = soundPool2.play(num.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
                                return;
                            } else {
                                Intrinsics.throwNpe();
                            }
                        } else {
                            Intrinsics.throwNpe();
                        }
                    } else {
                        Intrinsics.throwNpe();
                    }
                } else {
                    return;
                }
            } else {
                Intrinsics.throwNpe();
            }
        } catch (Exception e) {
            // Swallows the exceptions raised by throwNpe above and any other Exception from the
            // pool call.
            return;
        }
        // Never reached: every path in the try either returns or throws into the catch, which
        // returns.
        throw null;
    }

    /**
     * Same lookup and failure handling as playSound; only the field receiving the stream ID
     * differs, so a secondary sound can be paused independently of the primary one.
     */
    public static void playSoundSecondary(int raw_id) {
        try {
            HashMap<Integer, Integer> hashMap = soundPoolMap;
            if (hashMap != null) {
                if (hashMap.containsKey(raw_id)) {
                    SoundPool soundPool2 = soundPool;
                    if (soundPool2 != null) {
                        HashMap<Integer, Integer> hashMap2 = soundPoolMap;
                        if (hashMap2 != null) {
                            Integer num = hashMap2.get(raw_id);
                            if (num != null) {
                                Intrinsics.checkExpressionValueIsNotNull(num, "soundPoolMap!![raw_id]!!");
                                // Writing streamIdSecondary leaves streamId untouched, so
                                // stopPrimary and pausePrimary keep acting on the primary stream.
                                streamIdSecondary = soundPool2.play(num.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
                                return;
                            } else {
                                Intrinsics.throwNpe();
                            }
                        } else {
                            Intrinsics.throwNpe();
                        }
                    } else {
                        Intrinsics.throwNpe();
                    }
                } else {
                    return;
                }
            } else {
                Intrinsics.throwNpe();
            }
        } catch (Exception e) {
            return;
        }
        throw null;
    }

    /**
     * Third independent slot, storing into streamIdTertiary; lookup and failure handling match
     * playSound.
     */
    public static void playSoundTertiary(int raw_id) {
        try {
            HashMap<Integer, Integer> hashMap = soundPoolMap;
            if (hashMap != null) {
                if (hashMap.containsKey(raw_id)) {
                    SoundPool soundPool2 = soundPool;
                    if (soundPool2 != null) {
                        HashMap<Integer, Integer> hashMap2 = soundPoolMap;
                        if (hashMap2 != null) {
                            Integer num = hashMap2.get(raw_id);
                            if (num != null) {
                                Intrinsics.checkExpressionValueIsNotNull(num, "soundPoolMap!![raw_id]!!");
                                streamIdTertiary = soundPool2.play(num.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
                                return;
                            } else {
                                Intrinsics.throwNpe();
                            }
                        } else {
                            Intrinsics.throwNpe();
                        }
                    } else {
                        Intrinsics.throwNpe();
                    }
                } else {
                    return;
                }
            } else {
                Intrinsics.throwNpe();
            }
        } catch (Exception e) {
            return;
        }
        throw null;
    }

    /**
     * Stops the stream from the last playSound call. With a null pool it does nothing; if that
     * stream has already ended or streamId is still 0, the pool call has no effect.
     */
    public static void stopPrimary() {
        SoundPool soundPool2 = soundPool;
        if (soundPool2 != null) {
            soundPool2.stop(streamId);
        }
    }

    /**
     * Pauses rather than stops the primary stream, so the same stream ID can resume it later; a
     * null pool makes this a no-op.
     */
    public static void pausePrimary() {
        SoundPool soundPool2 = soundPool;
        if (soundPool2 != null) {
            soundPool2.pause(streamId);
        }
    }

    /**
     * Targets the stream from the last playSoundSecondary call; playSound and playSoundTertiary
     * calls do not change which stream this pauses.
     */
    public static void pauseSecondary() {
        SoundPool soundPool2 = soundPool;
        if (soundPool2 != null) {
            soundPool2.pause(streamIdSecondary);
        }
    }
}
