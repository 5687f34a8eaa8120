package app.interval.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvator.intervalcalc.R;

import java.util.HashMap;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment showing the diagram_fragment layout.
 */
public final class DiagramFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }
        // The parent comes from getSmallFrame(). If getView() is null, no parent is passed, and layout
        // params then fall back to defaults.
        return layoutInflater.inflate(R.layout.diagram_fragment, (FrameLayout) getSmallFrame(), false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache stops a later view from reusing lookups made on an old one.
        super.onDestroyView();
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
            View root = getView();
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
