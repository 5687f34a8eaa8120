/*
 * Relays an ad-metadata change to the listener held by the adapter. It runs only when both adapter
 * accessors return non-null. It then reads a Bundle from the manager's service field e through Q
 * and passes that Bundle to the listener's T method.
 */
package app.ads;

import a.c.b.a.e.a.ge2;
import a.c.b.a.e.a.mf;
import a.c.b.a.e.a.nc2;

import android.os.Bundle;
import android.os.RemoteException;

import c.e.b.b_2;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.AdMetadataListener;

public final class AdMetadataForwarder extends AdMetadataListener {
    public final AbstractAdViewAdapter adapter;

    public AdMetadataForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        // When either accessor returns null, the method does nothing. Both accessors are called
        // again inside the block rather than kept in locals.
        if (AbstractAdViewAdapter.zzb(this.adapter) != null && AbstractAdViewAdapter.zza(this.adapter) != null) {
            Bundle bundle;
            ge2 manager = AbstractAdViewAdapter.zzb(this.adapter).a_5;
            if (manager != null) {
                // Starts as an empty Bundle, so the listener still gets one when e is null or when
                // Q throws RemoteException.
                bundle = new Bundle();
                try {
                    nc2 service = manager.e;
                    if (service != null) {
                        bundle = service.Q();
                    }
                } catch (RemoteException e) {
                    b_2.C2("#008 Must be called on the main UI thread.", e);
                }
                mf listener = (mf) AbstractAdViewAdapter.zza(this.adapter);
                if (listener != null) {
                    b_2.e("#008 Must be called on the main UI thread.");
                    b_2.E2("Adapter called onAdMetadataChanged.");
                    try {
                        listener.a.T(bundle);
                        // Both the normal path and the catch return here, so the throw below is
                        // reached only when the cast listener is null.
                        return;
                    } catch (RemoteException e2) {
                        b_2.C2("#007 Could not call remote method.", e2);
                        return;
                    }
                }
                throw null;
            }
            throw null;
        }
    }
}
