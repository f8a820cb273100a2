/*
 * Hosts three buttons that show toasts. onViewCreated finds each button with findCachedViewById
 * and gives it a ToastButtonListener whose position (0, 1 or 2) selects a short toast, a long
 * toast or the third message. onDestroyView empties the id-to-view map so a rebuilt view is
 * searched again.
 */
package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ToastFragment extends Fragment {
    /**
     * Id-to-view map shared by findCachedViewById, created lazily and cleared when the view is
     * destroyed.
     */
    public HashMap viewCache;

    // Finds a view in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = this.getView();
            // Returns null without caching while getView() is null, so a later call tries again.
            if (rootView == null) {
                return null;
            }
            // A findViewById that finds nothing is cached as null, and the get above treats that
            // as a miss, so the view is searched again next time.
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the view to the container
        // itself.
        return layoutInflater.inflate(R.layout.fragment_toast, viewGroup, false);
    }

    @Override // Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) findCachedViewById(R.id.mainToastShort)).setOnClickListener(new ToastButtonListener(0, this));
        ((Button) findCachedViewById(R.id.mainToastLong)).setOnClickListener(new ToastButtonListener(1, this));
        ((Button) findCachedViewById(R.id.mainToastAnko)).setOnClickListener(new ToastButtonListener(2, this));
    }
}
