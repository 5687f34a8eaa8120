package app.interval.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvator.intervalcalc.R;

import java.util.HashMap;

/**
 * Fragment showing the diagram_fragment layout.
 */
public final class DiagramFragment extends c.h.a.c_2 {
    public HashMap viewCache;

    @Override
    public View y(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            d.f.a.c_2.f("inflater");
            throw null;
        }
        // The parent comes from getSmallFrame(). If G is null, no parent is passed, and layout
        // params then fall back to defaults.
        return layoutInflater.inflate(R.layout.diagram_fragment, (FrameLayout) getSmallFrame(), false);
    }

    @Override
    public void z() {
        // Clearing the cache stops a later view from reusing lookups made on an old one.
        this.E = true;
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up the small frame in this fragment's view, caching the result.
    public View getSmallFrame() {
        View view = null;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cached = (View) viewCache.get(R.id.smallFrame);
        if (cached == null) {
            View root = G;
            if (root != null) {
                view = root.findViewById(R.id.smallFrame);
                // A null result is stored too, but get() cannot tell it from a miss, so it is
                // looked up again next time.
                viewCache.put(R.id.smallFrame, view);
            }
        } else {
            view = cached;
        }
        return view;
    }
}
