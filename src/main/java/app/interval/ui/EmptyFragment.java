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
 * Fragment showing the empty_fragment layout.
 */
public final class EmptyFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater v, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            Intrinsics.checkNotNullParameter(v, "inflater");
            throw null;
        }
        // The parent comes from getSmallFrame(). If getView() is null, no parent is passed, and layout
        // params then fall back to defaults.
        return v.inflate(R.layout.empty_fragment, (FrameLayout) getSmallFrame(), false);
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
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(R.id.smallFrame);
        if (cached == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(R.id.smallFrame);
                // A null result is stored too, but get() cannot tell it from a miss, so it is
                // looked up again next time.
                this.viewCache.put(R.id.smallFrame, view);
            }
        } else {
            view = cached;
        }
        return view;
    }
}
