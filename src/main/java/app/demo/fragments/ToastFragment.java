package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melveza.kotlin.R;

import java.util.HashMap;

import f.k.c.h_2;

/**
 * Hosts three toast buttons. Each listener gets a position that ToastButtonListener switches on,
 * so the positions and its cases must stay in step.
 */
public final class ToastFragment extends e.k.a.d_2 {
    public HashMap _$_findViewCache;

    // Finds a view in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        if (view == null) {
            View rootView = this.H;
            // Returns null without caching while H is null, so a later call tries again.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // e.k.a.d_2
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.e(layoutInflater, "inflater");
        // Passing false inflates with the container's layout params but does not add the view to
        // it.
        return layoutInflater.inflate(R.layout.fragment_toast, viewGroup, false);
    }

    @Override // e.k.a.d_2
    public void O() {
        this.F = true;
        // Clearing the cache makes later lookups search the current views instead of returning
        // ones from an earlier layout.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Positions 0, 1 and 2 must match the cases in ToastButtonListener.onClick. Any other value
     * reaches its default branch.
     */
    @Override // e.k.a.d_2
    public void c0(View view, Bundle bundle) {
        h_2.e(view, "view");
        ((Button) findCachedViewById(R.id.mainToastShort)).setOnClickListener(new ToastButtonListener(0, this));
        ((Button) findCachedViewById(R.id.mainToastLong)).setOnClickListener(new ToastButtonListener(1, this));
        ((Button) findCachedViewById(R.id.mainToastAnko)).setOnClickListener(new ToastButtonListener(2, this));
    }
}
